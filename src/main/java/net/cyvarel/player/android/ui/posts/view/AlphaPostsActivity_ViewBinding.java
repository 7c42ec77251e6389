/*
 * Connects AlphaPostsActivity to its layout. The constructor finds each annotated view by id,
 * casts it to the field's type and stores it on the activity, and it wires the two clickable views
 * to the activity's onClick. unbind reverses this by clearing the fields and the listeners, and it
 * may run only once per binding.
 */
package net.cyvarel.player.android.ui.posts.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;
import net.cyvarel.player.android.ui.customComponent.expandabletext.ExpandableTextView;

public class AlphaPostsActivity_ViewBinding extends ActivityBase_ViewBinding {
  private AlphaPostsActivity target;

  private View postClickView;
  private View commentsButtonView;

  @UiThread
  public AlphaPostsActivity_ViewBinding(AlphaPostsActivity target) {
    // Using the window's decor view as the root lets the lookups search the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlphaPostsActivity_ViewBinding(AlphaPostsActivity target, View source) {
    // The base class binds its own toolbar views first, before this class fills its fields.
    super(target, source);

    this.target = target;

    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.alphaposts_header_container, "field 'headerContainer'", LinearLayout.class);
    View view;
    // A required lookup throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.alpha_posts_screen_details_comment_text, "field 'post' and method 'onClick'");
    target.post = Utils.castView(view, R.id.alpha_posts_screen_details_comment_text, "field 'post'", ExpandableTextView.class);
    // The clicked view is kept so unbind can detach its listener later.
    postClickView = view;
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userImage = Utils.findRequiredViewAsType(source, R.id.alpha_posts_screen_details_user_image, "field 'userImage'", CircleImageView.class);
    target.recyclerPosts = Utils.findRequiredViewAsType(source, R.id.artists_screen_posts_comments_recyclerview, "field 'recyclerPosts'", RecyclerView.class);
    target.userImageReply = Utils.findRequiredViewAsType(source, R.id.artists_screen_posts_comments_reply_user_image, "field 'userImageReply'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.alpha_posts_screen_details_comments_button, "field 'btnComments' and method 'onClick'");
    target.btnComments = Utils.castView(view, R.id.alpha_posts_screen_details_comments_button, "field 'btnComments'", ImageView.class);
    commentsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editComments = Utils.findRequiredViewAsType(source, R.id.alpha_posts_screen_details_comments_edittext, "field 'editComments'", EditText.class);
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.artists_screen_posts_comments_reply_container, "field 'replyLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    AlphaPostsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerContainer = null;
    target.post = null;
    target.userImage = null;
    target.recyclerPosts = null;
    target.userImageReply = null;
    target.btnComments = null;
    target.editComments = null;
    target.replyLayout = null;

    // Removing the listeners stops these views from holding on to the activity after unbinding.
    postClickView.setOnClickListener(null);
    postClickView = null;
    commentsButtonView.setOnClickListener(null);
    commentsButtonView = null;

    // The base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
