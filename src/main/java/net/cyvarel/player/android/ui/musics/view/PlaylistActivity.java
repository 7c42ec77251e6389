/*
 * Shows the user's music playlists in a scrollable list with an alphabetical side index, a
 * floating letter label and a two-choice sort selector. onCreate binds the views and calls
 * initList, which asks collectionsModule for playlist collections. On success it turns each
 * collection with a non-empty English title into a MusicsModel keyed by its upper-cased first
 * letter and sorts the rows. It then hands off to onChoiceSortItem, which re-sorts by the stored
 * sortIndex and calls init to rebuild the index column and adapter. The shared data list is
 * replaced on every load, and sortIndex carries the user's sort choice across reloads from
 * pull-to-refresh and like changes.
 */
package net.cyvarel.player.android.ui.musics.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.base.views.ContentsActivityBase;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.ui.customComponent.sortView.view.SortView;
import net.cyvarel.player.android.ui.customComponent.sortView.view.listener.ChoiceSortListener;
import net.cyvarel.player.android.ui.musics.model.ModelMusicListElementData;
import net.cyvarel.player.android.ui.musics.model.MusicsModel;
import net.cyvarel.player.android.ui.musics.view.adapter.MusicAdapter;
import net.cyvarel.player.android.ui.musics.view.adapter.listener.AdapterRequestListener;
import net.cyvarel.player.android.ui.musics.view.popup.listener.OptionMenuPopupListener;
import net.cyvarel.player.android.ui.playlists.view.PlaylistsAlbumsSongsActivity;
import net.selsavia.backend.AlphaCollection;
import net.selsavia.backend.CollectionItem;
import net.selsavia.backend.CollectionType;
import net.selsavia.backend.CollectionsObserver;
import net.selsavia.backend.ContentType;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.LikeUpdateOserver;
import net.selsavia.backend.ListingType;

/**
 * playlist activity
 */

