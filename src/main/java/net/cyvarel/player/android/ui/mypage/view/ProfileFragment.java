/*
 * Shows the signed-in user's profile on My Page and lets it switch between a read view and an edit
 * view. When the view is created it binds the widgets, loads the saved avatar from file, asks the
 * backend for the profile to fill the text fields, and reads a raw JSON resource into the country
 * list used by the picker dialog. Tapping the avatar asks for storage and camera permissions, and
 * their result opens a gallery-or-camera chooser. The picked bitmap is saved to file on a
 * background task and then shown. The host MyPageActivity owns the screen mode: the left and right
 * buttons toggle it there, and this fragment then mirrors it, with the right button sending the
 * edits when it leaves edit mode.
 */
package net.cyvarel.player.android.ui.mypage.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.base.common.utils.ImageUtil;
import net.cyvarel.player.android.base.views.FragmentBase;
import net.cyvarel.player.android.base.views.TabActivityBase;
import net.selsavia.backend.ChangeRequestObserver;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.Gender;
import net.selsavia.backend.User;
import net.selsavia.backend.UserProfileObserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A fragment containing a simple view.
 */

public class ProfileFragment extends FragmentBase {
    @BindView(R.id.my_profile_screen_image_user_image)
    CircleImageView userImage;

    @BindView(R.id.my_profile_screen_image_add_button)
    ImageView addAvatar;

    @BindView(R.id.my_profile_screen_text_user_name)
    TextView textName;

    @BindView(R.id.my_profile_screen_edittext_name_area)
    TextInputLayout editNameArea;

    @BindView(R.id.my_profile_screen_edittext_name)
    EditText editName;

    @BindView(R.id.my_profile_screen_text_user_country)
    TextView textCountry;

    @BindView(R.id.my_profile_screen_edittext_country_area)
    LinearLayout editCountryArea;

    @BindView(R.id.my_profile_screen_edittext_country)
    TextView editCountry;

    @BindView(R.id.my_profile_screen_image_horizontal_line)
    TextView textHorizontalLine;

    @BindView(R.id.my_profile_screen_text_about_me)
    TextView textAboutMe;

    @BindView(R.id.my_profile_screen_edittext_about_me)
    TextInputEditText editAboutMe;

    /**
     * Latest picked avatar. It is written in onActivityResult and read by EncodeAndSavePhoto off
     * the main thread, and it keeps its earlier value when a gallery decode fails.
     */
    private Bitmap photo;
    /**
     * Avatar as read from file by getAvatar, or null when there was none. onTapLeftButton shows
     * this again and writes it back to drop an unsaved pick.
     */
    private Bitmap oldPhoto;

    // 国のデータ
    private JSONArray countryData;
    /**
     * Maps country_code to country_name, built by loadCountrySelect. A repeated code keeps the
     * last name read.
     */
    private HashMap<String, String> countries;
    /**
     * Country names in resource order, so an index from the picker dialog points straight into
     * this list.
     */
    private ArrayList<String> countryNameList;
    /**
     * Index in countryNameList of the last row picked in the dialog, or null until a pick.
     */
    private Integer mChoiceCountry;

    /**
     * Last profile loaded from the backend. It stays null until the first load succeeds, and the
     * update in onTapRightButton is skipped while it is null.
     */
    private User userProfile;

    /**
     * Mode as last applied by changePropertyMode, which may lag the activity's mode right after a
     * toggle. It starts false, the read mode.
     */
    private boolean isEditMode = false;

    /**
     * Empty public constructor, which the framework needs to re-create the fragment.
     */
    public ProfileFragment(){}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The chooser opens whether the permissions were granted or denied, because the camera
        // branch checks its own permission again before launching.
        if (requestCode == Constants.REQUEST_ID_MULTIPLE_PERMISSIONS){
            askForSelectorPicture();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        // Binding has to come before getUserProfile, which writes userImage at once and the text
        // fields when the request returns.
        ButterKnife.bind(this, view);

        ((MyPageActivity) getActivity()).initProfile();

        // load user profile
        getUserProfile();

        // Select country
        InputStream countryStream = getResources().openRawResource(R.raw.country);
        // Fills countryNameList here so the country picker has rows before the user can tap the
        // country area.
        loadCountrySelect(countryStream);

        return view;
    }

