/*
 * Assigns SongActivity's bound view fields from a source view and routes taps on the sort-by area
 * to onClickSortBy; unbind later nulls those fields and detaches that listener. Each required
 * lookup throws if the id is missing or has the wrong type, and the exception message names the
 * field. The superclass binds the base activity's views first and is unbound last.
 */
package net.cyvarel.player.android.ui.musics.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ContentsActivityBase_ViewBinding;
import net.cyvarel.player.android.ui.customComponent.sortView.view.SortView;

public class SongActivity_ViewBinding extends ContentsActivityBase_ViewBinding {
  /**
   * Nulled by unbind, and used there to detect a second call.
   */
  private SongActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View sortByAreaView;

  @UiThread
  public SongActivity_ViewBinding(SongActivity target) {
    // Binds against the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongActivity_ViewBinding(final SongActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nowIndexText = Utils.findRequiredViewAsType(source, R.id.index_char, "field 'nowIndexText'", TextView.class);
    // One lookup serves both the sortByArea field and the onClickSortBy handler.
    view = Utils.findRequiredView(source, R.id.sort_by_area, "field 'sortByArea' and method 'onClickSortBy'");
    target.sortByArea = Utils.castView(view, R.id.sort_by_area, "field 'sortByArea'", LinearLayout.class);
    sortByAreaView = view;
    // ButterKnife's debouncing listener ignores repeat taps that arrive before the current click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSortBy(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.menu_song_swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.menu_song_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.menu_song_index_body, "field 'indexView'", LinearLayout.class);
    target.buttonShuffleAreaView = Utils.findRequiredViewAsType(source, R.id.button_shuffle_area, "field 'buttonShuffleAreaView'", LinearLayout.class);
    target.buttonShuffle = Utils.findRequiredViewAsType(source, R.id.button_shuffle, "field 'buttonShuffle'", Button.class);
    target.sortView = Utils.findRequiredViewAsType(source, R.id.sort_selector, "field 'sortView'", SortView.class);
  }

  @Override
  public void unbind() {
    SongActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nowIndexText = null;
    target.sortByArea = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.indexView = null;
    target.buttonShuffleAreaView = null;
    target.buttonShuffle = null;
    target.sortView = null;

    // Removes the listener so the view no longer calls back into the released activity.
    sortByAreaView.setOnClickListener(null);
    sortByAreaView = null;

    super.unbind();
  }
}
