/*
 * Hosts the home screen: three tabs, a navigation drawer whose header shows the user's profile and
 * a logout action, and a header search box. Submitting a search from the keyboard switches to the
 * artists tab, stores the text in queryText and hands it to searchListener, which
 * ArtistsTabFragment sets to itself. The isOpened flag records whether the search box is expanded;
 * it decides whether the left header button opens the drawer or collapses the search. Each
 * onResume reloads the profile and shows or hides the player bar according to MediaController.
 */
package net.cyvarel.player.android.ui.main.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.logic.PageIndex;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.base.common.utils.ImageUtil;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.base.views.TabActivityBase;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.player.service.SelsaViaService;
import net.cyvarel.player.android.ui.authentication.login.view.LandingActivity;
import net.cyvarel.player.android.ui.main.view.listeners.SearchListener;
import net.cyvarel.player.android.ui.musics.view.AlbumActivity;
import net.cyvarel.player.android.ui.musics.view.ArtistActivity;
import net.cyvarel.player.android.ui.musics.view.PlaylistActivity;
import net.cyvarel.player.android.ui.musics.view.SongActivity;
import net.cyvarel.player.android.ui.mypage.view.MyPageActivity;
import net.cyvarel.player.android.ui.search.view.SearchScreenActivity;
import net.cyvarel.player.android.ui.settings.view.SettingsScreenActivity;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.LogoutObserver;
import net.selsavia.backend.User;
import net.selsavia.backend.UserProfileObserver;

