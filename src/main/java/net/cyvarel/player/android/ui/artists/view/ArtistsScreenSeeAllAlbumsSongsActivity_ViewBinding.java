/*
 * Wires an ArtistsScreenSeeAllAlbumsSongsActivity's views to its fields and click handlers, then
 * undoes that wiring on unbind. The constructor finds each required view under the given root,
 * assigns it to the activity and attaches debounced click listeners. The play and shuffle buttons
 * both route to the same onClickPlayButton handler, which receives the clicked view. unbind clears
 * the activity's fields and listeners, may run only once, and finishes by handing off to the base
 * binding.
 */
package net.cyvarel.player.android.ui.artists.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;

public class ArtistsScreenSeeAllAlbumsSongsActivity_ViewBinding extends ActivityBase_ViewBinding {
  private ArtistsScreenSeeAllAlbumsSongsActivity target;

  private View viewPlay;

  private View viewShuffle;

  @UiThread
  public ArtistsScreenSeeAllAlbumsSongsActivity_ViewBinding(
      ArtistsScreenSeeAllAlbumsSongsActivity target) {
    // Uses the window's decor view as the root, so every lookup below searches the activity's
    // whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistsScreenSeeAllAlbumsSongsActivity_ViewBinding(
      final ArtistsScreenSeeAllAlbumsSongsActivity target, View source) {
    // The base class binds its own views first; this class's fields are bound after it.
    super(target, source);
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.artists_screen_see_all_searchview, "field 'searchView'", SearchView.class);
    target.layoutPlayButtonArea = Utils.findRequiredViewAsType(source, R.id.play_button_area, "field 'layoutPlayButtonArea'", RelativeLayout.class);
    // The found view is also kept in viewPlay, so unbind can detach its listener after
    // target.buttonPlay has been nulled.
    view = Utils.findRequiredView(source, R.id.button_play, "field 'buttonPlay' and method 'onClickPlayButton'");
    target.buttonPlay = Utils.castView(view, R.id.button_play, "field 'buttonPlay'", LinearLayout.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPlayButton(clickedView);
      }
    });
    // Shuffle shares the play button's handler, and the description string names that method. A
    // missing view fails with this text in the error.
    view = Utils.findRequiredView(source, R.id.button_shuffle, "field 'buttonShuffle' and method 'onClickPlayButton'");
    target.buttonShuffle = Utils.castView(view, R.id.button_shuffle, "field 'buttonShuffle'", LinearLayout.class);
    viewShuffle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPlayButton(clickedView);
      }
    });
    target.recyclerSeeAll = Utils.findRequiredViewAsType(source, R.id.artists_screen_see_all_recyclerview, "field 'recyclerSeeAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArtistsScreenSeeAllAlbumsSongsActivity target = this.target;
    // The first call nulls target, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.layoutPlayButtonArea = null;
    target.buttonPlay = null;
    target.buttonShuffle = null;
    target.recyclerSeeAll = null;

    // The anonymous listeners capture the activity, so clearing them stops these views from
    // keeping it reachable.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewShuffle.setOnClickListener(null);
    viewShuffle = null;

    // Runs last, after this class has released its own references.
    super.unbind();
  }
}