    private void getUserProfile() {
        // Reads the file avatar first so that oldPhoto holds the state that the left button
        // restores.
        this.getAvatar();

        // Asynchronous request: the fields are filled only in the success callback, and a failure
        // leaves them as they were.
        getTabActivityBase().authenticationModule.requestUserProfile(new UserProfileObserver() {
            @Override
            public void onLoadUserProfileSuccess(User profile) {
                // My Page was left while the request ran.
                if (!isAdded()) {
                    return;
                }
                // Kept so that a later save copies the fields the screen does not edit, such as
                // mail, birthday and city.
                userProfile = profile;
                textName.setText(profile.getNameEn());
                editName.setText(profile.getNameEn());
                textCountry.setText(CommonUtils.getCountryName(getActivity(), profile.getCountry()));
                editCountry.setText(CommonUtils.getCountryName(getActivity(), profile.getCountry()));
                // The about-me text is reset to empty on every load.
                textAboutMe.setText("");

                ((MyPageActivity) getActivity()).getUserProfile();
            }

            @Override
            public void onLoadUserProfileFailed(ErrorResponse response) {
            }
        });
    }

    /**
     * The first listener opens the gallery and the second opens the camera. Both dismiss the
     * dialog first, and each result comes back to onActivityResult under its own request code.
     */
    private void askForSelectorPicture() {
        final CommonDialog dialog = new CommonDialog(getContext());
        dialog.showChooserDialog(R.string.choose_title, R.string.choose_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                );

                // REQUESTCODE_GALLERY routes the result to the branch that decodes from the
                // returned URI.
                startActivityForResult(intent, Constants.REQUESTCODE_GALLERY);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent cameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE
                );

