/*
 * Pairs a backend CollectionItem with its like count, play count and the user's like flag, for one
 * song row.
 */
package net.cyvarel.player.android.ui.artists.model;

import net.selsavia.backend.CollectionItem;

public class ModelSongs {

    private CollectionItem collectionItem;
    private int likeCount;
    private int playedCount;
    private boolean likeFlag;

    /**
     * Unlike the other models here, assigns fields directly instead of through setters. The
     * CollectionItem reference is stored as passed, so changes made to that object elsewhere show
     * through getCollectionItem.
     */
    public ModelSongs(CollectionItem collectionItem, int likeCount, int playedCount, boolean likeFlag)
    {
        this.collectionItem = collectionItem;
        this.likeCount = likeCount;
        this.playedCount = playedCount;
        this.likeFlag = likeFlag;
    }

    public CollectionItem getCollectionItem() {
        return collectionItem;
    }

    public void setCollectionItem(CollectionItem collectionItem) {
        this.collectionItem = collectionItem;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getPlayedCount() {
        return playedCount;
    }

    public void setPlayedCount(int playedCount) {
        this.playedCount = playedCount;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }
}
