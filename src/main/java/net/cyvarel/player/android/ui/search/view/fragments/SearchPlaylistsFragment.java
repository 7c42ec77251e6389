package net.cyvarel.player.android.ui.search.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.cyvarel.player.android.R;

/**
 * Search tab for playlist results. The backend searches artists only, so this list stays empty; a
 * pull to refresh only turns the spinner off again. It shares its layout with
 * SearchArtistsFragment.
 */
public class SearchPlaylistsFragment extends Fragment {

    @BindView(R.id.search_screen_swipe_refresh_all)
    SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_screen_all_fragment, container, false);
        ButterKnife.bind(this, view);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
            }
        });

        return view;
    }
}
