/*
 * Binds AlphaTagView's tag area field to the view with id alpha_tag_view_area when constructed,
 * and clears it on unbind, which may run only once.
 */
package net.cyvarel.player.android.ui.customComponent.alphaTag.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class AlphaTagView_ViewBinding implements Unbinder {
  private AlphaTagView target;

  @UiThread
  public AlphaTagView_ViewBinding(AlphaTagView target) {
    this(target, target);
  }

  @UiThread
  public AlphaTagView_ViewBinding(AlphaTagView target, View source) {
    this.target = target;

    // Throws if the source lacks that id or if the view found is not a LinearLayout.
    target.tagViewContents = Utils.findRequiredViewAsType(source, R.id.alpha_tag_view_area, "field 'tagViewContents'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlphaTagView target = this.target;
    // Because target is cleared first, any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagViewContents = null;
  }
}
