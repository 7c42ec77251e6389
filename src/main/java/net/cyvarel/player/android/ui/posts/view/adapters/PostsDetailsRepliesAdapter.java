/*
 * Shows the replies of one post inside a post row's nested RecyclerView, one reply row per
 * ModelPosts. onCreateViewHolder inflates the reply row, and ViewHolder binds it. onBindViewHolder
 * fills the two avatars, title, date, text and three counters for a position. Each reply row has
 * its own reply box, toggled by a button. Focus in that box hides the hosting activity's reply
 * bar, so the context must be an AlphaPostsActivity. PostsDetailsAdapter makes a new instance for
 * each post row and turns on stable ids, which getItemId supplies as positions.
 */
package net.cyvarel.player.android.ui.posts.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.artists.model.ModelPosts;
import net.cyvarel.player.android.ui.customComponent.expandabletext.ExpandableTextView;
import net.cyvarel.player.android.ui.posts.view.AlphaPostsActivity;

public class PostsDetailsRepliesAdapter extends RecyclerView.Adapter<PostsDetailsRepliesAdapter.ViewHolder>
{
    /**
     * Needed for inflation and for Picasso, and cast to AlphaPostsActivity in the holder's
     * handlers.
     */
    private Context context;
    /**
     * The post's reply list as given; null yields no rows.
     */
    private ArrayList<ModelPosts> items;
    /**
     * The last position passed to getItemId; starts at 0.
     */
    private int selectedItem;

    public PostsDetailsRepliesAdapter(Context context, ArrayList<ModelPosts> items)
    {
        this.context = context;
        this.items = items;
        this.selectedItem = 0;
    }

    @Override
    public int getItemCount()
    {
        return (null != items ? items.size() : 0);
    }

    @Override
    public PostsDetailsRepliesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view;
        // attachToRoot is false because RecyclerView attaches the row itself.
        view = LayoutInflater.from(context).inflate(R.layout.alphaposts_reply_items_list, viewGroup, false);
        return new PostsDetailsRepliesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PostsDetailsRepliesAdapter.ViewHolder holder, int position)
    {
        // Blanking both images keeps a recycled row from showing the previous reply's photos while
        // Picasso loads.
        holder.userPhoto.setImageResource(0);
        holder.userReplyPhoto.setImageResource(0);
        Picasso.with(context).load(items.get(position).getUserPhoto()).into(holder.userPhoto);
        // The second avatar uses one fixed address, whatever the reply.
        Picasso.with(context).load("https://photos.example/user/photo.jpg").into(holder.userReplyPhoto);
        holder.userName.setText(items.get(position).getPostTitle());
        holder.postDate.setText(items.get(position).getPostDate());
        holder.postComment.setText(items.get(position).getPostComment());
        // String.valueOf turns the counts into text, so setText is not handed an int that it would
        // read as a resource id.
        holder.likeCounter.setText(String.valueOf(items.get(position).getLikeCount()));
        holder.commentsCounter.setText(String.valueOf(items.get(position).getCommentsCount()));
        holder.sharedCounter.setText(String.valueOf(items.get(position).getSharedCount()));
    }

    /**
     * The id is the position, so with stable ids on, a reply's id shifts when replies are inserted
     * before it.
     */
    @Override
    public long getItemId(int position)
    {
        selectedItem = position;
        return position;
    }

    /**
     * Holds one reply row's views; the generated binding fills them when the constructor calls
     * ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alphaposts_reply_items_container)
        LinearLayout replyContainer;
        @BindView(R.id.alphaposts_reply_items_user_image)
        CircleImageView userPhoto;
        @BindView(R.id.alphaposts_comments_items_reply_user_image)
        CircleImageView userReplyPhoto;
        @BindView(R.id.alphaposts_reply_items_user_name)
        TextView userName;
        @BindView(R.id.alphaposts_reply_items_date)
        TextView postDate;
        @BindView(R.id.alphaposts_reply_items_comment)
        ExpandableTextView postComment;
        @BindView(R.id.alphaposts_reply_items_like_counter)
        TextView likeCounter;
        @BindView(R.id.alphaposts_reply_items_comments_counter)
        TextView commentsCounter;
        @BindView(R.id.alphaposts_comments_items_comments_reply_button)
        ImageView btnComments;
        @BindView(R.id.alphaposts_reply_items_shared_counter)
        TextView sharedCounter;
        @BindView(R.id.alphaposts_comments_items_reply_layout)
        LinearLayout replyLayout;
        @BindView(R.id.alphaposts_comments_items_reply_edittext)
        EditText editComment;
        @BindView(R.id.alphaposts_comments_items_reply_reply_line)
        View line;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Wired to the reply button and the user photo; the switch picks the action from the
         * clicked view's id.
         */
        @OnClick({R.id.alphaposts_comments_items_comments_reply_button, R.id.alphaposts_reply_items_user_image})
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.alphaposts_comments_items_comment:
                    postComment.expandCollapseText();
                    break;
                case R.id.alphaposts_comments_items_comments_reply_button:
                    // Opening shows the box, gives the field focus and hides the divider. Closing
                    // clears focus before hiding the box, so onFocusChanged shows the activity's
                    // bar again. showKeyboard runs in both directions.
                    if(replyLayout.getVisibility() == View.GONE){
                        replyLayout.setVisibility(View.VISIBLE);
                        editComment.requestFocus();
                        line.setVisibility(View.GONE);
                    }else{
                        editComment.clearFocus();
                        replyLayout.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                    }

                    ((AlphaPostsActivity)context).showKeyboard(editComment);
                    break;
            }
        }

        // hides the activity's own reply bar while this item's reply field has focus
        @OnFocusChange(R.id.alphaposts_comments_items_reply_edittext)
        public void onFocusChanged(View v, boolean hasFocus)
        {
            // Gaining focus hides the activity's bar; losing it shows the bar again and clears
            // this field's focus.
            if(hasFocus)
                ((AlphaPostsActivity)context).replyLayout.setVisibility(View.GONE);
            else{
                ((AlphaPostsActivity)context).replyLayout.setVisibility(View.VISIBLE);
                editComment.clearFocus();
            }
        }
    }
}
