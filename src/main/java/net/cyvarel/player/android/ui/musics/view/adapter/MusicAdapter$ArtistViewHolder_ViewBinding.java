/*
 * Connects an ArtistViewHolder to the views of one inflated artist row. The constructor finds each
 * required view by id, stores it in the holder, and sends clicks from the image area and the
 * information area to onClickContents. Clicks on the follow-status text go to onFollowStatus. The
 * three clickable views are also kept here so that unbind can detach their listeners after it
 * clears the holder's fields. A second unbind throws.
 */
package net.cyvarel.player.android.ui.musics.view.adapter;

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

public class MusicAdapter$ArtistViewHolder_ViewBinding implements Unbinder {
  private MusicAdapter.ArtistViewHolder target;

  /**
   * Kept only for unbind. Both this area and the information area call the same holder method.
   */
  private View artistImageAreaView;

  private View artistInformationAreaView;

  private View artistFollowStatusTextView;

  @UiThread
  public MusicAdapter$ArtistViewHolder_ViewBinding(final MusicAdapter.ArtistViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The container is bound with no listener, so unbind only nulls it.
    target.artistContainer = Utils.findRequiredViewAsType(source, R.id.artist_items_container, "field 'artistContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.artist_image_area, "field 'artistImageView' and method 'onClickContents'");
    target.artistImageView = Utils.castView(view, R.id.artist_image_area, "field 'artistImageView'", LinearLayout.class);
    artistImageAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContents(p0);
      }
    });
    target.artistImage = Utils.findRequiredViewAsType(source, R.id.artist_image_artist, "field 'artistImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.artist_information_area, "field 'artistInformationView' and method 'onClickContents'");
    target.artistInformationView = Utils.castView(view, R.id.artist_information_area, "field 'artistInformationView'", RelativeLayout.class);
    artistInformationAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContents(p0);
      }
    });
    target.artistNameText = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistNameText'", TextView.class);
    target.artistCountryText = Utils.findRequiredViewAsType(source, R.id.artist_country, "field 'artistCountryText'", TextView.class);
    target.artistFollowerCountText = Utils.findRequiredViewAsType(source, R.id.artist_text_follower_count, "field 'artistFollowerCountText'", TextView.class);
    target.artistSongsCountText = Utils.findRequiredViewAsType(source, R.id.artist_text_songs_count, "field 'artistSongsCountText'", TextView.class);
    // The follow-status text is itself the click target. Its handler flips the follow state and
    // follower count in place.
    view = Utils.findRequiredView(source, R.id.artist_text_follow_status, "field 'artistFollowStatusText' and method 'onFollowStatus'");
    target.artistFollowStatusText = Utils.castView(view, R.id.artist_text_follow_status, "field 'artistFollowStatusText'", TextView.class);
    artistFollowStatusTextView = view;
    // The debouncing listener drops a click that follows a handled one too closely before it calls
    // the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowStatus(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicAdapter.ArtistViewHolder target = this.target;
    // The target is nulled before anything else, so any second call fails here with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistContainer = null;
    target.artistImageView = null;
    target.artistImage = null;
    target.artistInformationView = null;
    target.artistNameText = null;
    target.artistCountryText = null;
    target.artistFollowerCountText = null;
    target.artistSongsCountText = null;
    target.artistFollowStatusText = null;

    // Listeners come off after the holder fields are cleared. Only this object's references to the
    // views are dropped.
    artistImageAreaView.setOnClickListener(null);
    artistImageAreaView = null;
    artistInformationAreaView.setOnClickListener(null);
    artistInformationAreaView = null;
    artistFollowStatusTextView.setOnClickListener(null);
    artistFollowStatusTextView = null;
  }
}
