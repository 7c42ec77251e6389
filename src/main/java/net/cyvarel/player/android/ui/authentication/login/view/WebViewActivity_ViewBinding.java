/*
 * Assigns WebViewActivity's web view and close-card fields from the root view after the parent
 * binding has run, and sends clicks on the close card to the activity's onClick. The card view is
 * kept so unbind can detach its listener. unbind nulls both fields, removes that listener and then
 * runs the parent's unbind. Calling it twice throws.
 */
package net.cyvarel.player.android.ui.authentication.login.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;

/**
 * Binds the sign-in web view and the close button, and wires the close button to onClick. unbind
 * clears both.
 */
public class WebViewActivity_ViewBinding extends ActivityBase_ViewBinding {
  private WebViewActivity target;

  private View popupCloseView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Binds against the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // The close control is a CardView. It is found as a View so it can take the listener, then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.popup_close, "field 'mPopupClose' and method 'onClick'");
    target.mPopupClose = Utils.castView(view, R.id.popup_close, "field 'mPopupClose'", CardView.class);
    popupCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // target is already null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mPopupClose = null;

    popupCloseView.setOnClickListener(null);
    popupCloseView = null;

    super.unbind();
  }
}
