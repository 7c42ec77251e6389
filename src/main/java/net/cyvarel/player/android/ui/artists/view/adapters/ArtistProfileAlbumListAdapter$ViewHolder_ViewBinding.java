/*
 * Binds an album row's cover image and title to ArtistProfileAlbumListAdapter.ViewHolder and sends
 * debounced taps on the cover to the holder's onClick. unbind clears both fields and the listener
 * and may run only once.
 */
package net.cyvarel.player.android.ui.artists.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class ArtistProfileAlbumListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArtistProfileAlbumListAdapter.ViewHolder target;

  private View viewAlbumCover;

  @UiThread
  public ArtistProfileAlbumListAdapter$ViewHolder_ViewBinding(
      final ArtistProfileAlbumListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.artists_screen_playlist_albums_cover, "field 'albumCover' and method 'onClick'");
    target.albumCover = Utils.castView(view, R.id.artists_screen_playlist_albums_cover, "field 'albumCover'", ImageView.class);
    // Kept separately so unbind can still detach the listener after target.albumCover has been
    // cleared.
    viewAlbumCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The title has no click handler, so it is found and cast in one step.
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.artists_screen_playlist_albums_title, "field 'albumTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistProfileAlbumListAdapter.ViewHolder target = this.target;
    // target is nulled below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumCover = null;
    target.albumTitle = null;

    // The listener captures the holder, so removing it drops the view's reference to it.
    viewAlbumCover.setOnClickListener(null);
    viewAlbumCover = null;
  }
}
