/*
 * Binds the album screen's views by id into its fields and wires the sort area's click to
 * onClickSortBy, after the base class binds its own views. unbind reverses this once: it clears
 * the fields and the click listener, then lets the base class clear its part, and a second call
 * throws.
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

public class AlbumActivity_ViewBinding extends ContentsActivityBase_ViewBinding {
  private AlbumActivity target;

  private View sortByAreaView;

  /**
   * Uses the window's decor view as the root to search for views.
   */
  @UiThread
  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or of another type, naming the field in the message,
    // so a layout change that drops one of these views fails at bind time.
    View view;
    target.nowIndexText = Utils.findRequiredViewAsType(source, R.id.index_char, "field 'nowIndexText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sort_by_area, "field 'sortByArea' and method 'onClickSortBy'");
    target.sortByArea = Utils.castView(view, R.id.sort_by_area, "field 'sortByArea'", LinearLayout.class);
    // Kept so unbind can remove the click listener it attaches.
    sortByAreaView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it
    // after a handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSortBy(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.menu_album_swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.menu_album_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.menu_album_index_body, "field 'indexView'", LinearLayout.class);
    target.buttonShuffleAreaView = Utils.findRequiredViewAsType(source, R.id.button_shuffle_area, "field 'buttonShuffleAreaView'", LinearLayout.class);
    target.buttonShuffle = Utils.findRequiredViewAsType(source, R.id.button_shuffle, "field 'buttonShuffle'", Button.class);
    target.sortView = Utils.findRequiredViewAsType(source, R.id.sort_selector, "field 'sortView'", SortView.class);
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind hits the exception above.
    this.target = null;

    target.nowIndexText = null;
    target.sortByArea = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.indexView = null;
    target.buttonShuffleAreaView = null;
    target.buttonShuffle = null;
    target.sortView = null;

    sortByAreaView.setOnClickListener(null);
    sortByAreaView = null;

    super.unbind();
  }
}
