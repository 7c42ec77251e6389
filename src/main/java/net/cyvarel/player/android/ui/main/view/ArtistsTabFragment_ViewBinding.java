/*
 * Binds and releases the four views that ArtistsTabFragment declares with @BindView. The
 * constructor looks up each view by id in the inflated source view and assigns it to the
 * fragment's field, and unbind sets those fields back to null.
 */
package net.cyvarel.player.android.ui.main.view;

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

public class ArtistsTabFragment_ViewBinding implements Unbinder {
  private ArtistsTabFragment target;

  @UiThread
  public ArtistsTabFragment_ViewBinding(ArtistsTabFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here; the quoted field name appears in the
    // error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_playlist_albums_artists_swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listNewRel = Utils.findRequiredViewAsType(source, R.id.home_screen_playlist_new_release_recyclerview, "field 'listNewRel'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.home_screen_fragment_artists_empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.home_screen_fragment_artists_empty_text, "field 'txtEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistsTabFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listNewRel = null;
    target.emptyLayout = null;
    target.txtEmpty = null;
  }
}
