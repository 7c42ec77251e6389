/*
 * Binds SignUpActivity's layout views to its fields and sends their clicks to its onClick. The
 * constructor finds each required view by id in the source view, casts it to the field's type and,
 * for the four clickable views, attaches a debouncing listener. References to those clickable
 * views are kept so unbind can detach the listeners after clearing the fields. unbind runs only
 * once; a second call throws.
 */
package net.cyvarel.player.android.ui.authentication.signup.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;

public class SignUpActivity_ViewBinding extends ActivityBase_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SignUpActivity target;

  /**
   * Clickable views are kept apart from the target's fields so unbind can remove their listeners
   * after the fields are nulled.
   */
  private View userImageView;

  private View addButtonView;

  private View containerCountryView;

  private View buttonRegisterView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the source, so any id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    // The superclass binds the base activity's views first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so the layout and the
    // fields must stay in step.
    view = Utils.findRequiredView(source, R.id.sign_up_screen_image_user_image, "field 'userImage' and method 'onClick'");
    target.userImage = Utils.castView(view, R.id.sign_up_screen_image_user_image, "field 'userImage'", CircleImageView.class);
    userImageView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_screen_image_add_button, "field 'addButton' and method 'onClick'");
    target.addButton = Utils.castView(view, R.id.sign_up_screen_image_add_button, "field 'addButton'", ImageView.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_screen_container_country, "field 'containerCountry' and method 'onClick'");
    target.containerCountry = Utils.castView(view, R.id.sign_up_screen_container_country, "field 'containerCountry'", LinearLayout.class);
    containerCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and cast in one step, with no reference kept for
    // unbind.
    target.editName = Utils.findRequiredViewAsType(source, R.id.sign_up_screen_edittext_name, "field 'editName'", TextInputEditText.class);
    target.editCountry = Utils.findRequiredViewAsType(source, R.id.sign_up_screen_edittext_country, "field 'editCountry'", TextView.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.sign_up_screen_edittext_email, "field 'editEmail'", TextInputEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.sign_up_screen_edittext_password, "field 'editPassword'", TextInputEditText.class);
    target.editPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.sign_up_screen_edittext_password_confirm, "field 'editPasswordConfirm'", TextInputEditText.class);
    target.editAboutMe = Utils.findRequiredViewAsType(source, R.id.sign_up_screen_edittext_about_me, "field 'editAboutMe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sign_up_screen_button_register, "field 'buttonRegister' and method 'onClick'");
    target.buttonRegister = Utils.castView(view, R.id.sign_up_screen_button_register, "field 'buttonRegister'", Button.class);
    buttonRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.addButton = null;
    target.containerCountry = null;
    target.editName = null;
    target.editCountry = null;
    target.editEmail = null;
    target.editPassword = null;
    target.editPasswordConfirm = null;
    target.editAboutMe = null;
    target.buttonRegister = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference the activity.
    userImageView.setOnClickListener(null);
    userImageView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    containerCountryView.setOnClickListener(null);
    containerCountryView = null;
    buttonRegisterView.setOnClickListener(null);
    buttonRegisterView = null;

    // The superclass clears its own bindings last.
    super.unbind();
  }
}
