/*
 * Lets the user choose a new password. The save button and the keyboard send action on the repeat
 * field both go through changePassword. That method checks that all three fields are filled and
 * that the two new entries match, then asks the AuthenticationModule built in onCreate to make the
 * change. The module answers through a ChangeRequestObserver. Success opens a dialog that closes
 * the screen; failure opens an error dialog chosen by response code. Cancel and back both pop the
 * activity.
 */
package net.cyvarel.player.android.ui.settings.view;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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
import net.selsavia.backend.ChangeRequestObserver;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.EventLoop;
import net.selsavia.backend.Http;
import net.selsavia.backend.ThreadLauncher;

public class ChangePasswordScreenActivity extends ActivityBase {

    @BindView(R.id.change_password_current_password_edit_text)
    TextInputEditText editTextCurrent;
    @BindView(R.id.change_password_new_password_edit_text)
    TextInputEditText editTextNew;
    @BindView(R.id.change_password_new_password_repeat_edit_text)
    TextInputEditText editTextNewRepeat;
    @BindView(R.id.change_password_cancel_button)
    Button btnCancel;
    @BindView(R.id.change_password_save_button)
    Button btnSave;

    private TextView title;

    /**
     * Built once in onCreate from Android-backed HTTP, event loop and thread launcher plus
     * preferences tied to this activity. changePassword depends on it, so it cannot run before
     * onCreate has finished.
     */
    private AuthenticationModule authenticationModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        setTitle(getString(R.string.change_password_screen_title));

        // Change view title:
        getLeftButton().setVisibility(View.GONE);
        getLeftImageButton().setVisibility(View.VISIBLE);
        getLeftImageButton().setImageResource(R.drawable.ic_arrow_left_orange);
        title = (TextView)getTitleView().findViewById(R.id.titleTextView);
        title.setTextColor(getResources().getColor(R.color.common_default_orange));
        title.setText(getString(R.string.change_password_screen_title));

        Http http = new AndroidHttp();
        EventLoop eventLoop = new AndroidEventLoop();
        ThreadLauncher threadLauncher = new AndroidThreadLauncher();
        authenticationModule =
                AuthenticationModule.create(eventLoop, http, threadLauncher, new PreferenceDefaultsImpl(this));

        // Only the repeat field listens for the send action, so pressing send there submits the
        // same way as the save button. Any other action returns false and is left to default
        // handling.
        editTextNewRepeat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    changePassword();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @OnClick(R.id.change_password_cancel_button)
    public void cancel(View view){
        popActivity();
    }

    @OnClick(R.id.change_password_save_button)
    public void save(View view){
        changePassword();
    }

    private void changePassword(){
        // The empty check comes first, so a blank field always shows the empty-fields error, even
        // when the two new entries also differ. Only emptiness is tested, so whitespace-only text
        // passes.
        if(editTextCurrent.getText().toString().isEmpty() || editTextNew.getText().toString().isEmpty() ||
                editTextNewRepeat.getText().toString().isEmpty() ){
            showDialogError(R.string.common_error_title, R.string.common_error_message_empty_fields);
        }else{
            // The comparison uses String.equals, so it is exact and case-sensitive: "abc" and
            // "abC" lead to the mismatch error.
            if(editTextNewRepeat.getText().toString().equals(editTextNew.getText().toString())){
                // The request runs asynchronously. Its outcome arrives later through the observer
                // callbacks, which call back into this activity's dialog helpers.
                authenticationModule.requestPasswordChange(editTextNewRepeat.getText().toString(), new ChangeRequestObserver() {
                    @Override
                    public void onChangeRequestSuccess() {
                        ChangePasswordScreenActivity.this.showDialogOk();
                    }

                    @Override
                    public void onChangeRequestFailed(ErrorResponse errorResponse) {
                        // 204, 400, 404 and 500 each pick the matching login error string. Any
                        // other code has no case, so no dialog is shown for it.
                        switch(errorResponse.getResponseCode()){
                            case 204:
                                ChangePasswordScreenActivity.this.showDialogError(R.string.common_error_title, R.string.login_error_message_204);
                                break;
                            case 400:
                                ChangePasswordScreenActivity.this.showDialogError(R.string.common_error_title, R.string.login_error_message_400);
                                break;
                            case 404:
                                ChangePasswordScreenActivity.this.showDialogError(R.string.common_error_title, R.string.login_error_message_404);
                                break;
                            case 500:
                                ChangePasswordScreenActivity.this.showDialogError(R.string.common_error_title, R.string.login_error_message_500);
                                break;
                        }
                    }
                });
            }else{
                showDialogError(R.string.common_error_title, R.string.change_password_equal_error);
            }
        }
    }

    /**
     * The button both dismisses the dialog and pops the activity, returning the user to the
     * previous screen.
     */
    private void showDialogOk(){
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showSuccessDialog(R.string.common_congratulations, R.string.change_password_successfully, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ChangePasswordScreenActivity.this.popActivity();
            }
        });
    }

    /**
     * The button only dismisses the dialog and leaves the form filled, so the user can correct the
     * input and retry.
     */
    private void showDialogError(int titleID, int messageID){
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showErrorDialog(titleID, messageID, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed(){
        popActivity();
    }

}
