/*
 * Connects PlaylistActivity's annotated fields and its sort-area click handler to views found
 * under a root view, on top of the base class bindings. The one-argument constructor uses the
 * window's decor view as that root, and the two-argument one looks up each id, casts it to the
 * field's type and throws if a view is missing. unbind clears every field and the click listener,
 * and calling it a second time throws.
 */
package net.cyvarel.player.android.ui.musics.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ContentsActivityBase_ViewBinding;
import net.cyvarel.player.android.ui.customComponent.sortView.view.SortView;

public class PlaylistActivity_ViewBinding extends ContentsActivityBase_ViewBinding {
  private PlaylistActivity target;

  /**
   * Held so unbind can remove the click listener set on the sort area.
   */
  private View sortByAreaView;

  @UiThread
  public PlaylistActivity_ViewBinding(PlaylistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaylistActivity_ViewBinding(final PlaylistActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nowIndexText = Utils.findRequiredViewAsType(source, R.id.index_char, "field 'nowIndexText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sort_by_area, "field 'sortByArea' and method 'onClickSortBy'");
    target.sortByArea = Utils.castView(view, R.id.sort_by_area, "field 'sortByArea'", LinearLayout.class);
    sortByAreaView = view;
    // The click on the sort area is forwarded to onClickSortBy; ButterKnife's debouncing listener
    // ignores clicks that follow another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSortBy(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.menu_playlist_swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.menu_playlist_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.menu_playlist_empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.menu_playlist_index_body, "field 'indexView'", LinearLayout.class);
    target.sortView = Utils.findRequiredViewAsType(source, R.id.sort_selector, "field 'sortView'", SortView.class);
  }

  @Override
  public void unbind() {
    PlaylistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.nowIndexText = null;
    target.sortByArea = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.indexView = null;
    target.sortView = null;

    sortByAreaView.setOnClickListener(null);
    sortByAreaView = null;

    // The base class bindings are cleared last, after this class's own fields and listener.
    super.unbind();
  }
}
