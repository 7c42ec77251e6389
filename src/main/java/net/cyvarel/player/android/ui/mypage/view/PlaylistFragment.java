/*
 * Shows the user's playlists in a pull-to-refresh list, and either opens a tapped playlist or, in
 * pick mode, adds a pending song to it. Each resume calls callPlaylistAPI, which turns on the
 * spinner and asks the collections module for the user's playlists. initList then swaps in a fresh
 * adapter or shows the empty layout, and stops the spinner. Pick mode is marked only by
 * txtSelect's visibility, which is set at view creation when the host activity's musicID is
 * positive. The host MyPageActivity's screen mode decides whether swipe-to-refresh is enabled and
 * how the adapter renders rows, and the left and right header buttons create a playlist or toggle
 * that mode.
 */
package net.cyvarel.player.android.ui.mypage.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.base.views.FragmentBase;
import net.cyvarel.player.android.ui.mypage.view.adapter.MyPlaylistAdapter;
import net.cyvarel.player.android.ui.mypage.view.adapter.listener.PlaylistAdapterRequestListener;
import net.cyvarel.player.android.ui.playlists.view.PlaylistsAlbumsSongsActivity;
import net.selsavia.backend.ActionType;
import net.selsavia.backend.AddPlayListObserver;
import net.selsavia.backend.AlphaCollection;
import net.selsavia.backend.CollectionItem;
import net.selsavia.backend.CollectionItemActionObserver;
import net.selsavia.backend.CollectionsObserver;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.ListingType;
import net.selsavia.backend.PlayListCollection;

/**
 * Lists the user's playlists. While txtSelect is visible, a tap adds the pending `songToAdd` item to
 * the tapped playlist; otherwise the tap opens that playlist's screen.
 */
