/*
 * Login screen offering email login and social login. Email login checks that both fields are
 * non-empty, shows a progress dialog and calls authenticationModule.requestEmailLogin. The
 * observer then either stores preferences and moves to HomeScreenActivity or shows an error dialog
 * chosen by the response code. Social login starts WebViewActivity for a result, and
 * onActivityResult parses the returned query string with getQueryMap, then stores the credentials
 * through doAuthLogin or shows a message through doAuthError. Other links open SignUpActivity or
 * external pages.
 */
package net.cyvarel.player.android.ui.authentication.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.ui.authentication.signup.view.SignUpActivity;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.selsavia.backend.AuthenticationModuleObserver;
import net.selsavia.backend.ErrorResponse;

/** ALPHA-Connection player
 * LoginActivity - LoginActivity for authentication procedures   */
public class LoginActivity extends ActivityBase
{
    //------------------------------------------------------------------------
    // fields
    //------------------------------------------------------------------------
    @BindView(R.id.login_screen_edittext_email)
    TextInputEditText    editEmail;

    @BindView(R.id.login_screen_edittext_password)
    TextInputEditText    editPassword;

    @BindView(R.id.login_screen_checkbox_remember)
    CheckBox             checkBoxRemember;

    @BindView(R.id.login_screen_textview_forgot_password)
    TextView             textViewForgotPassword;

    @BindView(R.id.login_screen_button_login_facebook)
    ImageButton          buttonFacebook;

    @BindView(R.id.login_screen_button_login_twitter)
    ImageButton          buttonTwitter;

    @BindView(R.id.login_screen_textview_terms_of_use)
    TextView             textViewTerms;

    @BindView(R.id.login_screen_layout_sign_up)
    LinearLayout         layoutSignUp;

    //------------------------------------------------------------------------
    // methods of AppCompatActivity
    //------------------------------------------------------------------------
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        setTitle(getResources().getString(R.string.login_log_in));

