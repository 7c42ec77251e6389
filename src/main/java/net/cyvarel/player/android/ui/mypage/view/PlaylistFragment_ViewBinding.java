/*
 * Connects PlaylistFragment's view fields to the inflated layout and later disconnects them. The
 * constructor looks up each bound id in the source view, requires it to exist with the expected
 * class, and writes it into the fragment. unbind drops the fragment reference first and then sets
 * the same seven fields to null.
 */
package net.cyvarel.player.android.ui.mypage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class PlaylistFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a second unbind fail.
   */
  private PlaylistFragment target;

  @UiThread
  public PlaylistFragment_ViewBinding(PlaylistFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error ButterKnife raises when the id is absent or the
    // view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_playlists_swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.txtSelect = Utils.findRequiredViewAsType(source, R.id.my_playlists_select_text, "field 'txtSelect'", TextView.class);
    target.txtPlaylistsText = Utils.findRequiredViewAsType(source, R.id.my_playlists_my_playlists_text, "field 'txtPlaylistsText'", TextView.class);
    target.txtFollowedPlaylistsText = Utils.findRequiredViewAsType(source, R.id.my_playlists_followed_playlists_text, "field 'txtFollowedPlaylistsText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_my_playlists_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewFollowed = Utils.findRequiredViewAsType(source, R.id.fragment_followed_playlists_recyclerview, "field 'recyclerViewFollowed'", RecyclerView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_my_playlists_empty_layout, "field 'lyEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistFragment target = this.target;
    // Refuses a second unbind, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads these fields sees null; PlaylistFragment's scroll
    // listener checks refreshLayout for that reason.
    target.refreshLayout = null;
    target.txtSelect = null;
    target.txtPlaylistsText = null;
    target.txtFollowedPlaylistsText = null;
    target.recyclerView = null;
    target.recyclerViewFollowed = null;
    target.lyEmpty = null;
  }
}
