/*
 * Shows an artist's albums and songs in two RecyclerViews and handles taps coming from their
 * adapters and from the song popup menu. onCreate builds the ArtistModule. onCreateView binds the
 * views, reads the artist id and gives the adapters the itemsAlbums and itemsPlaylist lists, which
 * the load callbacks later clear, refill and announce with notifyDataSetChanged. Both lists load
 * on every onResume and on every pull-to-refresh. A song tap copies the song list into
 * playingItems, hands it to the MediaController singleton and starts playback, while a separate
 * artist-info request sends analytics events. An album tap opens the album screen with extras
 * looked up in the raw albums list.
 */
package net.cyvarel.player.android.ui.artists.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;
import backend.connections.PreferenceDefaultsImpl;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.ui.artists.model.ModelAlbums;
import net.cyvarel.player.android.ui.artists.model.ModelSeeAll;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenSeeAllAlbumsSongsActivity;
import net.cyvarel.player.android.ui.artists.view.adapters.ArtistProfileAlbumListAdapter;
import net.cyvarel.player.android.ui.artists.view.adapters.ArtistProfileSeeAllAlbumsSongsAdapter;
import net.cyvarel.player.android.ui.artists.view.adapters.listener.ArtistPlaylistAdapterRequestListener;
import net.cyvarel.player.android.ui.mypage.view.MyPageActivity;
import net.cyvarel.player.android.ui.mypage.view.PlaylistFragment;
import net.cyvarel.player.android.ui.playlists.view.PlaylistsAlbumsSongsActivity;
import net.cyvarel.player.android.ui.playlists.view.popup.listeners.SongsMenuPopupListener;
import net.selsavia.backend.AlphaCollection;
import net.selsavia.backend.ArtistAlbumObserver;
import net.selsavia.backend.ArtistInfo;
import net.selsavia.backend.ArtistInfoObserver;
import net.selsavia.backend.ArtistModule;
import net.selsavia.backend.ArtistMusicsObserver;
import net.selsavia.backend.CollectionItem;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.Music;
import net.selsavia.backend.PlayListMusic;

public class ArtistPlaylistFragment extends Fragment implements ArtistPlaylistAdapterRequestListener, SongsMenuPopupListener {

    private ArrayList<ModelAlbums> itemsAlbums;
    /**
     * Starts empty, so onClickAlbumItem can loop over it before any albums have loaded; the album
     * callback then replaces it with the list the server returned.
     */
    private ArrayList<AlphaCollection> albums = new ArrayList<>();
    private ArrayList<ModelSeeAll> itemsPlaylist;
    private String artistId;
    @BindView(R.id.artist_screen_fragment_playlist_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.artists_screen_playlist_albums_recyclerview)
    RecyclerView albumsList;
    @BindView(R.id.artists_screen_playlist_recyclerview)
    RecyclerView playList;
    @BindView(R.id.artists_screen_playlist_see_all_albums_button)
    Button btnSeeAllAlbums;

    private ArtistProfileAlbumListAdapter adapterAlbums;
    private ArtistProfileSeeAllAlbumsSongsAdapter adapterPlaylist;

