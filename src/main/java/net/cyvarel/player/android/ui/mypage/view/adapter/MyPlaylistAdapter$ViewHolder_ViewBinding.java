package net.cyvarel.player.android.ui.mypage.view.adapter;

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
 * Binds the playlist holder. The image and information areas call onClickInformation; the remove
 * button calls onClickRemoveCheck.
 */
public class MyPlaylistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPlaylistAdapter.ViewHolder target;

  private View imageAreaView;

  private View removeButtonView;

  private View informationAreaView;

  @UiThread
  public MyPlaylistAdapter$ViewHolder_ViewBinding(final MyPlaylistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Every lookup here is required. A missing id or a view of the wrong type throws when the
    // holder is created, so the row layout must hold all fourteen views.
    view = Utils.findRequiredView(source, R.id.playlist_image_area, "field 'playlistImageView' and method 'onClickInformation'");
    target.playlistImageView = Utils.castView(view, R.id.playlist_image_area, "field 'playlistImageView'", LinearLayout.class);
    imageAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInformation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playlist_image_remove_button, "field 'playlistRemoveImage' and method 'onClickRemoveCheck'");
    target.playlistRemoveImage = Utils.castView(view, R.id.playlist_image_remove_button, "field 'playlistRemoveImage'", ImageView.class);
    removeButtonView = view;
    // Debouncing keeps a quick double tap from opening two confirmation dialogs for one playlist.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRemoveCheck(v);
      }
    });
    target.playlistImage = Utils.findRequiredViewAsType(source, R.id.playlist_image_playlist, "field 'playlistImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.playlist_information_area, "field 'playlistInformationView' and method 'onClickInformation'");
    target.playlistInformationView = Utils.castView(view, R.id.playlist_information_area, "field 'playlistInformationView'", RelativeLayout.class);
    informationAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInformation(v);
      }
    });
    target.playlistTitleText = Utils.findRequiredViewAsType(source, R.id.playlist_title, "field 'playlistTitleText'", TextView.class);
    target.playlistArtistNameText = Utils.findRequiredViewAsType(source, R.id.playlist_artist, "field 'playlistArtistNameText'", TextView.class);
    target.playlistSongsIcon = Utils.findRequiredViewAsType(source, R.id.playlist_image_music_icon, "field 'playlistSongsIcon'", ImageView.class);
    target.playlistSongsCountText = Utils.findRequiredViewAsType(source, R.id.playlist_text_songs_count, "field 'playlistSongsCountText'", TextView.class);
    target.playlistSongsUnitText = Utils.findRequiredViewAsType(source, R.id.playlist_text_songs_count_unit, "field 'playlistSongsUnitText'", TextView.class);
    target.playlistTotalTimeIcon = Utils.findRequiredViewAsType(source, R.id.playlist_image_total_play_time_icon, "field 'playlistTotalTimeIcon'", ImageView.class);
    target.playlistTotalTimeText = Utils.findRequiredViewAsType(source, R.id.playlist_text_total_play_time, "field 'playlistTotalTimeText'", TextView.class);
    target.playlistLikeCheckBox = Utils.findRequiredViewAsType(source, R.id.playlist_image_button_like, "field 'playlistLikeCheckBox'", ImageView.class);
    target.playlistOptionImage = Utils.findRequiredViewAsType(source, R.id.playlist_image_button_option, "field 'playlistOptionImage'", ImageView.class);
    target.playlistMenuImage = Utils.findRequiredViewAsType(source, R.id.playlist_image_button_menu, "field 'playlistMenuImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlaylistAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws. target is nulled before the fields so that a repeat call is
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistImageView = null;
    target.playlistRemoveImage = null;
    target.playlistImage = null;
    target.playlistInformationView = null;
    target.playlistTitleText = null;
    target.playlistArtistNameText = null;
    target.playlistSongsIcon = null;
    target.playlistSongsCountText = null;
    target.playlistSongsUnitText = null;
    target.playlistTotalTimeIcon = null;
    target.playlistTotalTimeText = null;
    target.playlistLikeCheckBox = null;
    target.playlistOptionImage = null;
    target.playlistMenuImage = null;

    // Only the three clickable views carry listeners, so only those are cleared. This drops their
    // hold on the holder.
    imageAreaView.setOnClickListener(null);
    imageAreaView = null;
    removeButtonView.setOnClickListener(null);
    removeButtonView = null;
    informationAreaView.setOnClickListener(null);
    informationAreaView = null;
  }
}
