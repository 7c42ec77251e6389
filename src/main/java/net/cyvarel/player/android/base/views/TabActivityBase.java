/*
 * Builds a FragmentTabHost from tab descriptions that a subclass supplies, and sends action-bar
 * button taps and activity results to the fragment of the current tab. Each tab is tagged with its
 * fragment's class name. A fragment must call registerFragment so the activity can find it by the
 * index of its class in the tab list. onCreate saves the default header and title, inflates the
 * layout and sets up the tabs. It then creates the collections, artist and followings modules,
 * which share one event loop, one HTTP client and one thread launcher.
 */
package net.cyvarel.player.android.base.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;
import backend.connections.PreferenceDefaultsImpl;

import butterknife.BindView;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.ResourceUtil;
import net.selsavia.backend.ArtistModule;
import net.selsavia.backend.CollectionsModule;
import net.selsavia.backend.EventLoop;
import net.selsavia.backend.Http;
import net.selsavia.backend.ThreadLauncher;
import net.selsavia.backend.UniversalFollowingsModule;

public abstract class TabActivityBase extends ActivityBase {

  private FragmentTabHost fragmentTabHost;
  /**
   * Filled once by getTabInfoList from makeTabInfoList, so the tab order stays fixed for the
   * activity's life.
   */
  private TabInfo[] tabInfoList = null;
  private View defaultHeaderView = null;
  /**
   * Indexed like the tab list; a slot stays null until a fragment of that tab's class registers.
   */
  private ArrayList<FragmentBase> fragmentList;
  private ArrayList<Class<? extends FragmentBase>> fragmentClassList;
  private CharSequence defaultTitle = null;
  public CollectionsModule collectionsModule;
  public ArtistModule artistModule;
  public UniversalFollowingsModule universalFollowingsModule;

  @BindView(R.id.search_view_container) LinearLayout searchViewContainer;

  static public class TabInfo {

    private final Class<? extends FragmentBase> fragmentClass;
    private final int labelId;
    /**
     * Set to -1 when no icon is given; getTabLayout then hides the tab's image view.
     */
    private final int iconId;

    public TabInfo(Class<? extends FragmentBase> fragmentClass, int labelId, int iconId) {
      this.fragmentClass = fragmentClass;
      this.labelId = labelId;
      this.iconId = iconId;
    }

    public TabInfo(Class<? extends FragmentBase> fragmentClass, int labelId) {
      this.fragmentClass = fragmentClass;
      this.labelId = labelId;
      this.iconId = -1;
    }

    public Class<? extends FragmentBase> getFragmentClass() {
      return fragmentClass;
    }

    public int getLabelId() {
      return labelId;
    }

    public int getIconId() {
      return iconId;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Saved before anything else changes the header, so that setCustomHeaderView(null) can put
    // this view back later.
    defaultHeaderView = getSupportActionBar().getCustomView();
    defaultTitle = getTitle();
    setHeaderVisibility(View.GONE);
    setContentView(R.layout.tab_activity_base);
    // Must come after setContentView, because setupTabHost looks up android.R.id.tabhost in the
    // inflated layout.
    setupTabHost(R.id.content);
    Http http = new AndroidHttp();
    EventLoop eventLoop = new AndroidEventLoop();
    ThreadLauncher threadLauncher = new AndroidThreadLauncher();
    // Each module gets its own PreferenceDefaultsImpl but shares the eventLoop, http and
    // threadLauncher created above.
    collectionsModule =
        CollectionsModule.create(eventLoop, http, threadLauncher, new PreferenceDefaultsImpl(this));
    artistModule =
        ArtistModule.create(eventLoop, http, threadLauncher, new PreferenceDefaultsImpl(this));
    universalFollowingsModule = UniversalFollowingsModule.create(eventLoop, http, threadLauncher,
        new PreferenceDefaultsImpl(this));
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When shouldFinishInActivityResult returns true, the result is not passed on to any fragment.
    if (shouldFinishInActivityResult(data)) {
      return;
    }
    int currentTab = getFragmentTabHost().getCurrentTab();
    // Relies on the current tab's fragment having registered; a list shorter than currentTab
    // throws, and an unfilled null slot fails on the call.
    getFragmentList().get(currentTab).onActivityResult(requestCode, resultCode, data);
  }

  protected abstract TabInfo[] makeTabInfoList();

  @Override protected void onTapLeftButton() {
    int currentTab = getFragmentTabHost().getCurrentTab();
    getFragmentList().get(currentTab).onTapLeftButton();
  }

  @Override protected void onTapRightButton() {
    int currentTab = getFragmentTabHost().getCurrentTab();
    getFragmentList().get(currentTab).onTapRightButton();
  }

  protected TabInfo[] getTabInfoList() {
    if (tabInfoList == null) {
      tabInfoList = makeTabInfoList();
    }
    return tabInfoList;
  }

