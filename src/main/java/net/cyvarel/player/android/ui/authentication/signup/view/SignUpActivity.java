/*
 * Collects a new account's details and photo and submits them as an email registration. onCreate
 * reads the country list from a raw JSON resource into countryNameList for the picker dialog. The
 * photo comes from the gallery or camera, after a runtime permission request on Marshmallow and
 * later, is shown in the avatar view and is written to a file on a background task. Pressing
 * register checks the two passwords and the required fields, then sends a UserProfile through
 * authenticationModule; success stores the device id and replaces this screen with the home
 * screen, while known HTTP error codes show a message.
 */
package net.cyvarel.player.android.ui.authentication.signup.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.base.common.utils.ImageUtil;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.selsavia.backend.AuthenticationModuleObserver;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.UserProfile;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignUpActivity extends ActivityBase {
    @BindView(R.id.sign_up_screen_image_user_image)
    CircleImageView userImage;
    @BindView(R.id.sign_up_screen_image_add_button)
    ImageView addButton;
    @BindView(R.id.sign_up_screen_container_country)
    LinearLayout containerCountry;
    @BindView(R.id.sign_up_screen_edittext_name)
    TextInputEditText editName;
    @BindView(R.id.sign_up_screen_edittext_country)
    TextView editCountry;
    @BindView(R.id.sign_up_screen_edittext_email)
    TextInputEditText editEmail;
    @BindView(R.id.sign_up_screen_edittext_password)
    TextInputEditText editPassword;
    @BindView(R.id.sign_up_screen_edittext_password_confirm)
    TextInputEditText editPasswordConfirm;
    @BindView(R.id.sign_up_screen_edittext_about_me)
    EditText editAboutMe;
    @BindView(R.id.sign_up_screen_button_register)
    Button buttonRegister;

    /**
     * Index of the row picked in the country dialog; null until the user picks one. Registration
     * reads the name shown in editCountry rather than this index.
     */
    private Integer mChoiceCountry;
    /**
     * Most recent gallery or camera bitmap, set in onActivityResult and written out by
     * EncodeAndSavePhoto.
     */
    private Bitmap photo;
    private String photo64;

    /**
     * Maps country_code to country_name from the JSON; countryNameList holds the names in file
     * order, so a dialog index is a position in that list.
     */
    private HashMap<String, String> countries;
    private JSONArray countryData;
    private ArrayList<String> countryNameList;

    /**
     * Whatever the user granted or denied, the picture chooser opens once the permission request
     * completes; the camera button checks its own permission again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case Constants.REQUEST_ID_MULTIPLE_PERMISSIONS: askForSelectorPicture();break;
            default:break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.sign_up_screen_title));
        getLeftButton().setText("");

        // Parsed once here so the country dialog has its names ready; if parsing fails the list
        // keeps only the rows read before the error.
        loadCountrySelect(getResources().openRawResource(R.raw.country));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // Cancelled or failed picks are ignored entirely, including the photo save.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case Constants.REQUESTCODE_GALLERY:
                    try{
                        // The picked image is shown straight from its URI and also decoded into a
                        // full bitmap for saving; a missing file is logged and leaves photo as it
                        // was.
                        final Uri selectedImageUri = data.getData();
                        userImage.setImageURI(selectedImageUri);

                        InputStream imageStream = getContentResolver().openInputStream(selectedImageUri);
                        photo = BitmapFactory.decodeStream(imageStream);
                    }catch(FileNotFoundException fne){
                        fne.printStackTrace();
                    }
                    break;
                case Constants.REQUESTCODE_CAMERA:
                    // A capture intent with no output URI returns only a small thumbnail bitmap in
                    // the "data" extra.
                    photo = (Bitmap) data.getExtras().get("data");
                    userImage.setImageBitmap(photo);
                    break;
                default:break;
            }

            // The save runs for any successful result, with whatever bitmap photo holds at that
            // moment.
            new EncodeAndSavePhoto().execute();
        }
    }

    @OnClick({R.id.sign_up_screen_image_user_image, R.id.sign_up_screen_image_add_button, R.id.sign_up_screen_container_country, R.id.sign_up_screen_button_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_up_screen_image_add_button:
            case R.id.sign_up_screen_image_user_image:
                // From Marshmallow on, storage and camera permissions are requested first and
                // onRequestPermissionsResult opens the chooser; older versions grant them at
                // install, so the chooser opens directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, Constants.REQUEST_ID_MULTIPLE_PERMISSIONS);
                } else {
                    askForSelectorPicture();
                }

                break;
            case R.id.sign_up_screen_container_country:
                // Lists the names in load order; the chosen index is stored and its name shown in
                // editCountry, which registration later turns into a code.
                new AlertDialog.Builder(this).setTitle(getString(R.string.common_select_country))
                        .setItems(countryNameList.toArray(new String[countryNameList.size()]),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mChoiceCountry = which;
                                        editCountry.setText(countryNameList.get(mChoiceCountry));
                                    }
                                }).show();
                break;
            case R.id.sign_up_screen_button_register:
                // Passwords are compared here and again inside registerUser; the shown country
                // name is converted to a code with CommonUtils.getCountryCode before sending.
                if (editPassword.getText().toString().equals(editPasswordConfirm.getText().toString())) {
                    registerUser("ddfsdf", editName.getText().toString(), editEmail.getText().toString(),
                            editPassword.getText().toString(), editPasswordConfirm.getText().toString(),
                            CommonUtils.getCountryCode(this,editCountry.getText().toString()), editAboutMe.getText().toString());
                } else {
                    // On a mismatch only an error dialog appears and nothing is sent.
                    CommonDialog dialog = new CommonDialog(this);
                    dialog.showErrorDialog(R.string.common_error_title, R.string.sign_up_password_error, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Offers two choices: the first button opens the system image picker on external storage, the
     * second starts the camera; both results come back through onActivityResult under their own
     * request codes.
     */
    private void askForSelectorPicture() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showChooserDialog(R.string.choose_title, R.string.choose_message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, Constants.REQUESTCODE_GALLERY);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A denied camera permission would make the capture throw.
                if (ContextCompat.checkSelfPermission(SignUpActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(camera, Constants.REQUESTCODE_CAMERA);
                }
            }
        });
    }

    /**
     * Writes photo to a file off the main thread with ImageUtil.saveAvatarToFile; the result is
     * always true and the pre and post hooks only call the superclass.
     */
    class EncodeAndSavePhoto extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            ImageUtil.saveAvatarToFile(photo);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }

    }

    /**
     * Checks in order: a password mismatch, then an empty name, country, password or confirmation;
     * email and description may be empty. Each failure shows an error dialog and returns before
     * any request, so matching passwords with a blank name show the empty-fields message.
     */
    private void registerUser(String photo, String name, String email, String password, String passwordConfirm, String country, String description) {
        if (!editPasswordConfirm.getText().toString().equals(editPassword.getText().toString())) {
            showDialogError(R.string.common_error_title, R.string.sign_up_password_error);
            return;
        }

        if (name.isEmpty() || country.isEmpty() ||
                password.isEmpty() || passwordConfirm.isEmpty()) {
            showDialogError(R.string.common_error_title, R.string.common_error_message_empty_fields);
            return;
        }

        try {
            // The progress dialog is dismissed in both observer callbacks before the screen
            // changes or an error appears.
            final CommonDialog progressDialog =  new CommonDialog(this);
            progressDialog.showProgressDialog(R.string.sign_up_registering);
            authenticationModule.requestRegistrationWithEmail(
                    new UserProfile(photo, name, email, country,
                            password, description),
                    new AuthenticationModuleObserver() {
                        @Override
                        public void onAuthenticationSuccess() {
                            // Stores the device's ANDROID_ID once registration succeeds, as the
                            // web sign-in does when it starts.
                            String android_id = Settings.Secure.getString(SelsaViaApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
                            getPreferenceManager().setDeviceId(android_id);
                            progressDialog.dismiss();

                            // Swaps this screen for the home screen with a push-from-right
                            // transition.
                            replaceActivity(HomeScreenActivity.class, TransitionType.PUSH_FROM_RIGHT);
                        }

                        @Override
                        public void onAuthenticationFailed(ErrorResponse errorResponse) {
                            progressDialog.dismiss();
                            // Only 204, 400, 404 and 500 get a message; any other code just closes
                            // the progress dialog.
                            switch (errorResponse.getResponseCode()){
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
                    }
            );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sizes one buffer with available() and reads until the end of the stream, so the whole
     * content must fit that size. The text must be a JSON array of objects with "country_code" and
     * "country_name"; any error is logged and leaves the rows read so far.
     */
    private void loadCountrySelect(InputStream is) {
        countries = new HashMap<>();
        countryNameList = new ArrayList<>();
        try{
            byte[] buffer = new byte[is.available()];
            while(is.read(buffer) != -1);
            // new String(buffer) decodes with the platform's default charset.
            String countryJson = new String(buffer);
            countryData = new JSONArray(countryJson);
            for(int i=0; i < countryData.length(); i++){
                JSONObject rows = countryData.getJSONObject(i);
                // A repeated code overwrites its map entry but still adds a second name to the
                // list.
                countries.put(rows.getString("country_code"),rows.getString("country_name"));
                countryNameList.add(rows.getString("country_name"));
            }
        }catch(Exception e){e.printStackTrace();}
    }

    /**
     * One-button error dialog whose button closes it.
     */
    private void showDialogError(int titleID, int messageID){
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showErrorDialog(titleID, messageID, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity and removes its whole task from the recents list, instead of
        // returning to a previous screen.
        finishAndRemoveTask();
    }

}