public class PlaylistActivity extends ContentsActivityBase implements ChoiceSortListener,
        AdapterRequestListener, OptionMenuPopupListener {
    @BindView(R.id.index_char)
    TextView nowIndexText;
    @BindView(R.id.sort_by_area)
    LinearLayout sortByArea;
    @BindView(R.id.menu_playlist_swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.menu_playlist_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.menu_playlist_empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.menu_playlist_index_body)
    LinearLayout indexView;
    @BindView(R.id.sort_selector)
    SortView sortView;

    /**
     * Rows currently shown; null until the first successful load, then replaced by a new list on
     * each load, so init builds a fresh adapter rather than updating the old one.
     */
    private ArrayList<MusicsModel> data = null;
    private MusicAdapter adapter;
    /**
     * Last header letter written to nowIndexText, kept so onScrolled only touches the TextView
     * when the top row's letter actually changes.
     */
    private String nowIndex = null;
    /**
     * Null until init first runs; the scroll listener checks for that, and init replaces it on
     * every rebuild.
     */
    private LinearLayoutManager layoutManager = null;
    /**
     * Selected sort choice: 0 sorts by subcategory name, 1 by main category name. It starts at 1
     * to match sortView.setInitPosition(1) and is reapplied after every load.
     */
    private int sortIndex = 1;

    /**
     * Enables pull-to-refresh only while the list is at its first row, and keeps the floating
     * index letter in step with the top visible row.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(layoutManager != null && refreshLayout != null) {
                // Only position 0 re-enables the swipe; any other first visible row disables it,
                // so a downward drag inside the list scrolls instead of starting a reload.
                switch (layoutManager.findFirstVisibleItemPosition()) {
                    case 0:
                        refreshLayout.setEnabled(true);
                        break;
                    default:
                        refreshLayout.setEnabled(false);
                        break;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (data != null && data.size() > 0 && layoutManager != null) {
                // The header of the top visible row drives the label; for example, if rows 0 to 2
                // have header "A" and row 3 has "B", scrolling row 3 to the top changes the label
                // from A to B.
                int index = layoutManager.findFirstVisibleItemPosition();
                String topIndexChar = data.get(index).getIndexHeader();
                // An empty header leaves the previous letter shown.
                if (!TextUtils.isEmpty(topIndexChar)) {
                    if (!TextUtils.equals(nowIndex, topIndexChar)) {
                        nowIndex = topIndexChar;
                        nowIndexText.setText(nowIndex);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before ButterKnife.bind, because the binding looks up each
        // required view by id and throws if one is missing.
        includeContents(R.layout.activity_playlist);

        ButterKnife.bind(this);
        setupScreenCommonSetting(R.string.menu_playlist_title);
        setupSearchView(0);

        // Pull-to-refresh loads with BY_ADDED_LATEST while the first load uses DEFAULT_VALUE; in
        // both cases the user's current sort choice is reapplied once the rows arrive.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initList(ListingType.BY_ADDED_LATEST);
            }
        });

        // 0: artist, 1: title
        sortView.setInitPosition(1);
        // The order of this list must match the indices handled in onChoiceSortItem: position 0
        // sorts by subcategory name, position 1 by main category name.
        sortView.setSortChoiceList(new ArrayList<String>() {{
            add(getString(R.string.sort_view_item_artist));
            add(getString(R.string.sort_view_item_title));
        }});
        sortView.setChoiceSortListener(this);

        initList(ListingType.DEFAULT_VALUE);
    }

    /**
     * Requests the music playlist collections; the result arrives in the observer, which either
     * builds data and applies the sort or shows the empty layout, and on failure stops the spinner
     * and shows an error dialog.
     */
    private void initList(ListingType listingType) {

        collectionsModule.requestCollectionsList(CollectionType.PLAY_LIST,
                ContentType.MUSIC,
                listingType ,
                new CollectionsObserver() {
                    @Override
                    public void onLoadCollectionsSuccess(ArrayList<AlphaCollection> alphaCollections, ListingType loadedListingType) {

                        // An empty result hides the list and shows the empty layout instead,
                        // leaving the previous data untouched.
                        if(alphaCollections.isEmpty() == false) {

                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);

                            data = new ArrayList<>();

                            for(int i = 0; i < alphaCollections.size(); ++i) {
                                // Collections with an empty English title are dropped, which also
                                // means charAt(0) below always has a character to read.
                                if (alphaCollections.get(i).getTitleEn().isEmpty()==false) {
                                    ModelMusicListElementData elem = new ModelMusicListElementData(
                                            alphaCollections.get(i).getCollectionId(),
                                            alphaCollections.get(i).getImage(),
                                            alphaCollections.get(i).getTitleEn(),
                                            alphaCollections.get(i).getTitleJp(),
                                            alphaCollections.get(i).getFollowsCount(),
                                            Integer.valueOf(alphaCollections.get(i).getNumber()),
                                            alphaCollections.get(i).getPlayCount(),
                                            alphaCollections.get(i).getLikeCount(),
                                            alphaCollections.get(i).getLikeFlag(),
                                            alphaCollections.get(i).getFollowFlag(),
                                            null,
                                            null);
                                    // The index header is the title's first character upper-cased,
                                    // for example "rock mix" gives "R"; it feeds both the side
                                    // index and the floating label.
                                    Character letter = alphaCollections.get(i).getTitleEn().charAt(0);
                                    MusicsModel model = new MusicsModel(MusicsModel.CONTENTS_TYPE.PLAYLIST,
                                            letter.toString().toUpperCase(),
                                            elem);

                                    data.add(model);
                                }
                            }

                            // This is the same key and order as sort choice 1, which sortView
                            // starts on. The choice shown last is applied on top of it, so the
                            // list and the selector agree after every load.
                            Collections.sort(data, new Comparator<MusicsModel>() {
                                @Override
                                public int compare(MusicsModel item, MusicsModel other) {
                                    String s1 = item.getData().getMainCategoryName();
                                    String s2 = other.getData().getMainCategoryName();
                                    return s1.compareToIgnoreCase(s2);
                                }
                            });

                            // Reapplying the stored choice ends in init, which is where the
                            // adapter and index column are built and, on success, the refresh
                            // spinner is stopped.
                            onChoiceSortItem(sortIndex);
                        } else {
                            // The spinner is stopped here and in the failure path because init,
                            // which stops it on success, is not reached.
                            refreshLayout.setRefreshing(false);
                            recyclerView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadCollectionsFailed(ErrorResponse errorResponse) {

                        refreshLayout.setRefreshing(false);
                        showDialogError(errorResponse.getResponseCode());
                    }
                });

    }

    /**
     * Rebuilds the side index, resets the floating label to the first row's header, and attaches a
     * fresh adapter and layout manager to the list. It reads data without a null check, so callers
     * must have loaded it first, as onChoiceSortItem ensures.
     */
    private void init() {
        createIndexArea();

        if (data.size() > 0) {
            nowIndexText.setText(data.get(0).getIndexHeader());
        }

        adapter = new MusicAdapter(this, data, this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshing(false);

    }

    /**
     * Response codes 204, 400, 404 and 500 each get their own message in a dialog whose button
     * just dismisses it; any other code shows no dialog.
     */
    private void showDialogError(int errorCode) {

        final CommonDialog dialog = new CommonDialog(this);

        switch (errorCode) {
            case 204:
                dialog.showErrorDialog(R.string.common_error_title,
                        R.string.login_error_message_204,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                break;
            case 400:
                dialog.showErrorDialog(R.string.common_error_title,
                        R.string.login_error_message_400,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                break;
            case 404:
                dialog.showErrorDialog(R.string.common_error_title,
                        R.string.login_error_message_404,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                break;
            case 500:
                dialog.showErrorDialog(R.string.common_error_title,
                        R.string.login_error_message_500,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the scroll listener that init attached to the list.
        recyclerView.removeOnScrollListener(onScrollListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The player bar shows the current song only while audio is not paused; when paused it is
        // hidden and progress updates are stopped.
        if(!MediaController.getInstance(this).isAudioPaused()) {
            playerContainer.setVisibility(View.VISIBLE);
            updateData(MediaController.getInstance(this).getPlayingSongDetail());
        } else {
            playerContainer.setVisibility(View.GONE);
            stopProgress();
        }

    }

    @OnClick(R.id.sort_by_area)
    public void onClickSortBy(View v) {
        // Tapping the sort area toggles the selector between shown and gone.
        sortView.setVisibility(sortView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * Walks data in its current sorted order and offers each row's header to addIndex, which
     * collapses runs of the same letter into one entry.
     */
    private void createIndexArea() {
        indexView.removeAllViews();
        for(int i = 0; i < data.size(); ++i) {
            MusicsModel model = data.get(i);
            if(model.getData() != null) {

                addIndex(i, model.getIndexHeader());
            }
        }
    }

    /**
     * Each letter remembers the position of the first row that produced it and scrolls that row to
     * the top on tap. A new letter is compared only with the last one added, case-insensitively,
     * so headers A, A, B give two entries but A, B, A give three, which can happen when rows are
     * sorted by subcategory name while headers come from titles.
     */
    private void addIndex(final int position, String indexChar) {
        final TextView index = new TextView(this);
        index.setText(indexChar);
        index.setTextAppearance(this, R.style.side_index_list);
        index.setGravity(Gravity.CENTER_HORIZONTAL);
        index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutManager.scrollToPositionWithOffset(position, 0);
                recyclerView.stopScroll();
            }
        });
        // Row 0 has no earlier letter to compare with, since createIndexArea cleared the column,
        // so it is always added.
        if(position == 0) {
            indexView.addView(index);
        } else {
            TextView lastChild = (TextView)indexView.getChildAt(indexView.getChildCount() - 1);
            if(!index.getText().toString().equalsIgnoreCase(lastChild.getText().toString())) {
                indexView.addView(index);
            }
        }
    }

    @Override
    public void onChoiceSortItem(int index) {
        // The choice is stored before the null check, so a choice made before the first load is
        // still applied when the load completes and calls back here.
        sortIndex = index;
        if (data != null) {
            // An index other than 0 or 1 keeps the current order but still rebuilds the list.
            switch (index) {
                case 0:
                    Collections.sort(data, new Comparator<MusicsModel>() {
                        @Override
                        public int compare(MusicsModel item, MusicsModel other) {
                            String s1 = item.getData().getSubCategoryName();
                            String s2 = other.getData().getSubCategoryName();
                            return s1.compareToIgnoreCase(s2);
                        }
                    });
                    break;
                case 1:
                    Collections.sort(data, new Comparator<MusicsModel>() {
                        @Override
                        public int compare(MusicsModel item, MusicsModel other) {
                            String s1 = item.getData().getMainCategoryName();
                            String s2 = other.getData().getMainCategoryName();
                            return s1.compareToIgnoreCase(s2);
                        }
                    });
                    break;
            }
            init();
        }
    }

    /**
     * Logs a screen view and a playlist event tagged with the playlist's main category name, then
     * opens the detail screen with the playlist's id, names, image and play count as extras.
     */
    @Override
    public void onClickContents(View v, MusicsModel model , ArrayList<CollectionItem> collectionItemList) {

        SelsaViaApplication.sendGAScreen(this, getString(R.string.screen_playlist_from_menu));
        SelsaViaApplication.sendGAEvent(this,
                getString(R.string.category_playlist),
                getString(R.string.category_playlist) + ":" +
                        model.getData().getMainCategoryName(), null);

        Intent intent = new Intent(this, PlaylistsAlbumsSongsActivity.class);
        intent.putExtra("collection_id", model.getData().getItemID());
        intent.putExtra("artist_name", model.getData().getSubCategoryName());
        intent.putExtra(ActivityBase.ExtraKey.TYPE.toString(), Constants.TYPE_PLAYLIST);
        intent.putExtra("playlist_name", model.getData().getMainCategoryName());
        intent.putExtra("album_image", model.getData().getItemsImages());
        intent.putExtra("played_count", model.getData().getPlayCount());
        startActivity(intent);
        overridePendingTransition( R.anim.activity_slide_right_in, R.anim.activity_slide_left_out );
    }

    /**
     * Follow, delete, queue, share, download and the other popup actions below do nothing on this
     * screen.
     */
    @Override
    public void onClickFollow(TextView followStatusText, TextView followerCountText, String artistId, boolean isFollowing) {

    }

    @Override
    public void onCheckedChanged(MusicsModel model, boolean status) {
        likesModule.changeLikeStatus(
                "7",
                "18",
                "",
                model.getData().getItemID(),
                status, new LikeUpdateOserver() {
                    @Override
                    public void onUpdateLikeSuccess(int likeCount ,String likeId) {

                        refreshLayout.setRefreshing(true);
                        initList(ListingType.DEFAULT_VALUE);
                    }

                    @Override
                    public void onUpdateLikeFailed(ErrorResponse errorResponse) {

                    }
                });
    }

    @Override
    public void onClickDelete(MusicsModel model) {

    }

    @Override
    public void onClickAddQueue(MusicsModel model) {

    }

    @Override
    public void onClickFollowPlaylist(MusicsModel model) {

    }

    @Override
    public void onClickShare(MusicsModel model) {

    }

    @Override
    public void onClickDownload(MusicsModel model) {

    }

    @Override
    public void onClickAddPlaylist(MusicsModel model) {

    }

    @Override
    public void onClickSeeArtist(MusicsModel model) {

    }

    @Override
    public void onClickSeeAlbum(MusicsModel model) {

    }

    @Override
    public void onClickClose(MusicsModel model) {

    }

}
