/*
 * Binds the albums tab's pull-to-refresh layout, its three row lists and its three empty-text
 * labels to AlbumsTabFragment, and unbind clears them again. Construction looks up each id in the
 * given source view and throws if a view is missing or has the wrong type.
 */
package net.cyvarel.player.android.ui.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class AlbumsTabFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the fragment's fields; it is set to null on the first unbind.
   */
  private AlbumsTabFragment target;

  @UiThread
  public AlbumsTabFragment_ViewBinding(AlbumsTabFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_playlist_albums_artists_swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listNew = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_new_release_recyclerview, "field 'listNew'", RecyclerView.class);
    target.listMost = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_most_popular_recyclerview, "field 'listMost'", RecyclerView.class);
    target.listRecently = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_recently_listen_recyclerview, "field 'listRecently'", RecyclerView.class);
    target.txtEmptyNew = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_new_release_empty_text, "field 'txtEmptyNew'", TextView.class);
    target.txtEmptyMost = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_most_popular_empty_text, "field 'txtEmptyMost'", TextView.class);
    target.txtEmptyRecently = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_recently_listen_empty_text, "field 'txtEmptyRecently'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumsTabFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the fragment object may stay alive. @CallSuper
    // requires any subclass that overrides unbind to call this version.
    target.refreshLayout = null;
    target.listNew = null;
    target.listMost = null;
    target.listRecently = null;
    target.txtEmptyNew = null;
    target.txtEmptyMost = null;
    target.txtEmptyRecently = null;
  }
}
