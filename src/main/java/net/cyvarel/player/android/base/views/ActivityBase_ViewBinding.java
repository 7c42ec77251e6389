/*
 * Binds the small player controls of an ActivityBase to their views by resource id, and clears
 * those fields again on unbind. One constructor searches under the activity window's decor view,
 * and the other searches under any root the caller supplies. unbind nulls the same nine fields
 * that the constructor filled, and it can succeed only once per binding.
 */
package net.cyvarel.player.android.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;

public class ActivityBase_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields; null after unbind, which marks the
   * binding as cleared.
   */
  private ActivityBase target;

  @UiThread
  public ActivityBase_ViewBinding(ActivityBase target) {
    // The decor view is the root of the activity's window, so every view in that window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBase_ViewBinding(ActivityBase target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class, naming the quoted field
    // in the message.
    target.songImage = Utils.findRequiredViewAsType(source, R.id.player_small_song_image, "field 'songImage'", CircleImageView.class);
    target.btnPlayPause = Utils.findRequiredViewAsType(source, R.id.player_small_play_pause_button, "field 'btnPlayPause'", ImageView.class);
    target.songTitleSmallPlayer = Utils.findRequiredViewAsType(source, R.id.player_small_title_song_text, "field 'songTitleSmallPlayer'", TextView.class);
    target.artistSmallPlayer = Utils.findRequiredViewAsType(source, R.id.player_small_artist_name, "field 'artistSmallPlayer'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.player_small_progress_bar, "field 'pb'", ProgressBar.class);
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_small_container, "field 'playerContainer'", CardView.class);
    target.likeSmallPlayer = Utils.findRequiredViewAsType(source, R.id.player_small_like_checkbox, "field 'likeSmallPlayer'", ImageView.class);
    target.shareSmallPlayer = Utils.findRequiredViewAsType(source, R.id.player_small_share_button, "field 'shareSmallPlayer'", ImageView.class);
    target.menuSmallPlayer = Utils.findRequiredViewAsType(source, R.id.player_small_menu_button, "field 'menuSmallPlayer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBase target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views of a layout that is being torn
    // down.
    target.songImage = null;
    target.btnPlayPause = null;
    target.songTitleSmallPlayer = null;
    target.artistSmallPlayer = null;
    target.pb = null;
    target.playerContainer = null;
    target.likeSmallPlayer = null;
    target.shareSmallPlayer = null;
    target.menuSmallPlayer = null;
  }
}
