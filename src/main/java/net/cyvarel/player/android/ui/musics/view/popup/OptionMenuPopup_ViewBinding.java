/*
 * Connects the popup's annotated view fields and its click handler to the views of the inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the popup. For the nine menu views it also attaches a click listener that forwards
 * to the popup's onClick. It keeps its own references to those nine views so that unbind can
 * remove the listeners after the popup's fields have been cleared. unbind works only once.
 */
package net.cyvarel.player.android.ui.musics.view.popup;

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

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;

/**
 * The Unbinder that ButterKnife.bind returns to the popup.
 */
public class OptionMenuPopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private OptionMenuPopup target;

  /**
   * Kept apart from the popup's typed fields so the listeners can still be detached after those
   * fields are nulled.
   */
  private View deleteView;
  private View addQueueView;
  private View followPlaylistView;
  private View shareView;
  private View downloadView;
  private View addPlaylistView;
  private View seeArtistPageView;
  private View seeAlbumView;
  private View closeView;

  /**
   * source is the popup's inflated content view. The findRequired lookups throw if an id is
   * missing or the view has the wrong type, and the description string goes into that error
   * message.
   */
  @UiThread
  public OptionMenuPopup_ViewBinding(OptionMenuPopup target, View source) {
    this.target = target;

    // The image views are bound as fields only and get no click listener.
    target.imageOptionMenuCircle = Utils.findRequiredViewAsType(source, R.id.option_menu_image_circle, "field 'imageOptionMenuCircle'", CircleImageView.class);
    target.imageOptionMenuAreaSquare = Utils.findRequiredViewAsType(source, R.id.option_menu_image_area, "field 'imageOptionMenuAreaSquare'", CardView.class);
    target.imageOptionMenuSquare = Utils.findRequiredViewAsType(source, R.id.option_menu_image_square, "field 'imageOptionMenuSquare'", ImageView.class);
    // Lookup and cast are split so the same View object can serve both as the field value and as
    // the holder of the click listener.
    View view = Utils.findRequiredView(source, R.id.menu_select_delete, "field 'menuDelete' and method 'onClick'");
    target.menuDelete = Utils.castView(view, R.id.menu_select_delete, "field 'menuDelete'", LinearLayout.class);
    deleteView = view;
    // A debouncing listener ignores further clicks, across all such listeners, until the main
    // thread re-enables them, so a quick double tap on a row calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the tapped view, whose id the popup's switch uses to choose the callback.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_add_queue, "field 'menuAddQueue' and method 'onClick'");
    target.menuAddQueue = Utils.castView(view, R.id.menu_select_add_queue, "field 'menuAddQueue'", LinearLayout.class);
    addQueueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_follow_playlist, "field 'menuFollowPlaylist' and method 'onClick'");
    target.menuFollowPlaylist = Utils.castView(view, R.id.menu_select_follow_playlist, "field 'menuFollowPlaylist'", LinearLayout.class);
    followPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_share, "field 'menuShare' and method 'onClick'");
    target.menuShare = Utils.castView(view, R.id.menu_select_share, "field 'menuShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_download, "field 'menuDownload' and method 'onClick'");
    target.menuDownload = Utils.castView(view, R.id.menu_select_download, "field 'menuDownload'", LinearLayout.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_add_playlist, "field 'menuAddPlaylist' and method 'onClick'");
    target.menuAddPlaylist = Utils.castView(view, R.id.menu_select_add_playlist, "field 'menuAddPlaylist'", LinearLayout.class);
    addPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_see_artist_page, "field 'menuSeeArtistPage' and method 'onClick'");
    target.menuSeeArtistPage = Utils.castView(view, R.id.menu_select_see_artist_page, "field 'menuSeeArtistPage'", LinearLayout.class);
    seeArtistPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_select_see_album, "field 'menuSeeAlbum' and method 'onClick'");
    target.menuSeeAlbum = Utils.castView(view, R.id.menu_select_see_album, "field 'menuSeeAlbum'", LinearLayout.class);
    seeAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close control is a TextView, unlike the eight LinearLayout menu rows.
    view = Utils.findRequiredView(source, R.id.option_menu_text_close, "field 'textClose' and method 'onClick'");
    target.textClose = Utils.castView(view, R.id.option_menu_text_close, "field 'textClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is read and cleared before anything else, so a second call throws instead of clearing
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    OptionMenuPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the popup stop holding views from a closed window.
    target.imageOptionMenuCircle = null;
    target.imageOptionMenuAreaSquare = null;
    target.imageOptionMenuSquare = null;
    target.menuDelete = null;
    target.menuAddQueue = null;
    target.menuFollowPlaylist = null;
    target.menuShare = null;
    target.menuDownload = null;
    target.menuAddPlaylist = null;
    target.menuSeeArtistPage = null;
    target.menuSeeAlbum = null;
    target.textClose = null;

    // Each listener captures the popup, so removing it breaks the link from the view back to the
    // popup.
    deleteView.setOnClickListener(null);
    deleteView = null;
    addQueueView.setOnClickListener(null);
    addQueueView = null;
    followPlaylistView.setOnClickListener(null);
    followPlaylistView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    addPlaylistView.setOnClickListener(null);
    addPlaylistView = null;
    seeArtistPageView.setOnClickListener(null);
    seeArtistPageView = null;
    seeAlbumView.setOnClickListener(null);
    seeAlbumView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
