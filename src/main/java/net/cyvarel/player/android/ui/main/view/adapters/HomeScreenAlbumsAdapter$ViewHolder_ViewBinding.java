/*
 * Looks up the views of one album row by id, stores them in the holder's fields, and sends taps on
 * the row's container to the holder's onClick. unbind undoes all of this. The constructor runs
 * once per holder. unbind may run at most once afterwards, because it clears target and throws on
 * a second call.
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

public class HomeScreenAlbumsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeScreenAlbumsAdapter.ViewHolder target;

  private View viewContainer;

  @UiThread
  public HomeScreenAlbumsAdapter$ViewHolder_ViewBinding(final HomeScreenAlbumsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this field and method, if the row
    // layout has no view with this id. A renamed layout id therefore fails when the holder is
    // created rather than later.
    view = Utils.findRequiredView(source, R.id.home_screen_fragments_playlists_albums_container, "field 'mContainer' and method 'onClick'");
    // castView fails in the same way if the view found under this id is not a FrameLayout.
    target.mContainer = Utils.castView(view, R.id.home_screen_fragments_playlists_albums_container, "field 'mContainer'", FrameLayout.class);
    viewContainer = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's re-enable has
    // run on the main thread, so a quick double tap reaches onClick once.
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
    HomeScreenAlbumsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.playlistCover = null;
    target.playlistTitle = null;
    target.userName = null;
    target.playedCounter = null;

    // The listener is removed as well as the fields nulled, so the container view no longer refers
    // to the holder.
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
