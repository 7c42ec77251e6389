/*
 * Holds one collection item together with a like flag, a played count and a likes count, with a
 * getter and setter for each; nothing is checked or derived.
 */
package net.cyvarel.player.android.ui.playlists.model;

import net.selsavia.backend.CollectionItem;

public class ModelCollections {

    private CollectionItem collectionItem ;

    private boolean likeFlag ;

    private int playedCount;

    private int likesCount ;

    /**
     * Stores the values exactly as given: there is no null check on collectionItem and no lower
     * bound on either count.
     */
    public ModelCollections(CollectionItem collectionItem, boolean likeFlag, int playedCount, int likesCount) {
        this.collectionItem = collectionItem;
        this.likeFlag = likeFlag;
        this.playedCount = playedCount;
        this.likesCount = likesCount;
    }

    public CollectionItem getCollectionItem() {
        return collectionItem;
    }

    public void setCollectionItem(CollectionItem collectionItem) {
        this.collectionItem = collectionItem;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public int getPlayedCount() {
        return playedCount;
    }

    public void setPlayedCount(int playedCount) {
        this.playedCount = playedCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }
}
