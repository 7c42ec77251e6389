package net.cyvarel.player.android.ui.authentication.login.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.base.views.ActivityBase;

public class WebViewActivity extends ActivityBase{

    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.popup_close)
    public CardView mPopupClose;

    private Unbinder mUnBinder;
    /**
     * Shared progress dialog, shown by checkCallbackUrl before each navigation check and dismissed
     * in onPageFinished and onDestroy.
     */
    private CommonDialog dialog;
    /**
     * Platform key read from the start intent in onCreate; checkCallbackUrl compares it
     * case-insensitively with "facebook", so any other value is reported back as Twitter.
     */
    private String sns;

    /**
     * Pairs each supported platform with its lowercase key; getKey returns it, so FaceBook gives
     * "facebook" and Twitter gives "twitter".
     */
    public enum SnsType{
        FaceBook("facebook"),
        Twitter("twitter");

        private final String mKey;

        SnsType(String platform){
            mKey = platform;
        }

        public String getKey(){
            return mKey;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setHeaderVisibility(View.GONE);

        // Created before the page loads so onPageFinished and checkCallbackUrl find a dialog to
        // work with.
        dialog = new CommonDialog(this);
        // Binding has to come before mWebView is touched on the next line; until then the field is
        // null.
        mUnBinder = ButterKnife.bind(this);
        mWebView.clearCache(true);
        mWebView.setWebViewClient(new HybridAuthCustomClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Together with the cache clear above, removing every cookie means no session from an
        // earlier visit is reused by the web view.
        CookieManager cookieManager = CookieManager.getInstance();
        // removeAllCookies with a callback argument exists from Lollipop on; older releases only
        // have the deprecated removeAllCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else{
            cookieManager.removeAllCookie();
        }

        Intent intent = getIntent();
        // getExtras() returns null when the intent carries no extras, so the starter must always
        // supply "sns_platform"; the value goes into the URL path unchanged.
        sns = intent.getExtras().getString("sns_platform");
        String url = getStartedForHybridAuth(sns);
        mWebView.loadUrl(url);
    }

    /**
     * Also stores the device's ANDROID_ID in the preference manager as a side effect. The address
     * is Constants.URL plus "/social/login/" plus sns, then the query parameters version,
     * device_id, language, account_type=4 and platform=1; with sns "twitter" and language "en" the
     * path is "/social/login/twitter" and the query holds "language=en".
     */
    public String getStartedForHybridAuth(String sns){
        String android_id= Settings.Secure.getString(SelsaViaApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        getPreferenceManager().setDeviceId(android_id);

        // Values are appended without URL encoding, so the id and language must already be safe to
        // place in a query string.
        StringBuilder builder = new StringBuilder(Constants.URL);
        builder.append("/social/login/").append(sns).append("?")
                .append("version").append("=").append("1%250").append("&")
                .append("device_id").append("=").append(android_id).append("&")
                .append("language").append("=").append(getPreferenceManager().getLocaleLanguage()).append("&")
                .append("account_type=4").append("&")
                .append("platform").append("=").append("1");

        return builder.toString();

    }

    /**
     * Sends the sign-in page's navigation and page events back to the activity; both
     * shouldOverrideUrlLoading overloads do the same work, so older and newer platform versions
     * behave alike.
     */
    class HybridAuthCustomClient extends WebViewClient{

        // Tells the user of the certificate error; either button cancels the load and closes the page
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error){
            // A local dialog separate from the progress dialog field, so the dismiss in
            // onPageFinished does not touch this alert.
            CommonDialog dialog = new CommonDialog(WebViewActivity.this);
            dialog.showDialog(R.string.login_log_in, R.string.dialog_ssl_alert, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cancel() stops the load that failed its certificate check before the
                    // activity reports cancel and closes.
                    handler.cancel();
                    setResult(Constants.RESULT_HYBRID_AUTH_CANCEL);
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handler.cancel();
                    setResult(Constants.RESULT_HYBRID_AUTH_CANCEL);
                    finish();
                }
            });
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
           handler.proceed("YOUR_HTTP_AUTH_USER","YOUR_HTTP_AUTH_PASSWORD");
        }

        /**
         * Called from Lollipop on with the request object; returning true keeps the web view from
         * loading the address itself.
         */
        @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides the keyboard so it does not stay open over the next page or after the activity
            // closes.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return checkCallbackUrl(request.getUrl().toString());
        }

        /**
         * Pre-Lollipop overload, taking the address as a string; same steps as the request-based
         * one.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading (WebView view, String url){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return checkCallbackUrl(url);
        }

        @Override
        public void onPageFinished(WebView view, String url){
            // Dismisses the progress dialog shown in checkCallbackUrl once any page completes
            // loading.
            dialog.dismiss();
        }

    }

    private boolean checkCallbackUrl(String url){
        dialog.showProgressDialog(R.string.login_login_in);

        if (url.startsWith("selsavia://")){
            Intent returnIntent = new Intent();
            // Everything after the last "?" goes back as "selsavia-scheme"; with no "?"
            // lastIndexOf gives -1 and the whole address is passed.
            returnIntent.putExtra("selsavia-scheme",url.substring(url.lastIndexOf("?") + 1));
            if(sns.equalsIgnoreCase("facebook")){
                returnIntent.putExtra("sns_platform", Constants.USER_TYPE_FACEBOOK);
            }else{
                returnIntent.putExtra("sns_platform", Constants.USER_TYPE_TWITTER);
            }
            String result = url.substring(url.lastIndexOf("/"));

            if(result.startsWith("/error")){
                setResult(Constants.RESULT_HYBRID_AUTH_ERROR, returnIntent);
            }else if(result.startsWith("/success")){
                setResult(Constants.RESULT_HYBRID_AUTH_DONE, returnIntent);
            }else{
                // Addresses that are neither error nor success report cancel without the intent,
                // so the caller receives no extras.
                setResult(Constants.RESULT_HYBRID_AUTH_CANCEL);
            }
            // Finishing and returning true stops the web view from trying to open the
            // custom-scheme address.
            finish();
            return true;
        }else{
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog can still be showing if the activity closes before a page finishes,
        // so it is dismissed before teardown.
        if (dialog != null&& dialog.isShowing()) {
            dialog.dismiss();
        }

        if (mUnBinder != null) {
            // Clears the ButterKnife bindings after the dialog is handled and before the
            // superclass teardown.
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    @OnClick({R.id.popup_close})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.popup_close:
                setResult(Constants.RESULT_HYBRID_AUTH_CANCEL);
                finish();
                break;
        }
    }

    /**
     * The back key steps back through the web view's history first and cancels the sign-in only
     * when there is no history left; every other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandle = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                setResult(Constants.RESULT_HYBRID_AUTH_CANCEL);
                finish();
            }
        } else {
            isHandle = super.onKeyDown(keyCode, event);
        }
        return isHandle;
    }
}
