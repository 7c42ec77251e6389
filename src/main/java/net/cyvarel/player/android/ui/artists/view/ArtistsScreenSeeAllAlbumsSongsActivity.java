/*
 * Shows one artist's albums or songs in a searchable list, the kind chosen by the TYPE extra: 1
 * loads albums, and any other value loads songs and shows the play and shuffle bar. onCreate
 * builds an ArtistModule and sends two asynchronous requests: artist info, used only for analytics
 * labels, and the album or song list. The list callbacks fill items with every row and
 * displayItems with the rows shown, and the adapter is given displayItems, so filtering and
 * playback both work on that one list. doSearch rebuilds displayItems from items by title, and
 * playing copies the shown songs into playingItems for the MediaController.
 */
package net.cyvarel.player.android.ui.artists.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;
import backend.connections.PreferenceDefaultsImpl;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.regex.Pattern;

import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.ui.artists.model.ModelArtistInfo;
import net.cyvarel.player.android.ui.artists.model.ModelSeeAll;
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

/**
 * アーティストトップ > Albums / Songs See All
 */
public class ArtistsScreenSeeAllAlbumsSongsActivity extends ActivityBase implements ArtistPlaylistAdapterRequestListener, SongsMenuPopupListener {

    /**
     * Play and shuffle buttons; clicks on both go to onClickPlayButton.
     */
    @BindView(R.id.button_shuffle)
    LinearLayout buttonShuffle;
    @BindView(R.id.button_play)
    LinearLayout buttonPlay;
    @BindView(R.id.artists_screen_see_all_recyclerview)
    RecyclerView recyclerSeeAll;
    @BindView(R.id.artists_screen_see_all_searchview)
    SearchView searchView;
    /**
     * Area holding the play and shuffle buttons; it is hidden in album mode.
     */
    @BindView(R.id.play_button_area)
    RelativeLayout layoutPlayButtonArea;
    /**
     * Created with displayItems, so the list is refreshed by changing displayItems in place and
     * calling notifyDataSetChanged; displayItems is assigned only once, in onCreate.
     */
    private ArtistProfileSeeAllAlbumsSongsAdapter adapter;
    /**
     * Every row from the last load, kept so each search starts again from the full list.
     */
    private ArrayList<ModelSeeAll> items;
    /**
     * Rows now shown: the search result drawn from items, and the list that play and shuffle use.
     */
    private ArrayList<ModelSeeAll> displayItems;
    /**
     * Album records from the last album load; onClickAlbumItem looks up an album's titles and play
     * count here by collection ID.
     */
    private ArrayList<AlphaCollection> albums = new ArrayList<>();
    /**
     * 1 means albums; any other value, including 0 when the extra is absent, means songs.
     */
    private int type;
    /**
     * Token in MATCHER that doSearch replaces with the quoted query.
     */
    private final String PLACEHOLDER = "@@@target@@@";
    /**
     * Wrapping the query in ^.* and .* lets matches(), which must cover the whole title, work as a
     * substring test.
     */
    private final String MATCHER = "^.*" + PLACEHOLDER + ".*";
    private ModelArtistInfo mArtistInfo;
    private String artistId;
    /**
     * Music items handed to the MediaController; cleared and rebuilt from displayItems on each
     * play.
     */
    private ArrayList<CollectionItem> playingItems;
    private final int CONTENTS_TYPE_ALBUM = 1;
    private final int CONTENTS_TYPE_SONGS = 0;
    /**
     * Text field inside the SearchView; the clear button's listener reads it only when clicked, so
     * it can be assigned after that listener is set.
     */
    private SearchView.SearchAutoComplete editText;
    private AppCompatImageView btnClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artists_see_all_albums_songs);

        ButterKnife.bind(this);

        // getExtras() is read without a null check, so the intent must carry extras; without
        // artist_id, artistId stays null, the info request gets null and the list requests get the
        // text "null" from String.valueOf.
        if (getIntent().getExtras().containsKey("artist_id")) {
            artistId = getIntent().getExtras().getString("artist_id");
        }

        type = getIntent().getExtras().getInt(ExtraKey.TYPE.toString());

        TextView txt = (TextView) findViewInHeaderById(R.id.titleTextView);
        txt.setTextColor(getResources().getColor(R.color.common_black));

        getLeftButton().setVisibility(View.GONE);
        getLeftImageButton().setVisibility(View.VISIBLE);
        getLeftImageButton().setImageResource(R.drawable.ic_arrow_left_black);

        // Runs after type is read because the query hint depends on it.
        setupSearchView();

        // The module has to exist before any of the requests below.
        artistModule = ArtistModule.create(new AndroidEventLoop(),
                new AndroidHttp(),
                new AndroidThreadLauncher(),
                new PreferenceDefaultsImpl(this));

        // Created before the requests so their callbacks have a list to add to.
        items = new ArrayList<>();

        // The reply is asynchronous. Until it succeeds mArtistInfo is null, and a failure leaves
        // it null. The click handlers send their analytics events only once it is set.
        artistModule.requestArtistInfo(artistId, new ArtistInfoObserver() {
            @Override
            public void onArtistInfoSuccess(ArtistInfo artistInfo) {
                mArtistInfo = new ModelArtistInfo(artistInfo.getArtistId(),
                        artistInfo.getArtistName(), artistInfo.getArtistNameKana(),
                        artistInfo.getArtistNameEng(), artistInfo.getArtistLanguage(),
                        artistInfo.getArtistLeaderName(), artistInfo.getArtistMemberInfo(),
                        artistInfo.getActivityArea(), artistInfo.getArtistInformation(),
                        artistInfo.getLiveInformation(), artistInfo.getArtistImage(),
                        artistInfo.getFacebookUrl(), artistInfo.getTwitterUrl(),
                        artistInfo.getInstagramUrl(), artistInfo.getLikeCount(),
                        artistInfo.getPlayCount(), artistInfo.getCcLicense(),
                        artistInfo.getFollowsCount(), artistInfo.getFollowFlag(),
                        artistInfo.getLikeFlag());
            }

            @Override
            public void onArtistInfoFailed(ErrorResponse errorResponse) {
            }
        });

        displayItems = new ArrayList<>();
        playingItems = new ArrayList<>();

        // Play and shuffle act only on songs, so album mode hides them.
        if (type == CONTENTS_TYPE_ALBUM) {
            setTitle(getString(R.string.artists_screen_albums));
            callAlbumListModule();
            layoutPlayButtonArea.setVisibility(View.GONE);
        } else {
            setTitle(getString(R.string.artists_screen_songs));
            callSongListModule();
            layoutPlayButtonArea.setVisibility(View.VISIBLE);
        }

        adapter = new ArtistProfileSeeAllAlbumsSongsAdapter(this, displayItems, type, this, this);
        recyclerSeeAll.setAdapter(adapter);
    }

    /**
     * get album list
     */
    private void callAlbumListModule() {

        // The progress dialog is dismissed on both the success and the failure path.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showProgressDialog(R.string.dialog_progress_loading);

        artistModule.requestArtistAlbums(String.valueOf(artistId), new ArtistAlbumObserver() {
            @Override
            public void onLoadArtistAlbumsSuccess(final ArrayList<AlphaCollection> alphaCollections) {

                dialog.dismiss();
                // Both lists are emptied so a reload replaces the rows, and albums is replaced by
                // the new records.
                items.clear();
                displayItems.clear();
                albums = alphaCollections;

                for (AlphaCollection row : alphaCollections) {

                    // An empty number becomes 0: "12" gives 12 and "" gives 0, while a non-numeric
                    // value makes parseInt throw.
                    int number = 0;

                    if (!TextUtils.isEmpty(row.getNumber())) {
                        number = Integer.parseInt(row.getNumber());
                    }

                    ModelSeeAll model = new ModelSeeAll(row.getCollectionId(), row.getTitleEn(), number,
                            row.getLikeFlag(), row.getLikeCount(), row.getPlayCount(), row.getImage());

                    items.add(model);
                    displayItems.add(model);
                }

                // displayItems now holds every album, whatever text the search box still shows.
                adapter.notifyDataSetChanged();


            }

            @Override
            public void onLoadArtistAlbumsFailed(ErrorResponse errorResponse) {
                dialog.dismiss();
                CommonUtils.onAPIError(ArtistsScreenSeeAllAlbumsSongsActivity.this, errorResponse, null, null);
            }
        });
    }

    /**
     * get song list
     */
    private void callSongListModule() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showProgressDialog(R.string.dialog_progress_loading);
        artistModule.requestArtistMusic(String.valueOf(artistId), new ArtistMusicsObserver() {
            @Override
            public void onLoadArtistMusic(final PlayListMusic playListMusic) {

                if (items != null) {
                    items.clear();
                }

                dialog.dismiss();

                for (Music row : playListMusic.getMusics()) {

                    // The duration is divided by 60 with integer division, so 245 gives 4; each
                    // row also carries a CollectionItem wrapping the Music, which playback later
                    // reads through getMusic().
                    ModelSeeAll model = new ModelSeeAll(String.valueOf(row.getMusicId()), row.getMusicTitle(), row.getMusicNo(),
                            row.getMusicDuration() / 60, row.getLikeCount(),
                            row.getPlayCount(), row.getLikeFlag(), row.getMusicImage(), new CollectionItem("", "", String.valueOf(row.getMusicId()), row));
                    items.add(model);
                    displayItems.add(model);
                }

                adapter.notifyDataSetChanged();

            }

            @Override
            public void onLoadArtistMusicFailed(ErrorResponse errorResponse) {

                dialog.dismiss();

                // A description from the server is shown first; otherwise the bad-request,
                // not-found and server-error codes map to fixed messages, and any other code shows
                // no dialog.
                if (!TextUtils.isEmpty(errorResponse.getErrorDescription())) {
                    dialog.showErrorDialog(R.string.common_error_title, errorResponse.getErrorDescription(), null);
                } else {
                    switch (errorResponse.getResponseCode()) {
                        case Constants.API_STATUS_CODE_BADREQUEST:
                            dialog.showErrorDialog(R.string.common_error_title, R.string.login_error_message_400, null);
                            break;

                        case Constants.API_STATUS_CODE_NOTFOUND:
                            dialog.showErrorDialog(R.string.common_error_title, R.string.login_error_message_404, null);
                            break;

                        case Constants.API_STATUS_CODE_SEVERERROR:
                            dialog.showErrorDialog(R.string.common_error_title, R.string.login_error_message_500, null);
                            break;
                    }
                }
            }
        });
    }

    /**
     * search change listener to refresh list.
     */
    private void doSearch(final String text) {
        // the query is matched literally, not as a regular expression
        String matcher = MATCHER.replace(PLACEHOLDER, Pattern.quote(text.toLowerCase()));
        // Lowercasing both the query and each title makes the test case-insensitive: the query
        // "Love" becomes ^.*\Qlove\E.*, which matches the title "Endless Love" and also "Lovers".
        Pattern p = Pattern.compile(matcher);

        displayItems.clear();

        for (ModelSeeAll row : items) {
            // An empty query skips the test and keeps every row of items.
            if (!TextUtils.isEmpty(text)) {
                if (!p.matcher(row.getAlbumsSongsTitle().toLowerCase()).matches()) {
                    continue;
                }
            }
            displayItems.add(row);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * initialize searchView
     */
    private void setupSearchView() {
        // Keeps the search field expanded from the start instead of showing only the search icon.
        searchView.onActionViewExpanded();
        if (type == CONTENTS_TYPE_ALBUM) {
            searchView.setQueryHint(getString(R.string.artists_screen_find_an_album));
        } else {
            searchView.setQueryHint(getString(R.string.artists_screen_find_a_song));
        }
        // The clear button stays visible at all times; onQueryTextChange only switches its icon
        // between close and search.
        btnClear = searchView.findViewById(R.id.search_close_btn);
        btnClear.setVisibility(View.VISIBLE);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onQueryTextChange, which calls doSearch("") and
                // restores the full list.
                editText.setText("");
            }
        });

        editText = searchView.findViewById(R.id.search_src_text);
        try {
            // Sets TextView's private cursor field by reflection; any failure is only logged, and
            // the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(editText, R.drawable.home_screen_searchview_cursor); //use a custom cursor drawable for the search text
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Typing only changes the clear icon; the list is filtered when the query is
                // submitted or when the text becomes empty.
                doSearch(query);
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                btnClear.setVisibility(View.VISIBLE);
                if (newText.length() > 0) {
                    btnClear.setImageResource(R.drawable.ic_search_close);
                } else {
                    btnClear.setImageResource(R.drawable.ic_search);
                    doSearch("");
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player bar is shown whenever audio is not paused, filled from the song list the
        // MediaController is playing.
        if (!MediaController.getInstance(this).isAudioPaused()) {
            playerContainer.setVisibility(View.VISIBLE);
            updateData(MediaController.getInstance(ArtistsScreenSeeAllAlbumsSongsActivity.this).getPlayingSongDetail());
        } else {
            playerContainer.setVisibility(View.GONE);
            stopProgress();
        }
    }

    @OnClick({R.id.button_play, R.id.button_shuffle})
    public void onClickPlayButton(View view) {
        // Nothing to play while the songs load or the filter matches none.
        if (displayItems.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.button_shuffle:
                // Shuffle passes index 0, which onClickPlaylistItem then uses only to read a title
                // for analytics.
                onClickPlaylistItem(true, 0);
                break;
            case R.id.button_play:
                // onClickPlaylistItem sets the playlist number to the same index 0, so play starts
                // at the first row shown.
                MediaController.getInstance(this).setCurrentPlaylistNum(0);
                onClickPlaylistItem(false, 0);
                break;
        }
    }

    //======== ArtistPlaylistAdapterRequestListener ========//

    @Override
    public void onClickAlbumItem(String collectionId, String albumName, String albumImage) {
        //GA
        SelsaViaApplication.sendGAScreen(this, getString(R.string.screen_artist_see_all_album));
        // Analytics events need the artist name, so they are skipped until the info request has
        // succeeded.
        if (mArtistInfo != null) {
            SelsaViaApplication.sendGAEvent(this,
                    getString(R.string.category_album),
                    getString(R.string.category_artist) + ":" + CommonUtils.subStringDelimiter("/", mArtistInfo.getArtistName(), mArtistInfo.getArtistNameEng()),
                    albumName);
        }
        Bundle bundle = new Bundle();
        bundle.putString("collection_id", collectionId);
        bundle.putString("album_image", albumImage);
        // Every album is checked, so with duplicate IDs the last match's values win; with no match
        // the bundle carries only the ID and the image.
        for (AlphaCollection album : albums) {
            if (album.getCollectionId().equals(collectionId)) {
                bundle.putString("playlist_name", album.getTitleEn());
                bundle.putString("artist_name", album.getTitleJp());
                bundle.putInt("played_count", album.getPlayCount());
            }
        }
        pushActivity(PlaylistsAlbumsSongsActivity.class, Constants.TYPE_ALBUM, bundle);
        overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_left_out);
    }

    /**
     * index is a position in displayItems, since playingItems is rebuilt from it in the same
     * order, so a filtered list plays only the songs shown.
     */
    @Override
    public void onClickPlaylistItem(boolean isShuffle, int index) {

        playingItems.clear();
        for (ModelSeeAll row : displayItems) {
            playingItems.add(row.getMusic());
        }

        MediaController.getInstance(this).setPlayingSongDetail(playingItems);

        // Shuffle leaves the current playlist number as it was; otherwise index becomes the
        // starting song.
        if (isShuffle) {
            MediaController.getInstance(this).setShuffle(true);
        } else {
            MediaController.getInstance(this).setShuffle(false);
            MediaController.getInstance(this).setCurrentPlaylistNum(index);
        }

        // The first play opens the player bar and starts its progress display; later plays only
        // refresh it through the updateData call at the end.
        if (playerContainer.getVisibility() == View.GONE) {
            playerContainer.setVisibility(View.VISIBLE);
            updateData(playingItems);
            updateProgress(playingItems);
        }

        // index must be a valid position in playingItems; the play bar sends none for an empty list.
        Music music = playingItems.get(index).getMusic();
        //GA
        SelsaViaApplication.sendGAScreen(this, getString(R.string.screen_artist_see_all_songs));
        if (mArtistInfo != null) {
            SelsaViaApplication.sendGAEvent(this,
                    getString(R.string.category_artist),
                    getString(R.string.category_artist) + ":" + CommonUtils.subStringDelimiter("/", mArtistInfo.getArtistName(), mArtistInfo.getArtistNameEng()),
                    getString(R.string.contents_music) + ":" + music.getMusicTitle());
        }

        MediaController.getInstance(this).playAudio(playingItems);
        updateData(playingItems);
    }

    @Override
    public void onClickAddToPlaylist(CollectionItem item) {
        // The item goes to PlaylistFragment through a static field, and its music ID goes into the
        // intent.
        PlaylistFragment.songToAdd = item;

        Intent intent = new Intent(this, MyPageActivity.class);
        intent.putExtra("collection_item", item.getMusic().getMusicId());
        startActivity(intent);
        overridePendingTransition(R.anim.activity_slide_right_out, R.anim.activity_slide_right_in);

    }

    @Override
    public void onClickDeleteFromPlaylist(CollectionItem item) {
    }

    @Override
    public void onClickAddToQueue(CollectionItem item) {
        // Adds the item to the player's queue; the rows of this list stay as they are.
        MediaController.getInstance(this).addSongToQueue(item);
        // This opens the player bar the same way onClickPlaylistItem does, with the player's queue.
        if (playerContainer.getVisibility() == View.GONE) {
            playerContainer.setVisibility(View.VISIBLE);
            updateData(MediaController.getInstance(this).getPlayingSongDetail());
            updateProgress(MediaController.getInstance(this).getPlayingSongDetail());
        }
    }

    @Override
    public void onClickSeeArtistPage(String artistID) {
        // Opens the given artist's page using the same artist_id extra key that this activity
        // reads.
        Intent intent = new Intent(this, ArtistsScreenActivity.class);
        intent.putExtra("artist_id", artistID);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_slide_right_out, R.anim.activity_slide_right_in);
    }

    @Override
    public void onClickShare(CollectionItem item) {
        shareContent(item);
    }

    @Override
    public void onClickClose() {

    }
}
