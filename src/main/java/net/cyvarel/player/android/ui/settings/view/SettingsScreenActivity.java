/*
 * Top-level settings menu. Each row is a bound layout whose click handler either pushes another
 * screen (About, change password, contact us) or opens a URL from string resources in an external
 * browser through the base class. onCreate gives the title black text and shows an orange back
 * arrow. When preferences report a social login, it hides the change-password row and its
 * separator. Back pops this activity.
 */
package net.cyvarel.player.android.ui.settings.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase;

public class SettingsScreenActivity extends ActivityBase {

    @BindView(R.id.settings_screen_content_about)
    LinearLayout about;
    @BindView(R.id.settings_screen_content_terms)
    LinearLayout terms;
    @BindView(R.id.settings_screen_content_change_password)
    LinearLayout changePassword;
    @BindView(R.id.settings_screen_separator_content_change_password)
    View  separatorPassword;
    @BindView(R.id.settings_screen_content_help)
    LinearLayout help;
    @BindView(R.id.settings_screen_content_about_services)
    LinearLayout aboutServices;
    @BindView(R.id.settings_screen_content_contact_us)
    LinearLayout contactUs;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        setTitle(getString(R.string.navigation_menu_settings));

        // The title text view belongs to the base class's title view, so it is looked up there. It
        // is coloured black here, while the sub-screens use orange.
        titleView = (TextView)getTitleView().findViewById(R.id.titleTextView);
        titleView.setText(getString(R.string.navigation_menu_settings));
        titleView.setTextColor(getResources().getColor(R.color.common_black));

        getLeftButton().setVisibility(View.GONE);
        getLeftImageButton().setVisibility(View.VISIBLE);
        getLeftImageButton().setImageResource(R.drawable.ic_arrow_left_orange);

        // Social login: hide the password change entry
        if(getPreferenceManager().getSocialLogin()){

            changePassword.setVisibility(View.GONE);
            separatorPassword.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.settings_screen_content_about)
    public void about(View view){
        pushActivity(AboutScreenActivity.class);
    }

    @OnClick(R.id.settings_screen_content_terms)
    public void terms(View view){
        // The terms, help and services rows follow the same pattern: the link comes from a string
        // resource, so changing the address needs only a resource edit.
        pushExternalBrowserActivity(getString(R.string.terms_os_use_url));
    }

    @OnClick(R.id.settings_screen_content_change_password)
    public void changePassword(View view){
        // Pushed through the base class, so back on that screen returns here.
        pushActivity(ChangePasswordScreenActivity.class);
    }

    @OnClick(R.id.settings_screen_content_help)
    public void help(View view){
        pushExternalBrowserActivity(getString(R.string.settings_screen_url_help));
    }

    @OnClick(R.id.settings_screen_content_about_services)
    public void aboutServices(View view){
        pushExternalBrowserActivity(getString(R.string.about_services_url));
    }

    @OnClick(R.id.settings_screen_content_contact_us)
    public void contactUs(View view){
        pushActivity(ContactUsScreenActivity.class);
    }

    @Override
    public void onBackPressed(){
        popActivity();
    }

}
