/*
 * Shows the songs of one playlist or album, loaded from the backend collections module by the
 * collection id and type passed in the launching intent. The user can like, queue, share or remove
 * songs, and for their own playlists can also rename the playlist, change its visibility or delete
 * it. onCreate reads the extras, wires the swipe refresh and the options menu, starts the first
 * load through initInfo and reports a collection play count. initInfo turns each returned
 * CollectionItem into a ModelCollections row in the shared collect list and hands it to initList,
 * which builds the adapter and fills the header from the rows and the intent extras. Playlist
 * edits rebuild a PlayListCollection from the intent extras, and their success callbacks write the
 * server's values back into those extras so later requests start from them.
 */
package net.cyvarel.player.android.ui.playlists.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenActivity;
import net.cyvarel.player.android.ui.mypage.view.MyPageActivity;
import net.cyvarel.player.android.ui.mypage.view.popup.PlaylistMenuPopup;
import net.cyvarel.player.android.ui.mypage.view.popup.listener.MyPlaylistOptionMenuPopupListener;
import net.cyvarel.player.android.ui.playlists.model.ModelCollections;
import net.cyvarel.player.android.ui.playlists.view.adapters.PlaylistsAlbumsSongsAdapter;
import net.cyvarel.player.android.ui.playlists.view.listeners.AdapterRequestListener;
import net.cyvarel.player.android.ui.playlists.view.popup.listeners.SongsMenuPopupListener;
import net.selsavia.backend.ActionType;
import net.selsavia.backend.AddPlayListObserver;
import net.selsavia.backend.CollectionItem;
import net.selsavia.backend.CollectionItemActionObserver;
import net.selsavia.backend.CollectionItemsObserver;
import net.selsavia.backend.CollectionType;
import net.selsavia.backend.ContentType;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.LikeUpdateOserver;
import net.selsavia.backend.LocationModel;
import net.selsavia.backend.PlayCountObserver;
import net.selsavia.backend.PlayListCollection;

/**
 * This is the PlayLists Albums List Screen.
 */
public class PlaylistsAlbumsSongsActivity extends ActivityBase implements AdapterRequestListener, SongsMenuPopupListener {

    @BindView(R.id.playlists_screen_background_image)
    ImageView imgBackground;
    @BindView(R.id.playlists_screen_title)
    TextView txtTitle;
    @BindView(R.id.playlists_screen_artist_name)
    TextView txtArtistName;
    @BindView(R.id.playlists_screen_songs_count)
    TextView txtSongsCount;
    @BindView(R.id.playlists_screen_played_count)
    TextView txtPlayedCount;
    @BindView(R.id.playlists_screen_like_count)
    public TextView txtLikesCount;
    @BindView(R.id.playlists_screen_time_count)
    TextView txtTimeCount;
    @BindView(R.id.playlists_screen_title_container)
    FrameLayout titleContainer;
    @BindView(R.id.playlists_screen_recyclerview)
    RecyclerView recyclerPlaylists;
    @BindView(R.id.playlists_screen_shuffle_button)
    LinearLayout btnShuffle;
    @BindView(R.id.playlist_screen_empty_layout)
    LinearLayout lyEmpty;
    @BindView(R.id.playlist_screen_empty_text)
    TextView txtEmpty;
    @BindView(R.id.playlists_screen_shuffle_image)
    ImageView imgShuffle;