public class HomeScreenActivity extends TabActivityBase implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.home_screen_navigation_view)
    NavigationView navigationView;
    @BindView(R.id.leftImageButton)
    ImageButton leftImageButton;
    @BindView(R.id.titleTextView)
    TextView titleView;
    @BindView(R.id.rightView)
    FrameLayout rightView;
    @BindView(R.id.rightButton)
    Button rightButton;
    @BindView(R.id.searchView)
    SearchView searchView;

    private CircleImageView avatar;
    private TextView txtUserName;
    private TextView txtUserCountry;

    private SearchView.SearchAutoComplete editText;
    private AppCompatImageView btnClear;

    /**
     * Assigned by ArtistsTabFragment in its onCreate; while it is null, a keyboard search only
     * switches tabs and stores the text.
     */
    public SearchListener searchListener;
    private View headerNavigation;

    /**
     * True while the search box is expanded. The search-click listener sets it, and onClose and
     * cancel clear it.
     */
    private boolean isOpened = false;
    /**
     * Last text submitted from the keyboard; ArtistsTabFragment.onCreate reads it through
     * getQueryText.
     */
    private String queryText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        setHeaderBackgroundColor(R.color.common_white);
        // requestPermissions exists only from API level M, so older devices skip the location
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, Constants.REQUEST_PERMISSION_GPS);
        }
        setTitle("");

        titleView.setText(getString(R.string.home_screen_home));
        titleView.setTextColor(getResources().getColor(R.color.common_black));
        leftImageButton.setVisibility(View.VISIBLE);
        leftImageButton.setImageResource(R.drawable.ic_menu);

        navigationView.setNavigationItemSelectedListener(this);
        // Header view 0 holds the close button, avatar, name, country and logout views looked up
        // below.
        headerNavigation = navigationView.getHeaderView(0);
        ImageView imageClose = headerNavigation.findViewById(R.id.home_screen_header_drawer_layout_close_imageview);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        avatar = headerNavigation.findViewById(R.id.home_screen_header_drawer_layout_avatar_imageview);
        txtUserName = headerNavigation.findViewById(R.id.home_screen_header_drawer_layout_user_name);
        txtUserCountry = headerNavigation.findViewById(R.id.home_screen_header_drawer_layout_user_country);

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushActivity(MyPageActivity.class);
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        TextView txtLogout = headerNavigation.findViewById(R.id.home_screen_header_drawer_layout_logout);
        txtLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLogout();
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        setupSearchView();

        // Tab styling runs after the search view is set up, on the tab host that makeTabInfoList
        // fills.
        setTabBackground(getFragmentTabHost(), R.drawable.common_background_tab);
        getFragmentTabHost().getTabWidget().setElevation(5);
        getFragmentTabHost().getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        getFragmentTabHost().getTabWidget().setDividerDrawable(getResources().getDrawable(R.drawable.tabs_divider));
    }

    /**
     * Asynchronous. On success it fills the name and the country name derived from the user's
     * country code, then loads the avatar from file; on failure the header keeps whatever it
     * showed before.
     */
    private void getUserProfile() {
        authenticationModule.requestUserProfile(new UserProfileObserver() {
            @Override
            public void onLoadUserProfileSuccess(User user) {
                txtUserName.setText(user.getNameEn());
                txtUserCountry.setText(CommonUtils.getCountryName(HomeScreenActivity.this, user.getCountry()));
                getAvatar();
            }

            @Override
            public void onLoadUserProfileFailed(ErrorResponse errorResponse) {

            }
        });
    }

    /**
     * The order here fixes the tab indexes. ArtistsTabFragment must stay at the index
     * PageIndex.ARTISTS refers to, because the search handler casts the fragment at that index to
     * ArtistsTabFragment.
     */
    @Override
    protected TabInfo[] makeTabInfoList() {
        return new TabInfo[]{
                new TabInfo(PlayListTabFragment.class, R.string.home_tab_playlists),
                new TabInfo(AlbumsTabFragment.class, R.string.home_tab_albums),
                new TabInfo(ArtistsTabFragment.class, R.string.home_tab_artists),
        };
    }

    /**
     * Every item closes the drawer afterward. Returning false means the tapped item is not shown
     * as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_search:
                pushActivity(SearchScreenActivity.class);
                break;
            case R.id.navigation_playlists:
                presentActivity(PlaylistActivity.class);
                break;
            case R.id.navigation_artists:
                presentActivity(ArtistActivity.class);
                break;
            case R.id.navigation_albums:
                presentActivity(AlbumActivity.class);
                break;
            case R.id.navigation_songs:
                presentActivity(SongActivity.class);
                break;
            case R.id.navigation_upload_music:
                pushExternalBrowserActivity(getString(R.string.upload_music_url));
                break;
            case R.id.navigation_settings:
                pushActivity(SettingsScreenActivity.class);
                break;
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return false;
    }

    @OnClick({R.id.leftImageButton})
    public void openDrawer(View view) {
        switch (view.getId()) {
            case R.id.leftImageButton:
                // While the search box is open, the left button shows a back arrow and acts as
                // cancel.
                if (!isOpened) {
                    drawerLayout.openDrawer(GravityCompat.START);
                } else {
                    // cancel does not read its view argument; the right button is passed only to
                    // fit the method's signature.
                    cancel(getRightButton());
                }
                break;
        }
    }

    /**
     * Collapses the search box and restores the menu icon and hidden right view, the same state
     * onClose leaves.
     */
    @OnClick(R.id.rightButton)
    public void cancel(View view) {
        searchView.onActionViewCollapsed();
        leftImageButton.setImageResource(R.drawable.ic_menu);
        rightView.setVisibility(View.GONE);
        isOpened = false;
    }

    private void setupSearchView() {
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                leftImageButton.setImageResource(R.drawable.ic_menu);
                rightView.setVisibility(View.GONE);
                isOpened = false;
                // Returning false lets SearchView carry out its default close handling after this
                // state is reset.
                return false;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftImageButton.setImageResource(R.drawable.ic_arrow_left_orange);
                rightView.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(getString(R.string.common_cancel));
                rightButton.setTextColor(getResources().getColor(R.color.common_default_orange));
                isOpened = true;
            }
        });
        // This listener replaces SearchView's own close handling, so tapping the button only
        // empties the text. It reads editText when tapped, and editText is assigned a few lines
        // below, before any tap can happen.
        btnClear = searchView.findViewById(R.id.search_close_btn);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        editText = searchView.findViewById(R.id.search_src_text);

        // Reflection sets TextView's private cursor drawable field; if that fails, the exception
        // is only printed and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(editText, R.drawable.home_screen_searchview_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false and fall through to default handling.
                boolean handled = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The artists tab is selected first, then the text is copied before the
                        // box is cleared, so queryText holds what the user typed.
                        getFragmentTabHost().setCurrentTab(PageIndex.ARTISTS.rawValue());
                        queryText = editText.getText().toString();
                        editText.setText("");
                        hideKeyboard(editText);
                        editText.clearFocus();

                        if (searchListener != null) {
                            searchListener.onSearch(getQueryText());
                            ((ArtistsTabFragment) getFragmentList().get(PageIndex.ARTISTS.rawValue())).setSearchMode(true);
                        }

                        handled = true;
                        break;
                }
                return handled;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true stops SearchView's default submit action; the search itself runs
                // in the editor action listener above.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any non-empty text switches the keyboard action to search and swaps the clear
                // icon; empty text restores the search icon.
                if (newText.length() > 0) {
                    editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                    btnClear.setImageResource(R.drawable.ic_search_close);
                } else {
                    btnClear.setImageResource(R.drawable.ic_search);
                }
                return false;
            }
        });
    }

    /**
     * Confirming sends a logout request. On success the activity task is replaced by
     * LandingActivity; on failure codes 204, 400, 404 and 500 each get their own error message,
     * and any other code shows nothing.
     */
    private void showDialogLogout() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showDialog(R.string.logout_title, R.string.logout_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authenticationModule.requestLogout(new LogoutObserver() {
                    @Override
                    public void onLogoutSuccess() {
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so back cannot return to the logged-in screens after LandingActivity
                        // opens.
                        finishAffinity();
                        replaceActivity(LandingActivity.class, ActivityBase.TransitionType.POP_TO_RIGHT);
                    }

                    @Override
                    public void onLogoutFailed(ErrorResponse errorResponse) {
                        switch (errorResponse.getResponseCode()) {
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
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showDialogError(int titleID, int messageID) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showErrorDialog(titleID, messageID, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * When no avatar bitmap can be read from file, the current image is left as is.
     */
    private void getAvatar() {
        Bitmap photo = ImageUtil.getAvatarFromFile();
        if (photo != null) {
            avatar.setImageBitmap(photo);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. If playback is paused, it stops the player service and
        // ends the whole process; otherwise default back handling runs.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (MediaController.getInstance(HomeScreenActivity.this).isAudioPaused()) {
            stopService(new Intent(HomeScreenActivity.this, SelsaViaService.class));
            System.exit(0);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The profile is fetched again on every resume, so edits made on other screens appear in
        // the drawer header.
        getUserProfile();
        // The bar is shown only while audio is not paused and the playing list is non-empty; a
        // non-paused empty list leaves its visibility unchanged.
        if (!MediaController.getInstance(this).isAudioPaused()) {
            if (MediaController.getInstance(this).getPlayingSongDetail().size() > 0) {
                playerContainer.setVisibility(View.VISIBLE);
                updateData(MediaController.getInstance(this).getPlayingSongDetail());
            }
        } else {
            playerContainer.setVisibility(View.GONE);
            stopProgress();
        }
    }

    public String getQueryText() {
        return queryText;
    }
}