public class PlaylistFragment extends FragmentBase
        implements PlaylistAdapterRequestListener {

    @BindView(R.id.my_playlists_swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.my_playlists_select_text)
    TextView txtSelect;

    @BindView(R.id.my_playlists_my_playlists_text)
    TextView txtPlaylistsText;

    @BindView(R.id.my_playlists_followed_playlists_text)
    TextView txtFollowedPlaylistsText;

    @BindView(R.id.fragment_my_playlists_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.fragment_followed_playlists_recyclerview)
    RecyclerView recyclerViewFollowed;

    @BindView(R.id.fragment_my_playlists_empty_layout)
    LinearLayout lyEmpty;

    /**
     * Starts null and is set only in onCreateView, which is why the scroll listener checks it
     * before use.
     */
    private LinearLayoutManager layoutManager = null;
    /**
     * Replaced by a new instance on each non-empty load, so calls such as changeMode reach the
     * adapter currently attached to recyclerView.
     */
    private MyPlaylistAdapter adapter;
    /**
     * Given to the first adapter as an empty list; loaded playlists go to new adapters instead, so
     * the list shows nothing until the first load returns.
     */
    private ArrayList<AlphaCollection> data;

    /**
     * Kept from onCreateView so initList can build later adapters with the same inflater.
     */
    private LayoutInflater inflater;

    /**
     * Static, so every instance shares it and it outlives the fragment view; it must hold an item
     * before a tap in pick mode, because onClickContents reads its ids and music, and it is reset
     * to null only after a successful add.
     */
    public static CollectionItem songToAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_playlists, container, false);
        // Must run before any bound field is touched; the lines below use refreshLayout, txtSelect
        // and recyclerView.
        ButterKnife.bind(this, view);

        ((MyPageActivity) getActivity()).initPlayLists();
        // SwipeRefreshLayout 初期化
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        callPlaylistAPI();
                    }
                });

        // A positive musicID puts the screen in pick mode; this is checked once per view creation,
        // so a later change in the activity shows no hint until the view is rebuilt.
        if (((MyPageActivity) getActivity()).musicID > 0) {
            txtSelect.setVisibility(View.VISIBLE);
        }

        this.inflater = inflater;
        data = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The listener is a field initialised when the fragment is constructed, so it already
        // exists here; onDestroyView removes it again.
        recyclerView.setOnScrollListener(onScrollListener);
        // The screen mode is read once here; later toggles reach the adapter through changeMode in
        // onTapRightButton.
        adapter = new MyPlaylistAdapter(getContext(),
                inflater,
                getTabActivityBase().collectionsModule,
                data,
                ((MyPageActivity)getActivity()).getScreenMode(), this);

        recyclerView.setAdapter(adapter);
        return view;
    }

    // スクロール動作のリスナ.
    private RecyclerView.OnScrollListener onScrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // refreshLayout becomes null once the generated binding's unbind clears it,
                    // and layoutManager is null before onCreateView, so a late scroll event
                    // returns early instead of failing.
                    if (layoutManager == null || refreshLayout == null) {
                        return;
                    }

                    // Pull-to-refresh is allowed only while the first row is at the top (and the
                    // mode allows it), so a downward swipe mid-list scrolls instead. This is
                    // re-evaluated only when the scroll state changes.
                    switch (layoutManager.findFirstVisibleItemPosition()) {
                        case 0:
                            refreshLock();
                            break;
                        default:
                            refreshLayout.setEnabled(false);
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            };

    // Viewが不要になったときにリスナを削除.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener so it is not kept on the RecyclerView after the fragment view is
        // gone.
        recyclerView.removeOnScrollListener(onScrollListener);
    }

    /**
     * Applies the screen mode to swipe-to-refresh: READ enables it, EDIT disables it, and any
     * other mode leaves it unchanged. It does not check the scroll position itself; the scroll
     * listener calls it only when the first row is visible, but onTapRightButton calls it at any
     * position.
     */
    private void refreshLock() {
        switch (((MyPageActivity)getActivity()).getScreenMode()) {
            case READ:
                refreshLayout.setEnabled(true);
                break;
            case EDIT:
                refreshLayout.setEnabled(false);
            default:
                break;
        }
    }

    // ユーザーのプレイリスト一覧を取得.
    private void callPlaylistAPI() {
        // Turned on before the request so the spinner shows for both swipe and resume loads;
        // initList or the failure branch turns it off again.
        refreshLayout.setRefreshing(true);
        getTabActivityBase().collectionsModule.requestUserPlayListCollection(new CollectionsObserver() {
            @Override
            public void onLoadCollectionsSuccess(ArrayList<AlphaCollection> collections, ListingType listingType) {
                initList(collections);
            }

            @Override
            public void onLoadCollectionsFailed(ErrorResponse error) {
                // initList is skipped on failure, so the spinner must be stopped here, and the
                // previously shown list stays on screen.
                refreshLayout.setRefreshing(false);
                CommonUtils.onAPIError(getContext(), error, null, null);
            }
        });
    }

    /**
     * For an empty result the list and both section headers are hidden and lyEmpty is shown, so a
     * user with zero playlists sees only the empty layout; otherwise a new adapter is built over
     * the returned list. The spinner is cleared in both cases.
     */
    private void initList(ArrayList<AlphaCollection> collections) {
        if (collections.isEmpty()) {
            lyEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            txtPlaylistsText.setVisibility(View.GONE);
            txtFollowedPlaylistsText.setVisibility(View.GONE);
        } else {
            lyEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            txtPlaylistsText.setVisibility(View.VISIBLE);
            txtFollowedPlaylistsText.setVisibility(View.VISIBLE);
            // Each load replaces all rows with a new adapter, and the current screen mode is
            // passed in so an active EDIT state survives the reload.
            adapter = new MyPlaylistAdapter(getContext(),
                    inflater,
                    getTabActivityBase().collectionsModule,
                    collections,
                    ((MyPageActivity)getActivity()).getScreenMode(), this);

            recyclerView.setAdapter(adapter);
        }

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Opens a modal dialog whose name field is prefilled with defText, which is null from the left
     * button. OK sends the name to requestAddPlayListCollection. Success shows a confirmation
     * whose button reloads the list. Failure shows the API error with a retry that reopens this
     * dialog holding the typed text, so input is not lost across attempts.
     */
    private void onCreatePlaylist(String defText) {
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_playlist, null);
        final TextInputEditText playlistName = (TextInputEditText) layout.findViewById(R.id.add_playlist_name_edit_text);
        playlistName.setText(defText);
        //ダイアログ表示
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle(R.string.dialog_add_playlist_title);
        builder.setView(layout);
        // OK ボタンが選択されたとき
        builder.setPositiveButton(R.string.common_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogs, int which) {

                        // Looked up again from the dialog layout at click time; it shadows the
                        // outer playlistName but points to the same field, which the failure retry
                        // reads.
                        EditText playlistName = (EditText) layout.findViewById(R.id.add_playlist_name_edit_text);
                        getTabActivityBase().collectionsModule.requestAddPlayListCollection(playlistName.getText().toString(), new AddPlayListObserver() {
                            @Override
                            public void onAddPlayListSuccess(PlayListCollection playListCollection) {
                                final CommonDialog dialog = new CommonDialog(getContext());
                                dialog.showSuccessDialog(R.string.common_congratulations, R.string.create_playlist_success, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        callPlaylistAPI();
                                    }
                                });
                            }

                            @Override
                            public void onAddPlayListFailed(ErrorResponse error) {
                                CommonUtils.onAPIError(getContext(), error, null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onCreatePlaylist(playlistName.getText().toString());
                                    }
                                });
                            }
                        });
                    }
                });

        // Cancelボタンが選択されたとき
        builder.setNegativeButton(R.string.common_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        // Not cancelable, so back presses or outside taps cannot close it; only OK or Cancel do,
        // and Cancel does nothing else.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    protected void onTapLeftButton() {
        onCreatePlaylist(null);
    }

    /**
     * Order matters: the activity switches its mode first, then the adapter and swipe-to-refresh
     * are updated from the new value read back from the activity.
     */
    @Override
    protected void onTapRightButton() {
        ((MyPageActivity) getActivity()).changeMode();
        adapter.changeMode(((MyPageActivity)getActivity()).getScreenMode());
        refreshLock();
    }

    @Override
    public void onClickContents(final AlphaCollection collection) {
        // txtSelect visibility acts as the mode flag. Visible means the tap adds `songToAdd` to the
        // tapped playlist.
        if (txtSelect.getVisibility() == View.VISIBLE) {
            // Combines the tapped playlist's collection id with songToAdd's item ids and music, so
            // the same pending song can be sent to whichever playlist is tapped.
            final CollectionItem song = new CollectionItem(collection.getCollectionId(), songToAdd.getCollectionItemId(),songToAdd.getItemId(), songToAdd.getMusic());

            getTabActivityBase().collectionsModule.requestActionOnCollectionItem(song, ActionType.ADD, new CollectionItemActionObserver() {
                @Override
                public void onCollectionItemActionSuccess() {
                    final CommonDialog dialog = new CommonDialog(getContext());
                    dialog.showSuccessDialog(R.string.common_congratulations, R.string.add_to_playlist_success, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txtSelect.setVisibility(View.GONE);
                            dialog.dismiss();
                            // On failure `songToAdd` is kept. The first error button leaves pick mode
                            // but keeps the item, and the second only dismisses, so another
                            // playlist can still be tapped.
                            songToAdd = null;
                        }
                    });

                }

                @Override
                public void onCollectionItemActionFailed(ErrorResponse error) {
                    final CommonDialog dialog = new CommonDialog(getContext());
                    dialog.showErrorDialog(R.string.common_error_title, R.string.song_already_added, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txtSelect.setVisibility(View.GONE);
                            dialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        } else {
            // Outside pick mode, opens the playlist screen with the tapped collection's fields as
            // extras; its id is sent under both "artist_id" and "collection_id", and number is
            // boxed with Integer.valueOf.
            Intent intent = new Intent(getActivity(), PlaylistsAlbumsSongsActivity.class);
            intent.putExtra("artist_id", collection.getCollectionId());
            intent.putExtra(ActivityBase.ExtraKey.TYPE.toString(), 0);
            intent.putExtra("from_my_playlist", true);
            intent.putExtra("collection_id", collection.getCollectionId());
            intent.putExtra("artist_name", collection.getTitleJp());
            intent.putExtra(ActivityBase.ExtraKey.TYPE.toString(), 0);
            intent.putExtra("playlist_name", collection.getTitleEn());
            intent.putExtra("number", Integer.valueOf(collection.getNumber()));
            intent.putExtra("album_image", collection.getImage());
            intent.putExtra("thumb", collection.getThumb());
            intent.putExtra("start_date", collection.getStartDatetime());
            intent.putExtra("end_date", collection.getEndDatetime());
            intent.putExtra("is_public", collection.getIsPublic());
            intent.putExtra("follows_count", collection.getFollowsCount());
            intent.putExtra("follows_flag", collection.getFollowFlag());
            intent.putExtra("played_count", collection.getPlayCount());
            intent.putExtra("likes_count", collection.getLikeCount());
            intent.putExtra("likes_flag", collection.getLikeFlag());
            startActivity(intent);
            // Called right after startActivity so the slide animation applies to this transition.
            getActivity().overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_right_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including first display and the return from the playlist
        // screen, so changes made there appear here.
        callPlaylistAPI();
    }
}
