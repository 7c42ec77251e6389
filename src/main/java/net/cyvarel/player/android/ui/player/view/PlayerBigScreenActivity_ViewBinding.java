/*
 * Binds the big-screen player activity's view fields to views found by resource id under a root
 * view, and routes clicks on thirteen of them to the activity's single onClick method. The
 * constructor fills the activity's fields and also keeps its own plain reference to each clickable
 * view. unbind later clears both sets of references, detaches every listener and then lets the
 * base class release its own bindings. The superclass constructor runs first, so base-class views
 * are bound before the ones here.
 */
package net.cyvarel.player.android.ui.player.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;
import net.cyvarel.player.android.ui.customComponent.gifview.GifView;

public class PlayerBigScreenActivity_ViewBinding extends ActivityBase_ViewBinding {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private PlayerBigScreenActivity target;

  /**
   * Each clickable view is also kept here as a plain View, so that unbind can remove its listener
   * after the activity's typed field has already been cleared.
   */
  private View btnShareView;

  private View btnLikeView;

  private View btnRepeatView;

  private View btnBackwardView;

  private View btnPlayPauseView;

  private View btnForwardView;

  private View btnShuffleView;

  private View lyMenuContainerView;

  private View lyMenuLyricsView;

  private View lyMenuAddPlaylistView;

  private View lyMenuArtistView;

  private View lyMenuAlbumView;

  private View txtCancelView;

