/*
 * Shows the full-screen player for the song the MediaController singleton is playing, and sends
 * the user's taps back to that controller. Every song detail is read fresh from the controller's
 * song list at its current playlist index. That list must be non-null and the index must be valid
 * whenever initStates, updateDataBig, the menu or the like and share buttons run. A Handler loop
 * started by updateDataBig moves the seek bar once a second. stopProgressBig ends the loop, and
 * the playback, pause, notification and lifecycle paths turn it on and off. An overlay menu opened
 * from the right header button swaps places with the player controls until an item or Cancel is
 * chosen.
 */
package net.cyvarel.player.android.ui.player.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.player.manager.NotificationsManager;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenActivity;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenSeeAllAlbumsSongsActivity;
import net.cyvarel.player.android.ui.customComponent.gifview.GifView;
import net.cyvarel.player.android.ui.lyrics.view.LyricsScreenActivity;
import net.cyvarel.player.android.ui.musics.view.popup.OptionMenuPopup;
import net.cyvarel.player.android.ui.mypage.view.MyPageActivity;
import net.cyvarel.player.android.ui.mypage.view.PlaylistFragment;
import net.selsavia.backend.CollectionItem;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.LikeUpdateOserver;

public class PlayerBigScreenActivity extends ActivityBase implements NotificationsManager.NotificationCenterDelegate {

    private OptionMenuPopup popup;
    private TextView title;
    /**
     * Set and cleared together with runnable: both are non-null only while the progress loop is
     * running, and updateProgressBig starts a loop only when both are null.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Mirrors the controller's repeat state: 0 is off, 1 repeats one song, 2 repeats all. repeat()
     * steps it and initStates seeds it from the controller.
     */
    private int repeatCount = 0;
    /**
     * Local copy of the like state. The like button flips it before the server answers, and a
     * failed request flips it back.
     */
    private boolean statusLike;

