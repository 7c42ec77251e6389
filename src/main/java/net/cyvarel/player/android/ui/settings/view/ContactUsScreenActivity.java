/*
 * Collects a support enquiry: a category from the spinner plus subject and message text. Send
 * passes these to the AuthenticationModule built in onCreate and shows a progress dialog until the
 * ContactusEnquiryObserver reports back. Success swaps it for a thank-you dialog that closes the
 * screen; failure swaps it for a dialog that only dismisses. Cancel clears both text fields and
 * pops the activity, and back also pops it.
 */
package net.cyvarel.player.android.ui.settings.view;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;
import backend.connections.PreferenceDefaultsImpl;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.selsavia.backend.AuthenticationModule;
import net.selsavia.backend.ContactusEnquiryObserver;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.EventLoop;
import net.selsavia.backend.Http;
import net.selsavia.backend.ThreadLauncher;

public class ContactUsScreenActivity extends ActivityBase {

    @BindView(R.id.contact_us_categories_spinner)
    Spinner spinnerCategories;
    @BindView(R.id.contact_us_screen_subject_edittext)
    TextInputEditText editSubject;
    @BindView(R.id.contact_us_screen_message_edittext)
    TextInputEditText editMessage;
    @BindView(R.id.contact_us_screen_cancel_button)
    Button btnCancel;
    @BindView(R.id.contact_us_screen_send_button)
    Button btnSend;

    private TextView title;

    /**
     * Created in onCreate with Android HTTP, event loop and thread launcher plus preferences from
     * this activity. callSendAPI needs it to be set.
     */
    private AuthenticationModule authenticationModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        setTitle(getString(R.string.contact_us_screen_title));

        // Change view title:
        getLeftButton().setVisibility(View.GONE);
        getLeftImageButton().setVisibility(View.VISIBLE);
        getLeftImageButton().setImageResource(R.drawable.ic_arrow_left_orange);
        title = (TextView)getTitleView().findViewById(R.id.titleTextView);
        title.setTextColor(getResources().getColor(R.color.common_default_orange));
        title.setText(getString(R.string.contact_us_screen_title));

        Http http = new AndroidHttp();
        EventLoop eventLoop = new AndroidEventLoop();
        ThreadLauncher threadLauncher = new AndroidThreadLauncher();
        authenticationModule =
                AuthenticationModule.create(eventLoop, http, threadLauncher, new PreferenceDefaultsImpl(this));
    }

    @OnClick({R.id.contact_us_screen_cancel_button, R.id.contact_us_screen_send_button})
    public void onClick(View view) {
        // Both buttons share this handler, so the view id chooses the branch. A click from any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.contact_us_screen_cancel_button:
                this.editSubject.setText("");
                this.editMessage.setText("");
                popActivity();
                break;
            case R.id.contact_us_screen_send_button:
                // The category is sent as the string form of the spinner's selected item. Subject
                // and message are sent as typed, including empty strings.
                callSendAPI(this.spinnerCategories.getSelectedItem().toString(), this.editSubject.getText().toString(), this.editMessage.getText().toString());
                break;
        }
    }

    private void callSendAPI(String kind, String subject, String message){
        // One progress dialog is created per send. Each callback dismisses it before opening its
        // result dialog, so the result replaces the spinner instead of stacking on it.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showProgressDialog(R.string.sending);
        authenticationModule.requestContactusEnquiry(kind, subject, message, new ContactusEnquiryObserver() {
            @Override
            public void onQuerySentSuccess() {

                dialog.dismiss();
                ContactUsScreenActivity.this.createDialogSuccess();

            }

            @Override
            public void onQuerySentFailed(ErrorResponse errorResponse) {

                dialog.dismiss();
                ContactUsScreenActivity.this.createDialogError();

            }
        });
    }

    /**
     * The button dismisses the dialog and pops the activity, which ends the enquiry flow.
     */
    private void createDialogSuccess(){
        final CommonDialog dialogSuccess = new CommonDialog(this);
        dialogSuccess.showSuccessDialog(R.string.common_congratulations, R.string.contact_us_message_thank_you, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSuccess.dismiss();
                ContactUsScreenActivity.this.popActivity();
            }
        });
    }

    /**
     * Uses the error title and the contact-us error message. The button only dismisses the dialog,
     * leaving the typed subject and message in place for another try.
     */
    private void createDialogError(){
        final CommonDialog dialogError = new CommonDialog(this);
        dialogError.showSuccessDialog(R.string.common_error_title, R.string.contact_us_message_error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogError.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed(){
        popActivity();
    }

}
