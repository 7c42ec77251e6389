package net.cyvarel.player.android.ui.authentication.login.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;

/**
 * Binds the landing screen's three buttons and wires each to its click method. unbind clears both.
 */
public class LandingActivity_ViewBinding extends ActivityBase_ViewBinding {
  private LandingActivity target;

  private View loginView;
  private View signupListenerView;
  private View signupArtistView;

  @UiThread
  public LandingActivity_ViewBinding(LandingActivity target) {
    // Binds against the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandingActivity_ViewBinding(final LandingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field and the method.
    view = Utils.findRequiredView(source, R.id.landing_screen_button_login, "field 'buttonLogin' and method 'login'");
    target.buttonLogin = Utils.castView(view, R.id.landing_screen_button_login, "field 'buttonLogin'", Button.class);
    loginView = view;
    // The debouncing listener ignores a second tap until the first is handled, so a double tap
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.landing_screen_button_sign_up_listener, "field 'buttonSignupListener' and method 'signupListener'");
    target.buttonSignupListener = Utils.castView(view, R.id.landing_screen_button_sign_up_listener, "field 'buttonSignupListener'", Button.class);
    signupListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signupListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.landing_screen_button_sign_up_artist, "field 'buttonSignupArtist' and method 'signupArtist'");
    target.buttonSignupArtist = Utils.castView(view, R.id.landing_screen_button_sign_up_artist, "field 'buttonSignupArtist'", Button.class);
    signupArtistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signupArtist(v);
      }
    });
  }

  @Override
  public void unbind() {
    LandingActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLogin = null;
    target.buttonSignupListener = null;
    target.buttonSignupArtist = null;

    loginView.setOnClickListener(null);
    loginView = null;
    signupListenerView.setOnClickListener(null);
    signupListenerView = null;
    signupArtistView.setOnClickListener(null);
    signupArtistView = null;

    super.unbind();
  }
}
