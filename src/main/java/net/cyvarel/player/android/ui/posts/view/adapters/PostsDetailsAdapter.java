/*
 * Shows a list of posts in a RecyclerView, one row per ModelPosts, each with an inline reply box
 * and a nested RecyclerView of replies. onCreateViewHolder inflates a row, and ViewHolder binds
 * its views. onBindViewHolder fills the text, counters and images for a position, resets the reply
 * box, and hands the post's reply list to a new PostsDetailsRepliesAdapter. Tapping the comments
 * button toggles the reply box and asks the hosting activity to show the keyboard. Focus in the
 * reply field hides the activity's own reply bar, so the context must be an AlphaPostsActivity.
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

public class PostsDetailsAdapter extends RecyclerView.Adapter<PostsDetailsAdapter.ViewHolder>
{
    /**
     * Used for inflation and for Picasso. It is also cast to AlphaPostsActivity to reach the
     * keyboard helper and the activity's reply bar.
     */
    private Context context;
    /**
     * Stored as given and may be null, which getItemCount reports as zero rows.
     */
    private ArrayList<ModelPosts> items;
    /**
     * Starts at 0, and getItemId overwrites it with the last position it was asked for.
     */
    private int selectedItem;

    public PostsDetailsAdapter(Context context, ArrayList<ModelPosts> items)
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
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view;
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's params resolve against it.
        view = LayoutInflater.from(context).inflate(R.layout.alphaposts_comments_items_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Clearing both images first keeps a recycled row from showing the previous post's photos
        // while Picasso loads the new ones.
        holder.userPhoto.setImageResource(0);
        holder.userReplyPhoto.setImageResource(0);
        Picasso.with(context).load(items.get(position).getUserPhoto()).into(holder.userPhoto);
        // The second avatar loads one fixed address, not anything taken from the post.
        Picasso.with(context).load("https://photos.example/user/photo.jpg").into(holder.userReplyPhoto);
        // The name view is filled with the post title.
        holder.userName.setText(items.get(position).getPostTitle());
        holder.postDate.setText(items.get(position).getPostDate());
        holder.postComment.setText(items.get(position).getPostComment());
        // String.valueOf turns the counts into text; an int passed straight to setText would be
        // read as a string resource id.
        holder.likeCounter.setText(String.valueOf(items.get(position).getLikeCount()));
        holder.commentsCounter.setText(String.valueOf(items.get(position).getCommentsCount()));
        holder.sharedCounter.setText(String.valueOf(items.get(position).getSharedCount()));
        // A recycled row must not keep another post's open reply field or typed reply.
        holder.replyLayout.setVisibility(View.GONE);
        // With the reply box closed, the divider shows; the comments button switches the two the
        // other way.
        holder.line.setVisibility(View.VISIBLE);
        holder.editComment.setText("");

        if(items.get(position).getItemsReply() != null) {
            // A new replies adapter is made on every bind, so a reused row always gets the current
            // post's replies.
            PostsDetailsRepliesAdapter repliesAdapter = new PostsDetailsRepliesAdapter(context, items.get(position).getItemsReply());
            // This must come before setAdapter, because RecyclerView throws when stable ids are
            // changed on an adapter that already has observers. The ids come from getItemId, so
            // each reply's id is its index.
            repliesAdapter.setHasStableIds(true);
            holder.recyclerReplies.setAdapter(repliesAdapter);
        } else {
            // a recycled holder must not keep the replies of another post
            holder.recyclerReplies.setAdapter(null);
        }
    }

    /**
     * Returns the position itself as the id, and records it in selectedItem as a side effect.
     */
    @Override
    public long getItemId(int position)
    {
        selectedItem = position;
        return position;
    }

    /**
     * Holds one row's views; the generated binding class fills its fields when ButterKnife.bind
     * runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alphaposts_comments_items_container)
        LinearLayout postContainer;
        @BindView(R.id.alphaposts_comments_items_user_image)
        CircleImageView userPhoto;
        @BindView(R.id.alphaposts_comments_items_reply_user_image)
        CircleImageView userReplyPhoto;
        @BindView(R.id.alphaposts_comments_items_user_name)
        TextView userName;
        @BindView(R.id.alphaposts_comments_items_date)
        TextView postDate;
        @BindView(R.id.alphaposts_comments_items_comment)
        ExpandableTextView postComment;
        @BindView(R.id.alphaposts_comments_items_like_counter)
        TextView likeCounter;
        @BindView(R.id.alphaposts_comments_items_comments_counter)
        TextView commentsCounter;
        @BindView(R.id.alphaposts_comments_items_comments_button)
        ImageView btnComments;
        @BindView(R.id.alphaposts_comments_items_shared_counter)
        TextView sharedCounter;
        @BindView(R.id.alphaposts_comments_items_recycler_replies)
        RecyclerView recyclerReplies;
        @BindView(R.id.alphaposts_comments_items_reply_layout)
        LinearLayout replyLayout;
        @BindView(R.id.alphaposts_comments_items_reply_edittext)
        EditText editComment;
        @BindView(R.id.alphaposts_comments_items_reply_line)
        View line;
        @BindView(R.id.alphaposts_comments_items_reply_send_button)
        ImageView btnSend;

        public ViewHolder(View view) {
            super(view);
            // Binding here means every field is set before onBindViewHolder first uses the holder.
            ButterKnife.bind(this, view);
        }

        /**
         * One handler for three ids; the switch picks the action from the clicked view's id.
         */
        @OnClick({R.id.alphaposts_comments_items_comments_button, R.id.alphaposts_comments_items_reply_send_button, R.id.alphaposts_comments_items_comment})
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.alphaposts_comments_items_comment:
                    // Tapping the post text toggles it between collapsed and expanded.
                    postComment.expandCollapseText();
                    break;
                case R.id.alphaposts_comments_items_comments_button:
                    // Opening shows the box, moves focus into the field (which fires
                    // onFocusChanged and hides the activity's bar) and hides the divider. Closing
                    // clears focus first, which fires onFocusChanged with false and shows the bar
                    // again. showKeyboard is called in both directions.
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
            // Gaining focus hides the activity's bar; losing it shows the bar and clears this
            // field's focus. The cast throws ClassCastException if the context is not an
            // AlphaPostsActivity.
            if(hasFocus)
                ((AlphaPostsActivity)context).replyLayout.setVisibility(View.GONE);
            else{
                ((AlphaPostsActivity)context).replyLayout.setVisibility(View.VISIBLE);
                editComment.clearFocus();
            }
        }
    }
}
