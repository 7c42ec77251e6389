/*
 * Connects ProfileFragment to its inflated layout. The constructor finds each view by id, casts it
 * to the field's type, assigns it into the fragment's package-private fields, and routes clicks on
 * two of the views to addAvatar and addCountry. unbind reverses this once, clearing the fields and
 * the listeners.
 */
package net.cyvarel.player.android.ui.mypage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, where null marks the bindings as cleared.
   */
  private ProfileFragment target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View userImageView;

  private View editCountryAreaView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout, and the description text names the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.my_profile_screen_image_user_image, "field 'userImage' and method 'addAvatar'");
    target.userImage = Utils.castView(view, R.id.my_profile_screen_image_user_image, "field 'userImage'", CircleImageView.class);
    userImageView = view;
    // A debouncing listener filters out rapid repeat clicks, so a double tap opens the permission
    // request or chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAvatar(v);
      }
    });
    target.addAvatar = Utils.findRequiredViewAsType(source, R.id.my_profile_screen_image_add_button, "field 'addAvatar'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.my_profile_screen_text_user_name, "field 'textName'", TextView.class);
    target.editNameArea = Utils.findRequiredViewAsType(source, R.id.my_profile_screen_edittext_name_area, "field 'editNameArea'", TextInputLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.my_profile_screen_edittext_name, "field 'editName'", EditText.class);
    target.textCountry = Utils.findRequiredViewAsType(source, R.id.my_profile_screen_text_user_country, "field 'textCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_profile_screen_edittext_country_area, "field 'editCountryArea' and method 'addCountry'");
    target.editCountryArea = Utils.castView(view, R.id.my_profile_screen_edittext_country_area, "field 'editCountryArea'", LinearLayout.class);
    editCountryAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCountry(v);
      }
    });
    target.editCountry = Utils.findRequiredViewAsType(source, R.id.my_profile_screen_edittext_country, "field 'editCountry'", TextView.class);
    target.textHorizontalLine = Utils.findRequiredViewAsType(source, R.id.my_profile_screen_image_horizontal_line, "field 'textHorizontalLine'", TextView.class);
    target.textAboutMe = Utils.findRequiredViewAsType(source, R.id.my_profile_screen_text_about_me, "field 'textAboutMe'", TextView.class);
    target.editAboutMe = Utils.findRequiredViewAsType(source, R.id.my_profile_screen_edittext_about_me, "field 'editAboutMe'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.addAvatar = null;
    target.textName = null;
    target.editNameArea = null;
    target.editName = null;
    target.textCountry = null;
    target.editCountryArea = null;
    target.editCountry = null;
    target.textHorizontalLine = null;
    target.textAboutMe = null;
    target.editAboutMe = null;

    // Removing the listeners drops the anonymous classes' references to the fragment held by the
    // views.
    userImageView.setOnClickListener(null);
    userImageView = null;
    editCountryAreaView.setOnClickListener(null);
    editCountryAreaView = null;
  }
}
