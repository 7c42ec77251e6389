/*
 * Connects an AlbumViewHolder to the views of one inflated row. The constructor looks up each
 * required view by id and stores it in the holder field of the same role. It also routes clicks on
 * four of those views to the holder's onClickContents, onChecked and onClickOption methods. Those
 * four views are also kept in fields here, so unbind can remove their listeners after it nulls the
 * holder's fields. The constructor is annotated to run on the UI thread. Each instance can be
 * unbound only once.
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

public class MusicAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind. After that, a null here means the
   * bindings are already released.
   */
  private MusicAdapter.AlbumViewHolder target;

  /**
   * These four views are kept only so unbind can take their click listeners off. Both the image
   * area and the information area lead to onClickContents.
   */
  private View albumImageAreaView;

  private View albumInformationAreaView;

  private View albumLikeCheckBoxView;

  private View albumOptionImageView;

  @UiThread
  public MusicAdapter$AlbumViewHolder_ViewBinding(final MusicAdapter.AlbumViewHolder target,
      View source) {
    this.target = target;

    View view;
    // If the row has no view with this id, findRequiredView throws an IllegalStateException that
    // quotes this description. castView then checks the view's type, and a view of another class
    // fails the same way.
    view = Utils.findRequiredView(source, R.id.playlist_image_area, "field 'albumImageView' and method 'onClickContents'");
    target.albumImageView = Utils.castView(view, R.id.playlist_image_area, "field 'albumImageView'", LinearLayout.class);
    albumImageAreaView = view;
    // The debouncing listener drops a click that follows a handled click too closely, then passes
    // the view on to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContents(p0);
      }
    });
    // Plain field bindings like this one get no listener, so unbind only nulls them.
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.playlist_image_playlist, "field 'albumImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.playlist_information_area, "field 'albumInformationView' and method 'onClickContents'");
    target.albumInformationView = Utils.castView(view, R.id.playlist_information_area, "field 'albumInformationView'", RelativeLayout.class);
    albumInformationAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContents(p0);
      }
    });
    target.albumTitleText = Utils.findRequiredViewAsType(source, R.id.playlist_title, "field 'albumTitleText'", TextView.class);
    target.albumArtistNameText = Utils.findRequiredViewAsType(source, R.id.playlist_artist, "field 'albumArtistNameText'", TextView.class);
    target.albumSongsCountText = Utils.findRequiredViewAsType(source, R.id.playlist_text_songs_count, "field 'albumSongsCountText'", TextView.class);
    target.albumTotalTimeText = Utils.findRequiredViewAsType(source, R.id.playlist_text_total_play_time, "field 'albumTotalTimeText'", TextView.class);
    // The like control is an ImageView, not a checkbox. Its clicks go to onChecked.
    view = Utils.findRequiredView(source, R.id.playlist_image_button_like, "field 'albumLikeCheckBox' and method 'onChecked'");
    target.albumLikeCheckBox = Utils.castView(view, R.id.playlist_image_button_like, "field 'albumLikeCheckBox'", ImageView.class);
    albumLikeCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChecked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playlist_image_button_option, "field 'albumOptionImage' and method 'onClickOption'");
    target.albumOptionImage = Utils.castView(view, R.id.playlist_image_button_option, "field 'albumOptionImage'", ImageView.class);
    albumOptionImageView = view;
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
    MusicAdapter.AlbumViewHolder target = this.target;
    // Because target was nulled on the first call, a second unbind always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumImageView = null;
    target.albumImage = null;
    target.albumInformationView = null;
    target.albumTitleText = null;
    target.albumArtistNameText = null;
    target.albumSongsCountText = null;
    target.albumTotalTimeText = null;
    target.albumLikeCheckBox = null;
    target.albumOptionImage = null;

    // Listeners are removed only after the holder fields are cleared. The views stay in the row;
    // only this object's references to them are dropped.
    albumImageAreaView.setOnClickListener(null);
    albumImageAreaView = null;
    albumInformationAreaView.setOnClickListener(null);
    albumInformationAreaView = null;
    albumLikeCheckBoxView.setOnClickListener(null);
    albumLikeCheckBoxView = null;
    albumOptionImageView.setOnClickListener(null);
    albumOptionImageView = null;
  }
}
