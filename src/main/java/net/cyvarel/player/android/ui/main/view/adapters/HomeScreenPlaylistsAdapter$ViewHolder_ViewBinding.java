/*
 * Looks up the views of one playlist row by id, stores them in the holder's fields, and sends taps
 * on the row's container to the holder's onClick. unbind reverses this. The constructor runs once
 * per holder. unbind may run at most once afterwards, since it clears target and throws on a
 * repeat call.
 */
package net.cyvarel.player.android.ui.main.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class HomeScreenPlaylistsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeScreenPlaylistsAdapter.ViewHolder target;

  private View viewContainer;

  @UiThread
  public HomeScreenPlaylistsAdapter$ViewHolder_ViewBinding(final HomeScreenPlaylistsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming this field and method, if the row layout lacks this id.
    // castView on the next line fails if the view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.home_screen_fragments_playlists_albums_container, "field 'mContainer' and method 'onClick'");
    target.mContainer = Utils.castView(view, R.id.home_screen_fragments_playlists_albums_container, "field 'mContainer'", FrameLayout.class);
    viewContainer = view;
    // The debouncing listener drops a tap that comes before the previous tap's re-enable has run
    // on the main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.playlistCover = Utils.findRequiredViewAsType(source, R.id.home_screen_fragments_image_playlists_albums_artists, "field 'playlistCover'", ImageView.class);
    target.playlistTitle = Utils.findRequiredViewAsType(source, R.id.home_screen_fragments_playlist_albums_title, "field 'playlistTitle'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.home_screen_fragments_user_artist_name, "field 'userName'", TextView.class);
    target.playedCounter = Utils.findRequiredViewAsType(source, R.id.home_screen_fragments_number_listened_songs, "field 'playedCounter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenPlaylistsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.playlistCover = null;
    target.playlistTitle = null;
    target.userName = null;
    target.playedCounter = null;

    // Removing the listener means the container view no longer holds the holder.
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
