/*
 * Attaches and detaches ArtistPostsFragment's two views. The constructor looks up the refresh
 * layout and the recycler view inside the given root and stores them in the fragment's fields, and
 * unbind clears them again.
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

public class ArtistPostsFragment_ViewBinding implements Unbinder
{
    private ArtistPostsFragment target;

    @UiThread
    public ArtistPostsFragment_ViewBinding(ArtistPostsFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type, so a layout without either view fails at bind time.
        target.refreshLayout =
            Utils.findRequiredViewAsType(source, R.id.artist_screen_fragment_posts_refresh_layout,
                "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerPosts =
            Utils.findRequiredViewAsType(source, R.id.artists_screen_posts_recyclerview, "field 'recyclerPosts'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ArtistPostsFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.recyclerPosts = null;
    }
}
