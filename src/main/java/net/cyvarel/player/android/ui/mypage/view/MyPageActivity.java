/*
 * Hosts a three-tab page (profile, playlists, artists) with a side navigation drawer and a shared
 * header whose title, colors and left and right buttons are reset by initProfile, initPlayLists or
 * initArtists. The drawer header shows the user's name, country and avatar once the profile
 * request succeeds, and offers logout behind a confirmation dialog. An artist detail fragment can
 * be laid over the tab content in the sub_content container. The artistProfile flag and
 * onBackAction decide whether back removes that overlay by re-running the current tab's init
 * method, or leaves the screen. The header toggles between READ and EDIT modes through changeMode,
 * which needs a mode stored by an init method first.
 */
package net.cyvarel.player.android.ui.mypage.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.ImageUtil;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.base.views.TabActivityBase;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenFragment;
import net.cyvarel.player.android.ui.authentication.login.view.LandingActivity;
import net.cyvarel.player.android.ui.musics.view.AlbumActivity;
import net.cyvarel.player.android.ui.musics.view.ArtistActivity;
import net.cyvarel.player.android.ui.musics.view.PlaylistActivity;
import net.cyvarel.player.android.ui.musics.view.SongActivity;
import net.cyvarel.player.android.ui.search.view.SearchScreenActivity;
import net.cyvarel.player.android.ui.settings.view.SettingsScreenActivity;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.LogoutObserver;
import net.selsavia.backend.User;
import net.selsavia.backend.UserProfileObserver;