        // logs in from the keyboard's send action, or warns about empty fields
        editPassword.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;
                // Only the send action is consumed. For any other action the method returns false,
                // so the system's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND)
                {
                    // get value of both email and password field
                    if (!editEmail.getText().toString().isEmpty() &&
                        !editPassword.getText().toString().isEmpty())
                    {
                        loginWithEmail();
                    } else
                    {
                        showDialogError(R.string.common_error_title, R.string.common_error_message_empty_fields);
                    }
                    // handled is true even when a field is empty, so the send key does not fall
                    // through after the error dialog.
                    handled = true;
                }
                return handled;
            }
        });
    }

    //------------------------------------------------------------------------
    // methods
    //------------------------------------------------------------------------
    @OnClick(R.id.login_screen_button_login)
    public void login(View view)
    {
        // get value of both email and password field
        if (!editEmail.getText().toString().isEmpty() &&
            !editPassword.getText().toString().isEmpty())
        {
            loginWithEmail();
        } else
        {
            // Either field being empty shows the same error as the keyboard path, so both entry
            // points apply one rule.
            showDialogError(R.string.common_error_title, R.string.common_error_message_empty_fields);
        }
    }

    @OnClick(R.id.login_screen_textview_forgot_password)
    public void forgotPassword(View view)
    {
        pushExternalBrowserActivity(getString(R.string.forgot_password_url));
    }

    @OnClick(R.id.login_screen_button_login_facebook)
    public void loginFacebook(View view)
    {
        // doHybridAuthLogin passes the SnsType's key to WebViewActivity as the sns_platform extra.
        doHybridAuthLogin(WebViewActivity.SnsType.FaceBook);
    }

    @OnClick(R.id.login_screen_button_login_twitter)
    public void loginTwitter(View view)
    {
        doHybridAuthLogin(WebViewActivity.SnsType.Twitter);
    }

    @OnClick(R.id.login_screen_layout_sign_up)
    public void signUp(View view)
    {
        pushActivity(SignUpActivity.class);
    }

    @OnClick(R.id.login_screen_textview_terms_of_use)
    public void termsOfUse(View view)
    {
        pushExternalBrowserActivity(getString(R.string.terms_os_use_url));
    }

    /**
     * Sends the entered email, password and remember-me choice. The progress dialog stays up until
     * one of the two callbacks dismisses it.
     */
    public void loginWithEmail(){
        final CommonDialog progressDialog = new CommonDialog(this);
        progressDialog.showProgressDialog(R.string.login_login_in);
        authenticationModule.requestEmailLogin(editEmail.getText().toString(), editPassword.getText().toString(),
                checkBoxRemember.isChecked(), new AuthenticationModuleObserver() {
            @Override
            public void onAuthenticationSuccess() {
                // On success the session is marked as a non-social login of user type 4, and the
                // device's current language is saved before the screen is replaced by
                // HomeScreenActivity.
                getPreferenceManager().setUserType(4);
                getPreferenceManager().setSocialLogin(false);
                getPreferenceManager().setLocaleLanguage(Locale.getDefault().getLanguage());

                progressDialog.dismiss();
                replaceActivity(HomeScreenActivity.class, TransitionType.PUSH_FROM_RIGHT);
            }

            @Override
            public void onAuthenticationFailed(ErrorResponse error) {
                progressDialog.dismiss();
                // Only 204, 400, 404 and 500 have messages. Any other code closes the progress
                // dialog without telling the user anything.
                switch (error.getResponseCode()) {
                    case 204:
                        showDialogError(R.string.common_error_title, R.string.login_error_message_204);
                        break;

                    case 400:
                        showDialogError(R.string.common_error_title, R.string.login_error_message_400);
                        break;

                    case 404:
                        showDialogError(R.string.common_error_title, R.string.login_error_message_404);
                        break;

                    case 500:
                        showDialogError(R.string.common_error_title, R.string.login_error_message_500);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code are passed to super and otherwise ignored.
        switch (requestCode) {
            case Constants.HYBRID_AUTH_ACTIVITY_CODE:
                switch (resultCode) {
                    // Authentication token
                    case Constants.RESULT_HYBRID_AUTH_DONE: {
                        // The scheme is a query string of key=value pairs that doAuthLogin splits,
                        // and sns_platform is read as an int from the extras.
                        String scheme = data.getStringExtra("selsavia-scheme");
                        int snsType = data.getExtras().getInt("sns_platform");
                        doAuthLogin(scheme, snsType);
                        break;
                    }

                    // error
                    case Constants.RESULT_HYBRID_AUTH_ERROR: {
                        doAuthError(data);
                        break;
                    }

                    // other
                    default:
                        break;
                }
            break;
        }
    }

    /**
     * Stores the social login session from the parsed scheme. The id, update_terms and
     * mail_authentication values go through Integer.parseInt, which throws for a missing key or a
     * non-numeric value, so the scheme must carry all three. For example,
     * "id=7&token=abc&account_id=x&update_terms=0&mail_authentication=1" stores user id 7 and
     * token abc, marks the account authenticated and opens HomeScreenActivity.
     */
    private void doAuthLogin(String scheme, int snsPlatform)
    {
        Map<String, String> authData = getQueryMap(scheme);

        getPreferenceManager().setAutoLogin(true);
        getPreferenceManager().setUserId(Integer.parseInt(authData.get("id")));
        getPreferenceManager().setUserType(snsPlatform);
        getPreferenceManager().setSocialLogin(true);
        getPreferenceManager().setAccessToken(authData.get("token"));
        getPreferenceManager().setAccountId(authData.get("account_id"));
        getPreferenceManager().setUpdateTermsStatus(Integer.parseInt(authData.get("update_terms")));

        // mail authentication
        int mailAuthentication = Integer.parseInt(authData.get("mail_authentication"));
        // When mail_authentication is 0 and no authenticated status was stored earlier, the user
        // stays on this screen with status false. A stored true status or any nonzero value lets
        // the login proceed.
        if ((mailAuthentication == 0) && (getPreferenceManager().getAuthenticatedStatus() == false))
        {
            getPreferenceManager().setAuthenticatedStatus(false);
        } else
        {
            getPreferenceManager().setAuthenticatedStatus(true);
            replaceActivity(HomeScreenActivity.class, TransitionType.PUSH_FROM_RIGHT);
        }
    }

    /**
     * Splits the query on & and each pair on =, URL-decoding only the value. A pair that does not
     * split into exactly two parts, such as "flag", "a=b=c" or "a=", is skipped, and a repeated
     * key keeps its last value. For example, "id=12&token=ab%3D" maps id to 12 and token to ab=.
     * If decoding throws, the pairs already read are returned.
     */
    private Map<String, String> getQueryMap(String query)
    {
        String[] params = query.split("&");
        Map<String, String> map = new HashMap<>();

        try
        {
            for (String param : params)
            {
                String[] queryMap = param.split("=");
                if (queryMap.length == 2)
                {
                    map.put(queryMap[0], URLDecoder.decode(queryMap[1], "UTF-8"));
                }
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return map;
    }

    private void doHybridAuthLogin(WebViewActivity.SnsType type)
    {
        // Starts WebViewActivity for a result, so its answer comes back through onActivityResult
        // under HYBRID_AUTH_ACTIVITY_CODE.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("sns_platform", type.getKey());
        startActivityForResult(intent, Constants.HYBRID_AUTH_ACTIVITY_CODE);
    }

    /**
     * Builds an error message from the scheme the failed login returned, falling back to the
     * error_msg_sever_error string.
     */
    private void doAuthError(Intent data)
    {
        String scheme = null;

        if (data.hasExtra("selsavia-scheme"))
        {
            try
            {
                scheme = data.getStringExtra("selsavia-scheme");
                // Keeps only the text before the last "#_=_" marker. For "message=Denied#_=_" the
                // kept part is "message=Denied". When the marker is absent, lastIndexOf returns
                // -1, substring throws, and the scheme becomes null, which gives the generic
                // message.
                scheme = scheme.substring(0, scheme.lastIndexOf("#_=_"));
            } catch (StringIndexOutOfBoundsException ex)
            {
                scheme = null;
            }
        }

        String errorMessage;
        if (scheme == null)
        {
            errorMessage = getString(R.string.error_msg_sever_error);
        } else
        {
            Map<String, String> errorData = getQueryMap(scheme);

            // A missing or empty message key also falls back to the generic text, so the dialog
            // never shows a blank message.
            if (errorData.containsKey("message") == false ||
                TextUtils.isEmpty(errorData.get("message")))
            {
                errorMessage = getString(R.string.error_msg_sever_error);
            } else
            {
                errorMessage = errorData.get("message");
            }
        }

        showDialogError(R.string.common_error_title, errorMessage);
    }

    /**
     * Both overloads open a fresh CommonDialog whose button dismisses that same dialog. This one
     * takes a string resource id, and the next one takes a ready message.
     */
    private void showDialogError(int titleID, int messageID)
    {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showErrorDialog(titleID, messageID, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
    }

    private void showDialogError(int titleID, String message)
    {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showErrorDialog(titleID, message, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
