/*
 * Connects ArtistShopFragment to its layout. The constructor finds the refresh layout and the
 * twitter feed recycler view under the given root and writes them into the fragment's fields, and
 * unbind sets both back to null.
 */
package net.cyvarel.player.android.ui.artists.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class ArtistShopFragment_ViewBinding implements Unbinder
{
    private ArtistShopFragment target;

    @UiThread
    public ArtistShopFragment_ViewBinding(ArtistShopFragment target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested class, so
        // binding fails early on a mismatched layout.
        target.refreshLayout =
            Utils.findRequiredViewAsType(source, R.id.artist_screen_fragment_twitter_feed_refresh_layout,
                "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerTwitter =
            Utils.findRequiredViewAsType(source, R.id.artist_screen_fragment_twitter_feed_recyclerview,
                "field 'recyclerTwitter'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ArtistShopFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerTwitter = null;
    }
}