    @BindView(R.id.playlists_albums_screen_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Rows behind the adapter. Each load clears and refills this same list object, so an adapter
     * built on it sees the new rows after notifyDataSetChanged.
     */
    private ArrayList<ModelCollections> collect;
    /**
     * Raw items of the last user-playlist load, which the options menu's add-to-queue action
     * queues. Only the user-playlist branch of initInfo assigns it, and that is also the only case
     * where the options button is shown.
     */
    private ArrayList<CollectionItem> playingItem;
    private PlaylistsAlbumsSongsAdapter adapter;
    /**
     * Holds Constants.TYPE_PLAYLIST or Constants.TYPE_ALBUM, read from the extras. initInfo has no
     * branch for other values, so any other type loads nothing.
     */
    private int type;
    /**
     * Lets only the first load turn on the refresh indicator by hand. Later loads come either from
     * a swipe, where the layout shows its own indicator, or run without one.
     */
    private boolean isFirstTime = true;
    /**
     * True when the screen is opened from the user's own playlists. It selects the user-playlist
     * request and makes the options button visible.
     */
    private boolean isFromUser;
    private String collectionId;
    private PlaylistMenuPopup popup;
    private String artistId;
    /**
     * Visibility handed to each new options popup. makePrivateOrPublic changes it when the user
     * picks an option.
     */
    private boolean isPublic;
    private PlayListCollection playListCollection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlists_albums_songs);
        ButterKnife.bind(this);

        // The toolbar shows a back arrow and no title. The right image button stays hidden unless
        // isFromUser turns it on below.
        setTitle("");
        getLeftButton().setVisibility(View.GONE);
        getLeftImageButton().setVisibility(View.VISIBLE);
        getLeftImageButton().setImageResource(R.drawable.ic_arrow_left_black);

        getRightView().setVisibility(View.VISIBLE);
        getRightButton().setVisibility(View.GONE);

        getRightImageButton().setVisibility(View.GONE);
        getRightImageButton().setImageResource(R.drawable.ic_player_options);
        // This empty listener is replaced by the one set after the first load request.
        getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // getExtras() must be non-null here, because the type and the collection id drive every
        // request on this screen.
        type = getIntent().getExtras().getInt(ExtraKey.TYPE.toString());
        collectionId = getIntent().getExtras().getString("collection_id");
        isFromUser = getIntent().getExtras().getBoolean("from_my_playlist", false);
        isPublic = getIntent().getBooleanExtra("is_public", false);

        if (isFromUser) {
            getRightImageButton().setVisibility(View.VISIBLE);
        }

        collect = new ArrayList<>();
        playingItem = new ArrayList<>();

