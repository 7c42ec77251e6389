/*
 * Reusable alert dialog that shows one of several layouts with a title, a message and up to two
 * buttons. Each public show method inflates its layout and passes it to a private showDialog,
 * which binds the views with ButterKnife, fills in the text, stores the button listeners and shows
 * the dialog. A button click runs its listener, if one is set, and then dismisses. dismiss clears
 * the listeners, removes the view and unbinds, so the same instance can be shown again with
 * another layout.
 */
package net.cyvarel.player.android.base.common.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import net.cyvarel.player.android.R;

public class CommonDialog extends AlertDialog {

    /**
     * Both text views must exist in every layout used here, because the binding throws when a
     * required view is missing.
     */
    @BindView(R.id.dialog_text_title)   TextView textTitle;
    @BindView(R.id.dialog_text_contents)   TextView textContents;

    /**
     * A layout may lack this button; the binding then leaves the field null and attaches no click
     * handler.
     */
    @Nullable
    @BindView(R.id.dialog_button_positive) Button buttonPositive;

    @Nullable
    @BindView(R.id.dialog_button_negative) Button buttonNegative;

    /**
     * Set on each show and cleared on dismiss, so a listener never outlives the dialog it was
     * given to.
     */
    private View.OnClickListener positiveActionListener = null;
    private View.OnClickListener negativeActionListener = null;

    private Unbinder unbinder = null;

    public CommonDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Uses the common_dialog layout with no listeners, so a button click only dismisses.
     */
    public void showDialog(int titleTextResourceId, int contentsTextResourceId) {
        View viewDialog = View.inflate(getContext(), R.layout.common_dialog, null);
        showDialog(viewDialog, titleTextResourceId, contentsTextResourceId, null, null);
    }
    public void showDialog(int titleTextResourceId, int contentsTextResourceId, View.OnClickListener positiveListener) {
        View viewDialog = View.inflate(getContext(), R.layout.common_dialog, null);
        showDialog(viewDialog, titleTextResourceId, contentsTextResourceId, positiveListener, null);
    }

    /**
     * Passing two listeners switches to the double-button layout.
     */
    public void showDialog(int titleTextResourceId, int contentsTextResourceId,
                           View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        View viewDialog = View.inflate(getContext(), R.layout.common_dialog_double_button, null);
        showDialog(viewDialog, titleTextResourceId, contentsTextResourceId, positiveListener, negativeListener);
    }

    public void showSuccessDialog(int titleTextResourceId, int contentsTextResourceId, View.OnClickListener positiveListener) {
        View viewDialog = View.inflate(getContext(), R.layout.common_dialog_success, null);
        showDialog(viewDialog, titleTextResourceId, contentsTextResourceId, positiveListener, null);
    }

    /**
     * Error dialogs with a negative listener use common_dialog_error; the overloads with one
     * listener below use common_dialog_login_error instead.
     */
    public void showErrorDialog(int titleTextResourceId, int contentsTextResourceId, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        View viewDialog = View.inflate(getContext(), R.layout.common_dialog_error, null);
        showDialog(viewDialog, titleTextResourceId, contentsTextResourceId, positiveListener, negativeListener);
    }

    public void showErrorDialog(int titleTextResourceId, String contentsText, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        View viewDialog = View.inflate(getContext(), R.layout.common_dialog_error, null);
        showDialog(viewDialog, titleTextResourceId, contentsText, positiveListener, negativeListener);
    }

    public void showErrorDialog(int titleTextResourceId, int contentsTextResourceId, View.OnClickListener positiveListener) {
        View viewDialog = View.inflate(getContext(), R.layout.common_dialog_login_error, null);
        showDialog(viewDialog, titleTextResourceId, contentsTextResourceId, positiveListener, null);
    }

    public void showErrorDialog(int titleTextResourceId, String contentsText, View.OnClickListener positiveListener) {
        View viewDialog = View.inflate(getContext(), R.layout.common_dialog_login_error, null);
        showDialog(viewDialog, titleTextResourceId, contentsText, positiveListener, null);
    }

    /**
     * cameraListener is bound to the positive button and galleryListener to the negative one, the
     * reverse of the parameter order.
     */
    public void showChooserDialog(int titleTextResourceId, int contentsTextResourceId, View.OnClickListener galleryListener, View.OnClickListener cameraListener) {
        View viewDialog = View.inflate(getContext(), R.layout.common_dialog_chooser_camera_gallery, null);
        showDialog(viewDialog, titleTextResourceId, contentsTextResourceId, cameraListener, galleryListener);
    }

    /**
     * The progress form puts its text into the title view and cannot be cancelled until dismiss is
     * called.
     */
    public void showProgressDialog(int contentsTextResourceId) {
        View viewDialog = View.inflate(getContext(), R.layout.common_dialog_progress, null);
        showDialog(viewDialog, contentsTextResourceId);
    }

    private void showDialog(View view, int titleTextResourceId, int contentsTextResourceId,
                            View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // Binding has to come before the setText calls, which use the bound views. The Unbinder is
        // kept so dismiss can release it.
        unbinder = ButterKnife.bind(this, view);
        textTitle.setText(titleTextResourceId);
        textContents.setText(contentsTextResourceId);

        positiveActionListener = positiveListener;
        negativeActionListener = negativeListener;

        // The custom layout must be set before show for it to appear.
        setView(view);
        show();
    }

    private void showDialog(View view, int titleTextResourceId, String contentsText,
                            View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        unbinder = ButterKnife.bind(this, view);
        textTitle.setText(titleTextResourceId);
        textContents.setText(contentsText);

        positiveActionListener = positiveListener;
        negativeActionListener = negativeListener;

        setView(view);
        show();
    }

    /**
     * No listeners are set here; they stay as dismiss or construction left them, which is null.
     * textContents keeps whatever text the layout defines.
     */
    private void showDialog(View view, int contentsText) {
        unbinder = ButterKnife.bind(this, view);
        textTitle.setText(contentsText);

        setView(view);
        setCancelable(false);
        show();
    }

    @Optional
    @OnClick(R.id.dialog_button_positive)
    public void onClickPositive(View v) {
        // The listener runs before dismiss, because dismiss sets both listeners to null.
        if (null != positiveActionListener) positiveActionListener.onClick(v);
        dismiss();
    }

    @Optional
    @OnClick(R.id.dialog_button_negative)
    public void onClickNegative(View v) {
        if (null != negativeActionListener) negativeActionListener.onClick(v);
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        positiveActionListener = null;
        negativeActionListener = null;
        // A progress dialog's setCancelable(false) must not carry over to the next dialog.
        setCancelable(true);
        // Dropping the view lets the next show call install a different layout.
        this.setView(null);
        // Unbinding twice throws, so the Unbinder is cleared after use, and a second dismiss skips
        // this step.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