                // A denied camera permission would make the capture throw.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // There is no else branch, so with the camera permission missing the tap does
                    // nothing.
                    startActivityForResult(cameraIntent, Constants.REQUESTCODE_CAMERA);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick skips both the decode and the save. Any other request code that returns
        // RESULT_OK still saves and shows the current photo.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case Constants.REQUESTCODE_GALLERY:
                    try{
                        Uri targetUri = data.getData();

                        // The size is read first, so that a large photo is decoded scaled down to
                        // about the 500 x 500 that the avatar is saved at. If the stream cannot be
                        // opened, photo keeps its previous value and that value is saved again.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        InputStream ips = getActivity().getContentResolver().openInputStream(targetUri);
                        BitmapFactory.decodeStream(ips, null, options);
                        ips.close();
                        // The shorter side divided by 500 gives the sample size. For example, 4000
                        // x 3000 gives 3000 / 500 = 6, while 400 x 300 gives 0, which max raises
                        // to 1 so the image is not scaled.
                        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 500);
                        options.inJustDecodeBounds = false;
                        ips = getActivity().getContentResolver().openInputStream(targetUri);
                        photo = BitmapFactory.decodeStream(ips, null, options);
                        ips.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case Constants.REQUESTCODE_CAMERA:
                    // Without an output URI, the camera returns only a small thumbnail bitmap in
                    // the "data" extra.
                    photo = (Bitmap) data.getExtras().get("data");
                    break;
            }
            // Saving to file runs off the main thread, and the image view is set once the save has
            // finished.
            new EncodeAndSavePhoto().execute();
        }
    }

    private void loadCountrySelect(InputStream is){
        countries = new HashMap<>();
        countryNameList = new ArrayList<>();

        try {
            // The buffer is sized from available(), and the text is decoded with the platform
            // default charset.
            byte[] buffer = new byte[is.available()];
            while (is.read(buffer) != -1);
            String countryJson = new String(buffer);
            countryData= new JSONArray(countryJson);
            for(int i = 0; i < countryData.length(); i++){
                JSONObject rows = countryData.getJSONObject(i);
                // Each row needs both keys. A missing key throws and stops the loop, which leaves
                // only the rows read before it.
                countries.put(rows.getString("country_code"), rows.getString("country_name"));
                countryNameList.add(rows.getString("country_name"));
            }
        } catch (Exception ex) {
            // On any failure the picker shows whatever rows were loaded, which may be none.
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Hides the soft keyboard so it does not stay open over the next screen. getView is still
        // non-null during onPause.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The dialog rows are countryNameList in order, so which indexes that list directly. Only the
     * name is shown here, and the code is looked up from that name when the edits are saved.
     */
    @OnClick(R.id.my_profile_screen_edittext_country_area)
    public void addCountry(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.common_select_country))
                .setItems(countryNameList.toArray(new String[countryNameList.size()]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which){
                        mChoiceCountry = which;
                        editCountry.setText(countryNameList.get(mChoiceCountry));
                    }
                });
        builder.show();
    }

    @OnClick(R.id.my_profile_screen_image_user_image)
    public void addAvatar(View view){
        // Users with a social login can change the avatar in either mode, while other users can
        // change it only in edit mode. From Android M on, the chooser opens from
        // onRequestPermissionsResult; below M it opens directly.
        if(getTabActivityBase().getPreferenceManager().getSocialLogin()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, Constants.REQUEST_ID_MULTIPLE_PERMISSIONS);
            }else {
                askForSelectorPicture();
            }
        } else {
            if(isEditMode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, Constants.REQUEST_ID_MULTIPLE_PERMISSIONS);
                } else {
                    askForSelectorPicture();
                }
            }
        }
    }

    /**
     * READ shows the text views and the line and hides the editors and the add button; EDIT does
     * the reverse. isEditMode is updated last.
     */
    private void changePropertyMode(MyPageActivity.SCREEN_MODE screen_mode){
        switch (screen_mode){
            case READ:
                changeReadingPropertyVisible(View.VISIBLE);
                changeEditablePropertyVisible(View.GONE);
                textHorizontalLine.setVisibility(View.VISIBLE);
                isEditMode = false;
                break;
            case EDIT:
                changeReadingPropertyVisible(View.GONE);
                changeEditablePropertyVisible(View.VISIBLE);
                textHorizontalLine.setVisibility(View.GONE);
                isEditMode = true;
                break;
        }
    }

    private void changeReadingPropertyVisible(int visible){
        textName.setVisibility(visible);
        textCountry.setVisibility(visible);
        textAboutMe.setVisibility(visible);
    }

    private void changeEditablePropertyVisible(int visible){
        addAvatar.setVisibility(visible);
        editNameArea.setVisibility(visible);
        editCountryArea.setVisibility(visible);
        editAboutMe.setVisibility(visible);
    }

    /**
     * Cancel path: toggles the mode, then shows oldPhoto again and overwrites the avatar file with
     * it. This discards any photo saved since the profile was last loaded.
     */
    @Override
    protected void onTapLeftButton() {

        ((MyPageActivity) getActivity()).changeMode();
        changePropertyMode(((MyPageActivity) getActivity()).getScreenMode());
        userImage.setImageBitmap(oldPhoto);
        ImageUtil.saveAvatarToFile(oldPhoto);
    }

    @Override
    protected void onTapRightButton() {

        ((MyPageActivity) getActivity()).changeMode();
        // isEditMode still holds the mode from before the toggle, because changePropertyMode runs
        // afterwards. True therefore means the user is leaving edit mode, and the edits are sent,
        // once a profile has loaded to take the other fields from.
        if(isEditMode && userProfile != null){
            // Assumes the loaded birthday is non-null, and replaces an empty one with a fixed
            // default before sending.
            String birthday = userProfile.getBirthday();
            if(birthday.isEmpty()){
                birthday = "2017/01/01";
            }
            Gender gender = userProfile.getGender();
            if(gender.name().isEmpty()){
                gender = Gender.MALE;
            }

            TabActivityBase tabActivityBase = getTabActivityBase();
            // Stores the country name as shown, not its code. The request below converts the name
            // to a code.
            tabActivityBase.getPreferenceManager().setUserCountry(editCountry.getText().toString());

            // The edited name is passed for both name arguments, and every other field is copied
            // from the loaded profile.
            tabActivityBase.authenticationModule.requestUserProfileUpdate(
                    new User(
                    userProfile.getUserId(),
                    editName.getText().toString(),
                    editName.getText().toString(),
                    userProfile.getMailAddress(),
                    userProfile.getMailAuthentication(),
                    birthday,
                    gender,
                    CommonUtils.getCountryCode(getActivity(), editCountry.getText().toString()),
                    userProfile.getCity(),
                    userProfile.getZipCode()
            ), new ChangeRequestObserver() {
                @Override
                public void onChangeRequestSuccess() {
                    // On success and on failure alike, dismissing the dialog reloads the profile,
                    // so the fields show what the server holds.
                    final CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.showSuccessDialog(R.string.common_congratulations, R.string.user_profile_update_successfully, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            getUserProfile();
                        }
                    });
                }

                @Override
                public void onChangeRequestFailed(ErrorResponse response) {
                    final CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.showErrorDialog(R.string.common_error_title, R.string.error_updating_profile, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            getUserProfile();
                        }
                    });
                }
            });
        }

        ((MyPageActivity) getActivity()).getUserProfile();
        changePropertyMode(((MyPageActivity) getActivity()).getScreenMode());
    }

    /**
     * The local photo shadows the field, so the last picked photo is left unchanged. oldPhoto
     * becomes null when there is no file.
     */
    private void getAvatar(){
        Bitmap photo = ImageUtil.getAvatarFromFile();
        oldPhoto = photo;
        if(photo != null){
            userImage.setImageBitmap(photo);
        }
    }

    /**
     * Saves the field photo in doInBackground and then shows it on the main thread in
     * onPostExecute. It reads the field when it runs, so a newer pick made in between is the one
     * saved.
     */
    class EncodeAndSavePhoto extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            ImageUtil.saveAvatarToFile(photo);
            // The result is always true, and onPostExecute does not check it.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, which is why the view is updated here and not
            // in doInBackground.
            userImage.setImageBitmap(photo);
        }
    }
}
