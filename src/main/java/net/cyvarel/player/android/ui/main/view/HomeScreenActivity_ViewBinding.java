/*
 * Assigns HomeScreenActivity's drawer, navigation view, image button, title, right-side container,
 * right button and search view from the root view, after the tab parent binding has run. Clicks on
 * the image button go to openDrawer and clicks on the right button go to cancel. Both clicked
 * views are kept so unbind can detach their listeners. unbind nulls the seven fields, removes the
 * listeners and then runs the parent's unbind.
 */
package net.cyvarel.player.android.ui.main.view;

import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.TabActivityBase_ViewBinding;

/**
 * Binds the home screen's drawer and toolbar views and wires the drawer button to openDrawer and
 * the cancel button to cancel. unbind clears both.
 */
public class HomeScreenActivity_ViewBinding extends TabActivityBase_ViewBinding {
  private HomeScreenActivity target;

  private View leftImageButtonView;
  private View rightButtonView;

  @UiThread
  public HomeScreenActivity_ViewBinding(HomeScreenActivity target) {
    // Binds against the window's decor view, so the tab layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScreenActivity_ViewBinding(final HomeScreenActivity target, View source) {
    // TabActivityBase's binding runs first, so its fields are set before these.
    super(target, source);

    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The navigation view is looked up under a home-screen id, not the navigation_view id that
    // ContentsActivityBase uses, so the home layout must carry this id.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.home_screen_navigation_view, "field 'navigationView'", NavigationView.class);
    // The button is found as a plain View so the same reference takes the listener. castView then
    // checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.leftImageButton, "field 'leftImageButton' and method 'openDrawer'");
    target.leftImageButton = Utils.castView(view, R.id.leftImageButton, "field 'leftImageButton'", ImageButton.class);
    leftImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener holds target, so the activity stays reachable until unbind removes the
        // listener.
        target.openDrawer(clickedView);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleView'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.rightView, "field 'rightView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'cancel'");
    target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", Button.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel(clickedView);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    HomeScreenActivity target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navigationView = null;
    target.leftImageButton = null;
    target.titleView = null;
    target.rightView = null;
    target.rightButton = null;
    target.searchView = null;

    // The listeners are removed through the kept views after the fields are cleared, and those
    // references are then dropped.
    leftImageButtonView.setOnClickListener(null);
    leftImageButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    super.unbind();
  }
}
