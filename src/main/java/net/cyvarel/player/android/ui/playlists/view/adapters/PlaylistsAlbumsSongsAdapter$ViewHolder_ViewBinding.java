/*
 * Binds one song row's views into PlaylistsAlbumsSongsAdapter.ViewHolder and wires three tap
 * targets. The row container and the menu button both call the holder's onClick, which tells them
 * apart by view id, and the like checkbox calls onLike. The holder's constructor creates this
 * binding through ButterKnife.bind, and unbind reverses it by nulling the fields and then
 * detaching the listeners.
 */
package net.cyvarel.player.android.ui.playlists.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class PlaylistsAlbumsSongsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here means the bindings were already cleared.
   */
  private PlaylistsAlbumsSongsAdapter.ViewHolder target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove their listeners
   * after the holder's fields are nulled.
   */
  private View songsContainerView;

  private View likeButtonView;

  private View menuButtonView;

  @UiThread
  public PlaylistsAlbumsSongsAdapter$ViewHolder_ViewBinding(final PlaylistsAlbumsSongsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The container and the menu button share the same handler, so the holder's onClick must
    // switch on the view id to tell them apart.
    view = Utils.findRequiredView(source, R.id.playlists_screen_items_song_container, "field 'songsContainer' and method 'onClick'");
    target.songsContainer = Utils.castView(view, R.id.playlists_screen_items_song_container, "field 'songsContainer'", LinearLayout.class);
    songsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cover = Utils.findRequiredViewAsType(source, R.id.playlists_screen_items_song_image, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.playlists_screen_items_song_title, "field 'title'", TextView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.playlists_screen_items_song_artist_name, "field 'artistName'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.playlists_screen_items_song_duration, "field 'duration'", TextView.class);
    // A checkbox toggles its own checked state before the click listener runs, so onLike reads the
    // new state and not the old one.
    view = Utils.findRequiredView(source, R.id.playlists_screen_items_song_like_button, "field 'likeButton' and method 'onLike'");
    target.likeButton = Utils.castView(view, R.id.playlists_screen_items_song_like_button, "field 'likeButton'", AppCompatCheckBox.class);
    likeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playlists_screen_items_song_menu_button, "field 'menuButton' and method 'onClick'");
    target.menuButton = Utils.castView(view, R.id.playlists_screen_items_song_menu_button, "field 'menuButton'", ImageView.class);
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistsAlbumsSongsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songsContainer = null;
    target.cover = null;
    target.title = null;
    target.artistName = null;
    target.duration = null;
    target.likeButton = null;
    target.menuButton = null;

    // Removing each listener drops the anonymous class's reference to the holder, so the row views
    // no longer keep it reachable.
    songsContainerView.setOnClickListener(null);
    songsContainerView = null;
    likeButtonView.setOnClickListener(null);
    likeButtonView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
  }
}
