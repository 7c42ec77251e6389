/*
 * Loads four rows of music collections from the tab activity's collections module. Each row is
 * shown either in a horizontal RecyclerView or as an empty-state text. onResume and
 * swipe-to-refresh both clear the loading flags, then send one request per row through
 * initPlaylist. Each request shows the progress dialog and refresh spinner. Its callback uses the
 * captured listType to toggle that row's visibility and to call initList, which rebuilds the row's
 * layout manager, adapter and scroll listener. All four requests share one spinner and one dialog,
 * so whichever callback runs first clears both, even while other rows are still pending.
 */
package net.cyvarel.player.android.ui.main.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.base.views.FragmentBase;
import net.cyvarel.player.android.ui.main.view.adapters.HomeScreenPlaylistsAdapter;
import net.selsavia.backend.AlphaCollection;
import net.selsavia.backend.CollectionType;
import net.selsavia.backend.CollectionsObserver;
import net.selsavia.backend.ContentType;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.ListingType;

/**
 * Home-screen tab with four horizontal rows: features, new releases, most popular and recently
 * listened. Each row has its own empty-state text, adapter, item list, paging offset and flags.
 * The listType, one of the Constants.COLLECTION_ values, selects the row throughout the class.
 */
public class PlayListTabFragment extends FragmentBase {

    @BindView(R.id.home_screen_playlist_features_recyclerview)
    RecyclerView listFeat;
    @BindView(R.id.home_screen_playlist_new_release_recyclerview)
    RecyclerView listNew;
    @BindView(R.id.home_screen_playlist_most_popular_recyclerview)
    RecyclerView listMost;
    @BindView(R.id.home_screen_playlist_recently_listen_recyclerview)
    RecyclerView listRecently;
    @BindView(R.id.home_screen_playlist_features_empty_text)
    TextView txtEmptyFeatures;
    @BindView(R.id.home_screen_playlist_new_release_empty_text)
    TextView txtEmptyNew;
    @BindView(R.id.home_screen_playlist_most_popular_empty_text)
    TextView txtEmptyMost;
    @BindView(R.id.home_screen_playlist_recently_listen_empty_text)
    TextView txtEmptyRecently;
    @BindView(R.id.fragment_home_playlist_albums_artists_swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Each row's adapter is replaced by a new instance on every successful non-empty load for that
     * row, not updated in place.
     */
    private HomeScreenPlaylistsAdapter adapterFeat;
    private HomeScreenPlaylistsAdapter adapterNew;
    private HomeScreenPlaylistsAdapter adapterMost;
    private HomeScreenPlaylistsAdapter adapterRecently;

    /**
     * A new layout manager is created on every load. Setting it on the RecyclerView replaces the
     * previous one.
     */
    private LinearLayoutManager layoutManagerFeat;
    private LinearLayoutManager layoutManagerNew;
    private LinearLayoutManager layoutManagerMost;
    private LinearLayoutManager layoutManagerRecently;


    /**
     * Created in onCreate and shared by all four row requests. Any single callback dismisses it
     * for all of them.
     */
    private CommonDialog dialog;
    /**
     * Step added to a row's offset in loadMoreItems. For example, offsetMost goes 0, then 10, then
     * 20 after two calls.
     */
    private static int LIMIT = 10;
    /**
     * Per-row paging offsets. They start at 0 and only grow, because resetStates does not touch
     * them.
     */
    private int offsetFeat = 0;
    private int offsetNew = 0;
    private int offsetMost = 0;
    private int offsetRecent = 0;
    private boolean isLastPageFeat = true;
    private boolean isLastPageNew = true;
    private boolean isLastPageMost = true;
    private boolean isLastPageRecent = true;
    /**
     * Per-row loading flags. loadMoreItems sets them to true and resetStates sets all four back to
     * false.
     */
    private boolean isLoadingFeat = false;
    private boolean isLoadingNew = false;
    private boolean isLoadingMost = false;
    private boolean isLoadingRecent = false;

    /**
     * These hold the same list object the callback delivered, which is also the list passed to
     * that row's adapter.
     */
    private ArrayList<AlphaCollection> itemsFeat;
    private ArrayList<AlphaCollection> itemsNews;
    private ArrayList<AlphaCollection> itemsMost;
    private ArrayList<AlphaCollection> itemsRecent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built here, before onCreateView and onResume, so it already exists when
        // initPlaylist first shows it.
        dialog = new CommonDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tab_playlists, container, false);
        // Must run before refreshLayout is used below, because the field is null until binding
        // fills it.
        ButterKnife.bind(this, view);

