/*
 * Inflates fragment_artist_shop without attaching it, lets ButterKnife fill the two annotated
 * fields from that view, then attaches the pull-to-refresh listener. The listener must be set
 * after binding, because refreshLayout is null until ButterKnife.bind runs.
 */
package net.cyvarel.player.android.ui.artists.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.cyvarel.player.android.R;

/**
 * The artist page's shop tab. It has no content source, so its feed list stays empty; a pull to
 * refresh only turns the spinner off again.
 */
public class ArtistShopFragment extends Fragment
{
    /**
     * ButterKnife assigns these fields by id during bind, so they cannot be private.
     */
    @BindView(R.id.artist_screen_fragment_twitter_feed_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.artist_screen_fragment_twitter_feed_recyclerview)
    RecyclerView recyclerTwitter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The false argument leaves adding the view to container to the fragment manager.
        View view = inflater.inflate(R.layout.fragment_artist_shop, container, false);
        ButterKnife.bind(this, view);
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A swipe turns the spinner on before onRefresh is called, so the check
                        // normally holds and the spinner stops at once.
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }
        );

        return view;
    }
}
