/*
 * The constructor binds the base activity's views through super, then fills this screen's row
 * fields and attaches one click listener per clickable row. Each listener calls its own distinct
 * method on the activity. The binding keeps the six clickable views so that unbind can detach them
 * after nulling the activity's fields, and unbind finishes by handing off to the base binding.
 */
package net.cyvarel.player.android.ui.settings.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;

/**
 * Binds the settings rows and wires each clickable row to its method. unbind clears both.
 */
public class SettingsScreenActivity_ViewBinding extends ActivityBase_ViewBinding {
  /**
   * The activity these bindings write into; set in the constructor and nulled by unbind.
   */
  private SettingsScreenActivity target;

  /**
   * One reference per row that has a listener, so unbind can detach each listener even after the
   * activity's own fields are gone.
   */
  private View aboutView;
  private View termsView;
  private View changePasswordView;
  private View helpView;
  private View aboutServicesView;
  private View contactUsView;

  @UiThread
  public SettingsScreenActivity_ViewBinding(SettingsScreenActivity target) {
    // Binds against the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Use this overload directly when the rows live under a view other than the window's decor view.
   */
  @UiThread
  public SettingsScreenActivity_ViewBinding(final SettingsScreenActivity target, View source) {
    // The base binding runs first, so the base activity's fields are set before this screen's rows
    // are looked up.
    super(target, source);

    this.target = target;

    // Reused for each row in turn; only the value saved into each row field survives.
    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field.
    view = Utils.findRequiredView(source, R.id.settings_screen_content_about, "field 'about' and method 'about'");
    target.about = Utils.castView(view, R.id.settings_screen_content_about, "field 'about'", LinearLayout.class);
    aboutView = view;
    // The debouncing listener ignores a second tap until the first is handled, so a double tap
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each row calls a different method on the activity, passing the tapped row, so renaming a
        // handler means changing only its one listener.
        target.about(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_screen_content_terms, "field 'terms' and method 'terms'");
    target.terms = Utils.castView(view, R.id.settings_screen_content_terms, "field 'terms'", LinearLayout.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_screen_content_change_password, "field 'changePassword' and method 'changePassword'");
    target.changePassword = Utils.castView(view, R.id.settings_screen_content_change_password, "field 'changePassword'", LinearLayout.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword(v);
      }
    });
    // The separator is bound as a plain View with no cast and no listener, so unbind only nulls
    // its field.
    target.separatorPassword = Utils.findRequiredView(source, R.id.settings_screen_separator_content_change_password, "field 'separatorPassword'");
    view = Utils.findRequiredView(source, R.id.settings_screen_content_help, "field 'help' and method 'help'");
    target.help = Utils.castView(view, R.id.settings_screen_content_help, "field 'help'", LinearLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.help(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_screen_content_about_services, "field 'aboutServices' and method 'aboutServices'");
    target.aboutServices = Utils.castView(view, R.id.settings_screen_content_about_services, "field 'aboutServices'", LinearLayout.class);
    aboutServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aboutServices(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_screen_content_contact_us, "field 'contactUs' and method 'contactUs'");
    target.contactUs = Utils.castView(view, R.id.settings_screen_content_contact_us, "field 'contactUs'", LinearLayout.class);
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.contactUs(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can be cleared after this.target is nulled.
    SettingsScreenActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.about = null;
    target.terms = null;
    target.changePassword = null;
    target.separatorPassword = null;
    target.help = null;
    target.aboutServices = null;
    target.contactUs = null;

    // Each listener captures the activity, so detaching it here stops a lingering row view from
    // keeping the activity reachable.
    aboutView.setOnClickListener(null);
    aboutView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    aboutServicesView.setOnClickListener(null);
    aboutServicesView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;

    // The base binding is released last, after this screen's own fields and listeners, reversing
    // the order used in the constructor.
    super.unbind();
  }
}