public class MyPageActivity extends TabActivityBase implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.home_screen_navigation_view)
    NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tab_activity_header_area)
    LinearLayout tabHeaderArea;
    @BindView(R.id.titleTextView)
    TextView titleView;
    @BindView(R.id.leftImageButton)
    ImageButton leftImageButton;
    @BindView(R.id.leftButton)
    Button leftButton;
    @BindView(R.id.rightButton)
    public Button rightButton;
    @BindView(R.id.rightView)
    public FrameLayout rightView;

    /**
     * Drawer header avatar view; it stays null until the profile request succeeds, and getAvatar
     * is only called after it has been looked up there.
     */
    private CircleImageView avatar;
    /**
     * True while an artist detail overlay is shown, as set by initArtistDetails; it makes the left
     * image button act as back instead of opening the drawer. Cleared by initializeCommon and by
     * that button itself.
     */
    private boolean artistProfile;
    /**
     * First header view of the navigation drawer, set in settingDrawer; onCreate and the profile
     * callback look up their views in it, so settingDrawer must run before both.
     */
    private View headerNavigation;

    /**
     * Null until an init method calls initializeCommon; changeMode switches on it, and switching
     * on a null enum throws.
     */
    private SCREEN_MODE screen_mode = null;

    public enum SCREEN_MODE {
        READ,
        EDIT,
    }

    /**
     * Holds the int extra "collection_item" when the activity was started with one; otherwise it
     * keeps its default of 0.
     */
    public int musicID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before settingDrawer, which uses navigationView and drawerLayout.
        ButterKnife.bind(this);
        setSearchViewVisibility(View.GONE);

        settingDrawer();

        TextView txtLogout = (TextView) headerNavigation.findViewById(R.id
                .home_screen_header_drawer_layout_logout);
        txtLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLogout();
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        // Asynchronous; the drawer header is filled in only when the profile arrives.
        getUserProfile();
        // Starting with a "collection_item" extra opens tab index 1, which is the playlists tab in
        // the order set by makeTabInfoList.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().get("collection_item") != null) {
            musicID = getIntent().getExtras().getInt("collection_item");
            getFragmentTabHost().setCurrentTab(1);
        }
    }

    public void getUserProfile() {
        authenticationModule.requestUserProfile(new UserProfileObserver() {
            @Override
            public void onLoadUserProfileSuccess(User user) {
                TextView txtName = (TextView) headerNavigation.findViewById(R.id
                        .home_screen_header_drawer_layout_user_name);
                TextView txtCountry = (TextView) headerNavigation.findViewById(R.id
                        .home_screen_header_drawer_layout_user_country);
                avatar = (CircleImageView) headerNavigation.findViewById(R.id
                        .home_screen_header_drawer_layout_avatar_imageview);

                // The name comes from the returned user, while the country is read from stored
                // preferences rather than from the response.
                txtName.setText(user.getNameEn());
                txtCountry.setText(getPreferenceManager().getUserCountry());

                getAvatar();
            }

            @Override
            public void onLoadUserProfileFailed(ErrorResponse errorResponse) {
            }
        });
    }

    /**
     * Shows the avatar image that ImageUtil loads from its file, if one exists; otherwise the
     * layout's default image stays.
     */
    private void getAvatar() {
        Bitmap photo = ImageUtil.getAvatarFromFile();
        if (photo != null) {
            avatar.setImageBitmap(photo);
        }
    }

    /**
     * Home only pops this activity; search, the four music screens and settings first pop it and
     * then open the chosen screen. Upload opens the configured URL in an external browser while
     * this screen stays. Returning false tells NavigationView not to show the tapped item as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                popActivity();
                break;
            case R.id.navigation_search:
                popActivity();
                pushActivity(SearchScreenActivity.class);
                break;
            case R.id.navigation_playlists:
                popActivity();
                presentActivity(PlaylistActivity.class);
                break;
            case R.id.navigation_artists:
                popActivity();
                presentActivity(ArtistActivity.class);
                break;
            case R.id.navigation_albums:
                popActivity();
                presentActivity(AlbumActivity.class);
                break;
            case R.id.navigation_songs:
                popActivity();
                presentActivity(SongActivity.class);
                break;
            case R.id.navigation_upload_music:
                pushExternalBrowserActivity(getString(R.string.upload_music_url));
                break;
            case R.id.navigation_settings:
                popActivity();
                pushActivity(SettingsScreenActivity.class);
                break;
            default:
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return false;
    }

    /**
     * Asks for confirmation; the confirm button sends the logout request, the other button just
     * closes the dialog.
     */
    private void showDialogLogout() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showDialog(R.string.logout_title, R.string.logout_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authenticationModule.requestLogout(new LogoutObserver() {
                    @Override
                    public void onLogoutSuccess() {
                        // Finishes this activity and those below it in the task before opening the
                        // landing screen, so back cannot return to signed-in screens.
                        finishAffinity();
                        replaceActivity(LandingActivity.class, ActivityBase.TransitionType.POP_TO_RIGHT);
                    }

                    @Override
                    public void onLogoutFailed(ErrorResponse errorResponse) {
                        // Known response codes each get their own message and any other code shows
                        // nothing. Example: a 404 shows the common error title with
                        // login_error_message_404.
                        switch (errorResponse.getResponseCode()) {
                            case 204:
                                showDialogError(R.string.common_error_title, R
                                        .string.login_error_message_204);
                                break;
                            case 400:
                                showDialogError(R.string.common_error_title, R
                                        .string.login_error_message_400);
                                break;
                            case 404:
                                showDialogError(R.string.common_error_title, R
                                        .string.login_error_message_404);
                                break;
                            case 500:
                                showDialogError(R.string.common_error_title, R
                                        .string.login_error_message_500);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows an error dialog whose only button dismisses it.
     */
    private void showDialogError(int titleID, int messageID) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showErrorDialog(titleID, messageID, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected TabInfo[] makeTabInfoList() {
        return new TabInfo[]{
                new TabInfo(ProfileFragment.class,
                        R.string.my_profile_screen_tab_label,
                        R.drawable.tab_my_profile),
                new TabInfo(PlaylistFragment.class,
                        R.string.my_praylists_screen_tab_label,
                        R.drawable.tab_my_playlists),
                new TabInfo(ArtistFragment.class,
                        R.string.my_artists_screen_tab_label,
                        R.drawable.tab_my_artists),
        };
    }

    @OnClick(R.id.leftImageButton)
    public void onClickLeftImageButton(View view) {
        if (artistProfile) {
            artistProfile = false;
            onBackAction();
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @OnClick(R.id.leftButton)
    public void onClickLeftButton(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        onTapLeftButton();
    }

    @OnClick(R.id.rightButton)
    public void onClickRightButton(View view) {
        // Same keyboard hiding as the left button, then the tap goes to onTapRightButton.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        onTapRightButton();
    }

    /**
     * Removes any artist overlay, then lays a transparent header over a gradient background with
     * white tab styling; title and both buttons use semi-black text.
     */
    public void initProfile() {
        removeSubContents();
        getFragmentTabHost().setBackgroundResource(R.drawable.background_profile_gradient);
        settingTabStyle(R.color.common_white);
        initializeCommon(android.R.color.transparent, R.string
                .my_profile_screen_title, R.color.common_semi_black, SCREEN_MODE.READ);
    }

    /**
     * Like initProfile but on white with orange button text; the hidden left button is relabeled
     * Create, overwriting the Cancel label initializeCommon set.
     */
    public void initPlayLists() {
        removeSubContents();
        getFragmentTabHost().setBackgroundColor(getResources().getColor(R.color.common_white));
        settingTabStyle(R.drawable.tab_background_white);

        initializeCommon(R.color.common_white, R.string
                .my_playlists_screen_title, R.color.common_default_orange, SCREEN_MODE.READ);
        leftButton.setText(R.string.common_create);
    }

    /**
     * Like initPlayLists, except the left button keeps its Cancel label and the whole right area,
     * including its Edit button, is hidden.
     */
    public void initArtists() {
        removeSubContents();
        getFragmentTabHost().setBackgroundColor(getResources().getColor(R.color.common_white));
        settingTabStyle(R.drawable.tab_background_white);

        initializeCommon(R.color.common_white, R.string
                .my_artists_screen_title, R.color.common_default_orange, SCREEN_MODE.READ);
        rightView.setVisibility(View.GONE);
    }

    /**
     * Shows an ArtistsScreenFragment for the given id in sub_content, adding it when the container
     * is empty and replacing any fragment already there. The transaction is not put on the back
     * stack, so back is handled by onBackAction instead. The header is left as is;
     * initArtistDetails changes it.
     */
    public void redirectArtistDetails(String artistId) {
        Fragment subContents = getSupportFragmentManager().findFragmentById(R.id.sub_content);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ArtistsScreenFragment fragment = new ArtistsScreenFragment();

        Bundle bundle = new Bundle();
        bundle.putString("artist_id", artistId);
        fragment.setArguments(bundle);

        if (subContents == null) {
            fragmentTransaction.add(R.id.sub_content, fragment);
        } else {
            fragmentTransaction.replace(R.id.sub_content, fragment);
        }
        // commit applies the change asynchronously, so findFragmentById may not return the new
        // fragment right away.
        fragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // With the drawer open, the back key goes on to onBackPressed, which closes the drawer.
        if (keyCode == KeyEvent.KEYCODE_BACK && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
            onBackAction();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * When an overlay is added and visible, re-runs the current tab's init method, which removes
     * it and resets the header; otherwise leaves this activity. Example: on tab 2 with an artist
     * shown, back calls initArtists, which removes the fragment and restores the menu icon.
     */
    private void onBackAction() {
        Fragment subContents = getSupportFragmentManager().findFragmentById(R.id.sub_content);
        if (subContents != null && subContents.isAdded() && subContents.isVisible()) {
            Class nowFragment = getTabInfoList()[getFragmentTabHost().getCurrentTab()].getFragmentClass();
            if (nowFragment == ProfileFragment.class) {
                initProfile();
            } else if (nowFragment == PlaylistFragment.class) {
                initPlayLists();
            } else {
                // Any tab class other than the first two is treated as the artists tab.
                initArtists();
            }
        } else {
            popActivity();
        }
    }

    /**
     * Puts the header into artist-detail state: white background, back arrow icon, and the flag
     * that makes onClickLeftImageButton go back.
     */
    public void initArtistDetails() {
        getFragmentTabHost().setBackgroundColor(getResources().getColor(R.color.common_white));
        leftImageButton.setImageResource(R.drawable.ic_arrow_left_black);
        artistProfile = true;
    }

    /**
     * Only removes a fragment that is both added and visible; a hidden one stays in place.
     */
    protected void removeSubContents() {
        Fragment subContents = getSupportFragmentManager().findFragmentById(R.id.sub_content);
        if (subContents != null && subContents.isAdded() && subContents.isVisible()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(subContents);
            fragmentTransaction.commit();
        }
    }

    public SCREEN_MODE getScreenMode() {
        return screen_mode;
    }

    /**
     * EDIT swaps the menu icon for the left text button and labels the right button OK; READ
     * undoes both. Example: from READ a call gives EDIT with OK shown, a second call returns to
     * READ with Edit.
     */
    protected void changeMode() {
        switch (screen_mode) {
            case READ:
                screen_mode = SCREEN_MODE.EDIT;
                leftImageButton.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setText(R.string.common_ok);
                break;
            case EDIT:
                screen_mode = SCREEN_MODE.READ;
                leftImageButton.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.GONE);
                rightButton.setText(R.string.common_edit);
                break;
        }
    }

    /**
     * Resets the header to the READ layout: menu icon (which opens the drawer again), hidden
     * cancel button and an Edit button. The third argument colors both the left and the right
     * button text, while the title color is fixed. The mode is stored last.
     */
    private void initializeCommon(int tabHeaderAreaBgColorId, int screenTitleId, int
            rightButtonTextColorId, SCREEN_MODE mode) {
        // Each id passed here must be a color resource, as android.R.color.transparent from
        // initProfile is.
        tabHeaderArea.setBackgroundColor(getResources().getColor(tabHeaderAreaBgColorId));

        titleView.setText(getString(screenTitleId));
        titleView.setTextColor(getResources().getColor(R.color.common_semi_black));

        leftImageButton.setVisibility(View.VISIBLE);
        leftImageButton.setImageResource(R.drawable.ic_menu);
        artistProfile = false;
        leftButton.setVisibility(View.GONE);
        leftButton.setText(R.string.common_cancel);
        leftButton.setTextColor(getResources().getColor(rightButtonTextColorId));
        rightView.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(getString(R.string.common_edit));
        rightButton.setTextColor(getResources().getColor(rightButtonTextColorId));

        screen_mode = mode;
    }

    private void settingDrawer() {
        navigationView.setNavigationItemSelectedListener(this);
        // Index 0 is the drawer's first header view, the one holding the close icon, user texts,
        // avatar and logout entry.
        headerNavigation = navigationView.getHeaderView(0);
        ImageView imageClose = (ImageView) headerNavigation.findViewById(R.id
                .home_screen_header_drawer_layout_close_imageview);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * resourceId only sets the tab bar background; every tab label gets the same color list from
     * white_tab_text_color either way. The XML is parsed again for each tab, and a failure on one
     * tab is logged and skips only that tab.
     */
    private void settingTabStyle(int resourceId) {
        TabWidget tabWidget = getFragmentTabHost().getTabWidget();

        tabWidget.setBackgroundResource(resourceId);
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            try {
                XmlResourceParser parser = getResources().getXml(R.drawable
                        .white_tab_text_color);
                ColorStateList colors = ColorStateList.createFromXml(getResources(), parser);

                TextView tabText = (TextView) tabWidget.getChildAt(i).findViewById(R.id.common_tab_label);
                tabText.setTextColor(colors);
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), e.toString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