  protected void setupTabHost(int contentPanelResId) {
    // The null check turns repeated calls into no-ops, so tabs are added only once.
    if (fragmentTabHost == null) {
      FragmentTabHost tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
      tabHost.setup(this, getSupportFragmentManager(), contentPanelResId);
      for (TabInfo tabInfo : getTabInfoList()) {
        addTabSpec(tabHost, tabInfo.getFragmentClass(), tabInfo.getLabelId(), tabInfo.getIconId());
      }
      // Subclasses can style the tab bar here, as setTabItemStyle does each tab item.
      setTabBarStyle(tabHost.getTabWidget());
      fragmentTabHost = tabHost;
    }
  }

  protected void setCurrentTab(Class<? extends FragmentBase> fragmentClass) {
    // Works because addTabSpec tags each tab with the fragment class's full name.
    getFragmentTabHost().setCurrentTabByTag(fragmentClass.getName());
  }

  protected void setTabBarStyle(View tabBarView) {
    // Do nothing.
  }

  protected void setTabItemStyle(View tabBarItemView) {
    // Do nothing.
  }

  public CharSequence getDefaultTitle() {
    return defaultTitle;
  }

  public void registerFragment(FragmentBase fragment) {
    // Matching uses exact class equality, so a fragment whose class is not in the tab list, even a
    // subclass of one, is ignored.
    int index = findFragmentClassIndex(fragment);
    if (index == -1) {
      return;
    }
    ArrayList<FragmentBase> fragmentList = getFragmentList();
    // Pads with nulls up to the index. For example, if the fragment for tab 2 registers first, the
    // list becomes [null, null, fragment].
    while (fragmentList.size() <= index) {
      fragmentList.add(null);
    }
    fragmentList.set(index, fragment);
  }

  public void setCustomHeaderView(View headerView) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      View currentView = actionBar.getCustomView();
      View customHeaderView = headerView;
      if (customHeaderView == null) {
        // A null argument restores the header view that was captured in onCreate.
        customHeaderView = defaultHeaderView;
      }
      // Skips setCustomView when the same view is already shown.
      if (currentView != customHeaderView) {
        actionBar.setCustomView(customHeaderView);
      }
    }
  }

  public FragmentTabHost getFragmentTabHost() {
    return fragmentTabHost;
  }

  protected ArrayList<Class<? extends FragmentBase>> getFragmentClassList() {
    if (fragmentClassList == null) {
      ArrayList<Class<? extends FragmentBase>> list = new ArrayList<>();
      for (TabInfo tabInfo : getTabInfoList()) {
        list.add(tabInfo.getFragmentClass());
      }
      fragmentClassList = list;
    }
    return fragmentClassList;
  }

  protected ArrayList<FragmentBase> getFragmentList() {
    if (fragmentList == null) {
      fragmentList = new ArrayList<>();
    }
    return fragmentList;
  }

  private void addTabSpec(FragmentTabHost tabHost,
      Class<? extends FragmentBase> fragmentClass, int labelId, int iconId) {
    // The tag is the fragment class name, which setCurrentTab uses to switch tabs.
    TabHost.TabSpec spec = tabHost.newTabSpec(fragmentClass.getName());
    spec.setIndicator(getTabLayout(ResourceUtil.getString(this, labelId), iconId));
    tabHost.addTab(spec, fragmentClass, null);
  }

  public void setTabBackground(TabHost tabHost, int resourceID) {
    for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
      tabHost.getTabWidget().getChildAt(i).setBackgroundResource(resourceID);
    }
  }

  private View getTabLayout(String label, int iconId) {
    LinearLayout commonTabLayout = new LinearLayout(this);
    // Inflates into commonTabLayout as its root, so the image and label views are found inside it.
    getLayoutInflater().inflate(R.layout.common_tab_sp, commonTabLayout);
    ImageView tabImage = commonTabLayout.findViewById(R.id.common_tab_image);
    if (iconId != -1) {
      tabImage.setImageDrawable(ResourceUtil.getDrawable(this, iconId));
    } else {
      tabImage.setVisibility(View.GONE);
    }
    TextView commonTabLabel = commonTabLayout.findViewById(R.id.common_tab_label);
    commonTabLabel.setText(label);
    // Applies the subclass hook to each tab item before the item becomes the tab indicator.
    setTabItemStyle(commonTabLayout);
    return commonTabLayout;
  }

  private int findFragmentClassIndex(FragmentBase fragment) {
    int index = 0;
    ArrayList<Class<? extends FragmentBase>> list = getFragmentClassList();
    for (Class<? extends FragmentBase> clazz : list) {
      // If two tabs use the same class, the first index wins, so the later tab never gets a
      // registered fragment.
      if (fragment.getClass().equals(clazz)) {
        return index;
      }
      index++;
    }
    return -1;
  }

  public void setSearchViewVisibility(int visibility) {
    searchViewContainer.setVisibility(visibility);
  }

  @Override public void onBackPressed() {
    // Pops the fragment back stack before letting the activity handle back, so nested fragment
    // screens close first.
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      getSupportFragmentManager().popBackStack();
      return;
    }
    super.onBackPressed();
  }
}
