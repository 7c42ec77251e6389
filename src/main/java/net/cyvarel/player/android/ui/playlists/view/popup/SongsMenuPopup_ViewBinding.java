/*
 * The constructor runs once over the inflated popup layout. It writes each found view into a field
 * of the popup and keeps its own reference to every clickable view, because the listeners have to
 * be detached from those views later. The popup fields and the listeners stay valid only until
 * unbind, which clears the popup's fields first and then removes the listeners. Construct the
 * binding after the layout exists, and unbind it once when the popup is torn down.
 */
package net.cyvarel.player.android.ui.playlists.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;

/**
 * Binds the song menu popup's views and routes every menu row and the close text to onClick.
 * Every view is required, so a missing id in popup_songs_menu fails at bind time.
 */
public class SongsMenuPopup_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the popup's fields; a null value marks the binding as released.
   */
  private SongsMenuPopup target;

  /**
   * The clickable views are kept apart from the popup's typed fields because unbind nulls those
   * fields before it still needs the views to remove their listeners.
   */
  private View menuDeleteView;
  private View menuQueueView;
  private View menuPlaylistView;
  private View menuArtistPageView;
  private View menuShareView;
  private View textCloseView;

  /**
   * source is the root that every lookup searches under, so it must be the view inflated from the
   * popup layout.
   */
  @UiThread
  public SongsMenuPopup_ViewBinding(final SongsMenuPopup target, View source) {
    this.target = target;

    View view;
    // The image gets no listener, so no view reference is kept for it and unbind only nulls the
    // field.
    target.imageOptionMenuCircle = Utils.findRequiredViewAsType(source, R.id.option_menu_image_area, "field 'imageOptionMenuCircle'", CircleImageView.class);
    // The description string names both the field and the handler, so a failed lookup reports
    // which binding broke; castView then throws if the row is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.menu_select_delete, "field 'menuDelete' and method 'onClick'");
    target.menuDelete = Utils.castView(view, R.id.menu_select_delete, "field 'menuDelete'", LinearLayout.class);
    menuDeleteView = view;
    // DebouncingOnClickListener drops further clicks until the next frame. A double tap therefore
    // fires onClick once and dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share this one handler, and the clicked view is passed on so that onClick
        // can tell the rows apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_add_queue, "field 'menuQueue' and method 'onClick'");
    target.menuQueue = Utils.castView(view, R.id.menu_select_add_queue, "field 'menuQueue'", LinearLayout.class);
    menuQueueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_add_to_playlist, "field 'menuPlaylist' and method 'onClick'");
    target.menuPlaylist = Utils.castView(view, R.id.menu_select_add_to_playlist, "field 'menuPlaylist'", LinearLayout.class);
    menuPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_see_artist_page, "field 'menuArtistPage' and method 'onClick'");
    target.menuArtistPage = Utils.castView(view, R.id.menu_select_see_artist_page, "field 'menuArtistPage'", LinearLayout.class);
    menuArtistPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_share, "field 'menuShare' and method 'onClick'");
    target.menuShare = Utils.castView(view, R.id.menu_select_share, "field 'menuShare'", LinearLayout.class);
    menuShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_menu_text_close, "field 'textClose' and method 'onClick'");
    // The close control is cast to TextView, not LinearLayout like the menu rows, so a layout
    // change to its type breaks the cast here.
    target.textClose = Utils.castView(view, R.id.option_menu_text_close, "field 'textClose'", TextView.class);
    textCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the popup's fields can still be cleared after this.target is nulled
    // just below.
    SongsMenuPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageOptionMenuCircle = null;
    target.menuDelete = null;
    target.menuQueue = null;
    target.menuPlaylist = null;
    target.menuArtistPage = null;
    target.menuShare = null;
    target.textClose = null;

    // Removing the listeners drops the anonymous objects that capture the popup, so a view
    // outliving the binding no longer holds on to it.
    menuDeleteView.setOnClickListener(null);
    menuDeleteView = null;
    menuQueueView.setOnClickListener(null);
    menuQueueView = null;
    menuPlaylistView.setOnClickListener(null);
    menuPlaylistView = null;
    menuArtistPageView.setOnClickListener(null);
    menuArtistPageView = null;
    menuShareView.setOnClickListener(null);
    menuShareView = null;
    textCloseView.setOnClickListener(null);
    textCloseView = null;
  }
}
