/*
 * Connects ChangePasswordScreenActivity's annotated fields and click handlers to its views. The
 * constructor finds each required view by id, stores it in the activity's field and attaches
 * debouncing click listeners that forward to cancel and save. unbind reverses this. The superclass
 * binding runs first in the constructor and last in unbind, so the base class's views are set up
 * before these and cleared after them.
 */
package net.cyvarel.player.android.ui.settings.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;

public class ChangePasswordScreenActivity_ViewBinding extends ActivityBase_ViewBinding {
  private ChangePasswordScreenActivity target;

  private View cancelButtonView;

  private View saveButtonView;

  @UiThread
  public ChangePasswordScreenActivity_ViewBinding(ChangePasswordScreenActivity target) {
    // The window's decor view is used as the root, so the lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordScreenActivity_ViewBinding(final ChangePasswordScreenActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // description string names the field in that error.
    target.editTextCurrent = Utils.findRequiredViewAsType(source, R.id.change_password_current_password_edit_text, "field 'editTextCurrent'", TextInputEditText.class);
    target.editTextNew = Utils.findRequiredViewAsType(source, R.id.change_password_new_password_edit_text, "field 'editTextNew'", TextInputEditText.class);
    target.editTextNewRepeat = Utils.findRequiredViewAsType(source, R.id.change_password_new_password_repeat_edit_text, "field 'editTextNewRepeat'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.change_password_cancel_button, "field 'btnCancel' and method 'cancel'");
    target.btnCancel = Utils.castView(view, R.id.change_password_cancel_button, "field 'btnCancel'", Button.class);
    // The button views are kept so unbind can remove their listeners later.
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_save_button, "field 'btnSave' and method 'save'");
    target.btnSave = Utils.castView(view, R.id.change_password_save_button, "field 'btnSave'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordScreenActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextCurrent = null;
    target.editTextNew = null;
    target.editTextNewRepeat = null;
    target.btnCancel = null;
    target.btnSave = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    super.unbind();
  }
}
