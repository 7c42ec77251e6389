/*
 * Fills three horizontal album rows from the backend and reloads all of them whenever the fragment
 * resumes or the user pulls to refresh. Each load goes through initAlbums. Its callback builds the
 * row with initList on the first non-empty reply and appends to the existing list after that.
 * initList installs a scroll listener that calls loadMoreItems near the end of the row, and
 * loadMoreItems calls initAlbums again. resetStates must run before a full reload so that replies
 * rebuild rows instead of appending; the dialog comes from onCreate and the bound views from
 * onCreateView, both before onResume first loads.
 */
package net.cyvarel.player.android.ui.main.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import net.cyvarel.player.android.ui.main.view.adapters.HomeScreenAlbumsAdapter;
import net.selsavia.backend.AlphaCollection;
import net.selsavia.backend.CollectionType;
import net.selsavia.backend.CollectionsObserver;
import net.selsavia.backend.ContentType;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.ListingType;

/**
 * Home tab with three horizontal album rows: COLLECTION_NEW is new releases, COLLECTION_MOST is
 * most liked and COLLECTION_RECENTLY is recently listened. Each row has its own offset, loading,
 * last-page and first-load flags. initList, initAlbums and loadMoreItems all pick the row by them.
 */
public class AlbumsTabFragment extends FragmentBase {

    /**
     * Page step added to a row's offset on each loadMoreItems call: 0, then 10, then 20.
     */
    private static int LIMIT = 10;

    /**
     * Each offset is passed to initAlbums and also gates the scroll check in initList. resetStates
     * leaves it unchanged, so it keeps its value across refreshes.
     */
    private int offsetNew = 0;
    private int offsetMost = 0;
    private int offsetRecent = 0;

    /**
     * Set once a later page comes back empty; while it is true, that row's scroll listener
     * requests nothing more. resetStates does not touch these.
     */
    private boolean isLastPageNew = true;
    private boolean isLastPageMost = true;
    private boolean isLastPageRecent = true;

    /**
     * Set by loadMoreItems, cleared when that row's page arrives and by resetStates. While true,
     * scrolling starts no second request for that row. A failed page keeps it set until the next
     * refresh or resume.
     */
    private boolean isLoadingNew = false;
    private boolean isLoadingMost = false;
    private boolean isLoadingRecent = false;

    /**
     * While true, the next successful reply for that row is treated as its first page and rebuilds
     * the row through initList. An empty first reply keeps it true and shows the empty text
     * instead.
     */
    private boolean isFirstTimeNew = true;
    private boolean isFirstTimeMost = true;
    private boolean isFirstTimeRecently = true;

    /**
     * Bound in onCreateView and used only after that call.
     */
    @BindView(R.id.fragment_home_playlist_albums_artists_swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.home_screen_playlist_new_release_recyclerview)
    RecyclerView listNew;

    @BindView(R.id.home_screen_playlist_most_popular_recyclerview)
    RecyclerView listMost;

    @BindView(R.id.home_screen_playlist_recently_listen_recyclerview)
    RecyclerView listRecently;

    @BindView(R.id.home_screen_playlist_new_release_empty_text)
    TextView txtEmptyNew;

    @BindView(R.id.home_screen_playlist_most_popular_empty_text)
    TextView txtEmptyMost;

    @BindView(R.id.home_screen_playlist_recently_listen_empty_text)
    TextView txtEmptyRecently;

    /**
     * Backing list for each row, set by initList from the first non-empty reply and grown in place
     * by later replies. It stays null until that first non-empty reply arrives.
     */
    private ArrayList<AlphaCollection>  itemsNews;
    private ArrayList<AlphaCollection>  itemsRecent;
    private ArrayList<AlphaCollection>  itemsMost;


    /**
     * Created in onCreate so it exists before any load starts.
     */
    private CommonDialog dialog;

    /**
     * Recreated by each initList call. The scroll listeners read these fields at scroll time, so
     * they use the manager currently set on the row.
     */
    private LinearLayoutManager layoutManagerNew;
    private LinearLayoutManager layoutManagerMost;
    private LinearLayoutManager layoutManagerRecently;

