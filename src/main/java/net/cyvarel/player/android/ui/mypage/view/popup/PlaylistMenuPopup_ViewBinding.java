/*
 * Finds the popup's views in source and stores them into the popup's fields. It also keeps each
 * clickable view in a private field of its own, so unbind can later detach its listener. The
 * constructor needs the popup's layout already inflated into source. Seven clickable views all
 * call the same onClick, so the view passed in is the only clue to which row was tapped.
 */
package net.cyvarel.player.android.ui.mypage.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

/**
 * Binds the playlist menu popup's views and routes every menu row and the close text to onClick.
 * Every view is required, so a missing id in popup_playlist_menu fails at bind time.
 */
public class PlaylistMenuPopup_ViewBinding implements Unbinder {
  /**
   * The popup being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private PlaylistMenuPopup target;

  /**
   * These keep the clicked views apart from the popup's fields, because unbind nulls those fields
   * first and still needs the views to remove their listeners.
   */
  private View textCloseView;
  private View menuRenameView;
  private View menuDeleteView;
  private View menuMakePrivateView;
  private View menuAddQueueView;
  private View menuShareView;
  private View makePublicView;

  @UiThread
  public PlaylistMenuPopup_ViewBinding(final PlaylistMenuPopup target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.imageOptionMenuSquare = Utils.findRequiredViewAsType(source, R.id.option_menu_image_square, "field 'imageOptionMenuSquare'", ImageView.class);
    target.imageOptionMenuAreaSquare = Utils.findRequiredViewAsType(source, R.id.option_menu_image_area, "field 'imageOptionMenuAreaSquare'", CardView.class);
    // A view with a click method is found as a plain View and then cast, so the same object serves
    // as the field and carries the listener.
    view = Utils.findRequiredView(source, R.id.option_menu_text_close, "field 'textClose' and method 'onClick'");
    target.textClose = Utils.castView(view, R.id.option_menu_text_close, "field 'textClose'", TextView.class);
    textCloseView = view;
    // DebouncingOnClickListener drops further clicks until the next frame. A double tap therefore
    // fires onClick once and dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rename, delete, make-private, add-to-queue and share rows repeat the pattern: field,
    // kept view, debounced listener calling onClick.
    view = Utils.findRequiredView(source, R.id.menu_select_rename, "field 'menuRename' and method 'onClick'");
    target.menuRename = Utils.castView(view, R.id.menu_select_rename, "field 'menuRename'", LinearLayout.class);
    menuRenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_delete, "field 'menuDelete' and method 'onClick'");
    target.menuDelete = Utils.castView(view, R.id.menu_select_delete, "field 'menuDelete'", LinearLayout.class);
    menuDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_make_private, "field 'menuMakePrivate' and method 'onClick'");
    target.menuMakePrivate = Utils.castView(view, R.id.menu_select_make_private, "field 'menuMakePrivate'", LinearLayout.class);
    menuMakePrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_add_queue, "field 'menuAddQueue' and method 'onClick'");
    target.menuAddQueue = Utils.castView(view, R.id.menu_select_add_queue, "field 'menuAddQueue'", LinearLayout.class);
    menuAddQueueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_share, "field 'menuShare' and method 'onClick'");
    target.menuShare = Utils.castView(view, R.id.menu_select_share, "field 'menuShare'", LinearLayout.class);
    menuShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This row has no field, only the click method.
    view = Utils.findRequiredView(source, R.id.menu_select_make_public, "method 'onClick'");
    // Only the listener needs this view later. The popup has no field for the make-public row.
    makePublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlaylistMenuPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so any later call fails the check above.
    this.target = null;

    // These are the eight fields the constructor assigned. The make-public row has none.
    target.imageOptionMenuSquare = null;
    target.imageOptionMenuAreaSquare = null;
    target.textClose = null;
    target.menuRename = null;
    target.menuDelete = null;
    target.menuMakePrivate = null;
    target.menuAddQueue = null;
    target.menuShare = null;

    // The anonymous listeners capture the final target, so removing them leaves the views with no
    // reference to the popup.
    textCloseView.setOnClickListener(null);
    textCloseView = null;
    menuRenameView.setOnClickListener(null);
    menuRenameView = null;
    menuDeleteView.setOnClickListener(null);
    menuDeleteView = null;
    menuMakePrivateView.setOnClickListener(null);
    menuMakePrivateView = null;
    menuAddQueueView.setOnClickListener(null);
    menuAddQueueView = null;
    menuShareView.setOnClickListener(null);
    menuShareView = null;
    makePublicView.setOnClickListener(null);
    makePublicView = null;
  }
}
