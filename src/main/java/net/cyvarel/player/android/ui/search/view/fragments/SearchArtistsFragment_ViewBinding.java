/*
 * Binds a SearchArtistsFragment to its inflated layout. The constructor finds the swipe-refresh
 * view, the result-count text and the results list by id and stores each in the matching fragment
 * field, and unbind nulls all three along with the fragment reference.
 */
package net.cyvarel.player.android.ui.search.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class SearchArtistsFragment_ViewBinding implements Unbinder {
    private SearchArtistsFragment target;

    @UiThread
    public SearchArtistsFragment_ViewBinding(SearchArtistsFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a layout lacking one of these ids fails here rather than
        // leaving a null field for the fragment to meet later.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_screen_swipe_refresh_all, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.txtSearchCount = Utils.findRequiredViewAsType(source, R.id.search_screen_search_count, "field 'txtSearchCount'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.search_screen_recyclerview_all, "field 'list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchArtistsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.txtSearchCount = null;
        target.list = null;
    }
}
