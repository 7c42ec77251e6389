/*
 * Wires one post row's views into PostsDetailsAdapter.ViewHolder, and later undoes that wiring.
 * The constructor looks up each id in the inflated row, casts the view to the field's type and
 * stores it on the holder. The comment text, the comments button and the send button also get a
 * debouncing click listener that forwards to the holder's onClick. The reply field gets a focus
 * listener that forwards to onFocusChanged. Those four views are kept in fields so that unbind can
 * detach their listeners after it nulls every holder field.
 */
package net.cyvarel.player.android.ui.posts.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class PostsDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PostsDetailsAdapter.ViewHolder target;

  /**
   * Views that received listeners, remembered only so unbind can remove those listeners again.
   */
  private View postCommentView;
  private View btnCommentsView;
  private View editCommentView;
  private View btnSendView;

  /**
   * Must run on the UI thread, and source is the row view the holder was created with. A required
   * id that is missing from source, or that has a different type than the field, throws, so the
   * layout and the holder's fields must stay in step.
   */
  @UiThread
  public PostsDetailsAdapter$ViewHolder_ViewBinding(final PostsDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.postContainer = Utils.findRequiredViewAsType(source, R.id.alphaposts_comments_items_container, "field 'postContainer'", LinearLayout.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.alphaposts_comments_items_user_image, "field 'userPhoto'", CircleImageView.class);
    target.userReplyPhoto = Utils.findRequiredViewAsType(source, R.id.alphaposts_comments_items_reply_user_image, "field 'userReplyPhoto'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.alphaposts_comments_items_user_name, "field 'userName'", TextView.class);
    target.postDate = Utils.findRequiredViewAsType(source, R.id.alphaposts_comments_items_date, "field 'postDate'", TextView.class);
    // Found as a plain View first, because the same reference is both cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.alphaposts_comments_items_comment, "field 'postComment' and method 'onClick'");
    target.postComment = Utils.castView(view, R.id.alphaposts_comments_items_comment, "field 'postComment'", ExpandableTextView.class);
    postCommentView = view;
    // Debouncing ignores a repeat click that arrives before the main thread has re-enabled clicks
    // after the previous one, so a fast double tap toggles the text once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.likeCounter = Utils.findRequiredViewAsType(source, R.id.alphaposts_comments_items_like_counter, "field 'likeCounter'", TextView.class);
    target.commentsCounter = Utils.findRequiredViewAsType(source, R.id.alphaposts_comments_items_comments_counter, "field 'commentsCounter'", TextView.class);
    // The comments button and the send button route to the same onClick as the comment text, and
    // the holder branches on the view id.
    view = Utils.findRequiredView(source, R.id.alphaposts_comments_items_comments_button, "field 'btnComments' and method 'onClick'");
    target.btnComments = Utils.castView(view, R.id.alphaposts_comments_items_comments_button, "field 'btnComments'", ImageView.class);
    btnCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sharedCounter = Utils.findRequiredViewAsType(source, R.id.alphaposts_comments_items_shared_counter, "field 'sharedCounter'", TextView.class);
    target.recyclerReplies = Utils.findRequiredViewAsType(source, R.id.alphaposts_comments_items_recycler_replies, "field 'recyclerReplies'", RecyclerView.class);
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.alphaposts_comments_items_reply_layout, "field 'replyLayout'", LinearLayout.class);
    // Divider line, bound without a cast because the holder declares it as a plain View.
    target.line = Utils.findRequiredView(source, R.id.alphaposts_comments_items_reply_line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.alphaposts_comments_items_reply_edittext, "field 'editComment' and method 'onFocusChanged'");
    target.editComment = Utils.castView(view, R.id.alphaposts_comments_items_reply_edittext, "field 'editComment'", EditText.class);
    editCommentView = view;
    // Focus changes are not debounced, so each gain and each loss reaches onFocusChanged.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.alphaposts_comments_items_reply_send_button, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.alphaposts_comments_items_reply_send_button, "field 'btnSend'", ImageView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls all fifteen holder fields, then removes the four listeners. This works only on the first
   * call, when the listener views are still set.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostsDetailsAdapter.ViewHolder target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postContainer = null;
    target.userPhoto = null;
    target.userReplyPhoto = null;
    target.userName = null;
    target.postDate = null;
    target.postComment = null;
    target.likeCounter = null;
    target.commentsCounter = null;
    target.btnComments = null;
    target.sharedCounter = null;
    target.recyclerReplies = null;
    target.replyLayout = null;
    target.line = null;
    target.editComment = null;
    target.btnSend = null;

    // Removing the listeners drops the holder reference that the anonymous listener classes
    // captured.
    postCommentView.setOnClickListener(null);
    postCommentView = null;
    btnCommentsView.setOnClickListener(null);
    btnCommentsView = null;
    editCommentView.setOnFocusChangeListener(null);
    editCommentView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
