/*
 * Wires AlphaTagProperties to its layout. The constructor finds the three required views by id,
 * stores them in the target's fields and routes clicks on the body and on the remove icon to the
 * target's handlers. unbind undoes this by clearing the fields and both listeners, and it may run
 * only once per binding.
 */
package net.cyvarel.player.android.ui.customComponent.alphaTag.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class AlphaTagProperties_ViewBinding implements Unbinder {
  private AlphaTagProperties target;

  private View contentBodyView;
  private View removeButtonView;

  @UiThread
  public AlphaTagProperties_ViewBinding(AlphaTagProperties target) {
    // Uses the target as its own source, which fits views that inflate their layout into
    // themselves.
    this(target, target);
  }

  @UiThread
  public AlphaTagProperties_ViewBinding(AlphaTagProperties target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the source lacks this id, and the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.alpha_tag_property_content_body, "field 'tagPropertyContentBody' and method 'onClickTags'");
    target.tagPropertyContentBody = Utils.castView(view, R.id.alpha_tag_property_content_body, "field 'tagPropertyContentBody'", LinearLayout.class);
    contentBodyView = view;
    // DebouncingOnClickListener drops clicks that arrive before it has re-enabled itself, so a
    // quick double tap reaches onClickTags only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTags(clickedView);
      }
    });
    target.tagPropertyText = Utils.findRequiredViewAsType(source, R.id.alpha_tag_property_content_text, "field 'tagPropertyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alpha_tag_property_content_image_remove, "field 'tagPropertyRemoveButton' and method 'onClickRemoveButton'");
    target.tagPropertyRemoveButton = Utils.castView(view, R.id.alpha_tag_property_content_image_remove, "field 'tagPropertyRemoveButton'", ImageView.class);
    // Kept so that unbind can detach the listener after the target's fields have been cleared.
    removeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRemoveButton(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlphaTagProperties target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagPropertyContentBody = null;
    target.tagPropertyText = null;
    target.tagPropertyRemoveButton = null;

    contentBodyView.setOnClickListener(null);
    contentBodyView = null;
    removeButtonView.setOnClickListener(null);
    removeButtonView = null;
  }
}
