/*
 * Connects a SearchSongsFragment's refreshLayout field to the SwipeRefreshLayout with the given id
 * in its layout when constructed, and clears that field in unbind.
 */
package net.cyvarel.player.android.ui.search.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class SearchSongsFragment_ViewBinding implements Unbinder {
  private SearchSongsFragment target;

  @UiThread
  public SearchSongsFragment_ViewBinding(SearchSongsFragment target, View source) {
    this.target = target;

    // The lookup is required, so a layout lacking this id fails at binding time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_screen_swipe_refresh_all, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSongsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first marks the binding as spent.
    this.target = null;

    target.refreshLayout = null;
  }
}