        // A swipe reloads with refresh false, so initList builds a fresh adapter and rewrites the
        // header.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initInfo(collectionId, type, false, 0);
            }
        });

        // Albums get a centered title block, while playlists keep the layout from the XML.
        if(type == Constants.TYPE_ALBUM){
            moveTitle();
        }

        initInfo(collectionId, type, false, 0);

        getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap so that it receives the current isPublic
                // value. The field keeps the latest popup so onClickClose can dismiss it.
                popup = new PlaylistMenuPopup(PlaylistsAlbumsSongsActivity.this, isPublic, new MyPlaylistOptionMenuPopupListener() {
                    @Override
                    public void onClickRename() {
                        renamePlaylist();
                    }

                    @Override
                    public void onClickMakePrivate() {
                        makePrivateOrPublic(false);
                    }

                    @Override
                    public void onClickMakePublic() {
                        makePrivateOrPublic(true);
                    }

                    @Override
                    public void onClickDelete() {
                        deletePlaylist();
                    }

                    @Override
                    public void onClickAddToQueue() {
                        // Queues the whole list from the last user-playlist load. If the player
                        // bar was hidden, it is shown and filled from that list.
                        MediaController.getInstance(PlaylistsAlbumsSongsActivity.this).addCollectionToQueue(playingItem);

                        if (playerContainer.getVisibility() == View.GONE) {
                            playerContainer.setVisibility(View.VISIBLE);
                            updateData(playingItem);
                            updateProgress(playingItem);
                        }
                    }

                    @Override
                    public void onClickShare() {

                    }

                    @Override
                    public void onClickClose() {
                        popup.dismiss();
                    }
                });

                popup.show(getRightImageButton().getRootView());
            }
        });

        // The location is refreshed only when the tracker can provide it. Otherwise the latitude
        // and longitude already held by the base class are sent.
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
        }

        // Reports one collection play each time the screen is created. Both callbacks are empty,
        // so a failure does not affect the list.
        collectionsModule.requestToUpdatePlayCount(collectionId, new LocationModel(String.valueOf(latitude), String.valueOf(longitude)), ActionType.COLLECTION_PLAY_COUNT,
                new PlayCountObserver() {
                    @Override
                    public void onUpdatePlayCountSuccess() {

                    }

                    @Override
                    public void onUpdatePlayCountFailed(ErrorResponse errorResponse) {

                    }
                });

    }

    /**
     * Set and update information to the screen
     */
    public void initInfo(String id, final int type, final boolean refresh, final int position) {

        // Only the first call turns the indicator on by hand. It is turned off at the end of
        // initList or in a failure callback.
        if (isFirstTime) {
            isFirstTime = false;
            refreshLayout.setRefreshing(true);
        }

        // Each branch requests the items for the id and rebuilds collect from each item's music
        // like flag, play count and like count. It then either notifies the existing adapter when
        // refresh is true or hands collect to initList. Every call in this class passes refresh
        // false.
        switch (type) {
            case Constants.TYPE_PLAYLIST:

                if (isFromUser) {
                    // The user's own playlists use a dedicated request. This branch also keeps the
                    // raw items in playingItem for the add-to-queue menu.
                    collectionsModule.requestUserPlayListCollectionItem(id, new CollectionItemsObserver() {
                        @Override
                        public void onLoadCollectionItemsSuccess(ArrayList<CollectionItem> collectionItems) {

                            playingItem = collectionItems;

                            collect.clear();
                            for (CollectionItem rows : collectionItems) {

                                ModelCollections add = new ModelCollections(rows,
                                        rows.getMusic().getLikeFlag(),
                                        rows.getMusic().getPlayCount(),
                                        rows.getMusic().getLikeCount());

                                collect.add(add);
                            }

                            // The refresh path needs an adapter already built by an earlier
                            // initList call, since it only notifies that adapter.
                            if (refresh) {
                                adapter.notifyDataSetChanged();
                                refreshLayout.setRefreshing(false);
                            } else {
                                initList(collect, type, collectionId);
                            }
                        }

                        @Override
                        public void onLoadCollectionItemsFailed(ErrorResponse errorResponse) {
                            refreshLayout.setRefreshing(false);
                            showDialogError(errorResponse.getResponseCode());
                        }
                    });
                } else {
                    // Playlists opened from elsewhere are fetched as a PLAY_LIST collection of
                    // MUSIC items. playingItem is not updated on this path.
                    collectionsModule.requestCollectionItemList(id, CollectionType.PLAY_LIST, ContentType.MUSIC, new CollectionItemsObserver() {
                        @Override
                        public void onLoadCollectionItemsSuccess(ArrayList<CollectionItem> collectionItems) {

                            collect.clear();
                            for (CollectionItem rows : collectionItems) {

                                ModelCollections add = new ModelCollections(rows,
                                        rows.getMusic().getLikeFlag(),
                                        rows.getMusic().getPlayCount(),
                                        rows.getMusic().getLikeCount());

                                collect.add(add);
                            }

                            if (refresh) {
                                adapter.notifyDataSetChanged();
                                refreshLayout.setRefreshing(false);
                            } else {
                                initList(collect, type, collectionId);
                            }
                        }

                        @Override
                        public void onLoadCollectionItemsFailed(ErrorResponse errorResponse) {
                            refreshLayout.setRefreshing(false);
                            showDialogError(errorResponse.getResponseCode());
                        }
                    });
                }
                break;
            case Constants.TYPE_ALBUM:
                // Albums use the same list request with the ALBUM collection type.
                collectionsModule.requestCollectionItemList(id, CollectionType.ALBUM, ContentType.MUSIC, new CollectionItemsObserver() {
                    @Override
                    public void onLoadCollectionItemsSuccess(ArrayList<CollectionItem> collectionItems) {
                        collect.clear();
                        for (CollectionItem rows : collectionItems) {

                            ModelCollections add = new ModelCollections(rows,
                                    rows.getMusic().getLikeFlag(),
                                    rows.getMusic().getPlayCount(),
                                    rows.getMusic().getLikeCount());

                            collect.add(add);
                        }

                        if (refresh) {
                            adapter.notifyDataSetChanged();
                        } else {
                            initList(collect, type, collectionId);
                        }
                    }

                    // Any failure stops the indicator and maps the response code to a dialog
                    // through showDialogError.
                    @Override
                    public void onLoadCollectionItemsFailed(ErrorResponse errorResponse) {
                        refreshLayout.setRefreshing(false);
                        showDialogError(errorResponse.getResponseCode());
                    }
                });
                break;
        }
    }

    /**
     * Shows either the list or the empty message, then fills the header from the rows and the
     * intent extras. It is called after each non-refresh load, so it replaces the adapter every
     * time.
     */
    public void initList(ArrayList<ModelCollections> collectionItems, int type, String id) {

        if (!collectionItems.isEmpty()) {
            lyEmpty.setVisibility(View.GONE);
            recyclerPlaylists.setVisibility(View.VISIBLE);

            adapter = new PlaylistsAlbumsSongsAdapter(this, collectionItems, type, id, this, this, isFromUser);
            recyclerPlaylists.setAdapter(adapter);
        } else {
            // The empty case stops the indicator here, and the check near the end of this method
            // covers the non-empty case.
            refreshLayout.setRefreshing(false);
            lyEmpty.setVisibility(View.VISIBLE);
            recyclerPlaylists.setVisibility(View.GONE);

            // Any type other than playlist gets the album wording.
            if (type == Constants.TYPE_PLAYLIST) {
                txtEmpty.setText(getString(R.string.playlist_empty));
            } else {
                txtEmpty.setText(getString(R.string.album_empty));
            }
        }

        // The album_image extra must be present, since isEmpty is called on it. An empty string
        // skips loading and leaves the image view as it is.
        if (!getIntent().getStringExtra("album_image").isEmpty()) {
            Picasso.with(this).load(getIntent().getStringExtra("album_image")).placeholder(R.drawable.ic_album_no_image).error(R.drawable.ic_error_icon).into(imgBackground);
        }

        txtTitle.setText(getIntent().getStringExtra("playlist_name"));
        txtArtistName.setText(getIntent().getStringExtra("artist_name"));
        txtSongsCount.setText(getString(R.string.songs, collectionItems.size()));
        txtPlayedCount.setText(String.valueOf(getIntent().getIntExtra("played_count", 0)));

        // With loaded rows, the likes total is summed from collect so it matches the per-song
        // counts. For example, rows with 3, 0 and 5 likes show 8. With no rows, the total falls
        // back to the likes_count extra, or 0 if that is absent.
        if(collectionItems != null && collectionItems.size() > 0){
            refreshLikeText();
        }else{
            txtLikesCount.setText(String.valueOf(getIntent().getIntExtra("likes_count", 0)));
        }

        // Durations are summed from every row's music and the total is formatted by
        // CommonUtils.convertToMinutes. An empty list gives a total of 0.
        int totalDuration = 0;

        for (int i = 0; i < collectionItems.size(); i++) {
            totalDuration += collectionItems.get(i).getCollectionItem().getMusic().getMusicDuration();
        }

        txtTimeCount.setText(CommonUtils.convertToMinutes(this, totalDuration));

        // Stops the indicator whether it was started by the first load or by a swipe.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // Only the highlighted icon is set here; when shuffle is off, the icon is left as it is.
        if (MediaController.getInstance(this).isShuffle()) {
            imgShuffle.setImageResource(R.drawable.ic_player_shuffle_small_orange);
        }
    }

    /**
     * Move title in center
     */
    private void moveTitle() {
        try {
            // Replaces the container's layout params with a wrap-content size, centered
            // horizontally, with a top margin of 30 pixels, since LayoutParams margins are in
            // pixels. Any exception is printed and swallowed so it cannot stop onCreate.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = 30;

            titleContainer.setLayoutParams(params);
            txtTitle.setGravity(Gravity.CENTER);
            txtArtistName.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums getLikesCount over every row in collect and shows the total in the header. It is called
     * after a load and after each like change.
     */
    private void refreshLikeText(){
        int likeCnt = 0;

        for(ModelCollections model : collect){
            likeCnt += model.getLikesCount();
        }

        txtLikesCount.setText(String.valueOf(likeCnt));
    }

    /**
     * Generate Error dialogs
     */
    private void showDialogError(int codeError) {
        // Only 204, 400, 404 and 500 produce a dialog, each under the albums title with its own
        // message. Any other code shows nothing.
        CommonDialog dialog = new CommonDialog(PlaylistsAlbumsSongsActivity.this);
        switch (codeError) {
            case 204:
                // Generate dialog
                dialog.showDialog(R.string.artists_screen_albums, R.string.login_error_message_204);
                break;
            case 400:
                // Generate dialog
                dialog.showDialog(R.string.artists_screen_albums, R.string.login_error_message_400);
                break;
            case 404:
                // Generate dialog
                dialog.showDialog(R.string.artists_screen_albums, R.string.login_error_message_404);
                break;
            case 500:
                // Generate dialog
                dialog.showDialog(R.string.artists_screen_albums, R.string.login_error_message_500);
                break;
        }
    }

    @OnClick({R.id.playlists_screen_shuffle_button})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.playlists_screen_shuffle_button:       // Shuffle button

                // The toggle acts only when the list has rows and a song is playing. Otherwise the
                // tap does nothing and the icon keeps its state.
                if (adapter != null && adapter.getItemCount() > 0 && MediaController.getInstance(this).getPlayingSongDetail() != null) {

                    // Flips the controller's shuffle state and sets the icon to match: orange when
                    // on, plain when off.
                    if (MediaController.getInstance(this).isShuffle()) {
                        MediaController.getInstance(this).setShuffle(false);
                        imgShuffle.setImageResource(R.drawable.ic_player_shuffle_small);
                    } else {
                        MediaController.getInstance(this).setShuffle(true);
                        imgShuffle.setImageResource(R.drawable.ic_player_shuffle_small_orange);
                    }
                }
                break;
            default:     // Default action
                break;
        }
    }

    /**
     * Opens a dialog with a text field. On OK, it sends an update built from the intent extras,
     * using the typed name as the title.
     */
    private void renamePlaylist() {
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.common_dialog_edit_name_playlist, null);
        TextInputEditText edtRenameName = layout.findViewById(R.id.common_dialog_rename_edit_text);
        // The field starts filled with the menu_rename string, not the current playlist name.
        edtRenameName.setText(getString(R.string.menu_rename));

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle(R.string.dialog_add_playlist_title);
        builder.setView(layout);
        builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogs, int i) {

                // Read from the inflated layout when OK is pressed, so it holds whatever the user
                // typed.
                TextInputEditText playlistName = layout.findViewById(R.id.common_dialog_rename_edit_text);

                // Every field not kept in the extras is sent as the empty string, true, 0 or false
                // literal written here. The visibility argument comes from the is_public extra,
                // which makePrivateOrPublic keeps current.
                collectionsModule.requestUpdatePlayListCollection(new PlayListCollection(collectionId, "", "", "", CollectionType.PLAY_LIST, ContentType.MUSIC, "", true, 0, "", getIntent().getExtras().getString("artist_name"), playlistName.getText().toString(),
                        getIntent().getExtras().getInt("number"), getIntent().getExtras().getString("album_image"), getIntent().getExtras().getString("thumb") , "", "" , getIntent().getExtras().getString("start_date") , getIntent().getExtras().getString("end_date") ,
                        getIntent().getExtras().getBoolean("is_public") , getIntent().getExtras().getInt("follows_count") , getIntent().getExtras().getBoolean("follows_flag") , getIntent().getExtras().getInt("likes_count") , getIntent().getExtras().getBoolean("likes_flag") , ""), getIntent().getExtras().getBoolean("is_public"), new AddPlayListObserver() {
                    @Override
                    public void onAddPlayListSuccess(PlayListCollection playListCollection) {

                        // The header shows the title returned by the server, not the typed text.
                        // The extra keeps it for the next request and reload.
                        txtTitle.setText(playListCollection.getTitleEn());
                        getIntent().putExtra("playlist_name", playListCollection.getTitleEn());

                        final CommonDialog dialog = new CommonDialog(PlaylistsAlbumsSongsActivity.this);
                        dialog.showSuccessDialog(R.string.common_congratulations, R.string.rename_playlist_success, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onAddPlayListFailed(ErrorResponse errorResponse) {
                        showDialogError(errorResponse.getResponseCode());
                    }
                });
            }

        });


        builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dialog closes only through OK or Cancel, not by back or by tapping outside it.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Sends the same update as a rename, with the name taken from the playlist_name extra and the
     * chosen visibility as the separate argument.
     */
    private void makePrivateOrPublic(boolean isPublic) {

        // Set before the request is sent, so the next options popup is built with the chosen
        // value.
        this.isPublic = isPublic;

        collectionsModule.requestUpdatePlayListCollection(new PlayListCollection(collectionId, "", "", "", CollectionType.PLAY_LIST, ContentType.MUSIC, "", true, 0, "", getIntent().getExtras().getString("artist_name"), getIntent().getExtras().getString("playlist_name"),
                getIntent().getExtras().getInt("number"), getIntent().getExtras().getString("album_image"), getIntent().getExtras().getString("thumb") , "", "" , getIntent().getExtras().getString("start_date") , getIntent().getExtras().getString("end_date") ,
                getIntent().getExtras().getBoolean("is_public") , getIntent().getExtras().getInt("follows_count") , getIntent().getExtras().getBoolean("follows_flag") , getIntent().getExtras().getInt("likes_count") , getIntent().getExtras().getBoolean("likes_flag") , ""), isPublic, new AddPlayListObserver() {
            @Override
            public void onAddPlayListSuccess(PlayListCollection playListCollection) {
                // Kept for the next request, which reads the visibility from the extras.
                getIntent().putExtra("is_public", playListCollection.getIsPublic());
                final CommonDialog dialog = new CommonDialog(PlaylistsAlbumsSongsActivity.this);
                dialog.showSuccessDialog(R.string.common_congratulations, R.string.public_private_playlist_success, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onAddPlayListFailed(ErrorResponse errorResponse) {
                showDialogError(errorResponse.getResponseCode());
            }
        });
    }

    /**
     * Asks for confirmation, then shows a progress dialog while the delete request runs. On
     * success it closes the screen through popActivity; on failure it passes the error to
     * CommonUtils.onAPIError.
     */
    private void deletePlaylist() {

        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).setMessage(R.string.dialog_remove_playlist_alert).setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                final CommonDialog dialogs = new CommonDialog(PlaylistsAlbumsSongsActivity.this);
                dialogs.showProgressDialog(R.string.dialog_progress_loading);

                collectionsModule.requestDeleteCollection(collectionId, new CollectionItemActionObserver() {
                    @Override
                    public void onCollectionItemActionSuccess() {
                        // The progress dialog is dismissed only if it is still showing, in both
                        // callbacks.
                        if(dialogs.isShowing()) {
                            dialogs.dismiss();
                        }

                        popActivity();
                    }

                    @Override
                    public void onCollectionItemActionFailed(ErrorResponse errorResponse) {
                        if(dialogs.isShowing()) {
                            dialogs.dismiss();
                        }

                        CommonUtils.onAPIError(PlaylistsAlbumsSongsActivity.this, errorResponse, null, null);
                    }
                });
            }
        }).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(false).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopProgress();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen. The player bar is shown with the current song
        // whenever audio is not paused; otherwise it is hidden and progress is stopped.
        if (!MediaController.getInstance(this).isAudioPaused()) {
            playerContainer.setVisibility(View.VISIBLE);
            updateData(MediaController.getInstance(this).getPlayingSongDetail());
        } else {
            playerContainer.setVisibility(View.GONE);
            stopProgress();
        }
    }

    @Override
    public void onClickContents(final ModelCollections item, int position) {
        // Sends the row's item id and current like flag to the likes module. On success the row
        // takes the returned count, the list redraws and the header total is summed again. A
        // failure leaves the screen unchanged.
        likesModule.changeLikeStatus("5", "11", "", item.getCollectionItem().getItemId(), item.isLikeFlag(), new LikeUpdateOserver() {
            @Override
            public void onUpdateLikeSuccess(int likeCount, String likeId) {
                item.setLikesCount(likeCount);
                adapter.notifyDataSetChanged();
                refreshLikeText();
            }

            @Override
            public void onUpdateLikeFailed(ErrorResponse errorResponse) {

            }
        });
    }

    @Override
    public void onClickAddToPlaylist(CollectionItem item) {
        // Passes the song's music id to MyPageActivity under the collection_item key.
        Intent intent = new Intent(this, MyPageActivity.class);
        intent.putExtra("collection_item", item.getMusic().getMusicId());
        startActivity(intent);
        overridePendingTransition(R.anim.activity_slide_right_out, R.anim.activity_slide_right_in);
    }

    @Override
    public void onClickDeleteFromPlaylist(CollectionItem item) {
        // On success the whole list is reloaded with refresh false, so initList builds a new
        // adapter from the server's list, and a confirmation dialog is shown.
        collectionsModule.requestActionOnCollectionItem(item, ActionType.DELETE, new CollectionItemActionObserver() {
            @Override
            public void onCollectionItemActionSuccess() {
                initInfo(collectionId, type, false, 0);

                final CommonDialog dialog = new CommonDialog(PlaylistsAlbumsSongsActivity.this);
                dialog.showSuccessDialog(R.string.common_congratulations, R.string.delete_song_successfully, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onCollectionItemActionFailed(ErrorResponse errorResponse) {
                showDialogError(errorResponse.getResponseCode());
            }
        });
    }

    @Override
    public void onClickAddToQueue(CollectionItem item) {

        // If the player bar was hidden, it is shown and filled from the controller's playing song
        // rather than from the queued item.
        MediaController.getInstance(this).addSongToQueue(item);

        if (playerContainer.getVisibility() == View.GONE) {
            playerContainer.setVisibility(View.VISIBLE);
            updateData(MediaController.getInstance(this).getPlayingSongDetail());
            updateProgress(MediaController.getInstance(this).getPlayingSongDetail());
        }
    }

    @Override
    public void onClickSeeArtistPage(String artistID) {
        // Opens the artist screen for the given id, using the same slide animation as the other
        // screens opened from here.
        Intent intent = new Intent(this, ArtistsScreenActivity.class);
        intent.putExtra("artist_id", artistID);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_slide_right_out, R.anim.activity_slide_right_in);
    }

    @Override
    public void onClickShare(CollectionItem item) {
        // Sharing is delegated to the base class's shareContent.
        shareContent(item);
    }

    /**
     * Required by SongsMenuPopupListener; closing the song menu needs no action here.
     */
    @Override
    public void onClickClose() {

    }
}
