/*
 * Assigns ArtistFragment's empty-state layout, list and swipe-refresh fields from the fragment's
 * inflated view, and clears them in unbind. Unlike the activity bindings, it has no parent binding
 * and sets no listeners, so unbind only nulls the three fields. Calling it twice throws.
 */
package net.cyvarel.player.android.ui.mypage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

/**
 * Assigns the followed-artists fragment's view fields by id from its inflated layout and clears
 * them again in unbind.
 */
public class ArtistFragment_ViewBinding implements Unbinder {
  private ArtistFragment target;

  @UiThread
  public ArtistFragment_ViewBinding(ArtistFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type.
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_my_artists_empty_layout, "field 'lyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_my_artists_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_artists_swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
