/*
 * Entry screen of the authentication flow with three choices. Log in opens LoginActivity, listener
 * sign-up opens SignUpActivity, and artist sign-up opens the signup_artists string in an external
 * browser. onCreate sets the layout, binds the three buttons and their click handlers through
 * ButterKnife, and hides the title and header. Pressing back ends the whole process.
 */
package net.cyvarel.player.android.ui.authentication.login.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.ui.authentication.signup.view.SignUpActivity;

/** ALPHA-Connection player
 * LandingActivity - LandingActivity for authentication procedures   */
public class LandingActivity extends ActivityBase
{
    //------------------------------------------------------------------------
    // fields
    //------------------------------------------------------------------------
    // view resource
    @BindView(R.id.landing_screen_button_login)
    Button           buttonLogin;

    @BindView(R.id.landing_screen_button_sign_up_listener)
    Button           buttonSignupListener;

    @BindView(R.id.landing_screen_button_sign_up_artist)
    Button           buttonSignupArtist;

    //------------------------------------------------------------------------
    // methods of AppCompatActivity
    //------------------------------------------------------------------------
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The content view has to be set before ButterKnife.bind, which searches it for the
        // annotated ids.
        setContentView(R.layout.activity_landing);

        ButterKnife.bind(this);

        // With an empty title and a hidden header, only the layout's own buttons show on screen.
        setTitle("");
        setHeaderVisibility(View.GONE);
    }

    //------------------------------------------------------------------------
    // methods
    //------------------------------------------------------------------------
    @OnClick(R.id.landing_screen_button_login)
    public void login(View view)
    {
        pushActivity(LoginActivity.class);
    }

    @OnClick(R.id.landing_screen_button_sign_up_listener)
    public void signupListener(View view)
    {
        pushActivity(SignUpActivity.class);
    }

    @OnClick(R.id.landing_screen_button_sign_up_artist)
    public void signupArtist(View view)
    {
        // The target URL comes from a string resource rather than from code, so it can differ per
        // locale.
        pushExternalBrowserActivity(getString(R.string.signup_artists));
    }

    @Override
    public void onBackPressed()
    {
        // Terminates the process with status 0 instead of letting the activity finish, so back
        // never returns to an earlier screen.
        System.exit(0);
    }
}