    private ArtistModule artistModule;
    /**
     * Reused for every song tap: it is cleared and refilled from itemsPlaylist, and the analytics
     * callback reads it later by index.
     */
    private ArrayList<CollectionItem> playingItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once for each fragment instance, before onCreateView and onResume, which both
        // depend on it being present.
        artistModule = ArtistModule.create(new AndroidEventLoop(), new AndroidHttp(), new AndroidThreadLauncher(), new PreferenceDefaultsImpl(getContext()));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist_artist, container, false);
        ButterKnife.bind(this, view);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both requests are only started here; the spinner is stopped right away and does
                // not wait for either reply.
                callAlbumListModule();
                callSongListModule();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        // If the key is missing, artistId stays null, and String.valueOf(artistId) in the load
        // methods then sends the text "null" as the id.
        if (getArguments().containsKey("artist_id")) {
            artistId = getArguments().getString("artist_id");
        }
        // These exact list objects go to the adapters. The callbacks clear and refill them in
        // place and never assign new lists, then call notifyDataSetChanged.
        itemsAlbums = new ArrayList<>();
        itemsPlaylist = new ArrayList<>();
        playingItems = new ArrayList<>();
        adapterAlbums = new ArtistProfileAlbumListAdapter(getActivity(), itemsAlbums, this);
        // Type 0 is the adapter's songs mode.
        adapterPlaylist = new ArtistProfileSeeAllAlbumsSongsAdapter(getActivity(), itemsPlaylist, 0, this, this);
        albumsList.setAdapter(adapterAlbums);
        playList.setAdapter(adapterPlaylist);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //call server API
        callAlbumListModule();
        callSongListModule();

    }

    @OnClick({R.id.artists_screen_playlist_see_all_albums_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.artists_screen_playlist_see_all_albums_button:
                Bundle b = new Bundle();
                b.putString("artist_id", artistId);
                ((ActivityBase) getActivity()).pushActivity(ArtistsScreenSeeAllAlbumsSongsActivity.class, Constants.TYPE_ALBUM, artistId, b);
                break;
        }
    }

    /**
     * get Albums of Artist and show
     */
    private void callAlbumListModule() {
        artistModule.requestArtistAlbums(String.valueOf(artistId), new ArtistAlbumObserver() {
            @Override
            public void onLoadArtistAlbumsSuccess(ArrayList<AlphaCollection> alphaCollections) {
                // Clearing first means a reload replaces the old rows instead of adding to them.
                // Each AlphaCollection becomes one ModelAlbums carrying its id, English title,
                // image and like flag.
                itemsAlbums.clear();
                albums = alphaCollections;
                for (AlphaCollection row : alphaCollections) {
                    ModelAlbums model = new ModelAlbums(row.getCollectionId(), row.getTitleEn(), row.getImage(), 0, 0, row.getLikeFlag());
                    itemsAlbums.add(model);
                }
                adapterAlbums.notifyDataSetChanged();
            }

            @Override
            public void onLoadArtistAlbumsFailed(ErrorResponse errorResponse) {
                // Album load errors go through the shared CommonUtils handler, unlike song load
                // errors, which use this fragment's own dialogs.
                CommonUtils.onAPIError(getContext(), errorResponse, null, null);
            }
        });
    }

    /**
     * get Playlist of Artist and show
     */
    public void callSongListModule() {
        artistModule.requestArtistMusic(String.valueOf(artistId), new ArtistMusicsObserver() {
            @Override
            public void onLoadArtistMusic(PlayListMusic playListMusic) {
                //clear for holding new data
                itemsPlaylist.clear();
                // For each Music, a CollectionItem is built from the playlist id, the music id
                // (passed twice) and the Music itself. That CollectionItem is stored in the
                // ModelSeeAll row and is what a song tap later queues for playback.
                for (int i = 0; i < playListMusic.getMusics().size(); i++) {
                    CollectionItem col = new CollectionItem(String.valueOf(playListMusic.getPlaylistId()),
                            String.valueOf(playListMusic.getMusics().get(i).getMusicId()),
                            String.valueOf(playListMusic.getMusics().get(i).getMusicId()), playListMusic.getMusics().get(i));
                    Music music = playListMusic.getMusics().get(i);
                    ModelSeeAll item = new ModelSeeAll(String.valueOf(music.getMusicId()), music.getMusicTitle(), music.getMusicNo(),
                            music.getMusicDuration() / 60, music.getLikeCount(), music.getPlayCount(), music.getLikeFlag(), music.getMusicImage(), col);
                    itemsPlaylist.add(item);
                }
                adapterPlaylist.notifyDataSetChanged();
            }

            @Override
            public void onLoadArtistMusicFailed(ErrorResponse errorResponse) {
                // A server-supplied description takes priority. Otherwise only the bad-request,
                // not-found and server-error codes show a message, and any other code shows
                // nothing.
                if (!TextUtils.isEmpty(errorResponse.getErrorDescription())) {
                    showDialogError(R.string.common_error_title, errorResponse.getErrorDescription());
                } else {
                    switch (errorResponse.getResponseCode()) {
                        case Constants.API_STATUS_CODE_BADREQUEST:
                            showDialogError(R.string.common_error_title, R.string.login_error_message_400);
                            break;
                        case Constants.API_STATUS_CODE_NOTFOUND:
                            showDialogError(R.string.common_error_title, R.string.login_error_message_404);
                            break;
                        case Constants.API_STATUS_CODE_SEVERERROR:
                            showDialogError(R.string.common_error_title, R.string.login_error_message_500);
                            break;
                        default :
                            break;
                    }
                }
            }
        });
    }

    /**
     * This overload shows a message taken from a string resource; the overload below shows server
     * text as it came.
     */
    private void showDialogError(int titleID, int messageID) {
        new CommonDialog(getContext()).showErrorDialog(titleID, messageID, null);
    }

    private void showDialogError(int titleID, String message) {
        new CommonDialog(getContext()).showErrorDialog(titleID, message, null);
    }

    @Override
    public void onClickPlaylistItem(boolean isShuffle, final int index) {
        // playingItems is rebuilt from itemsPlaylist in the same order, so the adapter's position
        // also indexes it. For example, tapping the third row gives index 2 and starts the third
        // song.
        playingItems.clear();
        for (ModelSeeAll row : itemsPlaylist) {
            playingItems.add(row.getMusic());
        }
        MediaController.getInstance(getActivity()).setPlayingSongDetail(playingItems);

        // A hidden player bar is made visible before playback starts.
        if (((ActivityBase) getActivity()).playerContainer.getVisibility() == View.GONE) {
            ((ActivityBase) getActivity()).playerContainer.setVisibility(View.VISIBLE);
        }

        // In shuffle mode only the flag is set and no start index is given. Otherwise shuffle is
        // turned off and playback starts at the tapped index.
        if (isShuffle) {
            MediaController.getInstance(getActivity()).setShuffle(true);
        } else {
            MediaController.getInstance(getActivity()).setShuffle(false);
            MediaController.getInstance(getActivity()).setCurrentPlaylistNum(index);
        }
        // This request only feeds analytics. Playback below starts without waiting for it, and a
        // failed request sends no event.
        artistModule.requestArtistInfo(artistId, new ArtistInfoObserver() {
            @Override
            public void onArtistInfoSuccess(ArtistInfo artistInfo) {
                // The user may have left the screen before the reply came.
                if (getContext() == null) {
                    return;
                }

                // playingItems is read when the reply arrives, not when the tap happens, so it
                // holds whatever list the most recent tap built.
                Music row = playingItems.get(index).getMusic();

                SelsaViaApplication.sendGAScreen(getContext(), getContext().getString(R.string.screen_artist_page));
                // The event label joins the category with the artist's two names, combined with
                // "/" by subStringDelimiter. The last value is the content label followed by the
                // song title.
                SelsaViaApplication.sendGAEvent(getContext(),
                        getContext().getString(R.string.category_artist),
                        getContext().getString(R.string.category_artist) + ":" + CommonUtils.subStringDelimiter("/", artistInfo.getArtistName(), artistInfo.getArtistNameEng()),
                        getContext().getString(R.string.contents_music) + ":" + row.getMusicTitle());

            }

            @Override
            public void onArtistInfoFailed(ErrorResponse errorResponse) {
            }
        });
        // The same playingItems list is passed to the player and then to the activity's updateData
        // and updateProgress.
        MediaController.getInstance(getActivity()).playAudio(playingItems);
        ((ActivityBase) getActivity()).updateData(playingItems);
        ((ActivityBase) getActivity()).updateProgress(playingItems);
    }

    @Override
    public void onClickAlbumItem(final String collectionId, final String albumName, String imagePath) {
        // Sends the same analytics as a song tap, using the album name as the last value, and
        // ignores failures.
        artistModule.requestArtistInfo(artistId, new ArtistInfoObserver() {
            @Override
            public void onArtistInfoSuccess(ArtistInfo artistInfo) {
                if (getContext() == null) {
                    return;
                }
                SelsaViaApplication.sendGAScreen(getContext(), getContext().getString(R.string.screen_artist_page));
                SelsaViaApplication.sendGAEvent(getContext(),
                        getContext().getString(R.string.category_artist),
                        getContext().getString(R.string.category_artist) + ":" + CommonUtils.subStringDelimiter("/", artistInfo.getArtistName(), artistInfo.getArtistNameEng()),
                        albumName);
            }

            @Override
            public void onArtistInfoFailed(ErrorResponse errorResponse) {
            }
        });
        // The album screen always gets the collection id, the album type and the image. The name,
        // artist and play-count extras depend on the lookup below.
        Intent i = new Intent(getContext(), PlaylistsAlbumsSongsActivity.class);
        i.putExtra("collection_id", collectionId);
        i.putExtra(ActivityBase.ExtraKey.TYPE.toString(), Constants.TYPE_ALBUM);
        i.putExtra("album_image", imagePath);
        // The loop does not stop at the first match, so with duplicate ids the last match wins. If
        // nothing matches, for example before the albums have loaded, those three extras are left
        // out.
        for (AlphaCollection album : albums) {
            if (album.getCollectionId().equals(collectionId)) {
                i.putExtra("playlist_name", album.getTitleEn());
                i.putExtra("artist_name", album.getTitleJp());
                i.putExtra("played_count", album.getPlayCount());
            }
        }
        startActivity(i);
        ((ActivityBase) getContext()).overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_left_out);

    }

    @Override
    public void onClickAddToPlaylist(CollectionItem item) {
        // The item itself travels through the static PlaylistFragment.songToAdd field, while the
        // intent carries only its music id.
        PlaylistFragment.songToAdd = item;
        Intent i = new Intent(getActivity(), MyPageActivity.class);
        i.putExtra("collection_item", item.getMusic().getMusicId());
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.activity_slide_right_out, R.anim.activity_slide_right_in);
    }

    @Override
    public void onClickDeleteFromPlaylist(CollectionItem item) {

    }

    @Override
    public void onClickAddToQueue(CollectionItem item) {
        // The song is always added to the queue; the player bar is updated only in the case below.
        MediaController.getInstance(getActivity()).addSongToQueue(item);
        // updateData and updateProgress run only when the player was hidden. They receive the
        // player's queue.
        if (((ActivityBase) getActivity()).playerContainer.getVisibility() == View.GONE) {
            ((ActivityBase) getActivity()).playerContainer.setVisibility(View.VISIBLE);
            ((ActivityBase) getActivity()).updateData(MediaController.getInstance(getActivity()).getPlayingSongDetail());
            ((ActivityBase) getActivity()).updateProgress(MediaController.getInstance(getActivity()).getPlayingSongDetail());
        }
    }

    @Override
    public void onClickSeeArtistPage(String artistID) {

    }

    /**
     * Sharing is handled entirely by the hosting ActivityBase.
     */
    @Override
    public void onClickShare(CollectionItem item) {
        ((ActivityBase) getActivity()).shareContent(item);
    }

    @Override
    public void onClickClose() {

    }
}
