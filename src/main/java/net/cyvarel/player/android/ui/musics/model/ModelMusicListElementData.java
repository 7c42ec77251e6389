/*
 * Mutable holder for one row of a music list: an item id and image, two display names, play, like,
 * user and song counters, like and follow flags, and an optional artist or collection item. The
 * constructor fills every field except totalTimeDuration, and each value can later be replaced
 * through its setter. Nothing is validated, so null strings and objects pass straight through.
 */
package net.cyvarel.player.android.ui.musics.model;

import net.selsavia.backend.Artist;
import net.selsavia.backend.CollectionItem;

public class ModelMusicListElementData {
    private String itemID = null;
    private String itemsImages = null;
    private String mainCategoryName = null;
    private String subCategoryName = null;
    private boolean isLike = false;
    private boolean isFollowing = false;
    private int userCount = 0;
    /**
     * Not a constructor parameter, so it stays 0 until setTotalTimeDuration is called.
     */
    private int totalTimeDuration = 0;
    private int songsCount = 0;
    /**
     * May be null; the album list passes null for both this and collectionItem.
     */
    private Artist artist;
    private CollectionItem collectionItem;
    private int likesCount = 0;
    private int playCount = 0;

    /**
     * The int arguments run userCount, songsCount, playCount, likeCount, unlike the field order,
     * and the flags run isLiked then isFollowing; since neighbours share a type, swapping two of
     * them still compiles and silently mixes the values.
     */
    public ModelMusicListElementData(String id, String images, String mainCategoryName, String subCategoryName, int userCount,
                                     int songsCount, int playCount, int likeCount,
                                     boolean isLiked, boolean isFollowing, Artist artist,
                                     CollectionItem collectionItem) {
        this.itemID = id;
        this.itemsImages = images;
        this.mainCategoryName = mainCategoryName;
        this.subCategoryName = subCategoryName;
        this.userCount = userCount;
        this.songsCount = songsCount;
        this.playCount = playCount;
        this.isLike = isLiked;
        this.isFollowing = isFollowing;
        this.likesCount = likeCount;
        this.artist = artist;
        this.collectionItem = collectionItem;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String id) {
        this.itemID = id;
    }

    public String getItemsImages() {
        return itemsImages;
    }

    public void setItemsImages(String itemsImages) {
        this.itemsImages = itemsImages;
    }

    public String getMainCategoryName() {
        return mainCategoryName;
    }

    public void setMainCategoryName(String mainCategoryName) {
        this.mainCategoryName = mainCategoryName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getSongsCount() {
        return songsCount;
    }

    public void setSongsCount(int songsCount) {
        this.songsCount = songsCount;
    }

    public int getTotalTimeDuration() {
        return totalTimeDuration;
    }

    public void setTotalTimeDuration(int totalTimeDuration) {
        this.totalTimeDuration = totalTimeDuration;
    }

    /**
     * Getter and setter drop the is prefix of the field, so the pair is isLike and setLike.
     */
    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public Artist getArtist() {
        return artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public CollectionItem getCollectionItem() {
        return collectionItem;
    }

    public void setCollectionItem(CollectionItem collectionItem) {
        this.collectionItem = collectionItem;
    }

    /**
     * Filled from the constructor's likeCount argument.
     */
    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
}
