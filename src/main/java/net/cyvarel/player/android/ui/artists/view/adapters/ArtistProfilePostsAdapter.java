/*
 * Shows an artist's posts in a RecyclerView, one row per ModelPosts, with the author photo loaded
 * by Picasso and the title, date, comment text and like, comment and share counts filled from the
 * model. Tapping a row's container opens AlphaPostsActivity through the hosting ActivityBase.
 * Tapping the comment text expands or collapses it and asks the adapter to refresh that row. The
 * adapter keeps the caller's list object rather than a copy.
 */
package net.cyvarel.player.android.ui.artists.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.ui.artists.model.ModelPosts;
import net.cyvarel.player.android.ui.customComponent.expandabletext.ExpandableTextView;
import net.cyvarel.player.android.ui.posts.view.AlphaPostsActivity;

public class ArtistProfilePostsAdapter extends RecyclerView.Adapter<ArtistProfilePostsAdapter.ViewHolder> {
    private Context context;
    /**
     * Read by reference; changes made to this list by its owner appear only after a notify call.
     */
    private ArrayList<ModelPosts> items;
    /**
     * Starts at 0. getItemId() overwrites it with the position it is asked about.
     */
    private int selectedItem;

    public ArtistProfilePostsAdapter(Context mContext, ArrayList<ModelPosts> items) {
        this.context = mContext;
        this.items = items;
        selectedItem = 0;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.alphaposts_items_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Clears the old photo so a recycled row doesn't briefly show another author while Picasso
        // loads.
        holder.userPhoto.setImageResource(0);
        Picasso.with(context).load(items.get(position).getUserPhoto()).into(holder.userPhoto);
        holder.postTitle.setText(items.get(position).getPostTitle());
        holder.postDate.setText(items.get(position).getPostDate());
        holder.postComment.setText(items.get(position).getPostComment());
        // The counts go through String.valueOf because setText with an int would look it up as a
        // string resource id.
        holder.likeCounter.setText(String.valueOf(items.get(position).getLikeCount()));
        holder.commentsCounter.setText(String.valueOf(items.get(position).getCommentsCount()));
        holder.sharedCounter.setText(String.valueOf(items.get(position).getSharedCount()));
    }

    @Override
    public long getItemId(int position) {
        selectedItem = position;
        return position;
    }

    /**
     * Non-static, so onClick can use the adapter's context and call notifyItemChanged on it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.artists_screen_posts_item_container)
        LinearLayout postContainer;

        @BindView(R.id.artists_screen_posts_item_userPhoto)
        CircleImageView userPhoto;

        @BindView(R.id.artists_screen_posts_item_date_post)
        TextView postDate;

        @BindView(R.id.artists_screen_posts_item_title_post)
        TextView postTitle;

        @BindView(R.id.artists_screen_posts_item_comments_post)
        ExpandableTextView postComment;

        @BindView(R.id.artists_screen_posts_item_like_counter)
        TextView likeCounter;

        @BindView(R.id.artists_screen_posts_item_comments_counter)
        TextView commentsCounter;

        @BindView(R.id.artists_screen_posts_item_shared_counter)
        TextView sharedCounter;

        @BindView(R.id.artists_screen_posts_item_button_menu)
        ImageView btnMenu;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.artists_screen_posts_item_container, R.id.artists_screen_posts_item_comments_post, R.id.artists_screen_posts_item_button_menu})
        public void onClick(View view) {
            switch (view.getId()) {
                // Assumes the context given to the adapter is an ActivityBase; any other Context
                // throws ClassCastException here.
                case R.id.artists_screen_posts_item_container:
                    ((ActivityBase)context).pushActivity(AlphaPostsActivity.class);
                    break;

                case R.id.artists_screen_posts_item_comments_post:
                    // Toggles the text, then requests a refresh of the tapped row with
                    // postContainer as the change payload.
                    postComment.expandCollapseText();
                    // Only the two-argument onBindViewHolder is overridden, so this payload is not
                    // read here and the whole row is bound again from its model.
                    notifyItemChanged(getAdapterPosition(), postContainer);
                    break;

                default:
                    break;
            }
        }
    }
}
