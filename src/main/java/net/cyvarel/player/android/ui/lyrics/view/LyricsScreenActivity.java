/*
 * Shows the track that MediaController is playing, with artwork, title, artist, a seek bar, play
 * controls and the track's lyrics. Screen state is read from the shared MediaController instance
 * by indexing getPlayingSongDetail with getCurrentPlaylistNum, and each control writes back to the
 * controller before redrawing its own icon or labels. Lyrics arrive asynchronously from
 * collectionsModule by music id; a progress bar shows while they load and an error dialog on
 * failure. A Handler polls playback once a second; it starts in onResume while audio plays and on
 * play, and stops on pause and in onDestroy.
 */
package net.cyvarel.player.android.ui.lyrics.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.ui.customComponent.gifview.GifView;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.Music;
import net.selsavia.backend.MusicSourcePathObserver;

public class LyricsScreenActivity extends ActivityBase {

    @BindView(R.id.lyrics_screen_image_background)
    ImageView imgBackground;

    @BindView(R.id.lyrics_screen_circle_image)
    CircleImageView circleImage;

    @BindView(R.id.lyrics_screen_vumeter)
    GifView vumeter;

    @BindView(R.id.lyrics_screen_song_title)
    TextView txtSongTitle;

    @BindView(R.id.lyrics_screen_artist_name)
    TextView txtArtistName;

    @BindView(R.id.lyrics_screen_progress_time_elapsed_text)
    TextView txtDuration;

    @BindView(R.id.lyrics_screen_progress_time_count_text)
    TextView txtProgressDuration;

    @BindView(R.id.lyrics_text)
    TextView txtLyrics;

    @BindView(R.id.lyrics_screen_seek_bar)
    AppCompatSeekBar seekBar;

    @BindView(R.id.lyrics_screen_progress_lyrics)
    ProgressBar pbLyrics;

    @BindView(R.id.lyrics_screen_player_backward_button)
    ImageView btnBackward;

    @BindView(R.id.lyrics_screen_player_play_plause_button)
    ImageView btnPlayPause;

    @BindView(R.id.lyrics_screen_player_forward_button)
    ImageView btnForward;

    @BindView(R.id.lyrics_screen_player_loop_button)
    ImageView btnRepeat;

    @BindView(R.id.lyrics_screen_player_shuffle_button)
    ImageView btnShuffle;

