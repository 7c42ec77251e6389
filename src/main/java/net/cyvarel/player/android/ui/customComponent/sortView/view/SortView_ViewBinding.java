/*
 * Finds the sortViewContents child inside the source view and assigns it to the SortView's field,
 * failing through Utils.findRequiredViewAsType if that id is absent or has another type. unbind
 * clears the field once and throws if the bindings were already cleared.
 */
package net.cyvarel.player.android.ui.customComponent.sortView.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class SortView_ViewBinding implements Unbinder {
  private SortView target;

  @UiThread
  public SortView_ViewBinding(SortView target) {
    this(target, target);
  }

  @UiThread
  public SortView_ViewBinding(SortView target, View source) {
    this.target = target;

    target.sortViewContents = Utils.findRequiredViewAsType(source, R.id.sort_view_contents, "field 'sortViewContents'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortViewContents = null;
  }
}
