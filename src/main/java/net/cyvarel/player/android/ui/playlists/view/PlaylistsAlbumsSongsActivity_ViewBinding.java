/*
 * Wires the playlist and album screen's layout views into PlaylistsAlbumsSongsActivity's fields
 * through ButterKnife's Utils lookups, and sends taps on the shuffle button to the activity's
 * onClick. The constructor first lets ActivityBase_ViewBinding bind the shared views through
 * super, then binds this screen's views, so the activity's content view must already be set. Every
 * lookup is required, so a missing id or a view of the wrong class fails at bind time. unbind
 * undoes this class's work first and calls super.unbind last, reversing the order of setup.
 */
package net.cyvarel.player.android.ui.playlists.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;

public class PlaylistsAlbumsSongsActivity_ViewBinding extends ActivityBase_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, and that null marks
   * the binding as already cleared.
   */
  private PlaylistsAlbumsSongsActivity target;

  /**
   * Held apart from target.btnShuffle because unbind nulls that field first and still needs the
   * view to detach its click listener.
   */
  private View btnShuffleView;

  @UiThread
  public PlaylistsAlbumsSongsActivity_ViewBinding(PlaylistsAlbumsSongsActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must be
    // somewhere in the activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaylistsAlbumsSongsActivity_ViewBinding(final PlaylistsAlbumsSongsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each call throws if the id is missing or the view is not of the given class; the quoted text
    // names the field in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.playlists_albums_screen_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.playlists_screen_background_image, "field 'imgBackground'", ImageView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.playlists_screen_title_container, "field 'titleContainer'", FrameLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.playlists_screen_title, "field 'txtTitle'", TextView.class);
    target.txtArtistName = Utils.findRequiredViewAsType(source, R.id.playlists_screen_artist_name, "field 'txtArtistName'", TextView.class);
    target.txtSongsCount = Utils.findRequiredViewAsType(source, R.id.playlists_screen_songs_count, "field 'txtSongsCount'", TextView.class);
    target.txtTimeCount = Utils.findRequiredViewAsType(source, R.id.playlists_screen_time_count, "field 'txtTimeCount'", TextView.class);
    target.txtPlayedCount = Utils.findRequiredViewAsType(source, R.id.playlists_screen_played_count, "field 'txtPlayedCount'", TextView.class);
    target.txtLikesCount = Utils.findRequiredViewAsType(source, R.id.playlists_screen_like_count, "field 'txtLikesCount'", TextView.class);
    // Fetched as a plain View first because the same view fills the cast field and also gets the
    // click listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.playlists_screen_shuffle_button, "field 'btnShuffle' and method 'onClick'");
    target.btnShuffle = Utils.castView(view, R.id.playlists_screen_shuffle_button, "field 'btnShuffle'", LinearLayout.class);
    btnShuffleView = view;
    // The debouncing listener ignores clicks that arrive before its reset runs on the main thread,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.playlists_screen_shuffle_image, "field 'imgShuffle'", ImageView.class);
    target.recyclerPlaylists = Utils.findRequiredViewAsType(source, R.id.playlists_screen_recyclerview, "field 'recyclerPlaylists'", RecyclerView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.playlist_screen_empty_layout, "field 'lyEmpty'", LinearLayout.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.playlist_screen_empty_text, "field 'txtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaylistsAlbumsSongsActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.imgBackground = null;
    target.titleContainer = null;
    target.txtTitle = null;
    target.txtArtistName = null;
    target.txtSongsCount = null;
    target.txtTimeCount = null;
    target.txtPlayedCount = null;
    target.txtLikesCount = null;
    target.btnShuffle = null;
    target.imgShuffle = null;
    target.recyclerPlaylists = null;
    target.lyEmpty = null;
    target.txtEmpty = null;

    // Detaching the listener drops the anonymous class's reference to target, so the view no
    // longer keeps the activity reachable.
    btnShuffleView.setOnClickListener(null);
    btnShuffleView = null;

    super.unbind();
  }
}
