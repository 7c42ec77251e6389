/*
 * Base fragment for screens hosted by a TabActivityBase, which every method reaches through
 * getTabActivityBase. onCreate registers the fragment with the host and copies its default title,
 * and the fragment then keeps its own title and custom header. It pushes them to the host both
 * when they are set and again on each onResume, so the host shows the fragment that is active. The
 * navigation methods pass straight to the host activity.
 */
package net.cyvarel.player.android.base.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.cyvarel.player.android.base.common.logic.PageIndex;

public abstract class FragmentBase extends Fragment {
  private final static String TAG = FragmentBase.class.getSimpleName();

  /**
   * Null until onCreate copies the host's default title.
   */
  private CharSequence fragmentTitle = null;
  private PageIndex pageIndex = null;
  /**
   * Reapplied on every resume; may be null, in which case null is passed to the host.
   */
  private View customHeaderView = null;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Throws ClassCastException if the host activity is not a TabActivityBase.
    TabActivityBase base = getTabActivityBase();
    base.registerFragment(this);
    fragmentTitle = base.getDefaultTitle();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    // Applied before super.onResume, so the host shows this fragment's header and title as the
    // fragment resumes.
    TabActivityBase activity = getTabActivityBase();
    activity.setCustomHeaderView(customHeaderView);
    activity.setTitle(fragmentTitle);

    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  public void replaceActivity(Class<?> cls, ActivityBase.TransitionType transitionType) {
    getTabActivityBase().replaceActivity(cls, transitionType);
  }

  public void pushActivity(Class<?> cls) {
    getTabActivityBase().pushActivity(cls);
  }

  public void presentActivity(Class<?> cls) {
    getTabActivityBase().presentActivity(cls);
  }

  public void pushActivityForResult(Class<?> cls, int requestCode) {
    getTabActivityBase().pushActivityForResult(cls, requestCode);
  }

  public void presentActivityForResult(Class<?> cls, int requestCode) {
    getTabActivityBase().presentActivityForResult(cls, requestCode);
  }

  public void popActivity() {
    getTabActivityBase().popActivity();
  }

  /**
   * Inflates resId into parentView, makes parentView fill its parent, stores it for later resumes
   * and shows it on the host at once.
   */
  protected void setCustomHeaderView(int resId, ViewGroup parentView) {
    TabActivityBase activity = getTabActivityBase();

    activity.getLayoutInflater().inflate(resId, parentView);
    // New plain LayoutParams replace whatever params parentView had before.
    parentView.setLayoutParams(
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    );

    this.customHeaderView = parentView;

    activity.setCustomHeaderView(customHeaderView);
  }

  protected View getCustomHeaderView() {
    return this.customHeaderView;
  }

  /**
   * Resolves the string resource and delegates to the CharSequence overload.
   */
  protected void setTitle(int strId) {
    setTitle(getResources().getString(strId));
  }

  protected void setTitle(CharSequence title) {
    // Stored so that onResume can reapply it, and also sent to the host at once.
    this.fragmentTitle = title;

    getTabActivityBase().setTitle(fragmentTitle);
  }

  protected void setPageIndex(PageIndex pageIndex) {
    // Only stored and returned here.
    this.pageIndex = pageIndex;
  }

  protected PageIndex getPageIndex() {
    return this.pageIndex;
  }

  /**
   * By default both toolbar buttons pop the current screen; subclasses override to change this.
   */
  protected void onTapLeftButton() {
    getTabActivityBase().popActivity();
  }

  protected void onTapRightButton() {
    getTabActivityBase().popActivity();
  }

  /**
   * Every delegate depends on this cast; it returns null while the fragment is not attached to an
   * activity.
   */
  public final TabActivityBase getTabActivityBase() {
    return (TabActivityBase)getActivity();
  }

  /**
   * Empty defaults for subclasses that show a progress indicator.
   */
  public void showProgressView() {}

  public void dismissProgressView() {}
}