    /**
     * Replaced on each initList call and notified after each appended page.
     */
    private HomeScreenAlbumsAdapter adapterNew;
    private HomeScreenAlbumsAdapter adapterMost;
    private HomeScreenAlbumsAdapter adapterRecently;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialog = new CommonDialog(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tab_albums,container,false);
        // Must run before the refresh listener is set, because refreshLayout is one of the fields
        // it fills.
        ButterKnife.bind(this, view);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flags first makes the three replies rebuild their rows instead of
                // appending to the old lists.
                resetStates();
                initAlbums(Constants.COLLECTION_NEW,CollectionType.ALBUM, ContentType.MUSIC, ListingType.BY_ADDED_LATEST, offsetNew);
                initAlbums(Constants.COLLECTION_MOST,CollectionType.ALBUM, ContentType.MUSIC, ListingType.BY_LIKES , offsetMost);
                initAlbums(Constants.COLLECTION_RECENTLY,CollectionType.ALBUM, ContentType.MUSIC, ListingType.BY_RECENTLY_LISTENED, offsetRecent);
            }
        });
        return view;
    }

    /**
     * Makes the same three requests as a pull to refresh; called from onResume after resetStates.
     */
    private void initModule() {
        initAlbums(Constants.COLLECTION_NEW,CollectionType.ALBUM, ContentType.MUSIC, ListingType.BY_ADDED_LATEST, offsetNew);
        initAlbums(Constants.COLLECTION_MOST,CollectionType.ALBUM, ContentType.MUSIC, ListingType.BY_LIKES , offsetMost);
        initAlbums(Constants.COLLECTION_RECENTLY,CollectionType.ALBUM, ContentType.MUSIC, ListingType.BY_RECENTLY_LISTENED, offsetRecent);
    }

    /**
     * Rebuilds one row from its first page with a new horizontal layout manager, a new adapter
     * over items and a fresh scroll listener. A type that matches none of the three constants
     * changes nothing.
     */
    private void initList(int type, final ArrayList<AlphaCollection> items) {

        switch (type) {
            case Constants.COLLECTION_NEW:
                // new release list 1
                layoutManagerNew = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                listNew.setLayoutManager(layoutManagerNew);
                // Later pages are appended to the list in this field before adapterNew is
                // notified, so the field must point at the list handed to the adapter.
                this.itemsNews = items;
                adapterNew = new HomeScreenAlbumsAdapter(getActivity(),this.itemsNews,Constants.TYPE_ALBUM);
                listNew.setAdapter(adapterNew);
                // The row is rebuilt on each refresh or resume; the old listener goes with it.
                listNew.clearOnScrollListeners();
                listNew.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // The child count is the number of laid-out item views, so first position
                        // plus child count is one past the last shown index. Example: with 10
                        // items, first visible 6 and 4 children the sum is 10, which reaches the
                        // total and counts as the end of the row.
                        int visibleItemCount = layoutManagerNew.getChildCount();
                        int totalItemCount = layoutManagerNew.getItemCount();
                        int firstVisibleItemPosition = layoutManagerNew.findFirstVisibleItemPosition();

                        // A page is requested only when no request for this row is in flight and
                        // the row has not reached its last page.
                        if (!isLoadingNew && !isLastPageNew) {
                            // findFirstVisibleItemPosition returns -1 when nothing is shown, which
                            // the >= 0 check rejects. The offset check requires the row to hold at
                            // least as many items as its current offset.
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= offsetNew) {
                                loadMoreItems(Constants.COLLECTION_NEW);
                            }
                        }
                    }
                });

                break;
            case Constants.COLLECTION_MOST:
                // most popular list 2
                layoutManagerMost = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                listMost.setLayoutManager(layoutManagerMost);
                // Same setup as the new-release row, using the most-liked fields and flags.
                this.itemsMost = items;
                adapterMost = new HomeScreenAlbumsAdapter(getActivity(),this.itemsMost,Constants.TYPE_ALBUM);
                listMost.setAdapter(adapterMost);
                // The old listener is dropped before a new one is added, so a rebuilt row never
                // runs two listeners.
                listMost.clearOnScrollListeners();
                listMost.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int visibleItemCount = layoutManagerMost.getChildCount();
                        int totalItemCount = layoutManagerMost.getItemCount();
                        int firstVisibleItemPosition = layoutManagerMost.findFirstVisibleItemPosition();

                        if (!isLoadingMost && !isLastPageMost) {
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= offsetMost) {
                                loadMoreItems(Constants.COLLECTION_MOST);
                            }
                        }
                    }
                });

                break;
            case Constants.COLLECTION_RECENTLY:
                // recently listened list 3
                layoutManagerRecently = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                listRecently.setLayoutManager(layoutManagerRecently);
                // Same setup again, using the recently-listened fields and flags.
                this.itemsRecent = items;
                adapterRecently = new HomeScreenAlbumsAdapter(getActivity(),this.itemsRecent,Constants.TYPE_ALBUM);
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
                        int visibleItemCount = layoutManagerRecently.getChildCount();
                        int totalItemCount = layoutManagerRecently.getItemCount();
                        int firstVisibleItemPosition = layoutManagerRecently.findFirstVisibleItemPosition();

                        if (!isLoadingRecent && !isLastPageRecent) {
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= offsetRecent) {
                                loadMoreItems(Constants.COLLECTION_RECENTLY);
                            }
                        }
                    }
                });

                break;
        }

    }

    /**
     * Requests one row's collections and routes the reply to that row by listType, which is final
     * so the callback can capture it. Each call shows the pull spinner and the progress dialog; a
     * full reload makes three such calls at once.
     */
    private void initAlbums(final int listType, CollectionType type, ContentType content, ListingType listingType, final int offset) {
        refreshLayout.setRefreshing(true);
        dialog.showProgressDialog(R.string.dialog_progress_loading);

        // The reply arrives through CollectionsObserver; its listingType argument is not used to
        // choose the row.
        getTabActivityBase().collectionsModule.requestCollectionsList(type,content,listingType , new CollectionsObserver() {
            @Override
            public void onLoadCollectionsSuccess(ArrayList<AlphaCollection> alphaCollections, ListingType listingType) {
                switch (listType) {
                    case Constants.COLLECTION_NEW:
                        // Cleared first so the row may request again once this reply has been
                        // handled.
                        isLoadingNew = false;
                        if (isFirstTimeNew) {
                            // An empty first page hides the list and leaves isFirstTimeNew true,
                            // so the next reply is again handled as a first page.
                            if (alphaCollections.isEmpty()) {
                                // nodata
                                txtEmptyNew.setVisibility(View.VISIBLE);
                                listNew.setVisibility(View.GONE);
                            } else {
                                txtEmptyNew.setVisibility(View.GONE);
                                listNew.setVisibility(View.VISIBLE);
                                // Cleared before initList so that later replies append instead of
                                // rebuilding.
                                isFirstTimeNew = false;
                                initList(listType, alphaCollections);
                            }
                        } else {
                            // continue more data
                            if (!alphaCollections.isEmpty()) {
                                // Later pages are appended to the list built by initList, and
                                // notifyDataSetChanged redraws the whole row.
                                itemsNews.addAll(alphaCollections);
                                adapterNew.notifyDataSetChanged();
                            } else {
                                // An empty later page marks the end of the row; the scroll
                                // listener stops asking after that.
                                isLastPageNew = true;
                            }
                        }

                        break;
                    case Constants.COLLECTION_MOST:
                        isLoadingMost = false;
                        if (isFirstTimeMost) {
                            if (alphaCollections.isEmpty()) {
                                // nodata
                                txtEmptyMost.setVisibility(View.VISIBLE);
                                listMost.setVisibility(View.GONE);
                            } else {
                                txtEmptyMost.setVisibility(View.GONE);
                                listMost.setVisibility(View.VISIBLE);
                                isFirstTimeMost = false;
                                initList(listType, alphaCollections);
                            }
                        } else {
                            // continue more data
                            if (!alphaCollections.isEmpty()) {
                                itemsMost.addAll(alphaCollections);
                                adapterMost.notifyDataSetChanged();
                            } else {
                                isLastPageMost = true;
                            }
                        }

                        break;
                    case Constants.COLLECTION_RECENTLY:
                        isLoadingRecent = false;
                        if (isFirstTimeRecently) {
                            if (alphaCollections.isEmpty()) {
                                // nodata
                                txtEmptyRecently.setVisibility(View.VISIBLE);
                                listRecently.setVisibility(View.GONE);
                            } else {
                                txtEmptyRecently.setVisibility(View.GONE);
                                listRecently.setVisibility(View.VISIBLE);
                                isFirstTimeRecently = false;
                                initList(listType, alphaCollections);
                            }
                        } else {
                            // continue more data
                            if (!alphaCollections.isEmpty()) {
                                itemsRecent.addAll(alphaCollections);
                                adapterRecently.notifyDataSetChanged();
                            } else {
                                isLastPageRecent = true;
                            }
                        }

                        break;
                }

                // Runs after whichever of the three rows replies first, so the spinner stops even
                // if the other rows are still loading.
                refreshLayout.setRefreshing(false);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            // On failure the row's list, flags and visibility are left as they were; only the
            // spinner and the dialog are cleared.
            @Override
            public void onLoadCollectionsFailed(ErrorResponse errorResponse) {
                refreshLayout.setRefreshing(false);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Sets the row's loading flag before the request, so scroll events that arrive before the
     * reply trigger nothing. It then advances that row's offset by LIMIT, for example from 10 to
     * 20, and reloads the row with its own listing order.
     */
    private void loadMoreItems(int listType) {
        switch (listType) {

            case Constants.COLLECTION_NEW:
                isLoadingNew = true;
                offsetNew += LIMIT;
                initAlbums(listType,CollectionType.ALBUM, ContentType.MUSIC, ListingType.BY_ADDED_LATEST, offsetNew);
                break;
            case Constants.COLLECTION_MOST:
                isLoadingMost = true;
                offsetMost += LIMIT;
                initAlbums(listType,CollectionType.ALBUM, ContentType.MUSIC, ListingType.BY_LIKES, offsetMost);
                break;
            case Constants.COLLECTION_RECENTLY:
                isLoadingRecent = true;
                offsetRecent += LIMIT;
                initAlbums(listType,CollectionType.ALBUM, ContentType.MUSIC, ListingType.BY_RECENTLY_LISTENED , offsetRecent);
                break;

        }
    }

    /**
     * Resets only the first-load and loading flags; offsets and last-page flags keep their values.
     */
    private void resetStates() {
        isFirstTimeNew = true;
        isFirstTimeMost = true;
        isFirstTimeRecently = true;
        isLoadingNew = false;
        isLoadingMost = false;
        isLoadingRecent = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume all three rows are reloaded as first pages and replace what they showed
        // before.
        resetStates();
        initModule();
    }
}
