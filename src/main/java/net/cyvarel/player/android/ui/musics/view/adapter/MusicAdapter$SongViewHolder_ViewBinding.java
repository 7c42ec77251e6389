/*
 * Connects a SongViewHolder to the views of one inflated song row. The constructor finds each
 * required view by id and fills the holder's fields. It sends clicks from the image area and the
 * information area to onClickContents, from the like image to onChecked, and from the option image
 * to onClickOption. The four clickable views are kept here so unbind can remove their listeners
 * after it clears the holder fields. A second unbind throws.
 */
package net.cyvarel.player.android.ui.musics.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class MusicAdapter$SongViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the bindings are gone.
   */
  private MusicAdapter.SongViewHolder target;

  /**
   * Held for unbind only. This view and the information area share the onClickContents handler.
   */
  private View songImageAreaView;

  private View songInformationAreaView;

  private View songLikeCheckBoxView;

  private View songOptionImageView;

  @UiThread
  public MusicAdapter$SongViewHolder_ViewBinding(final MusicAdapter.SongViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes these helpers throw an IllegalStateException
    // that quotes the description.
    view = Utils.findRequiredView(source, R.id.song_image_area, "field 'songImageView' and method 'onClickContents'");
    target.songImageView = Utils.castView(view, R.id.song_image_area, "field 'songImageView'", LinearLayout.class);
    songImageAreaView = view;
    // The debouncing listener drops a click that follows a handled one too closely before it calls
    // the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContents(p0);
      }
    });
    target.songImage = Utils.findRequiredViewAsType(source, R.id.song_image_song, "field 'songImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.song_information_area, "field 'songInformationView' and method 'onClickContents'");
    target.songInformationView = Utils.castView(view, R.id.song_information_area, "field 'songInformationView'", RelativeLayout.class);
    songInformationAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContents(p0);
      }
    });
    // These text views are bound with no listener, so unbind just nulls them.
    target.songTitleText = Utils.findRequiredViewAsType(source, R.id.song_title, "field 'songTitleText'", TextView.class);
    target.songArtistText = Utils.findRequiredViewAsType(source, R.id.song_artist, "field 'songArtistText'", TextView.class);
    target.songTimeText = Utils.findRequiredViewAsType(source, R.id.song_text_songs_time, "field 'songTimeText'", TextView.class);
    // Like taps go to onChecked.
    view = Utils.findRequiredView(source, R.id.song_image_button_like, "field 'songLikeCheckBox' and method 'onChecked'");
    target.songLikeCheckBox = Utils.castView(view, R.id.song_image_button_like, "field 'songLikeCheckBox'", ImageView.class);
    songLikeCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChecked(p0);
      }
    });
    // Option taps go to onClickOption, which opens the song menu popup.
    view = Utils.findRequiredView(source, R.id.song_image_button_option, "field 'songOptionImage' and method 'onClickOption'");
    target.songOptionImage = Utils.castView(view, R.id.song_image_button_option, "field 'songOptionImage'", ImageView.class);
    songOptionImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOption(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicAdapter.SongViewHolder target = this.target;
    // The target is nulled first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songImageView = null;
    target.songImage = null;
    target.songInformationView = null;
    target.songTitleText = null;
    target.songArtistText = null;
    target.songTimeText = null;
    target.songLikeCheckBox = null;
    target.songOptionImage = null;

    // Listeners are detached after the holder fields are nulled.
    songImageAreaView.setOnClickListener(null);
    songImageAreaView = null;
    songInformationAreaView.setOnClickListener(null);
    songInformationAreaView = null;
    songLikeCheckBoxView.setOnClickListener(null);
    songLikeCheckBoxView = null;
    songOptionImageView.setOnClickListener(null);
    songOptionImageView = null;
  }
}
