/*
 * ButterKnife binding for CommonDialog. The constructor looks up the two text views, which must
 * exist, and the two optional buttons. Each button that is present gets a debouncing click
 * listener that forwards to onClickPositive or onClickNegative. unbind clears the dialog's view
 * fields and the button listeners, and it may run only once per binding.
 */
package net.cyvarel.player.android.base.common.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View positiveButtonView;

  private View negativeButtonView;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target) {
    // Binds against the dialog window's decor view; CommonDialog itself uses the two-argument form
    // with its inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.dialog_text_title, "field 'textTitle'", TextView.class);
    target.textContents = Utils.findRequiredViewAsType(source, R.id.dialog_text_contents, "field 'textContents'", TextView.class);
    // Plain findViewById may return null; castView then stores null and no listener is attached.
    view = source.findViewById(R.id.dialog_button_positive);
    target.buttonPositive = Utils.castView(view, R.id.dialog_button_positive, "field 'buttonPositive'", Button.class);
    if (view != null) {
      positiveButtonView = view;
      // The debouncing listener drops extra clicks that arrive before the first one has been
      // handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClickPositive(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.dialog_button_negative);
    target.buttonNegative = Utils.castView(view, R.id.dialog_button_negative, "field 'buttonNegative'", Button.class);
    if (view != null) {
      negativeButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClickNegative(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialog target = this.target;
    // A second unbind throws, which is why CommonDialog.dismiss clears its Unbinder after calling
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textContents = null;
    target.buttonPositive = null;
    target.buttonNegative = null;

    // Removing the click listeners stops later clicks from reaching a dialog whose views are
    // already unbound.
    if (positiveButtonView != null) {
      positiveButtonView.setOnClickListener(null);
      positiveButtonView = null;
    }
    if (negativeButtonView != null) {
      negativeButtonView.setOnClickListener(null);
      negativeButtonView = null;
    }
  }
}
