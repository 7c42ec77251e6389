/*
 * Pairs the identifiers of one collection entry with its music, stored once through the
 * constructor and returned by getters.
 */
package net.selsavia.backend;

/**
 * Collection Item
 */
public final class CollectionItem {

    // Collection Id
    final String mCollectionId;

    // Collection Item Id
    final String mCollectionItemId;

    // Item Id
    final String mItemId;

    //  Music Detail
    final Music mMusic;

    /**
     * The three ids are Strings passed in a row, so swapping two still compiles. Music is kept as
     * the same reference, not copied, and may be null.
     */
    public CollectionItem(String collectionId, String collectionItemId, String itemId, Music music) {
        this.mCollectionId = collectionId;
        this.mCollectionItemId = collectionItemId;
        this.mItemId = itemId;
        this.mMusic = music;
    }

    public String getCollectionId() {
        return mCollectionId;
    }

    public String getCollectionItemId() {
        return mCollectionItemId;
    }

    public String getItemId() {
        return mItemId;
    }

    public Music getMusic() {
        return mMusic;
    }

    /**
     * Embeds the music's own toString() result, or null when no music is set.
     */
    @Override
    public String toString() {
        return "CollectionItem{" +
                "mCollectionId=" + mCollectionId +
                ",mCollectionItemId=" + mCollectionItemId +
                ",mItemId=" + mItemId +
                ",mMusic=" + mMusic +
                "}";
    }
}
