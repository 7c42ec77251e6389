/*
 * Binds the ViewHolder's view fields to views found by id in an inflated row, and sends clicks on
 * the row container, the like checkbox and the menu button to the holder's single onClick method.
 * The constructor looks up each required view, casts it to the field's type, and keeps the three
 * clickable views so that unbind can later remove their listeners. unbind may run only once: it
 * clears the holder's fields and listeners, and a second call throws.
 */
package net.cyvarel.player.android.ui.artists.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;

public class ArtistProfileSeeAllAlbumsSongsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the bound views. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ArtistProfileSeeAllAlbumsSongsAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener the constructor attached; the other two
   * stored views serve the same purpose.
   */
  private View viewAlbumsSongsContainer;

  private View viewLikeButton;

  private View viewMenuButton;

  @UiThread
  public ArtistProfileSeeAllAlbumsSongsAdapter$ViewHolder_ViewBinding(final ArtistProfileSeeAllAlbumsSongsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, so a renamed layout id fails here instead of leaving a null field for later.
    view = Utils.findRequiredView(source, R.id.artists_screen_see_all_albums_songs_container, "field 'albumsSongsContainer' and method 'onClick'");
    target.albumsSongsContainer = Utils.castView(view, R.id.artists_screen_see_all_albums_songs_container, "field 'albumsSongsContainer'", LinearLayout.class);
    viewAlbumsSongsContainer = view;
    // All three listeners call the same onClick, which tells the sources apart by view id; the
    // debouncing base class ignores a click that arrives before it re-arms after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.albumCover = Utils.findRequiredViewAsType(source, R.id.artists_screen_see_all_albums_image, "field 'albumCover'", ImageView.class);
    target.songCover = Utils.findRequiredViewAsType(source, R.id.artists_screen_see_all_songs_image, "field 'songCover'", CircleImageView.class);
    target.albumSongTitle = Utils.findRequiredViewAsType(source, R.id.artists_screen_see_all_albums_songs_title, "field 'albumSongTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.artists_screen_see_all_albums_songs_like_button, "field 'imgSongsLikes' and method 'onClick'");
    target.imgSongsLikes = Utils.castView(view, R.id.artists_screen_see_all_albums_songs_like_button, "field 'imgSongsLikes'", AppCompatCheckBox.class);
    viewLikeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.songsLikesCount = Utils.findRequiredViewAsType(source, R.id.artists_screen_see_all_albums_songs_count, "field 'songsLikesCount'", TextView.class);
    // This id follows a different naming pattern from the others, but it must still exist in this
    // row layout or binding throws.
    target.imgMinutesPlayed = Utils.findRequiredViewAsType(source, R.id.playlist_image_total_played_time_icon, "field 'imgMinutesPlayed'", ImageView.class);
    target.imgSongsCount = Utils.findRequiredViewAsType(source, R.id.artists_screen_see_all_albums_songs_image_count, "field 'imgSongsCount'", ImageView.class);
    target.minutesPlayedCount = Utils.findRequiredViewAsType(source, R.id.artists_screen_see_all_albums_songs_minutes_count, "field 'minutesPlayedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.artists_screen_see_all_albums_songs_menu_button, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.artists_screen_see_all_albums_songs_menu_button, "field 'btnMenu'", ImageView.class);
    viewMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistProfileSeeAllAlbumsSongsAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumsSongsContainer = null;
    target.albumCover = null;
    target.songCover = null;
    target.albumSongTitle = null;
    target.imgSongsLikes = null;
    target.songsLikesCount = null;
    target.imgMinutesPlayed = null;
    target.imgSongsCount = null;
    target.minutesPlayedCount = null;
    target.btnMenu = null;

    // Listeners are removed before the references are dropped, so the row views no longer hold
    // listeners that point back at the released holder.
    viewAlbumsSongsContainer.setOnClickListener(null);
    viewAlbumsSongsContainer = null;
    viewLikeButton.setOnClickListener(null);
    viewLikeButton = null;
    viewMenuButton.setOnClickListener(null);
    viewMenuButton = null;
  }
}
