/*
 * Shows artists from the backend in a three-column grid, fetching pages of LIMIT results sorted by
 * name and appending the next page when the user scrolls to the end. HomeScreenActivity delivers
 * search text through the SearchListener that onCreate registers. onCreate and onSearch start a
 * filtered load, and onResume reloads the unfiltered list only when search mode is off. Every
 * request goes through initArtists, whose callback either builds the grid with initList on the
 * first non-empty page or appends to the same item list. The paging fields (offsetNew, itemsCount,
 * isLoadingNew, isFirstTimeNew) carry state between these callbacks, and resetStates clears all of
 * them together.
 */
package net.cyvarel.player.android.ui.main.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.views.FragmentBase;
import net.cyvarel.player.android.ui.main.view.adapters.HomeScreenArtistsAdapter;
import net.cyvarel.player.android.ui.main.view.listeners.SearchListener;
import net.selsavia.backend.Artist;
import net.selsavia.backend.ArtistSearchResult;
import net.selsavia.backend.ArtistSearchResultsObserver;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.SearchSortType;

public class ArtistsTabFragment extends FragmentBase implements SearchListener {
    @BindView(R.id.fragment_home_playlist_albums_artists_swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.home_screen_playlist_new_release_recyclerview)
    RecyclerView listNewRel;
    @BindView(R.id.home_screen_fragment_artists_empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.home_screen_fragment_artists_empty_text)
    TextView txtEmpty;

    /**
     * Page size sent with every request, and also the value itemsCount must match before the
     * scroll listener asks for another page.
     */
    private static int LIMIT = 100;
    private GridLayoutManager layoutManagerNew;
    private GridLayoutManager layoutManagerMost;
    private GridLayoutManager layoutManagerRecently;

    private HomeScreenArtistsAdapter adapterNew;
    private HomeScreenArtistsAdapter adapterMost;
    private HomeScreenArtistsAdapter adapterRecently;

    private ArrayList<Artist> itemsNews;
    private ArrayList<Artist> itemsMost;
    private ArrayList<Artist> itemsRecent;

    private int offsetNew = 0;
    private int offsetMost = 0;
    private int offsetRecent = 0;
    /**
     * Count from the most recent successful result; a short page, e.g. 37 with LIMIT 100, stops
     * further scroll loading.
     */
    private int itemsCount = 0;

    /**
     * Set by loadMoreItems and cleared in both callbacks, so scrolling at the bottom while a page
     * is in flight does not send the same request again.
     */
    private boolean isLoadingNew = false;
    private boolean isLoadingMost = false;
    private boolean isLoadingRecent = false;

    /**
     * Stays true until a non-empty result builds the grid; after that, results are appended
     * instead of replacing the adapter.
     */
    private boolean isFirstTimeNew = true;
    private boolean isFirstTimeMost = true;
    private boolean isFirstTimeRecently = true;

    private CommonDialog dialog;

