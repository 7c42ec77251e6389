/*
 * Connects ArtistPlaylistFragment to its layout: it assigns the refresh layout, both RecyclerViews
 * and the see-all button to the fragment's fields. It also routes the button's clicks to the
 * fragment's onClick. The button view is kept in a field so that unbind can remove its click
 * listener and clear the four fields.
 */
package net.cyvarel.player.android.ui.artists.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class ArtistPlaylistFragment_ViewBinding implements Unbinder {
    private ArtistPlaylistFragment target;

    private View viewSeeAllAlbums;

    @UiThread
    public ArtistPlaylistFragment_ViewBinding(final ArtistPlaylistFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.artist_screen_fragment_playlist_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.albumsList = Utils.findRequiredViewAsType(source, R.id.artists_screen_playlist_albums_recyclerview, "field 'albumsList'", RecyclerView.class);
        target.playList = Utils.findRequiredViewAsType(source, R.id.artists_screen_playlist_recyclerview, "field 'playList'", RecyclerView.class);
        // The button is found once as a plain View and then cast, because the same view is used
        // both as the field value and as the click source.
        View view = Utils.findRequiredView(source, R.id.artists_screen_playlist_see_all_albums_button, "field 'btnSeeAllAlbums' and method 'onClick'");
        target.btnSeeAllAlbums = Utils.castView(view, R.id.artists_screen_playlist_see_all_albums_button, "field 'btnSeeAllAlbums'", Button.class);
        // This reference is kept only so that unbind can remove the click listener later.
        viewSeeAllAlbums = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps
        // on see-all reach onClick just once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ArtistPlaylistFragment target = this.target;
        // A second call to unbind throws, because target was already set to null on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.albumsList = null;
        target.playList = null;
        target.btnSeeAllAlbums = null;

        // Removing the listener breaks the button's link to the anonymous listener, which holds
        // the fragment through the final target parameter.
        viewSeeAllAlbums.setOnClickListener(null);
        viewSeeAllAlbums = null;
    }
}
