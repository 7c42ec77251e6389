/*
 * Base activity for content screens: a navigation drawer, a toolbar with a title, a left image
 * button and a right button, and an optional search view. onCreate sets the shared layout, and
 * subclasses then call includeContents for their own layout, setupScreenCommonSetting to wire the
 * toolbar and drawer header, and setupSearchView to enable or hide search. The flag isOpened is
 * shared by the search listeners, cancel and openDrawer, and it decides whether the left button
 * opens the drawer or closes the search. Each resume reloads the user profile into the drawer
 * header, and subclasses react to searches through doSearchAction and doSearchCloseAction.
 */
package net.cyvarel.player.android.base.views;

import android.graphics.Bitmap;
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.common.utils.ImageUtil;
import net.cyvarel.player.android.ui.authentication.login.view.LandingActivity;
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

public class ContentsActivityBase extends ActivityBase
    implements NavigationView.OnNavigationItemSelectedListener {
  @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
  @BindView(R.id.navigation_view) NavigationView navigationView;
  @BindView(R.id.leftButton) Button leftButton;
  @BindView(R.id.leftImageButton) ImageButton leftImageButton;
  @BindView(R.id.rightButton) Button rightButton;
  @BindView(R.id.titleTextView) TextView titleView;
  @BindView(R.id.contents_toolbar_header_container) FrameLayout baseHeaderView;
  @BindView(R.id.searchView) SearchView searchView;
  @BindView(R.id.rightView) FrameLayout rightView;

  /**
   * Header views set in setupScreenCommonSetting; it must run before the profile callback writes
   * to the name, country and avatar views.
   */
  private View headerNavigation;
  private CircleImageView avatar;
  /**
   * Set only by setupSearchView with type 1; protected so subclasses can read the query text.
   */
  protected SearchView.SearchAutoComplete editText;
  private AppCompatImageView btnClear;
  private TextView txtUserCountry;
  private TextView txtUserName;
  private int searchWidth;
  /**
   * True while the search view is expanded to full width.
   */
  private boolean isOpened = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Hides the base header before setting this layout, whose toolbar views the @BindView fields
    // refer to.
    setHeaderVisibility(View.GONE);
    setContentView(R.layout.activity_contents_base_layout);
  }

  /**
   * Inflates the subclass layout into this layout's content container and attaches it there, so
   * call it after onCreate has set the content view.
   */
  protected void includeContents(int layoutResourceID) {
    ViewGroup view = (ViewGroup) findViewById(R.id.content);
    getLayoutInflater().inflate(layoutResourceID, view);
  }

  @Override public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    // Each entry pops the current screen and then pushes its target, while home only pops; an
    // unknown id just closes the drawer. Returning false leaves the item not shown as selected.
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
        pushActivity(PlaylistActivity.class);
        break;
      case R.id.navigation_artists:
        popActivity();
        pushActivity(ArtistActivity.class);
        break;
      case R.id.navigation_albums:
        popActivity();
        pushActivity(AlbumActivity.class);
        break;
      case R.id.navigation_songs:
        popActivity();
        pushActivity(SongActivity.class);
        break;
      case R.id.navigation_settings:
        popActivity();
        pushActivity(SettingsScreenActivity.class);
        break;
    }
    drawerLayout.closeDrawer(GravityCompat.START);
    return false;
  }

  @OnClick(R.id.leftImageButton) public void openDrawer(View v) {
    // When search is open the left button shows a back arrow and acts as cancel; cancel does not
    // use its view argument.
    if (!isOpened) {
      drawerLayout.openDrawer(GravityCompat.START);
    } else {
      cancel(getRightButton());
    }
  }

  @OnClick(R.id.rightButton) public void cancel(View v) {
    // A closed search shrinks to its icon, and an open one fills the toolbar.
    resizeSearchView(ViewGroup.LayoutParams.WRAP_CONTENT);
    // Clears the query and collapses the search view back to its icon.
    searchView.onActionViewCollapsed();
    leftImageButton.setImageResource(R.drawable.ic_menu);
    rightView.setVisibility(View.GONE);
    isOpened = false;
    // onActionViewCollapsed does not call the close listener, so the hook is called here.
    doSearchCloseAction();
  }

  /**
   * Takes a string resource id for the title, styles the toolbar for a content screen, and wires
   * the drawer header's close, avatar and logout views.
   */
  protected void setupScreenCommonSetting(int title) {
    baseHeaderView.setBackgroundResource(R.drawable.background_header_orange_line);
    titleView.setText(getString(title));
    titleView.setTextColor(getResources().getColor(R.color.common_black));
    rightView.setVisibility(View.GONE);
    searchView.setVisibility(View.VISIBLE);
    leftButton.setVisibility(View.GONE);
    leftImageButton.setVisibility(View.VISIBLE);
    leftImageButton.setImageResource(R.drawable.ic_menu);
    navigationView.setNavigationItemSelectedListener(this);

    // Index 0 is the first header layout of the navigation view.
    headerNavigation = navigationView.getHeaderView(0);
    ImageView imageClose = headerNavigation.findViewById(
        R.id.home_screen_header_drawer_layout_close_imageview);
    imageClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        drawerLayout.closeDrawer(GravityCompat.START);
      }
    });

    avatar = headerNavigation.findViewById(R.id.home_screen_header_drawer_layout_avatar_imageview);
    txtUserName = headerNavigation.findViewById(R.id.home_screen_header_drawer_layout_user_name);
    txtUserCountry = headerNavigation.findViewById(R.id.home_screen_header_drawer_layout_user_country);
    avatar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        drawerLayout.closeDrawer(GravityCompat.START);
        // Same pop-then-push pattern as the drawer menu entries.
        popActivity();
        pushActivity(MyPageActivity.class);
      }
    });

    final TextView txtLogout = headerNavigation.findViewById(
        R.id.home_screen_header_drawer_layout_logout);
    txtLogout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        drawerLayout.closeDrawer(GravityCompat.START);
        showDialogLogout();
      }
    });
  }

  protected void setupSearchView(int type) {
    // Type 1 enables search, and any other value hides the search view entirely.
    if (type == 1) {
      // Mirrors cancel; returning false lets SearchView go on with its own collapse.
      searchView.setOnCloseListener(new SearchView.OnCloseListener() {
        @Override public boolean onClose() {
          resizeSearchView(ViewGroup.LayoutParams.WRAP_CONTENT);
          leftImageButton.setImageResource(R.drawable.ic_menu);
          rightView.setVisibility(View.GONE);
          isOpened = false;
          doSearchCloseAction();
          return false;
        }
      });

      // Expanding widens the search view to the full toolbar, turns the left button into a back
      // arrow and shows the right button as cancel.
      searchView.setOnSearchClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          resizeSearchView(ViewGroup.LayoutParams.MATCH_PARENT);
          leftImageButton.setImageResource(R.drawable.ic_arrow_left_orange);
          rightView.setVisibility(View.VISIBLE);
          rightButton.setVisibility(View.VISIBLE);
          rightButton.setText(getString(R.string.common_cancel));
          rightButton.setTextColor(getResources().getColor(R.color.common_default_orange));
          isOpened = true;
        }
      });

      // Replaces the listener on SearchView's own clear button, so tapping it only empties the
      // text and never closes the search.
      btnClear = searchView.findViewById(R.id.search_close_btn);
      btnClear.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          editText.setText("");
        }
      });

      // Assigned after the clear listener is set, which is fine because that listener reads
      // editText only when clicked.
      editText = searchView.findViewById(R.id.search_src_text);
      try {
        // Sets TextView's private cursor field by reflection; if the field can't be found or set,
        // the exception is swallowed and the default cursor stays.
        Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
        mCursorDrawableRes.setAccessible(true);
        mCursorDrawableRes.set(editText, R.drawable.home_screen_searchview_cursor); // Custom cursor drawable for the search text
      } catch (Exception e) {}
      /* Search action */
      searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        // The search itself is run from the editor action listener below, not from submit.
        @Override public boolean onQueryTextSubmit(String query) {
          return false;
        }

        @Override public boolean onQueryTextChange(String newText) {
          // The clear button shows the close icon while there is text and the search icon when the
          // text is empty; for example, typing "a" switches it to close, and deleting it switches
          // back.
          if (newText.length() > 0) {
            btnClear.setImageResource(R.drawable.ic_search_close_resize);
          } else {
            btnClear.setImageResource(R.drawable.ic_search_resize);
          }
          return false;
        }
      });

      editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          boolean handled = false;
          // Only the keyboard's search action is consumed and passed to doSearchAction; every
          // other action returns false and gets default handling.
          switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
              doSearchAction(editText.getText().toString());
              handled = true;
              break;
          }
          return handled;
        }
      });
    } else {
      searchView.setVisibility(View.GONE);
    }
  }

  /**
   * The confirm button requests logout, and the other button only dismisses the dialog.
   */
  private void showDialogLogout() {
    final CommonDialog dialog = new CommonDialog(this);
    dialog.showDialog(R.string.logout_title, R.string.logout_message, new View.OnClickListener() {
      @Override public void onClick(View v) {
        authenticationModule.requestLogout(new LogoutObserver() {
          @Override public void onLogoutSuccess() {
            // Finishes this activity and those below it in the task with the same affinity, so
            // back cannot return to signed-in screens before the landing screen replaces them.
            finishAffinity();
            replaceActivity(LandingActivity.class, TransitionType.POP_TO_RIGHT);
          }

          @Override public void onLogoutFailed(ErrorResponse errorResponse) {
            // Only 404, 400, 500 and 204 show an error; any other code shows nothing.
            switch (errorResponse.getResponseCode()) {
              case 404:
                showDialogError(R.string.common_error_title, R.string.login_error_message_404);
                break;
              case 400:
                showDialogError(R.string.common_error_title, R.string.login_error_message_400);
                break;
              case 500:
                showDialogError(R.string.common_error_title, R.string.login_error_message_500);
                break;
              case 204:
                showDialogError(R.string.common_error_title, R.string.login_error_message_204);
                break;
            }
          }
        });
      }
    }, new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }

  /**
   * Single-button error dialog whose button only dismisses it.
   */
  private void showDialogError(int title, int message) {
    final CommonDialog dialog = new CommonDialog(this);
    dialog.showErrorDialog(title, message, new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }

  private void getAvatar() {
    Bitmap photo = ImageUtil.getAvatarFromFile(); // Get avatar
    // When no avatar file yields a bitmap, the avatar keeps its current image.
    if (photo != null) {
      avatar.setImageBitmap(photo);
    }
  }

  private void getUserProfile() {
    authenticationModule.requestUserProfile(new UserProfileObserver() {
      @Override public void onLoadUserProfileSuccess(User user) {
        // Shows the English name and turns the country code into a display name.
        txtUserName.setText(user.getNameEn());
        txtUserCountry.setText(CommonUtils.getCountryName(ContentsActivityBase.this,
            user.getCountry()));
        getAvatar();
      }

      // On failure the header keeps whatever it showed before.
      @Override public void onLoadUserProfileFailed(ErrorResponse errorResponse) {
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
    // Reloads on every resume, so the drawer header shows the current profile after returning from
    // another screen.
    getUserProfile();
  }

  /**
   * Takes a layout params width constant such as WRAP_CONTENT or MATCH_PARENT; measure(0, 0)
   * measures with unspecified specs, and invalidate asks for a redraw.
   */
  private void resizeSearchView(int width) {
    searchView.getLayoutParams().width = width;
    searchView.measure(0, 0);
    searchView.invalidate();
  }

  /**
   * Hook called with the query text when the keyboard's search action fires; does nothing by
   * default.
   */
  protected void doSearchAction(String query) {
  }

  /**
   * Hook called whenever the search closes, from either cancel or the close listener; does nothing
   * by default.
   */
  protected void doSearchCloseAction() {
  }
}
