/*
 * Shows the album list: it requests album collections from the backend, turns each into a row
 * model with a first-letter header, sorts them by English title and hands them to a RecyclerView
 * adapter. A side column of letters, built from the same sorted list, jumps to the first row of
 * each letter, while a header text follows the top visible row as the list scrolls. A sort picker
 * re-sorts the list in place and rebuilds everything through init, and a like toggle or a
 * pull-to-refresh reloads the whole list from the server. The data list is shared state read by
 * the adapter, the scroll listener and the index builder.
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
import android.widget.Button;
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

public class AlbumActivity  extends ContentsActivityBase  implements ChoiceSortListener, AdapterRequestListener,
        OptionMenuPopupListener{

    @BindView(R.id.index_char) TextView nowIndexText;
    @BindView(R.id.sort_by_area) LinearLayout sortByArea;
    @BindView(R.id.menu_album_swipe_refresh_layout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.menu_album_recyclerview) RecyclerView recyclerView;
    @BindView(R.id.menu_album_index_body) LinearLayout indexView;
    @BindView(R.id.button_shuffle_area) LinearLayout buttonShuffleAreaView;
    @BindView(R.id.button_shuffle) Button buttonShuffle;
    @BindView(R.id.sort_selector) SortView sortView;

    /**
     * Rows in display order; replaced with a new list on each load and sorted in place by the sort
     * picker. Null until the first load succeeds.
     */
    private ArrayList<MusicsModel> data = null;
    /**
     * Last header shown in nowIndexText, kept so scrolling only touches the text when the letter
     * changes.
     */
    private String nowIndex = null;
    private MusicAdapter adapter = null;
    /**
     * Created in init; null until the first load, which the scroll listener checks for.
     */
    private LinearLayoutManager layoutManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        includeContents(R.layout.activity_album);
        ButterKnife.bind(this);
        setupScreenCommonSetting(R.string.menu_album_title);
        setupSearchView(2);

        // Pull-to-refresh reloads from the server; init later turns the spinner off, and the
        // failure path does so too.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshLayout.isRefreshing()) initList(ListingType.DEFAULT_VALUE);
            }
        });

        // sort detail
        sortView.setInitPosition(1);
        // The choice order must match onChoiceSortItem: index 0 sorts by sub category name and
        // index 1 by main category name, the same key as the initial sort, which is why position 1
        // is preselected.
        sortView.setSortChoiceList(new ArrayList<String>() {{
            add(getString(R.string.sort_view_item_artist));
            add(getString(R.string.sort_view_item_title));
        }});
        sortView.setChoiceSortListener(this);
        // get data
        initList(ListingType.DEFAULT_VALUE);
    }

    /**
     * Asks for the album collections with the given listing type; the result arrives in the
     * observer, which rebuilds data and calls init, or ends the refresh and shows an error dialog.
     */
    private void initList(ListingType listingType) {
        collectionsModule.requestCollectionsList(CollectionType.ALBUM, ContentType.MUSIC, listingType, new CollectionsObserver() {
            @Override
            public void onLoadCollectionsSuccess(ArrayList<AlphaCollection> alphaCollections, ListingType loadedListingType) {
                // A fresh list each time, so a reload fully replaces the previous rows.
                data = new ArrayList<>();
                for (int i = 0; i < alphaCollections.size(); i++) {
                    // Albums with an empty English title are dropped; this also keeps charAt(0)
                    // below from failing on an empty string.
                    if (!alphaCollections.get(i).getTitleEn().isEmpty()) {
                        // The English title goes in as the main category and the Japanese title as
                        // the sub category. The follows count fills the user count, and the song
                        // count is the album's number.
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
                        // The header is the first character uppercased, so "abbey road" and "Abba"
                        // both get "A"; a title starting with a digit gets that digit as its
                        // header.
                        Character letter = alphaCollections.get(i).getTitleEn().charAt(0);
                        MusicsModel model = new MusicsModel(MusicsModel.CONTENTS_TYPE.ALBUM, letter.toString().toUpperCase(), elem);
                        data.add(model);
                    }
                }
                // A case-insensitive sort by English title keeps every row with the same header
                // next to each other, which createIndexArea relies on to list each letter once.
                Collections.sort(data, new Comparator<MusicsModel>() {
                    @Override
                    public int compare(MusicsModel item, MusicsModel other) {
                        String s1 = item.getData().getMainCategoryName();
                        String s2 = other.getData().getMainCategoryName();
                        return s1.compareToIgnoreCase(s2);
                    }
                });
                init();
            }

            @Override
            public void onLoadCollectionsFailed(ErrorResponse errorResponse) {
                // Stops the spinner here since init, which normally does it, is not reached on
                // failure.
                refreshLayout.setRefreshing(false);
                showDialogError(errorResponse.getResponseCode());
            }
        });

    }


    /**
     * Rebuilds the screen from data: the side index, the header text, and a new adapter and layout
     * manager, then ends any refresh. Called after every load and every re-sort, so each call
     * discards the previous adapter.
     */
    private void init() {
        createIndexArea();

        // set default data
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
     * Maps a backend response code to a matching error dialog; only 204, 400, 404 and 500 have
     * one, and any other code shows nothing. Each dialog's button just dismisses it.
     */
    private void showDialogError(int codeError) {
        CommonDialog dialog = new CommonDialog(this);
        switch (codeError) {
            case 204:
                dialog.showErrorDialog(R.string.common_error_title, R.string.login_error_message_204, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case 400:
                dialog.showErrorDialog(R.string.common_error_title, R.string.login_error_message_400, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;

            case 404:
                dialog.showErrorDialog(R.string.common_error_title, R.string.login_error_message_404, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case 500:
                dialog.showErrorDialog(R.string.common_error_title, R.string.login_error_message_500, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the scroll listener so it no longer runs against this activity once it is gone.
        recyclerView.removeOnScrollListener(onScrollListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!MediaController.getInstance(this).isAudioPaused()) {
            playerContainer.setVisibility(View.VISIBLE);
            updateData(MediaController.getInstance(this).getPlayingSongDetail());
        } else {
            playerContainer.setVisibility(View.GONE);
            stopProgress();
        }
    }

    /**
     * Drives two things from scrolling: whether pull-to-refresh is allowed and which letter the
     * header text shows.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (layoutManager != null && refreshLayout != null) {
                // Refresh is enabled only when the first row is the top visible one, so a downward
                // drag in mid-list scrolls rather than reloads; this is checked only when the
                // scroll state changes.
                switch (layoutManager.findFirstVisibleItemPosition()) {
                    case 0:
                        refreshLayout.setEnabled(true);
                        break;
                    default:
                        refreshLayout.setEnabled(false);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (data != null && data.size() > 0 && layoutManager != null) {
                int index = layoutManager.findFirstVisibleItemPosition();
                String topIndexChar = data.get(index).getIndexHeader();
                // Updates the text only on a change of letter, e.g. scrolling from the last "A"
                // row to the first "B" row sets it once to "B".
                if (!TextUtils.isEmpty(topIndexChar) && !TextUtils.equals(nowIndex, topIndexChar)) {
                    nowIndex = topIndexChar;
                    nowIndexText.setText(nowIndex);
                }
            }
        }
    };

    @OnClick(R.id.sort_by_area)
    public void onClickSortBy(View view) {
        // Toggles the sort picker between shown and gone on each tap.
        sortView.setVisibility(sortView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the side letter column from scratch, offering every row to addIndex in list order
     * so duplicates can be dropped against the letter added last.
     */
    private void createIndexArea() {
        indexView.removeAllViews();

        for (int i = 0; i < data.size(); i++) {
            MusicsModel model = data.get(i);
            if (model.getData() != null) {
                addIndex(i, model.getIndexHeader());
            }
        }
    }

    /**
     * Adds one tappable letter that scrolls its row to the top. A letter equal, ignoring case, to
     * the last one added is skipped, so for headers A, A, B at positions 0 to 2 the column gets A
     * jumping to 0 and B jumping to 2; a letter that recurs after another letter appears again.
     */
    private void addIndex(final int position, String indexChar) {
        TextView index = new TextView(this);
        index.setText(indexChar);
        index.setTextAppearance(this, R.style.side_index_list);
        index.setGravity(Gravity.CENTER_HORIZONTAL);
        index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stopScroll halts any fling still running so it does not carry the list away from
                // the jumped-to row.
                layoutManager.scrollToPositionWithOffset(position, 0);
                recyclerView.stopScroll();
            }
        });
        // Position 0 has no earlier letter to compare with, so it is added without a check.
        if (position == 0) {
            indexView.addView(index);
        } else {
            TextView lastChild = (TextView) indexView.getChildAt(indexView.getChildCount() - 1);
            if (!index.getText().toString().equalsIgnoreCase(lastChild.getText().toString())) {
                indexView.addView(index);
            }
        }
    }

    @Override
    public void onChoiceSortItem(int index) {
        if (data != null) {
            switch (index) {
                case 0: // アーティスト名
                    Collections.sort(data, new Comparator<MusicsModel>() {
                        @Override
                        public int compare(MusicsModel item, MusicsModel other) {
                            String s1 = item.getData().getSubCategoryName();
                            String s2 = other.getData().getSubCategoryName();
                            return s1.compareToIgnoreCase(s2);
                        }
                    });
                    break;
                case 1: // アルバム名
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

    @Override
    public void onClickContents(View view, MusicsModel musicsModel, ArrayList<CollectionItem> musics) {
        SelsaViaApplication.sendGAScreen(this, getString(R.string.screen_album_from_menu));
        SelsaViaApplication.sendGAEvent(this, getString(R.string.category_album),
                getString(R.string.category_album) + ":" + musicsModel.getData().getMainCategoryName(), null);

        Intent intent = new Intent(this, PlaylistsAlbumsSongsActivity.class);
        intent.putExtra("collection_id", musicsModel.getData().getItemID());
        // The sub category name travels under the artist_name key.
        intent.putExtra("artist_name", musicsModel.getData().getSubCategoryName());
        intent.putExtra(ActivityBase.ExtraKey.TYPE.toString(), Constants.TYPE_ALBUM);
        intent.putExtra("playlist_name", musicsModel.getData().getMainCategoryName());
        intent.putExtra("album_image", musicsModel.getData().getItemsImages());
        intent.putExtra("played_count", musicsModel.getData().getPlayCount());
        // Integer.valueOf selects the Serializable overload of putExtra, but the value stored is
        // still an Integer. It holds the song count.
        intent.putExtra("number", Integer.valueOf(musicsModel.getData().getSongsCount()));
        startActivity(intent);
        overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_left_out);
    }

    @Override
    public void onClickFollow(TextView followStatusText, TextView followerCountText, String artistID, boolean isFollowing) {

    }

    @Override
    public void onClickDelete(MusicsModel musicsModel) {

    }

    @Override
    public void onCheckedChanged(MusicsModel musicsModel, boolean isChecked) {
        likesModule.changeLikeStatus("6",
                "16",
                "",
                musicsModel.getData().getItemID(),
                isChecked, new LikeUpdateOserver() {
                    @Override
                    public void onUpdateLikeSuccess(int likeCount, String likeId) {
                        refreshLayout.setRefreshing(true);
                        initList(ListingType.DEFAULT_VALUE);
                    }

                    @Override
                    public void onUpdateLikeFailed(ErrorResponse errorResponse) {

                    }
                });
    }

    @Override
    public void onClickAddQueue(MusicsModel musicsModel) {

    }

    @Override
    public void onClickAddPlaylist(MusicsModel musicsModel) {

    }

    @Override
    public void onClickSeeArtist(MusicsModel musicsModel) {

    }

    @Override
    public void onClickFollowPlaylist(MusicsModel musicsModel) {

    }

    @Override
    public void onClickSeeAlbum(MusicsModel musicsModel) {

    }

    @Override
    public void onClickShare(MusicsModel musicsModel) {

    }

    @Override
    public void onClickDownload(MusicsModel musicsModel) {

    }

    @Override
    public void onClickClose(MusicsModel musicsModel) {

    }
}
