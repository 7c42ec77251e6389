/*
 * Shows artist search results for the query passed in the fragment arguments, loading them from an
 * ArtistModule one page at a time. onCreate builds the module and reads the query, and
 * onCreateView binds the views and starts the first request. The first success builds the list
 * through initList, and later successes append to it. A scroll listener calls loadMoreItems at the
 * bottom, which moves the offset on by one page and asks again, while a swipe to refresh resets
 * the paging state and starts over. Flags shared by these callbacks decide whether a result
 * rebuilds or extends the list, and they keep page requests from overlapping.
 */
package net.cyvarel.player.android.ui.search.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;
import backend.connections.PreferenceDefaultsImpl;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.search.view.adapters.SearchArtistsAdapter;
import net.selsavia.backend.Artist;
import net.selsavia.backend.ArtistModule;
import net.selsavia.backend.ArtistSearchResult;
import net.selsavia.backend.ArtistSearchResultsObserver;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.EventLoop;
import net.selsavia.backend.Http;
import net.selsavia.backend.SearchSortType;
import net.selsavia.backend.ThreadLauncher;

public class SearchArtistsFragment extends Fragment {

    /**
     * Page size of every request, and also the count a result must report before scrolling may ask
     * for the next page.
     */
    private static int LIMIT = 100;
    private ArtistModule artistModule;
    /**
     * Start position of the next request; it grows by LIMIT with each page load and returns to 0
     * on refresh.
     */
    private int offset = 0;
    private int itemsCount = 0;
    private String query;
    /**
     * Set while a page load is in flight, so repeated scroll events at the bottom start only one
     * request.
     */
    private boolean isLoading = false;
    /**
     * While true, the next success replaces the list through initList rather than appending to it.
     */
    private boolean isFirstTime = true;
    private boolean fromSearch = false;
    private SearchArtistsAdapter adapter;
    private ArrayList<Artist> items;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.search_screen_recyclerview_all)
    RecyclerView list;
    @BindView(R.id.search_screen_swipe_refresh_all)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.search_screen_search_count)
    TextView txtSearchCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Http http = new AndroidHttp();
        EventLoop eventLoop = new AndroidEventLoop();
        ThreadLauncher threadLauncher = new AndroidThreadLauncher();

        artistModule = ArtistModule.create(eventLoop, http, threadLauncher, new PreferenceDefaultsImpl(getActivity()));
        // Arguments must be present. The query is sent with every page request and shown after the
        // result count.
        query = getArguments().getString("query_search");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_screen_all_fragment, container, false);
        ButterKnife.bind(this, view);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Returning offset to zero and isFirstTime to true makes the next success rebuild
                // the list instead of appending to it. The query stays.
                resetStates();
                initArtists(SearchSortType.NAME_ASC, offset);
            }
        });

        initArtists(SearchSortType.NAME_ASC, offset);

        return view;
    }

    private void initList(ArrayList<Artist> artists) {
        layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);

        // items is the result's own list object, so later pages are added into it before the
        // adapter is told to redraw.
        items = artists;
        adapter = new SearchArtistsAdapter(getActivity(), items);
        list.setAdapter(adapter);

        // A refresh builds the list again, so the listener of the previous build goes first.
        list.clearOnScrollListeners();
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A full page at the bottom means more results may follow, once the last page has come
                if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1 && itemsCount == LIMIT && !isLoading) {
                    // Example: a result reporting 100 lets reaching the last item ask for offset
                    // 100, and any other reported count stops paging until a refresh.
                    loadMoreItems();
                }
            }
        });
        txtSearchCount.setText(getString(R.string.search_screen_search_count, items.size()) + " " + query);
    }

    private void initArtists(SearchSortType searchType, int offsetCount) {

        // The spinner shows for every request, page loads included, and both callbacks hide it
        // again.
        refreshLayout.setRefreshing(true);

        artistModule.requestArtistSearch("", query, searchType, LIMIT, offsetCount, new ArtistSearchResultsObserver() {
            @Override
            public void onSearchResultSuccess(ArtistSearchResult artistSearchResult) {
                // The screen was left while the request ran.
                if (!isAdded()) {
                    return;
                }
                isLoading = false;
                // Stored before either branch, so even an empty appended page decides whether
                // paging continues.
                itemsCount = artistSearchResult.getCount();

                if (isFirstTime) {
                    isFirstTime = false;
                    initList(artistSearchResult.getArtists());
                } else {
                    // An empty page leaves the list and the count text as they were.
                    if (!artistSearchResult.getArtists().isEmpty()) {
                        items.addAll(artistSearchResult.getArtists());
                        adapter.notifyDataSetChanged();

                        txtSearchCount.setText(getString(R.string.search_screen_search_count, items.size()) + " " + query);

                    }
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSearchResultFailed(ErrorResponse errorResponse) {
                // On failure the list stays unchanged, and clearing the flag lets the next scroll
                // to the bottom try again.
                isLoading = false;
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadMoreItems(){

        // The flag and offset change before the request starts, and offset goes 0, 100, 200 over
        // successive loads.
        isLoading = true;
        offset += LIMIT;
        initArtists(SearchSortType.NAME_ASC, offset);
    }

    private void resetStates(){
        offset = 0;
        // Zeroing itemsCount stops scroll-triggered loads on the old list until the new first page
        // reports its count.
        itemsCount = 0;
        isFirstTime = true;
        isLoading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
