/*
 * Binds the artist row's views to a MyArtistAdapter.ViewHolder and sends clicks back to it. The
 * constructor looks up each required view by id in the row, stores it in the holder's matching
 * field, and attaches a debouncing click listener to three views: the image area, the information
 * area and the follow-status text. All three listeners call the holder's onClickInformation. The
 * binding keeps its own references to those three views so unbind can detach their listeners.
 * unbind may run once, and afterwards the holder's view fields are null.
 */
package net.cyvarel.player.android.ui.mypage.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;

public class MyArtistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyArtistAdapter.ViewHolder target;

  private View imageAreaView;

  private View informationAreaView;

  private View followStatusView;

  @UiThread
  public MyArtistAdapter$ViewHolder_ViewBinding(final MyArtistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field and method if the id is missing from the
    // row layout, so the layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.artist_image_area, "field 'artistImageView' and method 'onClickInformation'");
    target.artistImageView = Utils.castView(view, R.id.artist_image_area, "field 'artistImageView'", LinearLayout.class);
    imageAreaView = view;
    // DebouncingOnClickListener filters out repeat clicks that arrive in quick succession, so a
    // fast double tap reaches onClickInformation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInformation(v);
      }
    });
    target.artistImage = Utils.findRequiredViewAsType(source, R.id.artist_image_artist, "field 'artistImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.artist_information_area, "field 'artistInformationView' and method 'onClickInformation'");
    target.artistInformationView = Utils.castView(view, R.id.artist_information_area, "field 'artistInformationView'", RelativeLayout.class);
    informationAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInformation(v);
      }
    });
    target.artistNameText = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistNameText'", TextView.class);
    target.artistCountryText = Utils.findRequiredViewAsType(source, R.id.artist_country, "field 'artistCountryText'", TextView.class);
    target.artistFollowerCountText = Utils.findRequiredViewAsType(source, R.id.artist_text_follower_count, "field 'artistFollowerCountText'", TextView.class);
    target.artistSongsCountText = Utils.findRequiredViewAsType(source, R.id.artist_text_songs_count, "field 'artistSongsCountText'", TextView.class);
    target.artistFollowedIconArea = Utils.findRequiredViewAsType(source, R.id.artist_followed_icon_area, "field 'artistFollowedIconArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.artist_text_follow_status, "field 'artistFollowStatusText' and method 'onClickInformation'");
    target.artistFollowStatusText = Utils.castView(view, R.id.artist_text_follow_status, "field 'artistFollowStatusText'", TextView.class);
    followStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInformation(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArtistAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistImageView = null;
    target.artistImage = null;
    target.artistInformationView = null;
    target.artistNameText = null;
    target.artistCountryText = null;
    target.artistFollowerCountText = null;
    target.artistSongsCountText = null;
    target.artistFollowedIconArea = null;
    target.artistFollowStatusText = null;

    // Listeners are cleared before the references are dropped, so the row views no longer hold the
    // anonymous listeners that capture target.
    imageAreaView.setOnClickListener(null);
    imageAreaView = null;
    informationAreaView.setOnClickListener(null);
    informationAreaView = null;
    followStatusView.setOnClickListener(null);
    followStatusView = null;
  }
}