    @BindView(R.id.player_screen_image_background)
    ImageView imgBackground;
    @BindView(R.id.player_screen_circle_image)
    CircleImageView circleImage;
    @BindView(R.id.player_screen_vumeter)
    GifView vumeter;
    @BindView(R.id.player_big_artist_name_text)
    TextView txtArtistName;
    @BindView(R.id.player_big_song_title_text)
    TextView txtSongTitle;
    @BindView(R.id.player_big_artist_name_text_menu)
    TextView txtArtistNameMenu;
    @BindView(R.id.player_big_song_title_text_menu)
    TextView txtSongTitleMenu;
    @BindView(R.id.player_screen_playlist_number_count_text)
    TextView txtPlaylistsCount;
    @BindView(R.id.player_screen_like_number_count_text)
    TextView txtLikesCount;
    @BindView(R.id.player_screen_played_songs_number_count_text)
    TextView txtPlayedCount;
    @BindView(R.id.player_screen_progress_time_count_text)
    TextView txtProgressDuration;
    @BindView(R.id.player_screen_progress_time_elapsed_text)
    TextView txtDuration;
    @BindView(R.id.player_screen_seek_bar)
    AppCompatSeekBar seekBar;
    @BindView(R.id.player_screen_option_menu_text_cancel)
    TextView txtCancel;
    @BindView(R.id.player_screen_menu_select_see_artist_page)
    LinearLayout lyMenuArtist;
    @BindView(R.id.player_screen_menu_select_see_album)
    LinearLayout lyMenuAlbum;
    @BindView(R.id.player_screen_menu_select_lyrics)
    LinearLayout lyMenuLyrics;
    @BindView(R.id.player_screen_menu_select_add_playlist)
    LinearLayout lyMenuAddPlaylist;
    @BindView(R.id.player_screen_menu_container)
    LinearLayout lyMenuContainer;
    @BindView(R.id.player_big_title_container)
    LinearLayout lyTitleMenuContainer;
    @BindView(R.id.player_big_player_container)
    LinearLayout lyPlayerContainer;
    /**
     * Bound to the view with id player_screen_lyrics_button, but onClick uses it as the like
     * toggle.
     */
    @BindView(R.id.player_screen_lyrics_button)
    ImageView btnLike;
    /**
     * Bound to player_screen_artist_page_button, and onClick uses that view to share the current
     * song.
     */
    @BindView(R.id.player_screen_artist_page_button)
    ImageView btnShare;
    @BindView(R.id.player_screen_player_backward_button)
    ImageView btnBackward;
    @BindView(R.id.player_screen_player_play_plause_button)
    ImageView btnPlayPause;
    @BindView(R.id.player_screen_player_forward_button)
    ImageView btnForward;
    @BindView(R.id.player_screen_player_loop_button)
    ImageView btnRepeat;
    @BindView(R.id.player_screen_player_shuffle_button)
    ImageView btnShuffle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_screen);
        // Binding has to follow setContentView, because the @BindView fields and the @OnClick
        // handler look their views up in the layout it inflates.
        ButterKnife.bind(this);

        // The title is set from a string resource and then emptied on the title view below, so the
        // header shows no title text.
        setTitle(getString(R.string.contact_us_screen_title));
        getLeftButton().setVisibility(View.GONE);
        getLeftImageButton().setVisibility(View.VISIBLE);
        getLeftImageButton().setImageResource(R.drawable.ic_player_close);

        getRightButton().setVisibility(View.GONE);
        getRightImageButton().setVisibility(View.VISIBLE);
        getRightImageButton().setImageResource(R.drawable.ic_player_options);
        title = getTitleView().findViewById(R.id.titleTextView);
        title.setText("");

        // Only the release of a drag seeks. Progress changes during the drag do nothing, so the
        // player is not sought on every step of the thumb.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The thumb position goes straight to the controller, in the same units as the
                // getDuration value that initStates and updateDataBig use for the bar's maximum.
                MediaController.getInstance(PlayerBigScreenActivity.this).seekToProgress(seekBar.getProgress());
            }
        });
        // The controls are first drawn from the controller's current repeat and shuffle state, so
        // a screen opened during playback matches it.
        initStates(MediaController.getInstance(this).getRepeatState(), MediaController.getInstance(this).isShuffle());
    }

    /**
     * Fills the screen once from the controller: seek bar range, lyrics menu entry, share icon,
     * counters, title, artist, artwork, and the like, repeat, shuffle and play/pause icons. It
     * does not start the progress loop; onResume does that through updateDataBig while audio
     * plays.
     */
    private void initStates(int repeat, boolean shuffle) {
        seekBar.setMax(MediaController.getInstance(this).getDuration());
        seekBar.setProgress(0);
        //Check Lyrics
        if (!MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getHasLyrics()) {
            // Only hidden here, never shown. updateDataBig sets the entry both ways when the song
            // changes.
            lyMenuLyrics.setVisibility(View.GONE);
        }
        //Check Share Link
        if (!MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getShareLink().isEmpty()) {
            // A non-empty share link picks the orange share icon. getShareLink() must not return
            // null, or isEmpty() throws.
            btnShare.setImageResource(R.drawable.ic_share_orange);
        } else {
            btnShare.setImageResource(R.drawable.ic_share);
        }
        // Seeds the repeat cycle so the next tap on the loop button moves on from the controller's
        // state.
        repeatCount = repeat;
        statusLike = MediaController.getInstance(this).getLike();
        // The like counter starts from the controller's getSongsCount value. Backward and forward
        // set it again from the same call, and a successful like request sets it to the server's
        // count.
        txtLikesCount.setText(String.valueOf(MediaController.getInstance(this).getSongsCount()));
        txtPlayedCount.setText(String.valueOf(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getPlayCount()));
        txtPlaylistsCount.setText(String.valueOf(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicNo()));
        txtSongTitle.setText(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicTitle());
        txtArtistName.setText(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getArtistName());
        txtDuration.setText(CommonUtils.convertFromMilliSec(MediaController.getInstance(this).getDuration()));

        // Picasso loads the same artwork into the blurred background and the round cover. An empty
        // image string falls back to the bundled no-image drawable in both.
        if (!MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicImage().isEmpty()) {
            Picasso.with(this).load(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicImage()).into(imgBackground);
            Picasso.with(this).load(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicImage()).into(circleImage);
        } else {
            imgBackground.setImageResource(R.drawable.ic_song_no_image);
            circleImage.setImageResource(R.drawable.ic_song_no_image);
        }

        if (statusLike) {
            btnLike.setImageResource(R.drawable.ic_like_on);
        } else {
            btnLike.setImageResource(R.drawable.ic_like_off);
        }

        // Any repeat value other than 0, 1 or 2 leaves the loop icon as the layout set it.
        switch (repeat) {
            case 0:
                btnRepeat.setImageResource(R.drawable.ic_player_loop);
                break;
            case 1:
                btnRepeat.setImageResource(R.drawable.ic_player_loop_one_blue);
                break;
            case 2:
                btnRepeat.setImageResource(R.drawable.ic_player_loop_all);
                break;
        }

        if (shuffle) {
            btnShuffle.setImageResource(R.drawable.ic_player_shuffle_on);
        } else {
            btnShuffle.setImageResource(R.drawable.ic_player_shuffle);
        }

        // The play/pause icon shows the action a tap will take: pause while playing, play while
        // paused.
        if (!MediaController.getInstance(this).isAudioPaused()) {
            btnPlayPause.setImageResource(R.drawable.ic_player_pause);
        } else {
            btnPlayPause.setImageResource(R.drawable.ic_player_play);
        }
    }

    /**
     * One handler serves the transport buttons, the like and share buttons, the overlay menu items
     * and the menu's Cancel text.
     */
    @OnClick({R.id.player_screen_player_backward_button, R.id.player_screen_player_play_plause_button, R.id.player_screen_player_forward_button, R.id.player_screen_player_shuffle_button, R.id.player_screen_player_loop_button, R.id.player_screen_lyrics_button, R.id.player_screen_artist_page_button, R.id.player_screen_menu_select_see_artist_page, R.id.player_screen_menu_select_see_album, R.id.player_screen_menu_select_lyrics, R.id.player_screen_option_menu_text_cancel, R.id.player_screen_menu_select_add_playlist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.player_screen_player_backward_button:
                // The controller picks the previous song itself. The like count and the whole
                // screen are then refreshed, because the current playlist index has changed.
                MediaController.getInstance(this).playPreviousSong(MediaController.getInstance(this).getPlayingSongDetail());
                txtLikesCount.setText(String.valueOf(MediaController.getInstance(this).getSongsCount()));
                updateDataBig();
                break;
            case R.id.player_screen_player_play_plause_button:
                // If audio is paused, it resumes only when there is a song list, then redraws and
                // restarts the progress loop through updateDataBig. Otherwise the loop and level
                // meter stop before the pause.
                if (MediaController.getInstance(this).isAudioPaused()) {
                    if (MediaController.getInstance(this).getPlayingSongDetail() != null) {
                        MediaController.getInstance(this).playAudio(MediaController.getInstance(this).getPlayingSongDetail());
                        btnPlayPause.setImageResource(R.drawable.ic_player_pause);
                        updateDataBig();
                    }
                } else {
                    stopProgressBig();
                    MediaController.getInstance(this).pauseAudio(MediaController.getInstance(this).getPlayingSongDetail());
                    btnPlayPause.setImageResource(R.drawable.ic_player_play);
                }
                break;
            case R.id.player_screen_player_forward_button:
                MediaController.getInstance(this).playNextSong(MediaController.getInstance(this).getPlayingSongDetail());
                txtLikesCount.setText(String.valueOf(MediaController.getInstance(this).getSongsCount()));
                updateDataBig();
                break;
            case R.id.player_screen_player_shuffle_button:
                shuffle();
                break;
            case R.id.player_screen_player_loop_button:
                repeat();
                break;
            case R.id.player_screen_lyrics_button:
                // The local flag is flipped first and the controller's like state is toggled next.
                // The server request then sends the new value, and onUpdateLikeFailed undoes both
                // flips.
                statusLike = !statusLike;
                MediaController.getInstance(this).setLike(MediaController.getInstance(this).getPlayingSongDetail());
                like(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getItemId());
                break;
            case R.id.player_screen_artist_page_button:
                shareContent(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()));
                break;
            case R.id.player_screen_menu_select_see_artist_page:
                // The artist id goes to the artist screen as a String extra under "artist_id".
                Intent intentArtist = new Intent(this, ArtistsScreenActivity.class);
                intentArtist.putExtra("artist_id", String.valueOf(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getArtistId()));
                startActivity(intentArtist);
                overridePendingTransition(R.anim.activity_slide_right_out, R.anim.activity_slide_right_in);
                // Each menu item and Cancel hides the overlay and restores every view that
                // onTapRightButton hid, so the player returns to its normal layout whichever item
                // was chosen.
                lyMenuContainer.setVisibility(View.GONE);
                lyTitleMenuContainer.setVisibility(View.GONE);
                btnLike.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.VISIBLE);
                lyPlayerContainer.setVisibility(View.VISIBLE);
                getRightImageButton().setVisibility(View.VISIBLE);
                getLeftImageButton().setVisibility(View.VISIBLE);
                break;
            case R.id.player_screen_menu_select_see_album:
                // The album list opens through pushActivity with the controller's current artist
                // id.
                pushActivity(ArtistsScreenSeeAllAlbumsSongsActivity.class, 1, MediaController.getInstance(this).getCurrentArtistID());
                lyMenuContainer.setVisibility(View.GONE);
                lyTitleMenuContainer.setVisibility(View.GONE);
                btnLike.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.VISIBLE);
                lyPlayerContainer.setVisibility(View.VISIBLE);
                getRightImageButton().setVisibility(View.VISIBLE);
                getLeftImageButton().setVisibility(View.VISIBLE);
                break;
            case R.id.player_screen_menu_select_lyrics:
                pushActivity(LyricsScreenActivity.class);
                lyMenuContainer.setVisibility(View.GONE);
                lyTitleMenuContainer.setVisibility(View.GONE);
                lyPlayerContainer.setVisibility(View.VISIBLE);
                btnLike.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.VISIBLE);
                getRightImageButton().setVisibility(View.VISIBLE);
                getLeftImageButton().setVisibility(View.VISIBLE);
                break;
            case R.id.player_screen_option_menu_text_cancel:
                lyMenuContainer.setVisibility(View.GONE);
                lyTitleMenuContainer.setVisibility(View.GONE);
                btnLike.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.VISIBLE);
                lyPlayerContainer.setVisibility(View.VISIBLE);
                getRightImageButton().setVisibility(View.VISIBLE);
                getLeftImageButton().setVisibility(View.VISIBLE);
                break;
            case R.id.player_screen_menu_select_add_playlist:
                // The selected song goes to the playlist screen through the static
                // PlaylistFragment.songToAdd field, and its music id goes in the intent extra.
                PlaylistFragment.songToAdd = MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum());
                Intent intent = new Intent(this, MyPageActivity.class);
                intent.putExtra("collection_item", MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicId());
                startActivity(intent);
                overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_right_out);
                lyMenuContainer.setVisibility(View.GONE);
                lyTitleMenuContainer.setVisibility(View.GONE);
                btnLike.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.VISIBLE);
                lyPlayerContainer.setVisibility(View.VISIBLE);
                getRightImageButton().setVisibility(View.VISIBLE);
                getLeftImageButton().setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Toggles shuffle in the controller and sets the icon to the new state, so the icon and the
     * controller stay in step.
     */
    private void shuffle() {
        if (MediaController.getInstance(this).isShuffle()) {
            MediaController.getInstance(this).setShuffle(false);
            btnShuffle.setImageResource(R.drawable.ic_player_shuffle);
        } else {
            MediaController.getInstance(this).setShuffle(true);
            btnShuffle.setImageResource(R.drawable.ic_player_shuffle_on);
        }
    }

    /**
     * Steps the repeat state 0 → 1 → 2 → 0. For example, from 1 it becomes 2 and calls
     * setRepeatSongs(true, 2); from 2 it becomes 0 with setRepeatSongs(false, 0). A repeatCount
     * outside 0..2 matches no case, and the tap does nothing.
     */
    private void repeat() {
        switch (repeatCount) {
            case 0:
                repeatCount++;
                MediaController.getInstance(this).setRepeatSongs(true, repeatCount);
                btnRepeat.setImageResource(R.drawable.ic_player_loop_one_blue);
                break;

            case 1:
                repeatCount++;
                MediaController.getInstance(this).setRepeatSongs(true, repeatCount);
                btnRepeat.setImageResource(R.drawable.ic_player_loop_all);
                break;
            case 2:
                repeatCount = 0;
                MediaController.getInstance(this).setRepeatSongs(false, repeatCount);
                btnRepeat.setImageResource(R.drawable.ic_player_loop);
                break;
        }
    }

    /**
     * Sends the like change for the given item id, with the already flipped statusLike as the new
     * value. Only the callback updates the icon and count, so the button shows the old state until
     * the server answers.
     */
    private void like(String id) {
        likesModule.changeLikeStatus("5", "11", "", id, statusLike, new LikeUpdateOserver() {
            @Override
            public void onUpdateLikeSuccess(int likeCount, String likeId) {
                // The counter takes the count the server returns, not a local plus or minus one.
                txtLikesCount.setText(String.valueOf(likeCount));
                if (statusLike) {
                    btnLike.setImageResource(R.drawable.ic_like_on);
                } else {
                    btnLike.setImageResource(R.drawable.ic_like_off);
                }
            }

            @Override
            public void onUpdateLikeFailed(ErrorResponse errorResponse) {
                // The tap's flip is undone, here and in the controller, as the server kept the old value.
                statusLike = !statusLike;
                MediaController.getInstance(PlayerBigScreenActivity.this).setLike(MediaController.getInstance(PlayerBigScreenActivity.this).getPlayingSongDetail());
                // The icon is drawn from the controller's restored like state rather than the
                // local flag.
                if (MediaController.getInstance(PlayerBigScreenActivity.this).getLike()) {
                    btnLike.setImageResource(R.drawable.ic_like_on);
                } else {
                    btnLike.setImageResource(R.drawable.ic_like_off);
                }
            }
        });
    }

    /**
     * Opens the option overlay, fills its title and artist from the current song, and hides the
     * player controls, like, share and both header image buttons. The onClick menu cases and
     * Cancel are the way back.
     */
    @Override
    protected void onTapRightButton() {
        lyMenuContainer.setVisibility(View.VISIBLE);
        lyTitleMenuContainer.setVisibility(View.VISIBLE);
        txtSongTitleMenu.setText(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicTitle());
        txtArtistNameMenu.setText(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getArtistName());
        btnLike.setVisibility(View.GONE);
        btnShare.setVisibility(View.GONE);
        lyPlayerContainer.setVisibility(View.GONE);
        getRightImageButton().setVisibility(View.GONE);
        getLeftImageButton().setVisibility(View.GONE);
    }

    /**
     * Redraws everything that changes with the song and then restarts the progress loop. It is
     * called after next/previous, resume, play, the controller's update flag and playback
     * notifications.
     */
    public void updateDataBig() {
        // The running loop has to stop first. updateProgressBig builds a new loop only when
        // handler and runnable are both null, so without this the restart at the end would do
        // nothing and the loop would keep its old state.
        stopProgressBig();
        if (MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getHasLyrics()) {
            // Unlike initStates, this sets the lyrics entry both ways, so it reappears when the
            // next song has lyrics.
            lyMenuLyrics.setVisibility(View.VISIBLE);
        } else {
            lyMenuLyrics.setVisibility(View.GONE);
        }

        if (!MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getShareLink().isEmpty()) {
            btnShare.setImageResource(R.drawable.ic_share_orange);
        } else {
            btnShare.setImageResource(R.drawable.ic_share);
        }

        if (!MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicImage().isEmpty()) {
            Picasso.with(this).load(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicImage()).into(imgBackground);
            Picasso.with(this).load(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicImage()).into(circleImage);
        } else {
            imgBackground.setImageResource(R.drawable.ic_song_no_image);
            circleImage.setImageResource(R.drawable.ic_song_no_image);
        }

        // The like state is read back from the controller for the new song, which drops any local
        // flip made for the previous song.
        statusLike = MediaController.getInstance(this).getLike();
        if (statusLike) {
            btnLike.setImageResource(R.drawable.ic_like_on);
        } else {
            btnLike.setImageResource(R.drawable.ic_like_off);
        }
        txtPlayedCount.setText(String.valueOf(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getPlayCount()));
        txtPlaylistsCount.setText(String.valueOf(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicNo()));
        // The duration label comes from the song's getMusicDuration, while the seek bar's maximum
        // comes from the controller's getDuration.
        txtDuration.setText(CommonUtils.convertFromMilliSec(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicDuration()));
        txtSongTitle.setText(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicTitle());
        // The artist label uses getArtistNameEng here, while initStates and the overlay menu use
        // getArtistName.
        txtArtistName.setText(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getArtistNameEng());
        seekBar.setMax(MediaController.getInstance(this).getDuration());
        pb.setProgress(0);
        // The level-meter animation is reloaded and unpaused, so the meter moves again after
        // stopProgressBig paused it.
        vumeter.setMovieResource(R.drawable.vumeter);
        vumeter.setPaused(false);
        updateProgressBig();
    }

    /**
     * Starts a loop that runs its first tick right away and then posts itself every 1000 ms. Each
     * tick copies the controller's progress to the seek bar and the elapsed-time label. Any
     * exception thrown while setting up the loop is printed and swallowed.
     */
    private void updateProgressBig() {
        try {
            // Guard against a second loop. While one runs, handler and runnable are non-null and a
            // new call does nothing.
            if (handler == null && runnable == null) {
                handler = new Handler();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setProgress(MediaController.getInstance(PlayerBigScreenActivity.this).getProgress());
                        txtProgressDuration.setText(CommonUtils.convertFromMilliSec(MediaController.getInstance(PlayerBigScreenActivity.this).getProgress()));

                        if (MediaController.getInstance(PlayerBigScreenActivity.this).isUpdate()) {
                            // The flag is cleared before updateDataBig runs, so one flag raise
                            // gives one full refresh and later ticks do not repeat it.
                            // updateDataBig stops and restarts this loop itself, so this tick
                            // posts nothing more.
                            MediaController.getInstance(PlayerBigScreenActivity.this).setIsUpdate(false);
                            updateDataBig();
                            return;
                        }

                        // The next tick is scheduled only after this one's work, so ticks never
                        // overlap, and removeCallbacks in stopProgressBig cancels the pending one.
                        handler.postDelayed(runnable, 1000);
                    }
                };
                // runOnUiThread runs the first tick at once when called on the UI thread, which is
                // where every caller here runs. The seek bar therefore jumps to the current
                // position without waiting a second.
                runOnUiThread(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the level meter on every call, and cancels the loop only if one is running. Nulling
     * both fields lets the next updateProgressBig build a new loop, and a second call in a row
     * finds handler null and does nothing else.
     */
    private void stopProgressBig() {
        vumeter.setPaused(true);
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // The superclass handler runs first, then this screen sets its play/pause state from the
        // controller.
        super.didReceivedNotification(id, args);
        // As the play/pause button does: a pause stops the loop and the level meter, and the
        // full player refreshes only while audio plays.
        if (MediaController.getInstance(this).isAudioPaused()) {
            stopProgressBig();
            btnPlayPause.setImageResource(R.drawable.ic_player_play);
        } else {
            btnPlayPause.setImageResource(R.drawable.ic_player_pause);
            updateDataBig();
        }
    }

    @Override
    public void onBackPressed() {
        // The loop stops before the screen is popped, so no ticks are left posted against its
        // views.
        stopProgressBig();
        popActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!MediaController.getInstance(this).isAudioPaused()) {
            stopProgressBig();
        }
    }

    @Override
    protected void onResume() {
        // During playback, the playerContainer view is hidden and stopProgress is called, then
        // updateDataBig redraws this screen and restarts its own loop. While paused, only the play
        // icon is set and no loop runs.
        super.onResume();
        if (!MediaController.getInstance(this).isAudioPaused()) {
            playerContainer.setVisibility(View.GONE);
            stopProgress();
            updateDataBig();
        } else {
            btnPlayPause.setImageResource(R.drawable.ic_player_play);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopProgressBig();
    }
}
