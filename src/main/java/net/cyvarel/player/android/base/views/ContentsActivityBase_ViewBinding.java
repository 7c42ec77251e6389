/*
 * Fills ContentsActivityBase's drawer, navigation view, toolbar buttons, title, header container,
 * search view and right-side container from the given root view, after the parent binding has
 * filled its own fields. Clicks on the image button go to openDrawer and clicks on the right
 * button go to cancel. Both clicked views are kept in fields so unbind can detach their listeners.
 * unbind nulls the activity's fields, removes those listeners and then runs the parent's unbind. A
 * second unbind throws.
 */
package net.cyvarel.player.android.base.views;

import android.support.annotation.CallSuper;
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

/**
 * Binds ContentsActivityBase's toolbar and drawer views and wires the drawer and cancel buttons.
 * The four music screens' bindings extend it, so their activities get these views too.
 */
public class ContentsActivityBase_ViewBinding extends ActivityBase_ViewBinding {
  /**
   * Non-null from construction until unbind. Null marks the binding as cleared, which is how
   * unbind detects a repeated call.
   */
  private ContentsActivityBase target;

  /**
   * Kept only so unbind can take the click listeners off these two views.
   */
  private View leftImageButtonView;
  private View rightButtonView;

  @UiThread
  public ContentsActivityBase_ViewBinding(ContentsActivityBase target) {
    // Binds against the window's decor view, so the base layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentsActivityBase_ViewBinding(final ContentsActivityBase target, View source) {
    // The parent binding runs first, so ActivityBase's own fields are set before these.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so a layout without any of these ids fails here, not later with a null field.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", Button.class);
    // The button is found as a plain View so the same reference can take the listener. castView
    // then checks that it is an ImageButton for the field.
    view = Utils.findRequiredView(source, R.id.leftImageButton, "field 'leftImageButton' and method 'openDrawer'");
    target.leftImageButton = Utils.castView(view, R.id.leftImageButton, "field 'leftImageButton'", ImageButton.class);
    leftImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener holds target, so the activity stays reachable from this view until unbind
        // removes the listener.
        target.openDrawer(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'cancel'");
    target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", Button.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel(clickedView);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleView'", TextView.class);
    target.baseHeaderView = Utils.findRequiredViewAsType(source, R.id.contents_toolbar_header_container, "field 'baseHeaderView'", FrameLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.rightView, "field 'rightView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentsActivityBase target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navigationView = null;
    target.leftButton = null;
    target.leftImageButton = null;
    target.rightButton = null;
    target.titleView = null;
    target.baseHeaderView = null;
    target.searchView = null;
    target.rightView = null;

    // The listeners are removed through the kept view references, which are then dropped, so the
    // views no longer hold the activity.
    leftImageButtonView.setOnClickListener(null);
    leftImageButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    // The parent clears its fields last, the reverse of the constructor's order.
    super.unbind();
  }
}
