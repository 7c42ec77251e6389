/*
 * Finds the photo, name and country views of an artist row by id and stores them in the holder's
 * fields. Only taps on the circular photo, not on the whole row, reach the holder's onClick.
 * unbind nulls the fields and detaches that listener, and may run only once.
 */
package net.cyvarel.player.android.ui.main.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;

public class HomeScreenArtistsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeScreenArtistsAdapter.ViewHolder target;

  private View viewArtistsPhoto;

  @UiThread
  public HomeScreenArtistsAdapter$ViewHolder_ViewBinding(final HomeScreenArtistsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming this field and method, if the row layout has no view
    // with this id. castView then fails if the view is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.home_screen_fragment_artist_circleimage_artists, "field 'artistsPhoto' and method 'onClick'");
    target.artistsPhoto = Utils.castView(view, R.id.home_screen_fragment_artist_circleimage_artists, "field 'artistsPhoto'", CircleImageView.class);
    viewArtistsPhoto = view;
    // The listener ignores a tap that arrives before the previous tap's re-enable has run on the
    // main thread, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.artistName = Utils.findRequiredViewAsType(source, R.id.home_screen_fragmemnt_artists_text_name, "field 'artistName'", TextView.class);
    target.artistCountry = Utils.findRequiredViewAsType(source, R.id.home_screen_fragmemnt_artists_text_country, "field 'artistCountry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenArtistsAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistsPhoto = null;
    target.artistName = null;
    target.artistCountry = null;

    // Detaching the listener drops the photo view's reference to the holder.
    viewArtistsPhoto.setOnClickListener(null);
    viewArtistsPhoto = null;
  }
}
