/*
 * Binds a SearchAllFragment to its layout by filling refreshLayout with the SwipeRefreshLayout
 * found by id in the source view. The lookup is required, so it fails rather than leave the field
 * null when the layout lacks that id.
 */
package net.cyvarel.player.android.ui.search.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class SearchAllFragment_ViewBinding implements Unbinder {
  private SearchAllFragment target;

  @UiThread
  public SearchAllFragment_ViewBinding(SearchAllFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_screen_swipe_refresh_all, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the field is cleared, so any later unbind call hits
    // the check above.
    this.target = null;

    target.refreshLayout = null;
  }
}
