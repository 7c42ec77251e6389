/*
 * Connects MyPageActivity's annotated fields to views found by id in a source view and routes
 * clicks on the three header buttons to the activity's handlers. The base class binds its own
 * fields first. References to the clickable views are kept so unbind can detach their listeners,
 * clear every bound field and then clear the base bindings. The target is dropped on unbind, so a
 * second call throws.
 */
package net.cyvarel.player.android.ui.mypage.view;

import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.TabActivityBase_ViewBinding;

public class MyPageActivity_ViewBinding extends TabActivityBase_ViewBinding {
  /**
   * Set while bound and null after unbind, which is how a repeated unbind is detected.
   */
  private MyPageActivity target;

  private View leftImageButtonView;

  private View leftButtonView;

  private View rightButtonView;

  @UiThread
  public MyPageActivity_ViewBinding(MyPageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPageActivity_ViewBinding(final MyPageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw with a message naming the field.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.home_screen_navigation_view, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tabHeaderArea = Utils.findRequiredViewAsType(source, R.id.tab_activity_header_area, "field 'tabHeaderArea'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftImageButton, "field 'leftImageButton' and method 'onClickLeftImageButton'");
    target.leftImageButton = Utils.castView(view, R.id.leftImageButton, "field 'leftImageButton'", ImageButton.class);
    leftImageButtonView = view;
    // The debouncing listener drops a click arriving right after another, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeftImageButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onClickLeftButton'");
    target.leftButton = Utils.castView(view, R.id.leftButton, "field 'leftButton'", Button.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeftButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onClickRightButton'");
    target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", Button.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRightButton(v);
      }
    });
    target.rightView = Utils.findRequiredViewAsType(source, R.id.rightView, "field 'rightView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.navigationView = null;
    target.drawerLayout = null;
    target.tabHeaderArea = null;
    target.titleView = null;
    target.leftImageButton = null;
    target.leftButton = null;
    target.rightButton = null;
    target.rightView = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    leftImageButtonView.setOnClickListener(null);
    leftImageButtonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    super.unbind();
  }
}
