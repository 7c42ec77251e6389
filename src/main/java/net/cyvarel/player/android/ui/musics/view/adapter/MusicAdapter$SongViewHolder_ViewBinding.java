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

/**
 * Binds SongViewHolder fields and routes the image, information, like and option clicks to the
 * holder's handlers.
 */
public class MusicAdapter$SongViewHolder_ViewBinding implements Unbinder {
  private MusicAdapter.SongViewHolder target;

  private View view2131821273;

  private View view2131821275;

  private View view2131821280;

  private View view2131821281;

  /**
   * Must run on the main thread. The song layout must contain every id below with the declared
   * view type.
   */
  @UiThread
  public MusicAdapter$SongViewHolder_ViewBinding(final MusicAdapter.SongViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Both content areas call onClickContents. Debouncing matters here because each call resets
    // the playlist in MediaController.
    view = Utils.findRequiredView(source, R.id.song_image_area, "field 'songImageView' and method 'onClickContents'");
    target.songImageView = Utils.castView(view, R.id.song_image_area, "field 'songImageView'", LinearLayout.class);
    view2131821273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContents(p0);
      }
    });
    target.songImage = Utils.findRequiredViewAsType(source, R.id.song_image_song, "field 'songImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.song_information_area, "field 'songInformationView' and method 'onClickContents'");
    target.songInformationView = Utils.castView(view, R.id.song_information_area, "field 'songInformationView'", RelativeLayout.class);
    view2131821275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContents(p0);
      }
    });
    target.songTitleText = Utils.findRequiredViewAsType(source, R.id.song_title, "field 'songTitleText'", TextView.class);
    target.songArtistText = Utils.findRequiredViewAsType(source, R.id.song_artist, "field 'songArtistText'", TextView.class);
    target.songTimeText = Utils.findRequiredViewAsType(source, R.id.song_text_songs_time, "field 'songTimeText'", TextView.class);
    // Like clicks go to onChecked, which is ignored while the activity is refreshing.
    view = Utils.findRequiredView(source, R.id.song_image_button_like, "field 'songLikeCheckBox' and method 'onChecked'");
    target.songLikeCheckBox = Utils.castView(view, R.id.song_image_button_like, "field 'songLikeCheckBox'", ImageView.class);
    view2131821280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChecked(p0);
      }
    });
    // Option clicks open the song menu popup through onClickOption.
    view = Utils.findRequiredView(source, R.id.song_image_button_option, "field 'songOptionImage' and method 'onClickOption'");
    target.songOptionImage = Utils.castView(view, R.id.song_image_button_option, "field 'songOptionImage'", ImageView.class);
    view2131821281 = view;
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
    // A repeated unbind throws IllegalStateException. target is released before the fields are
    // cleared.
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

    // Clears the four listeners registered in the constructor, so the views stop holding the
    // holder.
    view2131821273.setOnClickListener(null);
    view2131821273 = null;
    view2131821275.setOnClickListener(null);
    view2131821275 = null;
    view2131821280.setOnClickListener(null);
    view2131821280 = null;
    view2131821281.setOnClickListener(null);
    view2131821281 = null;
  }
}
