/*
 * Connects a PlaylistViewHolder to the views of one inflated row. It uses the same ids as the
 * album binding, because both holders are built on the playlist_row_items_list layout. The
 * constructor finds each required view, stores it in the holder, and routes four clickable views
 * to onClickContents, onChecked and onClickOption. Those four views are kept in fields here so
 * that unbind can remove their listeners after it nulls the holder's fields. unbind throws if it
 * runs twice.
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

public class MusicAdapter$PlaylistViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private MusicAdapter.PlaylistViewHolder target;

  /**
   * Held only so unbind can clear the click listener. The image area and the information area both
   * lead to onClickContents.
   */
  private View playlistImageAreaView;

  private View playlistInformationAreaView;

  private View playlistLikeCheckBoxView;

  private View playlistOptionImageView;

  @UiThread
  public MusicAdapter$PlaylistViewHolder_ViewBinding(final MusicAdapter.PlaylistViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // absent. castView throws the same way if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.playlist_image_area, "field 'playlistImageView' and method 'onClickContents'");
    target.playlistImageView = Utils.castView(view, R.id.playlist_image_area, "field 'playlistImageView'", LinearLayout.class);
    playlistImageAreaView = view;
    // The debouncing listener drops a click that follows a handled click too closely, then calls
    // the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContents(p0);
      }
    });
    // Plain field bindings get no listener, so unbind only nulls them.
    target.playlistImage = Utils.findRequiredViewAsType(source, R.id.playlist_image_playlist, "field 'playlistImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.playlist_information_area, "field 'playlistInformationView' and method 'onClickContents'");
    target.playlistInformationView = Utils.castView(view, R.id.playlist_information_area, "field 'playlistInformationView'", RelativeLayout.class);
    playlistInformationAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContents(p0);
      }
    });
    target.playlistTitleText = Utils.findRequiredViewAsType(source, R.id.playlist_title, "field 'playlistTitleText'", TextView.class);
    target.playlistArtistNameText = Utils.findRequiredViewAsType(source, R.id.playlist_artist, "field 'playlistArtistNameText'", TextView.class);
    target.playlistSongsCountText = Utils.findRequiredViewAsType(source, R.id.playlist_text_songs_count, "field 'playlistSongsCountText'", TextView.class);
    target.playlistTotalTimeText = Utils.findRequiredViewAsType(source, R.id.playlist_text_total_play_time, "field 'playlistTotalTimeText'", TextView.class);
    // The like control is an ImageView whose clicks go to onChecked.
    view = Utils.findRequiredView(source, R.id.playlist_image_button_like, "field 'playlistLikeCheckBox' and method 'onChecked'");
    target.playlistLikeCheckBox = Utils.castView(view, R.id.playlist_image_button_like, "field 'playlistLikeCheckBox'", ImageView.class);
    playlistLikeCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChecked(p0);
      }
    });
    // The option image's clicks go to onClickOption.
    view = Utils.findRequiredView(source, R.id.playlist_image_button_option, "field 'playlistOptionImage' and method 'onClickOption'");
    target.playlistOptionImage = Utils.castView(view, R.id.playlist_image_button_option, "field 'playlistOptionImage'", ImageView.class);
    playlistOptionImageView = view;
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
    MusicAdapter.PlaylistViewHolder target = this.target;
    // target is nulled before anything else, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistImageView = null;
    target.playlistImage = null;
    target.playlistInformationView = null;
    target.playlistTitleText = null;
    target.playlistArtistNameText = null;
    target.playlistSongsCountText = null;
    target.playlistTotalTimeText = null;
    target.playlistLikeCheckBox = null;
    target.playlistOptionImage = null;

    // Listeners are removed after the holder fields are cleared. The views themselves are left
    // attached to the row.
    playlistImageAreaView.setOnClickListener(null);
    playlistImageAreaView = null;
    playlistInformationAreaView.setOnClickListener(null);
    playlistInformationAreaView = null;
    playlistLikeCheckBoxView.setOnClickListener(null);
    playlistLikeCheckBoxView = null;
    playlistOptionImageView.setOnClickListener(null);
    playlistOptionImageView = null;
  }
}
