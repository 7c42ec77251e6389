/*
 * Holds one artist as a set of final fields that the constructor fills once and the getters only
 * read back, so an Artist never changes after it is built. Nothing is computed or checked: names,
 * language, image paths, the four counts and the two flags come out exactly as they went in.
 */
package net.selsavia.backend;

/**
 * One artist of a search result. Immutable; the id is text, as the screens pass it on in intents.
 */
public final class Artist {

    /**
     * The fields are package-private, so code in this package can read them directly as well as
     * through the getters.
     */
    final String mArtistId;

    final String mArtistName;

    final String mArtistNameEng;

    final String mArtistLanguage;

    final String mArtistImage;

    final String mIconImage;

    final int mMusicCount;

    final int mLikeCount;

    final int mPlayCount;

    final int mFollowsCount;

    final boolean mFollowFlag;

    final boolean mLikeFlag;

    /**
     * Stores each argument as given with no checks, so null strings or negative counts pass
     * straight through to the getters.
     */
    public Artist(
            String artistId,
            String artistName,
            String artistNameEng,
            String artistLanguage,
            String artistImage,
            String iconImage,
            int musicCount,
            int likeCount,
            int playCount,
            int followsCount,
            boolean followFlag,
            boolean likeFlag) {
        this.mArtistId = artistId;
        this.mArtistName = artistName;
        this.mArtistNameEng = artistNameEng;
        this.mArtistLanguage = artistLanguage;
        this.mArtistImage = artistImage;
        this.mIconImage = iconImage;
        this.mMusicCount = musicCount;
        this.mLikeCount = likeCount;
        this.mPlayCount = playCount;
        this.mFollowsCount = followsCount;
        this.mFollowFlag = followFlag;
        this.mLikeFlag = likeFlag;
    }

    public String getArtistId() {
        return mArtistId;
    }

    public String getArtistName() {
        return mArtistName;
    }

    public String getArtistNameEng() {
        return mArtistNameEng;
    }

    public String getArtistLanguage() {
        return mArtistLanguage;
    }

    public String getArtistImage() {
        return mArtistImage;
    }

    public String getIconImage() {
        return mIconImage;
    }

    public int getMusicCount() {
        return mMusicCount;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public int getFollowsCount() {
        return mFollowsCount;
    }

    public boolean getFollowFlag() {
        return mFollowFlag;
    }

    public boolean getLikeFlag() {
        return mLikeFlag;
    }
}
