/*
 * Launch screen that decides where the user goes first. onCreate wires an AuthenticationModule
 * with Android implementations of the HTTP client, event loop, thread launcher and preference
 * store, then calls checkAutologin. When a saved access token exists and auto login is enabled,
 * the module is asked to log in again, and the result opens either the home screen or the landing
 * screen. Otherwise the landing screen opens at once, so every path leaves this activity through
 * replaceActivity.
 */
package net.cyvarel.player.android;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;
import backend.connections.PreferenceDefaultsImpl;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.cyvarel.player.android.base.common.utils.RemoteConfigs;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.ui.authentication.login.view.LandingActivity;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.selsavia.backend.AuthenticationModule;
import net.selsavia.backend.AuthenticationModuleObserver;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.EventLoop;
import net.selsavia.backend.Http;
import net.selsavia.backend.ThreadLauncher;

public class SplashActivity extends ActivityBase {
    private FirebaseAnalytics firebaseAnalytics;

    private AuthenticationModule authenticationModule;
    private RemoteConfigs remoteConfigs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        setHeaderVisibility(View.GONE);

        Http http = new AndroidHttp();
        EventLoop eventLoop = new AndroidEventLoop();
        ThreadLauncher threadLauncher = new AndroidThreadLauncher();
        // The module has to exist before checkAutologin runs, because that method calls it.
        authenticationModule = AuthenticationModule.create(eventLoop,http,threadLauncher,new PreferenceDefaultsImpl(this));

        checkAutologin();
    }

    /**
     * Autologin
     */
    private void checkAutologin() {
        // Both conditions are needed: an empty token skips the server call even when auto login is
        // switched on.
        if (!getPreferenceManager().getAccessToken().isEmpty() && getPreferenceManager().getAutoLogin() ) {
            authenticationModule.requestAutoLogin(new AuthenticationModuleObserver() {
                @Override
                public void onAuthenticationSuccess() {
                    replaceActivity(HomeScreenActivity.class, TransitionType.PUSH_FROM_RIGHT);
                }

                @Override
                public void onAuthenticationFailed(ErrorResponse errorResponse) {
                    // Any failure, whatever the ErrorResponse holds, falls back to the landing
                    // screen.
                    replaceActivity(LandingActivity.class, TransitionType.PUSH_FROM_RIGHT);

                }
            });

        } else {
            replaceActivity(LandingActivity.class, TransitionType.PUSH_FROM_RIGHT);
        }
    }
}
