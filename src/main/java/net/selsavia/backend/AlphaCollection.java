/*
 * Holds one collection's values exactly as a list reply delivers them; ApiClient.alphaCollections
 * builds one per array element. Every field is final and set only by the constructor. The class
 * reads them back through plain getters and does no conversion.
 */
package net.selsavia.backend;

/**
 * One collection (album, channel or playlist) as the lists show it. Immutable; number is text, so
 * callers parse it themselves.
 */
public final class AlphaCollection {

    /**
     * Kept as text, as the reply sends it; the id is not parsed into a number.
     */
    final String mCollectionId;

    final String mTitleJp;

    final String mTitleEn;

    /**
     * Read with getString, whereas PlayListCollection reads its number with getInt, so the two
     * types do not share one number type.
     */
    final String mNumber;

    final String mImage;

    final String mThumb;

    /**
     * Both datetimes are stored unparsed, so any comparison or formatting is left to the caller.
     */
    final String mStartDatetime;

    final String mEndDatetime;

    final boolean mIsPublic;

    /**
     * Counts arrive through getInt, so a reply value that does not fit in an int fails the whole
     * read.
     */
    final int mFollowsCount;

    final boolean mFollowFlag;

    final int mLikeCount;

    final boolean mLikeFlag;

    final int mPlayCount;

    /**
     * The parameter order must match the argument order in ApiClient.alphaCollections. Swapping
     * two parameters of the same type, such as titleJp and titleEn, still compiles but silently
     * mislabels the values.
     */
    public AlphaCollection(
            String collectionId,
            String titleJp,
            String titleEn,
            String number,
            String image,
            String thumb,
            String startDatetime,
            String endDatetime,
            boolean isPublic,
            int followsCount,
            boolean followFlag,
            int likeCount,
            boolean likeFlag,
            int playCount) {
        this.mCollectionId = collectionId;
        this.mTitleJp = titleJp;
        this.mTitleEn = titleEn;
        this.mNumber = number;
        this.mImage = image;
        this.mThumb = thumb;
        this.mStartDatetime = startDatetime;
        this.mEndDatetime = endDatetime;
        this.mIsPublic = isPublic;
        this.mFollowsCount = followsCount;
        this.mFollowFlag = followFlag;
        this.mLikeCount = likeCount;
        this.mLikeFlag = likeFlag;
        this.mPlayCount = playCount;
    }

    public String getCollectionId() {
        return mCollectionId;
    }

    public String getTitleJp() {
        return mTitleJp;
    }

    public String getTitleEn() {
        return mTitleEn;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getImage() {
        return mImage;
    }

    public String getThumb() {
        return mThumb;
    }

    public String getStartDatetime() {
        return mStartDatetime;
    }

    public String getEndDatetime() {
        return mEndDatetime;
    }

    /**
     * Named getIsPublic rather than isPublic; callers use this exact name.
     */
    public boolean getIsPublic() {
        return mIsPublic;
    }

    public int getFollowsCount() {
        return mFollowsCount;
    }

    public boolean getFollowFlag() {
        return mFollowFlag;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public boolean getLikeFlag() {
        return mLikeFlag;
    }

    public int getPlayCount() {
        return mPlayCount;
    }
}
