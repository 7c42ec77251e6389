/*
 * Connects ContactUsScreenActivity's spinner, text fields and buttons to views found by id under a
 * root view. Clicks on both buttons pass through debouncing listeners to the single onClick
 * handler. unbind clears the fields and removes the listeners. The superclass binding for the base
 * activity's views is set up first and torn down last.
 */
package net.cyvarel.player.android.ui.settings.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;

public class ContactUsScreenActivity_ViewBinding extends ActivityBase_ViewBinding {
  private ContactUsScreenActivity target;

  private View cancelButtonView;

  private View sendButtonView;

  @UiThread
  public ContactUsScreenActivity_ViewBinding(ContactUsScreenActivity target) {
    // The decor view is the root, so the lookups cover the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsScreenActivity_ViewBinding(final ContactUsScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has the wrong type. The quoted
    // text names the field in that error.
    target.spinnerCategories = Utils.findRequiredViewAsType(source, R.id.contact_us_categories_spinner, "field 'spinnerCategories'", Spinner.class);
    target.editSubject = Utils.findRequiredViewAsType(source, R.id.contact_us_screen_subject_edittext, "field 'editSubject'", TextInputEditText.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.contact_us_screen_message_edittext, "field 'editMessage'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.contact_us_screen_cancel_button, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.contact_us_screen_cancel_button, "field 'btnCancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_screen_send_button, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.contact_us_screen_send_button, "field 'btnSend'", Button.class);
    sendButtonView = view;
    // This is the same target method as the cancel button; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsScreenActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerCategories = null;
    target.editSubject = null;
    target.editMessage = null;
    target.btnCancel = null;
    target.btnSend = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;

    super.unbind();
  }
}
