/*
 * Binds the search view container of TabActivityBase on top of the bindings in
 * ActivityBase_ViewBinding. The one-argument constructor uses the window's decor view as the
 * source. unbind clears the field and then the base bindings.
 */
package net.cyvarel.player.android.base.views;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class TabActivityBase_ViewBinding extends ActivityBase_ViewBinding {
  private TabActivityBase target;

  @UiThread public TabActivityBase_ViewBinding(TabActivityBase target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public TabActivityBase_ViewBinding(TabActivityBase target, View source) {
    super(target, source);
    this.target = target;
    target.searchViewContainer = Utils.findRequiredViewAsType(source, R.id.search_view_container,
        "field 'searchViewContainer'", LinearLayout.class);
  }

  @Override public void unbind() {
    TabActivityBase target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.searchViewContainer = null;
    super.unbind();
  }
}