        // A pull-to-refresh sends the same four requests as initModule, after clearing the loading
        // flags.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetStates();
                initPlaylist(Constants.COLLECTION_CHANNELS, CollectionType.CHANNEL, ContentType.MUSIC, ListingType.BY_ADDED_LATEST, offsetNew);
                initPlaylist(Constants.COLLECTION_NEW, CollectionType.PLAY_LIST, ContentType.MUSIC, ListingType.BY_ADDED_LATEST, offsetNew);
                initPlaylist(Constants.COLLECTION_MOST, CollectionType.PLAY_LIST, ContentType.MUSIC, ListingType.BY_LIKES, offsetMost);
                initPlaylist(Constants.COLLECTION_RECENTLY, CollectionType.PLAY_LIST, ContentType.MUSIC, ListingType.BY_RECENTLY_LISTENED, offsetRecent);
            }
        });
        return view;
    }

    /**
     * Sends the four row requests back to back. Their callbacks may arrive in any order, since
     * each one carries its own listType to pick the row.
     */
    private void initModule(){
        initPlaylist(Constants.COLLECTION_CHANNELS, CollectionType.CHANNEL, ContentType.MUSIC, ListingType.BY_ADDED_LATEST, offsetNew);
        initPlaylist(Constants.COLLECTION_NEW, CollectionType.PLAY_LIST, ContentType.MUSIC, ListingType.BY_ADDED_LATEST, offsetNew);
        initPlaylist(Constants.COLLECTION_MOST, CollectionType.PLAY_LIST, ContentType.MUSIC, ListingType.BY_LIKES, offsetMost);
        initPlaylist(Constants.COLLECTION_RECENTLY, CollectionType.PLAY_LIST, ContentType.MUSIC, ListingType.BY_RECENTLY_LISTENED, offsetRecent);
    }

    /**
     * Asks the collections module for the given collection, content and listing types. listType is
     * final so the anonymous observer can use it later to pick which row's views and fields to
     * update.
     */
    private void initPlaylist(final int listType, final CollectionType type, final ContentType content, final ListingType listingType, final int offset) {

        // The spinner and dialog are shown before the request. Both the success path and the
        // failure path clear them again.
        refreshLayout.setRefreshing(true);
        dialog.showProgressDialog(R.string.dialog_progress_loading);
        getTabActivityBase().collectionsModule.requestCollectionsList(type, content, listingType, new CollectionsObserver() {
            @Override
            public void onLoadCollectionsSuccess(ArrayList<AlphaCollection> alphaCollections, ListingType listingType) {
                // A listType matching none of the four cases changes no row, but still falls
                // through to clear the spinner and dialog below.
                switch (listType){
                    case Constants.COLLECTION_CHANNELS:
                        // On an empty result, initList is skipped. The row's previous adapter and
                        // items stay attached, just hidden behind the empty text.
                        if(alphaCollections.isEmpty()){
                            txtEmptyFeatures.setVisibility(View.VISIBLE);
                            listFeat.setVisibility(View.GONE);
                        } else {
                            txtEmptyFeatures.setVisibility(View.GONE);
                            listFeat.setVisibility(View.VISIBLE);
                            initList(listType, alphaCollections);
                        }
                        break;
                    case Constants.COLLECTION_NEW:
                        if(alphaCollections.isEmpty()){
                            txtEmptyNew.setVisibility(View.VISIBLE);
                            listNew.setVisibility(View.GONE);
                        } else {
                            txtEmptyNew.setVisibility(View.GONE);
                            listNew.setVisibility(View.VISIBLE);
                            initList(listType, alphaCollections);
                        }
                        break;
                    case Constants.COLLECTION_MOST:
                        if(alphaCollections.isEmpty()){
                            txtEmptyMost.setVisibility(View.VISIBLE);
                            listMost.setVisibility(View.GONE);
                        } else {
                            txtEmptyMost.setVisibility(View.GONE);
                            listMost.setVisibility(View.VISIBLE);
                            initList(listType, alphaCollections);
                        }
                        break;
                    case Constants.COLLECTION_RECENTLY:
                        if(alphaCollections.isEmpty()){
                            txtEmptyRecently.setVisibility(View.VISIBLE);
                            listRecently.setVisibility(View.GONE);
                        } else {
                            txtEmptyRecently.setVisibility(View.GONE);
                            listRecently.setVisibility(View.VISIBLE);
                            initList(listType, alphaCollections);
                        }
                        break;
                }
                // Runs after the switch for every listType, including unmatched ones.
                refreshLayout.setRefreshing(false);
                if (dialog != null) dialog.dismiss();
            }

            @Override
            public void onLoadCollectionsFailed(ErrorResponse errorResponse) {
                refreshLayout.setRefreshing(false);
                if (dialog != null) dialog.dismiss();
            }
        });
    }

    /**
     * Rebuilds one row from scratch, laying it out horizontally and not reversed. The row gets a
     * fresh layout manager, an adapter over the given list in playlist mode, and a single scroll
     * listener.
     */
    private void initList(final int type, final ArrayList<AlphaCollection> items){
        switch (type){
            case Constants.COLLECTION_CHANNELS:
                // Creating a new manager here, rather than reusing layoutManagerFeat, means each
                // reload starts the row from its first item.
                layoutManagerFeat = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                listFeat.setLayoutManager(layoutManagerFeat);

                // The field and the adapter share this list object, so changes to itemsFeat are
                // seen by adapterFeat.
                itemsFeat = items;

                adapterFeat = new HomeScreenPlaylistsAdapter(getActivity(),itemsFeat, Constants.TYPE_PLAYLIST);
                listFeat.setAdapter(adapterFeat);

                // addOnScrollListener adds rather than replaces, so the last reload's listener is
                // cleared first. These listeners only call through to the base class.
                listFeat.clearOnScrollListeners();
                listFeat.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                break;
            case Constants.COLLECTION_NEW:
                layoutManagerNew = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                listNew.setLayoutManager(layoutManagerNew);

                itemsNews = items;

                adapterNew = new HomeScreenPlaylistsAdapter(getActivity(), itemsNews, Constants.TYPE_PLAYLIST);
                listNew.setAdapter(adapterNew);
                // Same clearing as in the features row. Without it, every reload would stack one
                // more listener on this row.
                listNew.clearOnScrollListeners();
                listNew.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                break;
            case Constants.COLLECTION_MOST:
                layoutManagerMost = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                listMost.setLayoutManager(layoutManagerMost);

                itemsMost = items;

                adapterMost = new HomeScreenPlaylistsAdapter(getActivity(),itemsMost, Constants.TYPE_PLAYLIST);
                listMost.setAdapter(adapterMost);
                listMost.clearOnScrollListeners();
                listMost.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                break;
            case Constants.COLLECTION_RECENTLY:
                layoutManagerRecently = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                listRecently.setLayoutManager(layoutManagerRecently);

                // Each case follows the same sequence: layout manager, then items, then adapter,
                // then scroll listener. The adapter is set only after the layout manager is
                // attached.
                itemsRecent = items;

                adapterRecently = new HomeScreenPlaylistsAdapter(getActivity(),itemsRecent, Constants.TYPE_PLAYLIST);
                listRecently.setAdapter(adapterRecently);
                listRecently.clearOnScrollListeners();
                listRecently.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                break;
        }
    }

    /**
     * Marks the chosen row as loading, advances its offset by LIMIT, and re-requests it. For
     * example, with offsetRecent at 10, a call for COLLECTION_RECENTLY sets isLoadingRecent and
     * moves offsetRecent to 20. The result then replaces the row's list through initList rather
     * than appending to it.
     */
    private void loadMoreItems(int type){
        switch (type){
            case Constants.COLLECTION_CHANNELS:
                isLoadingFeat = true;
                offsetFeat+=LIMIT;
                initPlaylist(type, CollectionType.CHANNEL, ContentType.MUSIC, ListingType.BY_ADDED_LATEST, offsetNew);
                break;
            case Constants.COLLECTION_NEW:
                isLoadingNew = true;
                offsetNew+=LIMIT;
                initPlaylist(type, CollectionType.PLAY_LIST, ContentType.MUSIC, ListingType.BY_ADDED_LATEST, offsetNew);
                break;
            case Constants.COLLECTION_MOST:
                isLoadingMost = true;
                offsetMost+=LIMIT;
                initPlaylist(type, CollectionType.PLAY_LIST, ContentType.MUSIC, ListingType.BY_LIKES, offsetMost);
                break;
            case Constants.COLLECTION_RECENTLY:
                isLoadingRecent = true;
                offsetRecent+=LIMIT;
                initPlaylist(type, CollectionType.PLAY_LIST, ContentType.MUSIC, ListingType.BY_RECENTLY_LISTENED, offsetRecent);
                break;
        }
    }

    /**
     * Only the loading flags are cleared. Offsets, items, adapters and isLastPage flags keep their
     * values across refreshes and resumes.
     */
    private void resetStates(){
        isLoadingFeat = false;
        isLoadingNew = false;
        isLoadingMost = false;
        isLoadingRecent = false;
    }

    /**
     * Every resume, including a return from another screen, clears the loading flags and reloads
     * all four rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetStates();
        initModule();
    }
}
