/*
 * Shows all songs returned by requestAllMusic as a sorted, letter-indexed list with
 * pull-to-refresh, a side index and a two-choice sort selector. initList loads the songs
 * asynchronously and builds two lists that share items: display rows in data and playable items in
 * songItems. It sorts both, then init rebuilds the side index and attaches a fresh adapter and
 * layout manager. The scroll listener reads layoutManager and data to keep the header letter
 * current and to allow refreshing only at the top. Choosing a sort re-sorts both lists and calls
 * init again, liking a song reloads everything through initList, and adapter and popup-menu taps
 * drive playback, queueing, sharing and navigation.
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
import net.cyvarel.player.android.base.views.ContentsActivityBase;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenActivity;
import net.cyvarel.player.android.ui.customComponent.sortView.view.SortView;
import net.cyvarel.player.android.ui.customComponent.sortView.view.listener.ChoiceSortListener;
import net.cyvarel.player.android.ui.musics.model.ModelMusicListElementData;
import net.cyvarel.player.android.ui.musics.model.MusicsModel;
import net.cyvarel.player.android.ui.musics.view.adapter.MusicAdapter;
import net.cyvarel.player.android.ui.musics.view.adapter.listener.AdapterRequestListener;
import net.cyvarel.player.android.ui.mypage.view.MyPageActivity;
import net.cyvarel.player.android.ui.playlists.view.popup.listeners.SongsMenuPopupListener;
import net.selsavia.backend.AllMusicsObserver;
import net.selsavia.backend.CollectionItem;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.LikeUpdateOserver;
import net.selsavia.backend.Music;

public class SongActivity extends ContentsActivityBase implements
        ChoiceSortListener, AdapterRequestListener, SongsMenuPopupListener {

    /**
     * Display rows, one per loaded song. It stays null until the first successful load, which is
     * why the scroll listener and onChoiceSortItem check it before use.
     */
    private ArrayList<MusicsModel> data = null;
    /**
     * Items built in the same loop as data and re-sorted with each sort choice, so their order
     * follows the chosen key.
     */
    private ArrayList<CollectionItem> songItems;
    @BindView(R.id.menu_song_swipe_refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    /**
     * Replaced on every init call.
     */
    private MusicAdapter adapter;
    @BindView(R.id.index_char)
    TextView nowIndexText;
    @BindView(R.id.menu_song_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.menu_song_index_body)
    LinearLayout indexView;
    @BindView(R.id.button_shuffle_area)
    LinearLayout buttonShuffleAreaView;
    @BindView(R.id.button_shuffle)
    Button buttonShuffle;
    @BindView(R.id.sort_by_area)
    LinearLayout sortByArea;
    @BindView(R.id.sort_selector)
    SortView sortView;

    /**
     * Header letter currently shown in nowIndexText. onScrolled compares against it so the
     * TextView is rewritten only when the top row's letter changes.
     */
    private String nowIndex = null;
    /**
     * Null until the first init, which is why the scroll listener checks it.
     */
    private LinearLayoutManager layoutManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be included before binding, because ButterKnife.bind looks the
        // annotated views up in it.
        includeContents(R.layout.activity_song);
        ButterKnife.bind(this);
        setupScreenCommonSetting(R.string.menu_song_title);
        setupSearchView(3);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Reloads only while the spinner is showing.
                if (refreshLayout.isRefreshing()) {
                    initList();
                }
            }
        });
        // Position 1 is the title choice added below. initList sorts with the same comparators as
        // case 1 of onChoiceSortItem, so the selector starts out matching the list.
        sortView.setInitPosition(1);
        // The order of these labels fixes the index that onChoiceSortItem receives: 0 for the
        // artist label and 1 for the title label.
        sortView.setSortChoiceList(new ArrayList<String>() {{
            add(getString(R.string.sort_view_item_artist));
            add(getString(R.string.sort_view_item_title));
        }});
        sortView.setChoiceSortListener(this);
        initList();
    }

    private void initList() {
        // Shows the spinner for the whole load. Either init or the failure callback clears it.
        refreshLayout.setRefreshing(true);
        collectionsModule.requestAllMusic(new AllMusicsObserver() {
            @Override
            public void onLoadMusicsSuccess(ArrayList<Music> musics) {
                // Fresh lists on every load, so a refresh or like-triggered reload replaces the
                // rows instead of appending to them.
                data = new ArrayList<>();
                songItems = new ArrayList<>();
                for (int i = 0; i < musics.size(); i++) {
                    // Wraps the Music with its id as a string. The same item object goes into the
                    // row's element data and into songItems, so both lists refer to one item per
                    // song.
                    CollectionItem item = new CollectionItem("", "", String.valueOf(musics.get(i).getMusicId()), musics.get(i));
                    ModelMusicListElementData elem = new ModelMusicListElementData(
                            String.valueOf(musics.get(i).getMusicId()),
                            musics.get(i).getMusicImage(),
                            musics.get(i).getMusicTitle(),
                            musics.get(i).getArtistName(),
                            0,
                            0,
                            musics.get(i).getPlayCount(),
                            musics.get(i).getLikeCount(),
                            musics.get(i).getLikeFlag(),
                            musics.get(i).getFollowFlag(),
                            null,
                            item);
                    songItems.add(item);
                    // The header is the title's first character upper-cased, so "hello" gives "H".
                    // Every title must therefore be non-empty.
                    Character letter = musics.get(i).getMusicTitle().charAt(0);
                    MusicsModel model = new MusicsModel(MusicsModel.CONTENTS_TYPE.SONG, letter.toString().toUpperCase(), elem);
                    data.add(model);
                }
                // Both sorts compare case-insensitively. Collections.sort is stable, so songs with
                // equal keys keep their load order.
                Collections.sort(data, new Comparator<MusicsModel>() {
                    @Override
                    public int compare(final MusicsModel item,
                                       final MusicsModel other) {
                        final String s1 = item.getData().getMainCategoryName();
                        final String s2 = other.getData().getMainCategoryName();
                        return s1.compareToIgnoreCase(s2);
                    }
                });
                Collections.sort(songItems, new Comparator<CollectionItem>() {
                    @Override
                    public int compare(final CollectionItem item,
                                       final CollectionItem other) {
                        final String s1 = item.getMusic().getMusicTitle();
                        final String s2 = other.getMusic().getMusicTitle();
                        return s1.compareToIgnoreCase(s2);
                    }
                });
                // Runs only after both lists are built and sorted, because init builds the side
                // index from data's current order.
                init();
            }

            @Override
            public void onLoadMusicsFailed(ErrorResponse errorResponse) {
                // On failure only the spinner is cleared. Any rows from an earlier load stay on
                // screen.
                refreshLayout.setRefreshing(false);
                showDialogError(errorResponse.getResponseCode());
            }
        });
    }

    /**
     * Shared by every init call. It reads the current layoutManager and data fields instead of
     * capturing them, so it follows each rebuild.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (layoutManager != null && refreshLayout != null) {
                // Pull-to-refresh is enabled only when row 0 is the first visible row, so a
                // downward swipe in mid-list scrolls instead of reloading.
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
                final int index = layoutManager.findFirstVisibleItemPosition();
                final String topIndexChar = data.get(index).getIndexHeader();
                // Empty headers are ignored, and the text is set only when the letter differs from
                // nowIndex.
                if (!TextUtils.isEmpty(topIndexChar) && !TextUtils.equals(nowIndex, topIndexChar)) {
                    nowIndex = topIndexChar;
                    nowIndexText.setText(nowIndex);
                }
            }
        }
    };

    private void init() {

        // The side index is rebuilt from data's current order, so a re-sort also reorders and
        // re-merges the letters.
        createIndexArea();

        if (data.size() > 0) {
            // Seeds the header from the first row, because onScrolled fires only once the list
            // moves.
            nowIndexText.setText(data.get(0).getIndexHeader());
        }

        adapter = new MusicAdapter(this, data, this, this);
        // A new manager on every call. The field is what the scroll listener and side-index clicks
        // use, so it is assigned before either can fire.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshing(false);
    }

    private void showDialogError(int codeError) {
        final CommonDialog dialog = new CommonDialog(this);
        // Only codes 400, 404, 204 and 500 show a dialog; any other code shows nothing. Each
        // dialog's button only dismisses it.
        switch (codeError) {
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
            case 204:
                dialog.showErrorDialog(R.string.common_error_title, R.string.login_error_message_204, new View.OnClickListener() {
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
        // Detaches the listener that init attached.
        recyclerView.removeOnScrollListener(onScrollListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mini player is shown and refreshed from the player's current song only while audio
        // is not paused. A paused player hides the bar.
        if (!MediaController.getInstance(this).isAudioPaused()){
            playerContainer.setVisibility(View.VISIBLE);
            updateData(MediaController.getInstance(this).getPlayingSongDetail());
            updateProgress(MediaController.getInstance(this).getPlayingSongDetail());
        } else {
            playerContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.sort_by_area)
    public void onClickSortBy(final View view) {
        // Each tap toggles the selector between shown and gone.
        this.sortView.setVisibility(this.sortView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    private void createIndexArea() {
        // Cleared first so repeated init calls don't stack labels.
        indexView.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final MusicsModel model = data.get(i);
            // Rows with null data get no label.
            if (model.getData() != null) {
                addIndex(i, model.getIndexHeader());
            }
        }
    }

    /**
     * Adds one side-index label that jumps to the row at position. For headers A, A, B at
     * positions 0, 1, 2, the labels are A, which jumps to 0, and B, which jumps to 2, so each
     * label points at the first row of its run. After an artist sort the letters can interleave,
     * so A, B, A gives three labels.
     */
    private void addIndex(final int position, final String indexChar) {
        final TextView index = new TextView(this);
        index.setText(indexChar);
        index.setTextAppearance(this, R.style.side_index_list);
        index.setGravity(Gravity.CENTER_HORIZONTAL);
        index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // An offset of 0 puts the target row at the top. stopScroll halts any fling still
                // running, so the list stays on that row.
                layoutManager.scrollToPositionWithOffset(position, 0);
                recyclerView.stopScroll();
            }
        });
        if (position == 0) {
            indexView.addView(index);
        } else {
            final TextView lastChild = (TextView) indexView.getChildAt(indexView.getChildCount() - 1);
            // Merges only consecutive repeats, ignoring case, by comparing against the last label
            // added.
            if (!index.getText().toString().equalsIgnoreCase(lastChild.getText().toString())) {
                indexView.addView(index);
            }
        }
    }

    @Override
    public void onChoiceSortItem(int index) {
        // Ignored until the first load has filled data.
        if (data != null) {
            switch (index) {
                case 0:
                    // Choice 0 sorts rows by sub-category name and songItems by artist name.
                    // Choice 1 applies the same comparators as initList.
                    Collections.sort(data, new Comparator<MusicsModel>() {
                        @Override
                        public int compare(final MusicsModel item,
                                           final MusicsModel other) {
                            final String s1 = item.getData().getSubCategoryName();
                            final String s2 = other.getData().getSubCategoryName();
                            return s1.compareToIgnoreCase(s2);
                        }
                    });
                    Collections.sort(songItems, new Comparator<CollectionItem>() {
                        @Override
                        public int compare(CollectionItem item, CollectionItem other) {
                            final String s1 = item.getMusic().getArtistName();
                            final String s2 = other.getMusic().getArtistName();
                            return s1.compareToIgnoreCase(s2);
                        }
                    });
                    break;
                case 1:
                    Collections.sort(data, new Comparator<MusicsModel>() {
                        @Override
                        public int compare(final MusicsModel item,
                                           final MusicsModel other) {
                            final String s1 = item.getData().getMainCategoryName();
                            final String s2 = other.getData().getMainCategoryName();
                            return s1.compareToIgnoreCase(s2);
                        }
                    });
                    Collections.sort(songItems, new Comparator<CollectionItem>() {
                        @Override
                        public int compare(CollectionItem item, CollectionItem other) {
                            final String s1 = item.getMusic().getMusicTitle();
                            final String s2 = other.getMusic().getMusicTitle();
                            return s1.compareToIgnoreCase(s2);
                        }
                    });
                    break;
            }
            // Rebuilds the side index and adapter so the new order shows. An index other than 0 or
            // 1 still rebuilds, without re-sorting.
            init();
        }
    }

    @Override
    public void onCheckedChanged(MusicsModel musicsModel, boolean isChecked) {
        // Sends the new like state for the row's item ID, with the other arguments passed as the
        // literals shown.
        likesModule.changeLikeStatus("5", "11", "", musicsModel.getData().getItemID(), isChecked, new LikeUpdateOserver() {
            @Override
            public void onUpdateLikeSuccess(int likeCount, String likeId) {
                // A successful change reloads the whole list, so every row shows the like data
                // returned by the new load.
                refreshLayout.setRefreshing(true);
                initList();

            }

            @Override
            public void onUpdateLikeFailed(ErrorResponse errorResponse) {
                // A failed change leaves the list as it is and shows the error dialog.
                showDialogError(errorResponse.getResponseCode());
            }
        });
    }

    @Override
    protected void doSearchAction(String query) {
        super.doSearchAction(query);
    }

    @Override
    public void onClickContents(View view, MusicsModel musicsModel, ArrayList<CollectionItem> musics) {
        // Plays the item list the adapter passes in, not songItems.
        MediaController.getInstance(this).playAudio(musics);
        // The bar is filled from this list only when it was hidden. An already visible bar is not
        // updated here.
        if (playerContainer.getVisibility() == View.GONE) {
            playerContainer.setVisibility(View.VISIBLE);
            updateData(musics);
            updateProgress(musics);
        }
        // Reports the screen, then an event whose category is built from the row's sub-category
        // name and whose label is built from its main category name, each prefixed with its label
        // string.
        SelsaViaApplication.sendGAScreen(this, getString(R.string.screen_song_from_menu));
        SelsaViaApplication.sendGAEvent(this,
                getString(R.string.contents_music),
                getString(R.string.category_artist) + ":" + musicsModel.getData().getSubCategoryName(),
                getString(R.string.contents_music) + ":" + musicsModel.getData().getMainCategoryName());
    }

    @Override
    public void onClickAddToPlaylist(CollectionItem item) {
        Intent intent = new Intent(this, MyPageActivity.class);
        // Only the music id is passed, under the key "collection_item".
        intent.putExtra("collection_item", item.getMusic().getMusicId());
        startActivity(intent);
        overridePendingTransition(R.anim.activity_slide_right_out, R.anim.activity_slide_right_in);
    }

    @Override
    public void onClickDeleteFromPlaylist(CollectionItem item) {
        //No action
    }

    @Override
    public void onClickAddToQueue(CollectionItem item) {
        // Queues the item without starting it.
        MediaController.getInstance(this).addSongToQueue(item);
        if (playerContainer.getVisibility() == View.GONE) {
            playerContainer.setVisibility(View.VISIBLE);
            // The bar is filled from the player's queue.
            updateData(MediaController.getInstance(this).getPlayingSongDetail());
            updateProgress(MediaController.getInstance(this).getPlayingSongDetail());
        }
    }

    @Override
    public void onClickSeeArtistPage(String artistID) {
        Intent intent = new Intent(this, ArtistsScreenActivity.class);
        // The artist id is passed under the key "artist_id".
        intent.putExtra("artist_id", artistID);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_slide_right_out, R.anim.activity_slide_right_in);
    }

    @Override
    public void onClickClose() {
        //No action
    }

    @Override
    public void onClickFollow(TextView followStatusText, TextView followerCountText, String artistID, boolean isFollowing) {
        //No action
    }

    @Override
    public void onClickShare(CollectionItem item) {
        // Sharing is handled entirely by the base activity.
        shareContent(item);
    }
}