    /**
     * Handler and runnable are both null when no polling is scheduled and both set while it runs;
     * updateProgressBig and stopProgressBig rely on that pairing.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Repeat mode mirrored from MediaController: 0 off, 1 repeat one, 2 repeat all; repeat()
     * advances it and writes it back.
     */
    private int repeatCount=0;

    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics);
        // Binding happens right after setContentView because initStates below uses the bound
        // views.
        ButterKnife.bind(this);

        // Blank title, with only the left image button visible as a left arrow; the base class's
        // other header buttons are hidden.
        setTitle("");
        getLeftButton().setVisibility(View.GONE);
        getLeftImageButton().setVisibility(View.VISIBLE);
        getLeftImageButton().setImageResource(R.drawable.ic_arrow_left_black);
        getRightButton().setVisibility(View.GONE);
        getRightImageButton().setVisibility(View.GONE);

        // title
        this.title = getTitleView().findViewById(R.id.titleTextView);
        title.setText("");

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks only when the drag ends, so moving the thumb does not seek repeatedly; the
            // progress uses the same milliseconds as the max set from getDuration.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MediaController.getInstance(LyricsScreenActivity.this).seekToProgress(seekBar.getProgress());
            }
        });

        // Current repeat and shuffle states come from the controller so the icons match when the
        // screen opens.
        initStates(MediaController.getInstance(LyricsScreenActivity.this).getRepeatState(), MediaController.getInstance(LyricsScreenActivity.this).isShuffle());
    }

    //initialize all player states
    private void initStates(int repeatState, boolean shuffleState){
        repeatCount = repeatState;

        // A non-empty image string is loaded by Picasso into both image views; an empty one shows
        // the no-image placeholder in both.
        if (!MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicImage().isEmpty()) {
            Picasso.with(LyricsScreenActivity.this).load(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicImage()).into(imgBackground);
            Picasso.with(LyricsScreenActivity.this).load(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicImage()).into(circleImage);
        } else {
            imgBackground.setImageResource(R.drawable.ic_song_no_image);
            circleImage.setImageResource(R.drawable.ic_song_no_image);
        }

        // repeat state: 0 = off, 1 = repeat one, 2 = repeat all
        switch (repeatState){
            case 0:
                btnRepeat.setImageResource(R.drawable.ic_player_loop);
                break;
            case 1:
                btnRepeat.setImageResource(R.drawable.ic_player_loop_one_blue);
                break;
            case 2:
                btnRepeat.setImageResource(R.drawable.ic_player_loop_all);
                break;
            // Any other value leaves the icon from the layout unchanged.
            default:
                break;
        }

        if(shuffleState){
            btnShuffle.setImageResource(R.drawable.ic_player_shuffle_on);
        }else{
            btnShuffle.setImageResource(R.drawable.ic_player_shuffle);
        }

        // Title, artist and the pause icon are set only while audio is not paused; when paused
        // these keep their layout values and onResume sets the play icon.
        if (!MediaController.getInstance(LyricsScreenActivity.this).isAudioPaused()){
            txtSongTitle.setText(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicTitle());
            txtArtistName.setText(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getArtistName());

            btnPlayPause.setImageResource(R.drawable.ic_player_pause);
            txtDuration.setText(CommonUtils.convertFromMilliSec(MediaController.getInstance(LyricsScreenActivity.this).getDuration()));
        }
        // Lyrics are requested whether or not playback is paused.
        getLyrics(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicId());

    }

    /**
     * Cycles repeat mode 0 to 1 to 2 and back to 0, passing true for modes 1 and 2 and false for 0
     * along with the new mode; from 2 a tap sends setRepeatSongs(false, 0) and shows the plain
     * loop icon.
     */
    @OnClick(R.id.lyrics_screen_player_loop_button)
    public void repeat(View v){
        switch (repeatCount){
            case 0:
                this.repeatCount++;
                MediaController.getInstance(LyricsScreenActivity.this).setRepeatSongs(true,repeatCount);
                btnRepeat.setImageResource(R.drawable.ic_player_loop_one_blue);
                break;
            case 1:
                this.repeatCount++;
                MediaController.getInstance(LyricsScreenActivity.this).setRepeatSongs(true,repeatCount);
                btnRepeat.setImageResource(R.drawable.ic_player_loop_all);
                break;
            case 2:
                this.repeatCount=0;
                MediaController.getInstance(LyricsScreenActivity.this).setRepeatSongs(false,repeatCount);
                btnRepeat.setImageResource(R.drawable.ic_player_loop);
                break;
            default:
                break;
        }
    }

    /**
     * Steps back only when the current index is above 0, so the first track ignores the tap; after
     * playPreviousSong the labels, lyrics and artwork are read again at the new index, and the
     * polling runnable picks up the new duration.
     */
    @OnClick(R.id.lyrics_screen_player_backward_button)
    public void backSong(View v){
        if (MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()>0) {
            MediaController.getInstance(LyricsScreenActivity.this).playPreviousSong(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail());
            txtSongTitle.setText(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicTitle());
            txtArtistName.setText(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getArtistName());

            getLyrics(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicId());

            if (!MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicImage().isEmpty()) {
                Picasso.with(LyricsScreenActivity.this).load(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicImage()).into(imgBackground);
                Picasso.with(LyricsScreenActivity.this).load(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicImage()).into(circleImage);
            } else {
                imgBackground.setImageResource(R.drawable.ic_song_no_image);
                circleImage.setImageResource(R.drawable.ic_song_no_image);
            }
        }
    }

    /**
     * Toggles playback by the controller's paused flag: resuming needs a non-null playing list and
     * restarts polling, while pausing stops it so the seek bar holds its last value.
     */
    @OnClick(R.id.lyrics_screen_player_play_plause_button)
    public void playPause(View v){
        if (MediaController.getInstance(LyricsScreenActivity.this).isAudioPaused()){
            if(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail()!= null) {
                MediaController.getInstance(LyricsScreenActivity.this).playAudio(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail());
                btnPlayPause.setImageResource(R.drawable.ic_player_pause);
                updateProgressBig();
            }
        }else{
            MediaController.getInstance(LyricsScreenActivity.this).pauseAudio(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail());
            btnPlayPause.setImageResource(R.drawable.ic_player_play);
            stopProgressBig();
        }

    }

    /**
     * Advances only when the current index is below size-1; with 5 tracks at index 4 the tap does
     * nothing. Labels, lyrics and artwork then follow the new index.
     */
    @OnClick(R.id.lyrics_screen_player_forward_button)
    public void nextSong(View v){
        if(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()<MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().size()-1) {
            MediaController.getInstance(LyricsScreenActivity.this).playNextSong(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail());
            txtSongTitle.setText(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicTitle());
            txtArtistName.setText(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getArtistName());

            getLyrics(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicId());

            if (!MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicImage().isEmpty()) {
                Picasso.with(LyricsScreenActivity.this).load(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicImage()).into(imgBackground);
                Picasso.with(LyricsScreenActivity.this).load(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicImage()).into(circleImage);
            } else {
                imgBackground.setImageResource(R.drawable.ic_song_no_image);
                circleImage.setImageResource(R.drawable.ic_song_no_image);
            }
        }
    }

    /**
     * Flips the controller's shuffle flag and shows the matching icon.
     */
    @OnClick(R.id.lyrics_screen_player_shuffle_button)
    public void shuffle(View v){
        if (MediaController.getInstance(LyricsScreenActivity.this).isShuffle()){
            MediaController.getInstance(LyricsScreenActivity.this).setShuffle(false);
            btnShuffle.setImageResource(R.drawable.ic_player_shuffle);
        }else{
            MediaController.getInstance(LyricsScreenActivity.this).setShuffle(true);
            btnShuffle.setImageResource(R.drawable.ic_player_shuffle_on);
        }

    }

    /**
     * Hides the lyrics text behind the progress bar until the request answers; both callbacks
     * restore visibility before they fill the text or show an error.
     */
    private void getLyrics(int musicID) {
        pbLyrics.setVisibility(View.VISIBLE);
        txtLyrics.setVisibility(View.GONE);

        collectionsModule.requestMusicSourcePathToPlay(String.valueOf(musicID), new MusicSourcePathObserver() {
            @Override
            public void onLoadSoundSource(Music music) {

                pbLyrics.setVisibility(View.GONE);
                txtLyrics.setVisibility(View.VISIBLE);
                // Empty lyrics show the empty_lyrics string instead of a blank area.
                if(!music.getLyrics().isEmpty()){
                    txtLyrics.setText(music.getLyrics());
                }else{
                    txtLyrics.setText(getString(R.string.empty_lyrics));
                }
            }

            @Override
            public void onLoadSoundSourceFail(ErrorResponse errorResponse) {
                pbLyrics.setVisibility(View.GONE);
                txtLyrics.setVisibility(View.VISIBLE);
                // The dialog message is chosen from the response code.
                showError(errorResponse.getResponseCode());
            }
        });
    }

    // Updates the seek bar and time labels every second
    private void updateProgressBig(){
        // Resets the bar to 0 with the current duration as max, then schedules the one-second
        // runnable only if none exists, so repeated calls do not stack callbacks. The first tick
        // comes 1000 ms after the call; an exception is printed and swallowed, and if it comes
        // before the runnable is built, no polling is scheduled.
        try {
            seekBar.setMax(MediaController.getInstance(LyricsScreenActivity.this).getDuration());
            seekBar.setProgress(0);
            txtDuration.setText(CommonUtils.convertFromMilliSec(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicDuration()));
            txtSongTitle.setText(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getMusicTitle());
            // This path shows getArtistNameEng, while the other artist labels use getArtistName.
            txtArtistName.setText(MediaController.getInstance(LyricsScreenActivity.this).getPlayingSongDetail().get(MediaController.getInstance(LyricsScreenActivity.this).getCurrentPlaylistNum()).getMusic().getArtistNameEng());

            if (handler == null && runnable == null) {
                handler = new Handler();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        txtDuration.setText(CommonUtils.convertFromMilliSec(MediaController.getInstance(LyricsScreenActivity.this).getDuration()));
                        // The max follows the playing track, which forward and back change.
                        seekBar.setMax(MediaController.getInstance(LyricsScreenActivity.this).getDuration());
                        seekBar.setProgress(MediaController.getInstance(LyricsScreenActivity.this).getProgress());
                        txtProgressDuration.setText(CommonUtils.convertFromMilliSec(MediaController.getInstance(LyricsScreenActivity.this).getProgress()));
                        // Rescheduling from inside run keeps the loop going until stopProgressBig
                        // removes the callback.
                        handler.postDelayed(runnable, 1000);
                    }
                };
                handler.postDelayed(runnable, 1000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a dismissable dialog for response codes 400, 404, 500 and 204; any other code shows
     * nothing.
     */
    private void showError(int httpErrorCode) {
        // ユーザーが目にするエラーダイアログを表示する
        final CommonDialog dialog = new CommonDialog(this);
        switch (httpErrorCode) {
            case 400:
                dialog.showErrorDialog(R.string.app_name, R.string.login_error_message_400, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case 404:
                dialog.showErrorDialog(R.string.app_name, R.string.login_error_message_404, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case 500:
                dialog.showErrorDialog(R.string.app_name, R.string.login_error_message_500, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case 204:
                dialog.showErrorDialog(R.string.app_name, R.string.login_error_message_204, new View.OnClickListener() {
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

    /**
     * Removes the pending tick and nulls both fields so the next updateProgressBig builds a new
     * runnable; it does nothing when nothing is scheduled.
     */
    private void stopProgressBig(){
        if(handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves through the base class's popActivity.
        popActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While playing, hides the inherited playerContainer, stops the base class's progress
        // updates through stopProgress, and restarts this screen's polling; stopping first keeps a
        // single runnable. When paused, only the icon changes to play.
        if (!MediaController.getInstance(LyricsScreenActivity.this).isAudioPaused()){
            this.playerContainer.setVisibility(View.GONE);
            stopProgress();
            stopProgressBig();
            updateProgressBig();
        }else{
            btnPlayPause.setImageResource(R.drawable.ic_player_play);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so the runnable does not keep posting updates to the views of a destroyed
        // activity.
        stopProgressBig();
    }
}
