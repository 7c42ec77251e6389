package net.cyvarel.player.android.ui.artists.model;

import java.util.ArrayList;

/**
 * One post, or one reply to a post, as shown in the posts lists. A post may carry its replies,
 * which are ModelPosts too.
 */
public class ModelPosts {

    private int postId;
    private String postTitle;
    private String postDate;
    private String postComment;
    private int likeCount;
    private int commentsCount;
    private int sharedCount;
    private String userPhoto;
    /** null for a post without replies and for a reply */
    private ArrayList<ModelPosts> itemsReply;

    /**
     * The fields are assigned directly. No argument is checked.
     */
    public ModelPosts(int postId, String postTitle, String postDate, String postComment, int likeCount,
                      int commentsCount, int sharedCount, String userPhoto)
    {
        this.postId = postId;
        this.postTitle = postTitle;
        this.postDate = postDate;
        this.postComment = postComment;
        this.likeCount = likeCount;
        this.commentsCount = commentsCount;
        this.sharedCount = sharedCount;
        this.userPhoto = userPhoto;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getPostComment() {
        return postComment;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public int getSharedCount() {
        return sharedCount;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public ArrayList<ModelPosts> getItemsReply() {
        return itemsReply;
    }

    public void setItemsReply(ArrayList<ModelPosts> itemsReply) {
        this.itemsReply = itemsReply;
    }
}
