/*
 * Binds the lyrics screen's layout to LyricsScreenActivity. The constructor looks up each view by
 * id and stores it in the activity's field, then attaches click handlers to the five player
 * buttons that forward to the activity's methods; unbind undoes all of it. The base binding's
 * constructor runs first and its unbind runs last, so the base-class views are bound for the whole
 * time this class's views are. Construct once and unbind once; a second unbind throws.
 */
package net.cyvarel.player.android.ui.lyrics.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;
import net.cyvarel.player.android.ui.customComponent.gifview.GifView;

public class LyricsScreenActivity_ViewBinding extends ActivityBase_ViewBinding {
  /**
   * Held only so unbind can clear the activity's fields; unbind sets it to null, which also marks
   * the binding as used up.
   */
  private LyricsScreenActivity target;

  /**
   * Each button view is kept here so unbind can remove its click listener after the matching
   * activity field has been nulled.
   */
  private View btnRepeatView;

  private View btnBackwardView;

  private View btnPlayPauseView;

  private View btnForwardView;

  private View btnShuffleView;

  @UiThread
  public LyricsScreenActivity_ViewBinding(LyricsScreenActivity target) {
    // Searching from the window's decor view covers the whole activity layout, including the views
    // the base binding looks up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LyricsScreenActivity_ViewBinding(final LyricsScreenActivity target, View source) {
    // Base-class fields are bound before this class's; a missing required view in either throws
    // IllegalStateException naming the field from the description string.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call; the quoted text is used only in the
    // error message when the id is absent or the view has the wrong type.
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.lyrics_screen_image_background, "field 'imgBackground'", ImageView.class);
    target.txtSongTitle = Utils.findRequiredViewAsType(source, R.id.lyrics_screen_song_title, "field 'txtSongTitle'", TextView.class);
    target.txtArtistName = Utils.findRequiredViewAsType(source, R.id.lyrics_screen_artist_name, "field 'txtArtistName'", TextView.class);
    target.vumeter = Utils.findRequiredViewAsType(source, R.id.lyrics_screen_vumeter, "field 'vumeter'", GifView.class);
    target.circleImage = Utils.findRequiredViewAsType(source, R.id.lyrics_screen_circle_image, "field 'circleImage'", CircleImageView.class);
    target.pbLyrics = Utils.findRequiredViewAsType(source, R.id.lyrics_screen_progress_lyrics, "field 'pbLyrics'", ProgressBar.class);
    target.txtLyrics = Utils.findRequiredViewAsType(source, R.id.lyrics_text, "field 'txtLyrics'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.lyrics_screen_seek_bar, "field 'seekBar'", AppCompatSeekBar.class);
    // For buttons, the lookup and the cast are done in two steps so the same View can also take a
    // listener; the local variable view is reused for all five buttons.
    view = Utils.findRequiredView(source, R.id.lyrics_screen_player_loop_button, "field 'btnRepeat' and method 'repeat'");
    target.btnRepeat = Utils.castView(view, R.id.lyrics_screen_player_loop_button, "field 'btnRepeat'", ImageView.class);
    btnRepeatView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a rapid double tap calls repeat once. The anonymous class captures target,
    // which is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repeat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyrics_screen_player_backward_button, "field 'btnBackward' and method 'backSong'");
    target.btnBackward = Utils.castView(view, R.id.lyrics_screen_player_backward_button, "field 'btnBackward'", ImageView.class);
    btnBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSong(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyrics_screen_player_play_plause_button, "field 'btnPlayPause' and method 'playPause'");
    target.btnPlayPause = Utils.castView(view, R.id.lyrics_screen_player_play_plause_button, "field 'btnPlayPause'", ImageView.class);
    btnPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playPause(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyrics_screen_player_forward_button, "field 'btnForward' and method 'nextSong'");
    target.btnForward = Utils.castView(view, R.id.lyrics_screen_player_forward_button, "field 'btnForward'", ImageView.class);
    btnForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextSong(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyrics_screen_player_shuffle_button, "field 'btnShuffle' and method 'shuffle'");
    target.btnShuffle = Utils.castView(view, R.id.lyrics_screen_player_shuffle_button, "field 'btnShuffle'", ImageView.class);
    btnShuffleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shuffle(p0);
      }
    });
    // The elapsed and total time labels have no click handler, so only their fields are set.
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.lyrics_screen_progress_time_elapsed_text, "field 'txtDuration'", TextView.class);
    target.txtProgressDuration = Utils.findRequiredViewAsType(source, R.id.lyrics_screen_progress_time_count_text, "field 'txtProgressDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    LyricsScreenActivity target = this.target;
    // Guards against a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be collected while the activity object
    // stays alive.
    target.imgBackground = null;
    target.txtSongTitle = null;
    target.txtArtistName = null;
    target.vumeter = null;
    target.circleImage = null;
    target.pbLyrics = null;
    target.txtLyrics = null;
    target.seekBar = null;
    target.btnRepeat = null;
    target.btnBackward = null;
    target.btnPlayPause = null;
    target.btnForward = null;
    target.btnShuffle = null;
    target.txtDuration = null;
    target.txtProgressDuration = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so the
    // button views no longer keep it reachable.
    btnRepeatView.setOnClickListener(null);
    btnRepeatView = null;
    btnBackwardView.setOnClickListener(null);
    btnBackwardView = null;
    btnPlayPauseView.setOnClickListener(null);
    btnPlayPauseView = null;
    btnForwardView.setOnClickListener(null);
    btnForwardView = null;
    btnShuffleView.setOnClickListener(null);
    btnShuffleView = null;

    // Base views are released after this class's, in the reverse order of the constructor.
    super.unbind();
  }
}
