/*
 * Wires one reply row's views into PostsDetailsRepliesAdapter.ViewHolder, and later undoes that
 * wiring. The constructor looks up each id in the inflated reply row, casts the view to the
 * field's type and stores it on the holder. The user photo and the reply button get debouncing
 * click listeners that forward to the holder's onClick. The reply field gets a focus listener that
 * forwards to onFocusChanged. Those three views are kept so that unbind can detach their listeners
 * after nulling the holder's fields.
 */
package net.cyvarel.player.android.ui.posts.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.customComponent.expandabletext.ExpandableTextView;

public class PostsDetailsRepliesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings were already released.
   */
  private PostsDetailsRepliesAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the listeners set on them.
   */
  private View userPhotoView;
  private View editCommentView;
  private View btnCommentsView;

  /**
   * Runs on the UI thread against the row view given to the holder. The ids mix reply-row and
   * comment-row names, and each must exist in the reply layout with the field's type, or the
   * lookup throws.
   */
  @UiThread
  public PostsDetailsRepliesAdapter$ViewHolder_ViewBinding(
      final PostsDetailsRepliesAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.replyContainer = Utils.findRequiredViewAsType(source, R.id.alphaposts_reply_items_container, "field 'replyContainer'", LinearLayout.class);
    // The photo is both a field and a click target, so it is found once as a View and then cast.
    view = Utils.findRequiredView(source, R.id.alphaposts_reply_items_user_image, "field 'userPhoto' and method 'onClick'");
    target.userPhoto = Utils.castView(view, R.id.alphaposts_reply_items_user_image, "field 'userPhoto'", CircleImageView.class);
    userPhotoView = view;
    // Debounced, so a repeat tap that arrives before the previous one has been handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userReplyPhoto = Utils.findRequiredViewAsType(source, R.id.alphaposts_comments_items_reply_user_image, "field 'userReplyPhoto'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.alphaposts_reply_items_user_name, "field 'userName'", TextView.class);
    target.postDate = Utils.findRequiredViewAsType(source, R.id.alphaposts_reply_items_date, "field 'postDate'", TextView.class);
    target.postComment = Utils.findRequiredViewAsType(source, R.id.alphaposts_reply_items_comment, "field 'postComment'", ExpandableTextView.class);
    target.likeCounter = Utils.findRequiredViewAsType(source, R.id.alphaposts_reply_items_like_counter, "field 'likeCounter'", TextView.class);
    target.commentsCounter = Utils.findRequiredViewAsType(source, R.id.alphaposts_reply_items_comments_counter, "field 'commentsCounter'", TextView.class);
    target.sharedCounter = Utils.findRequiredViewAsType(source, R.id.alphaposts_reply_items_shared_counter, "field 'sharedCounter'", TextView.class);
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.alphaposts_comments_items_reply_layout, "field 'replyLayout'", LinearLayout.class);
    // Bound as a plain View to match the holder's field type, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.alphaposts_comments_items_reply_reply_line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.alphaposts_comments_items_reply_edittext, "field 'editComment' and method 'onFocusChanged'");
    target.editComment = Utils.castView(view, R.id.alphaposts_comments_items_reply_edittext, "field 'editComment'", EditText.class);
    editCommentView = view;
    // Every focus gain and every loss is forwarded, with no debouncing.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    // A click on the reply button goes to the same onClick as the photo, and the holder branches
    // on the view id.
    view = Utils.findRequiredView(source, R.id.alphaposts_comments_items_comments_reply_button, "field 'btnComments' and method 'onClick'");
    target.btnComments = Utils.castView(view, R.id.alphaposts_comments_items_comments_reply_button, "field 'btnComments'", ImageView.class);
    btnCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws because target is already null; otherwise the fields are nulled before
   * the listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostsDetailsRepliesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyContainer = null;
    target.userPhoto = null;
    target.userReplyPhoto = null;
    target.userName = null;
    target.postDate = null;
    target.postComment = null;
    target.likeCounter = null;
    target.commentsCounter = null;
    target.sharedCounter = null;
    target.replyLayout = null;
    target.line = null;
    target.editComment = null;
    target.btnComments = null;

    // Detaching the listeners drops the holder reference captured by the anonymous listener
    // classes.
    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
    editCommentView.setOnFocusChangeListener(null);
    editCommentView = null;
    btnCommentsView.setOnClickListener(null);
    btnCommentsView = null;
  }
}