    private String query = "";
    /**
     * While true, onResume keeps the search results instead of resetting and reloading the
     * unfiltered list.
     */
    private boolean isSearchMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HomeScreenActivity) getTabActivityBase()).searchListener = this;
        query = ((HomeScreenActivity) getTabActivityBase()).getQueryText();
        // The dialog must exist before onSearch below, because initArtists shows it immediately.
        dialog = new CommonDialog(getActivity());
        // Setting search mode here keeps the first onResume from calling resetStates, which would
        // blank the query just taken from the activity.
        isSearchMode = true;
        onSearch(query);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tab_artists, container, false);
        ButterKnife.bind(this, view);

        // Pull-to-refresh drops any query and paging state and reloads the unfiltered list from
        // offset 0.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetStates();
                initArtists(1, SearchSortType.NAME_ASC, offsetNew);
            }
        });

        return view;
    }

    /**
     * Only type 1 is handled. It creates a fresh layout manager and adapter around the given list,
     * and that list becomes itemsNews, so later pages added to itemsNews are followed by
     * notifyDataSetChanged on this adapter.
     */
    private void initList(int type, ArrayList<Artist> items) {
        switch (type) {
            case 1:
                layoutManagerNew = new GridLayoutManager(getActivity(), 3);
                listNewRel.setLayoutManager(layoutManagerNew);
                itemsNews = items;
                adapterNew = new HomeScreenArtistsAdapter(getActivity(), itemsNews);
                listNewRel.setAdapter(adapterNew);

                // The grid is rebuilt on each refresh or search; the old listener goes with it.
                listNewRel.clearOnScrollListeners();
                listNewRel.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Loads the next page only when the last item is fully visible, the
                        // last result reported exactly LIMIT, e.g. 100, and no page is on its way.
                        if (!isLoadingNew && (layoutManagerNew.findLastCompletelyVisibleItemPosition() == layoutManagerNew.getItemCount() - 1) && (itemsCount == LIMIT)) {
                            loadMoreItems(1);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows the progress dialog and requests LIMIT artists at the given offset, filtered by the
     * current query; listType selects which list the result feeds.
     */
    private void initArtists(final int listType, final SearchSortType searchType, int offset) {
        dialog.showProgressDialog(R.string.dialog_progress_loading);
        getTabActivityBase().artistModule.requestArtistSearch("", query, searchType, LIMIT, offset, new ArtistSearchResultsObserver() {
            @Override
            public void onSearchResultSuccess(ArtistSearchResult artistSearchResult) {
                // Stored before the switch so the scroll listener sees the size of the page that
                // just arrived.
                itemsCount = artistSearchResult.getCount();
                isLoadingNew = false;

                switch (listType) {
                    case 1:
                        // An empty first page shows the empty layout and keeps isFirstTimeNew
                        // set, so the next non-empty result still builds the grid through
                        // initList.
                        if (isFirstTimeNew) {
                            if (!artistSearchResult.getArtists().isEmpty()) {
                                isFirstTimeNew = false;
                                listNewRel.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                                initList(listType, artistSearchResult.getArtists());
                            } else {
                                listNewRel.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!artistSearchResult.getArtists().isEmpty()) {
                                listNewRel.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                                itemsNews.addAll(artistSearchResult.getArtists());
                                adapterNew.notifyDataSetChanged();
                            } else {
                                refreshLayout.setRefreshing(false);
                            }
                        }
                }

                // The spinner and dialog are closed whichever branch ran above.
                refreshLayout.setRefreshing(false);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSearchResultFailed(ErrorResponse errorResponse) {
                // Clearing the flag on failure lets a later scroll at the bottom try again.
                isLoadingNew = false;
                refreshLayout.setRefreshing(false);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Marks the list as loading and advances the offset before the request, so pages go 0, 100,
     * 200 with LIMIT 100.
     */
    private void loadMoreItems(int type) {
        switch (type) {
            case 1:
                isLoadingNew = true;
                offsetNew += LIMIT;
                initArtists(type, SearchSortType.NAME_ASC, offsetNew);
                break;
        }
    }

    /**
     * Also blanks the query and turns off search mode, so callers that want a filtered load must
     * set the query after calling this, as onSearch does.
     */
    private void resetStates() {
        query = "";
        itemsCount = 0;
        offsetNew = 0;
        offsetMost = 0;
        offsetRecent = 0;
        isFirstTimeNew = true;
        isFirstTimeMost = true;
        isFirstTimeRecently = true;
        isLoadingNew = false;
        isLoadingMost = false;
        isLoadingRecent = false;
        isSearchMode = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isSearchMode){
            resetStates();
            initArtists(1, SearchSortType.NAME_ASC, offsetNew);
        }
    }

    /**
     * Because resetStates clears search mode, the next onResume reloads the unfiltered list and
     * replaces any search results.
     */
    @Override
    public void onPause() {
        super.onPause();
        resetStates();
    }

    @Override
    public void onSearch(String query) {
        // The reset must come first because it empties the query; the new query is then stored,
        // and loading starts from offset 0.
        resetStates();
        this.query = query;
        initArtists(1, SearchSortType.NAME_ASC, offsetNew);
        isSearchMode = true;
    }

    /**
     * The activity calls this right after onSearch when a search is submitted from the keyboard.
     */
    public void setSearchMode(boolean searchMode) {
        isSearchMode = searchMode;
    }
}