  @UiThread
  public PlayerBigScreenActivity_ViewBinding(PlayerBigScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerBigScreenActivity_ViewBinding(final PlayerBigScreenActivity target, View source) {
    // Every lookup is required: if an id is absent under source, or the view is not of the
    // requested class, the library throws IllegalStateException quoting the field description, and
    // binding stops with earlier fields already assigned.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is looked up once as a plain View, cast into the typed
    // field, remembered in the matching View field, and then given a listener.
    View view;
    target.lyTitleMenuContainer = Utils.findRequiredViewAsType(source, R.id.player_big_title_container, "field 'lyTitleMenuContainer'", LinearLayout.class);
    target.txtSongTitleMenu = Utils.findRequiredViewAsType(source, R.id.player_big_song_title_text_menu, "field 'txtSongTitleMenu'", TextView.class);
    target.txtArtistNameMenu = Utils.findRequiredViewAsType(source, R.id.player_big_artist_name_text_menu, "field 'txtArtistNameMenu'", TextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.player_screen_image_background, "field 'imgBackground'", ImageView.class);
    target.vumeter = Utils.findRequiredViewAsType(source, R.id.player_screen_vumeter, "field 'vumeter'", GifView.class);
    target.circleImage = Utils.findRequiredViewAsType(source, R.id.player_screen_circle_image, "field 'circleImage'", CircleImageView.class);
    // All thirteen listeners call the same target.onClick and pass the clicked view, so the
    // activity has to tell the sources apart by that view or its id.
    view = Utils.findRequiredView(source, R.id.player_screen_artist_page_button, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.player_screen_artist_page_button, "field 'btnShare'", ImageView.class);
    btnShareView = view;
    // DebouncingOnClickListener calls doClick only while clicks are enabled, then disables them
    // until a re-enable posted to the main thread runs, so a fast double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this listener, so the view keeps
        // the activity reachable until unbind removes the listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_screen_lyrics_button, "field 'btnLike' and method 'onClick'");
    target.btnLike = Utils.castView(view, R.id.player_screen_lyrics_button, "field 'btnLike'", ImageView.class);
    btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are only looked up and cast; this class keeps no reference of
    // its own to them, so unbind only has to null the activity's field.
    target.lyPlayerContainer = Utils.findRequiredViewAsType(source, R.id.player_big_player_container, "field 'lyPlayerContainer'", LinearLayout.class);
    target.txtProgressDuration = Utils.findRequiredViewAsType(source, R.id.player_screen_progress_time_count_text, "field 'txtProgressDuration'", TextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.player_screen_progress_time_elapsed_text, "field 'txtDuration'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.player_screen_seek_bar, "field 'seekBar'", AppCompatSeekBar.class);
    target.txtLikesCount = Utils.findRequiredViewAsType(source, R.id.player_screen_like_number_count_text, "field 'txtLikesCount'", TextView.class);
    target.txtPlayedCount = Utils.findRequiredViewAsType(source, R.id.player_screen_played_songs_number_count_text, "field 'txtPlayedCount'", TextView.class);
    target.txtPlaylistsCount = Utils.findRequiredViewAsType(source, R.id.player_screen_playlist_number_count_text, "field 'txtPlaylistsCount'", TextView.class);
    target.txtSongTitle = Utils.findRequiredViewAsType(source, R.id.player_big_song_title_text, "field 'txtSongTitle'", TextView.class);
    target.txtArtistName = Utils.findRequiredViewAsType(source, R.id.player_big_artist_name_text, "field 'txtArtistName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.player_screen_player_loop_button, "field 'btnRepeat' and method 'onClick'");
    target.btnRepeat = Utils.castView(view, R.id.player_screen_player_loop_button, "field 'btnRepeat'", ImageView.class);
    btnRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_screen_player_backward_button, "field 'btnBackward' and method 'onClick'");
    target.btnBackward = Utils.castView(view, R.id.player_screen_player_backward_button, "field 'btnBackward'", ImageView.class);
    btnBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The resource id is spelled play_plause and must match the layout exactly, or this required
    // lookup throws.
    view = Utils.findRequiredView(source, R.id.player_screen_player_play_plause_button, "field 'btnPlayPause' and method 'onClick'");
    target.btnPlayPause = Utils.castView(view, R.id.player_screen_player_play_plause_button, "field 'btnPlayPause'", ImageView.class);
    btnPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_screen_player_forward_button, "field 'btnForward' and method 'onClick'");
    target.btnForward = Utils.castView(view, R.id.player_screen_player_forward_button, "field 'btnForward'", ImageView.class);
    btnForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_screen_player_shuffle_button, "field 'btnShuffle' and method 'onClick'");
    target.btnShuffle = Utils.castView(view, R.id.player_screen_player_shuffle_button, "field 'btnShuffle'", ImageView.class);
    btnShuffleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The menu container layout itself gets a listener, just like the menu entries bound after it,
    // and its clicks reach the same onClick.
    view = Utils.findRequiredView(source, R.id.player_screen_menu_container, "field 'lyMenuContainer' and method 'onClick'");
    target.lyMenuContainer = Utils.castView(view, R.id.player_screen_menu_container, "field 'lyMenuContainer'", LinearLayout.class);
    lyMenuContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_screen_menu_select_lyrics, "field 'lyMenuLyrics' and method 'onClick'");
    target.lyMenuLyrics = Utils.castView(view, R.id.player_screen_menu_select_lyrics, "field 'lyMenuLyrics'", LinearLayout.class);
    lyMenuLyricsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_screen_menu_select_add_playlist, "field 'lyMenuAddPlaylist' and method 'onClick'");
    target.lyMenuAddPlaylist = Utils.castView(view, R.id.player_screen_menu_select_add_playlist, "field 'lyMenuAddPlaylist'", LinearLayout.class);
    lyMenuAddPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_screen_menu_select_see_artist_page, "field 'lyMenuArtist' and method 'onClick'");
    target.lyMenuArtist = Utils.castView(view, R.id.player_screen_menu_select_see_artist_page, "field 'lyMenuArtist'", LinearLayout.class);
    lyMenuArtistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_screen_menu_select_see_album, "field 'lyMenuAlbum' and method 'onClick'");
    target.lyMenuAlbum = Utils.castView(view, R.id.player_screen_menu_select_see_album, "field 'lyMenuAlbum'", LinearLayout.class);
    lyMenuAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel text is the last clickable view bound; with it in place, all thirteen View fields
    // are non-null once the constructor returns.
    view = Utils.findRequiredView(source, R.id.player_screen_option_menu_text_cancel, "field 'txtCancel' and method 'onClick'");
    target.txtCancel = Utils.castView(view, R.id.player_screen_option_menu_text_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayerBigScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views, so they can be freed
    // while the activity object itself lives on.
    target.lyTitleMenuContainer = null;
    target.txtSongTitleMenu = null;
    target.txtArtistNameMenu = null;
    target.imgBackground = null;
    target.vumeter = null;
    target.circleImage = null;
    target.btnShare = null;
    target.btnLike = null;
    target.lyPlayerContainer = null;
    target.txtProgressDuration = null;
    target.txtDuration = null;
    target.seekBar = null;
    target.txtLikesCount = null;
    target.txtPlayedCount = null;
    target.txtPlaylistsCount = null;
    target.txtSongTitle = null;
    target.txtArtistName = null;
    target.btnRepeat = null;
    target.btnBackward = null;
    target.btnPlayPause = null;
    target.btnForward = null;
    target.btnShuffle = null;
    target.lyMenuContainer = null;
    target.lyMenuLyrics = null;
    target.lyMenuAddPlaylist = null;
    target.lyMenuArtist = null;
    target.lyMenuAlbum = null;
    target.txtCancel = null;

    // Removing each listener breaks the chain from view to listener to activity. The View fields
    // can be dereferenced without checks because the constructor either assigned all of them or
    // threw, leaving no instance.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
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
    lyMenuContainerView.setOnClickListener(null);
    lyMenuContainerView = null;
    lyMenuLyricsView.setOnClickListener(null);
    lyMenuLyricsView = null;
    lyMenuAddPlaylistView.setOnClickListener(null);
    lyMenuAddPlaylistView = null;
    lyMenuArtistView.setOnClickListener(null);
    lyMenuArtistView = null;
    lyMenuAlbumView.setOnClickListener(null);
    lyMenuAlbumView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;

    // The base class is released last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
