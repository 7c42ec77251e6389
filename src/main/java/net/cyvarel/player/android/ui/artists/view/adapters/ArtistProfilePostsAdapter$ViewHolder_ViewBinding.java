/*
 * Binds a post row's container, user photo, title, date, expandable comment text, three counters
 * and menu button to ArtistProfilePostsAdapter.ViewHolder. The container, comment text and menu
 * button each get a debounced listener, and all three forward to the holder's single onClick,
 * which decides by view id. The other views are only found and cast. unbind nulls every field,
 * detaches the three listeners and refuses to run twice.
 */
package net.cyvarel.player.android.ui.artists.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.customComponent.expandabletext.ExpandableTextView;

public class ArtistProfilePostsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArtistProfilePostsAdapter.ViewHolder target;

  private View viewPostContainer;

  private View viewPostComment;

  private View viewMenu;

  @UiThread
  public ArtistProfilePostsAdapter$ViewHolder_ViewBinding(
      final ArtistProfilePostsAdapter.ViewHolder target, View source) {
    // Stored so unbind can tell whether the bindings have already been cleared.
    this.target = target;

    View view;
    // Tappable views are looked up and then cast in two steps, so the raw view can also be kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.artists_screen_posts_item_container, "field 'postContainer' and method 'onClick'");
    target.postContainer = Utils.castView(view, R.id.artists_screen_posts_item_container, "field 'postContainer'", LinearLayout.class);
    viewPostContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.artists_screen_posts_item_userPhoto, "field 'userPhoto'", CircleImageView.class);
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.artists_screen_posts_item_title_post, "field 'postTitle'", TextView.class);
    target.postDate = Utils.findRequiredViewAsType(source, R.id.artists_screen_posts_item_date_post, "field 'postDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.artists_screen_posts_item_comments_post, "field 'postComment' and method 'onClick'");
    // The comment text must be an ExpandableTextView in the layout, or the cast fails with this
    // field's description.
    target.postComment = Utils.castView(view, R.id.artists_screen_posts_item_comments_post, "field 'postComment'", ExpandableTextView.class);
    viewPostComment = view;
    // Taps on the comment text reach the same onClick as the container, which then takes the
    // expand/collapse branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The three counters are display-only and have no listeners.
    target.likeCounter = Utils.findRequiredViewAsType(source, R.id.artists_screen_posts_item_like_counter, "field 'likeCounter'", TextView.class);
    target.commentsCounter = Utils.findRequiredViewAsType(source, R.id.artists_screen_posts_item_comments_counter, "field 'commentsCounter'", TextView.class);
    target.sharedCounter = Utils.findRequiredViewAsType(source, R.id.artists_screen_posts_item_shared_counter, "field 'sharedCounter'", TextView.class);
    // The menu button also forwards to onClick, which matches on this id.
    view = Utils.findRequiredView(source, R.id.artists_screen_posts_item_button_menu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.artists_screen_posts_item_button_menu, "field 'btnMenu'", ImageView.class);
    viewMenu = view;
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
    ArtistProfilePostsAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the holder no longer points at views from a layout it has let go.
    target.postContainer = null;
    target.userPhoto = null;
    target.postTitle = null;
    target.postDate = null;
    target.postComment = null;
    target.likeCounter = null;
    target.commentsCounter = null;
    target.sharedCounter = null;
    target.btnMenu = null;

    // Each anonymous listener captures the holder, so removing them drops the views' references to
    // it.
    viewPostContainer.setOnClickListener(null);
    viewPostContainer = null;
    viewPostComment.setOnClickListener(null);
    viewPostComment = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
  }
}
