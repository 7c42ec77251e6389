/*
 * Connects LoginActivity to its layout. The constructors look up the email, password and remember
 * views and the five clickable views under the root, and store them in the activity's fields. Each
 * click is routed to the matching activity method through a debouncing listener. unbind reverses
 * this: it nulls the fields, removes each listener and then lets the base binding clear its own
 * part.
 */
package net.cyvarel.player.android.ui.authentication.login.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;

public class LoginActivity_ViewBinding extends ActivityBase_ViewBinding
{
    private LoginActivity target;

    /**
     * Kept so that unbind can remove the click listeners. The login button is held only here,
     * because the activity has no field for it.
     */
    private View         forgotPasswordView;
    private View         facebookView;
    private View         twitterView;
    private View         termsView;
    private View         signUpView;
    private View         loginView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target)
    {
        // Without an explicit root, the window's decor view is searched, which contains the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source)
    {
        // The base class binds ActivityBase's own views first, before any of this class's fields
        // are set.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different class,
        // so a layout without one of these views fails during binding.
        target.editEmail =
            Utils.findRequiredViewAsType(source, R.id.login_screen_edittext_email, "field 'editEmail'",
                TextInputEditText.class);
        target.editPassword =
            Utils.findRequiredViewAsType(source, R.id.login_screen_edittext_password, "field 'editPassword'",
                TextInputEditText.class);
        target.checkBoxRemember =
            Utils.findRequiredViewAsType(source, R.id.login_screen_checkbox_remember, "field 'checkBoxRemember'",
                CheckBox.class);

        View view;
        // Views with both a field and a click handler are looked up once as a plain View, cast for
        // the field, and reused for the listener.
        view = Utils.findRequiredView(source,
            R.id.login_screen_textview_forgot_password,
            "field 'textViewForgotPassword' and method 'forgotPassword'");
        target.textViewForgotPassword = Utils.castView(view, R.id.login_screen_textview_forgot_password, "field 'textViewForgotPassword'",
                TextView.class);
        forgotPasswordView = view;
        // DebouncingOnClickListener drops a click that follows another before the main thread has
        // moved on, so a double tap runs forgotPassword only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.forgotPassword(v);
            }
        });

        view = Utils.findRequiredView(source,
            R.id.login_screen_button_login_facebook,
            "field 'buttonFacebook' and method 'loginFacebook'");
        target.buttonFacebook =
            Utils.castView(view, R.id.login_screen_button_login_facebook, "field 'buttonFacebook'", ImageButton.class);
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.loginFacebook(v);
            }
        });

        view = Utils.findRequiredView(source,
            R.id.login_screen_button_login_twitter,
            "field 'buttonTwitter' and method 'loginTwitter'");
        target.buttonTwitter =
            Utils.castView(view, R.id.login_screen_button_login_twitter, "field 'buttonTwitter'", ImageButton.class);
        twitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.loginTwitter(v);
            }
        });

        view = Utils.findRequiredView(source,
            R.id.login_screen_textview_terms_of_use,
            "field 'textViewTerms' and method 'termsOfUse'");
        target.textViewTerms = Utils.castView(view, R.id.login_screen_textview_terms_of_use, "field 'textViewTerms'",
                TextView.class);
        termsView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.termsOfUse(v);
            }
        });

        view = Utils.findRequiredView(source,
            R.id.login_screen_layout_sign_up,
            "field 'layoutSignUp' and method 'signUp'");
        target.layoutSignUp =
            Utils.castView(view, R.id.login_screen_layout_sign_up, "field 'layoutSignUp'", LinearLayout.class);
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.signUp(v);
            }
        });

        // The login button has only a click handler, so it is never cast and no field of the
        // activity receives it.
        view = Utils.findRequiredView(source,
            R.id.login_screen_button_login,
            "method 'login'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.login(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        LoginActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind hit the exception above instead of clearing
        // twice.
        this.target = null;

        target.editEmail = null;
        target.editPassword = null;
        target.checkBoxRemember = null;
        target.textViewForgotPassword = null;
        target.buttonFacebook = null;
        target.buttonTwitter = null;
        target.textViewTerms = null;
        target.layoutSignUp = null;

        // Listeners are removed so the views no longer hold references back to the activity
        // through the anonymous listeners.
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;

        facebookView.setOnClickListener(null);
        facebookView = null;

        twitterView.setOnClickListener(null);
        twitterView = null;

        termsView.setOnClickListener(null);
        termsView = null;

        signUpView.setOnClickListener(null);
        signUpView = null;

        loginView.setOnClickListener(null);
        loginView = null;

        // super.unbind runs last, after this class's own state is cleared, mirroring the
        // constructor, which calls super first.
        super.unbind();
    }
}
