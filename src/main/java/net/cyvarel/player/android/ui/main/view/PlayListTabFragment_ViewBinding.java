/*
 * Connects PlayListTabFragment's nine @BindView fields to views in its inflated layout and later
 * releases them. The constructor looks up each view by id and casts it to the field's declared
 * type. unbind clears the stored target first, then nulls every field, so a binding can be
 * released only once.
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

public class PlayListTabFragment_ViewBinding implements Unbinder {
    private PlayListTabFragment target;

    @UiThread
    public PlayListTabFragment_ViewBinding(PlayListTabFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_playlist_albums_artists_swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listFeat = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_features_recyclerview, "field 'listFeat'", RecyclerView.class);
        target.listNew = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_new_release_recyclerview, "field 'listNew'", RecyclerView.class);
        target.listMost = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_most_popular_recyclerview, "field 'listMost'", RecyclerView.class);
        target.listRecently = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_recently_listen_recyclerview, "field 'listRecently'", RecyclerView.class);
        target.txtEmptyFeatures = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_features_empty_text, "field 'txtEmptyFeatures'", TextView.class);
        target.txtEmptyNew = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_new_release_empty_text, "field 'txtEmptyNew'", TextView.class);
        target.txtEmptyMost = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_most_popular_empty_text, "field 'txtEmptyMost'", TextView.class);
        target.txtEmptyRecently = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_recently_listen_empty_text, "field 'txtEmptyRecently'", TextView.class);    }

    @Override
    @CallSuper
    public void unbind() {
        PlayListTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are all null, so any later use of them in
        // PlayListTabFragment would throw.
        target.refreshLayout = null;
        target.listFeat = null;
        target.listNew = null;
        target.listMost = null;
        target.listRecently = null;
        target.txtEmptyFeatures = null;
        target.txtEmptyNew = null;
        target.txtEmptyMost = null;
        target.txtEmptyRecently = null;
    }
}
