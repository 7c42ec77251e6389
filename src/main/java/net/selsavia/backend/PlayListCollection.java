/*
 * Holds one playlist collection record as a fixed value. The constructor copies its twenty-five
 * arguments into final fields, each getter returns one of those fields, and toString prints them
 * all. Nothing is validated or derived, so nulls, negative counts and flags that disagree with
 * counts are kept exactly as passed in. No field can be reassigned after construction, so a
 * changed record needs a new instance.
 */
package net.selsavia.backend;

public final class PlayListCollection {

    /**
     * Arguments are stored positionally, with no checks and no copying. Many neighbouring
     * parameters share a type, for example titleJp and titleEn are both String, so passing them in
     * the wrong order would compile without error and silently swap the values.
     */
    public PlayListCollection(
        String collectionId,
        String accountId,
        String artistId,
        String userId,
        CollectionType collectionType,
        ContentType contentType,
        String language,
        boolean enabled,
        int generationMethod,
        String generationMethodValues,
        String titleJp,
        String titleEn,
        int number,
        String image,
        String thumb,
        String descriptionText,
        String updateFrequency,
        String startDatetime,
        String endDatetime,
        boolean isPublic,
        int followsCount,
        boolean followFlag,
        int likeCount,
        boolean likeFlag,
        String shareLink
    ) {
        mCollectionId = collectionId;
        mAccountId = accountId;
        mArtistId = artistId;
        mUserId = userId;
        mCollectionType = collectionType;
        mContentType = contentType;
        mLanguage = language;
        mEnabled = enabled;
        mGenerationMethod = generationMethod;
        mGenerationMethodValues = generationMethodValues;
        mTitleJp = titleJp;
        mTitleEn = titleEn;
        mNumber = number;
        mImage = image;
        mThumb = thumb;
        mDescriptionText = descriptionText;
        mUpdateFrequency = updateFrequency;
        mStartDatetime = startDatetime;
        mEndDatetime = endDatetime;
        mIsPublic = isPublic;
        mFollowsCount = followsCount;
        mFollowFlag = followFlag;
        mLikeCount = likeCount;
        mLikeFlag = likeFlag;
        mShareLink = shareLink;
    }

    /**
     * The fields are package-private as well as final, so code in net.selsavia.backend can read
     * them directly without going through the getters.
     */
    final String mCollectionId;

    final String mAccountId;

    final String mArtistId;

    final String mUserId;

    final CollectionType mCollectionType;

    final ContentType mContentType;

    final String mLanguage;

    final boolean mEnabled;

    /**
     * Stored as a raw int next to its String companion below; nothing here checks that the two
     * agree.
     */
    final int mGenerationMethod;

    final String mGenerationMethodValues;

    final String mTitleJp;

    final String mTitleEn;

    final int mNumber;

    final String mImage;

    final String mThumb;

    final String mDescriptionText;

    final String mUpdateFrequency;

    /**
     * Start and end are kept as unparsed text, with no format check and no check that the start
     * comes before mEndDatetime.
     */
    final String mStartDatetime;

    final String mEndDatetime;

    final boolean mIsPublic;

    /**
     * Counts and their flags are independent: building a record with likeFlag true and likeCount 0
     * keeps both values. No count is bounded either, so -1 stays -1.
     */
    final int mFollowsCount;

    final boolean mFollowFlag;

    final int mLikeCount;

    final boolean mLikeFlag;

    final String mShareLink;

    public String getCollectionId() {
        return mCollectionId;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public String getArtistId() {
        return mArtistId;
    }

    public String getUserId() {
        return mUserId;
    }

    public CollectionType getCollectionType() {
        return mCollectionType;
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    public int getGenerationMethod() {
        return mGenerationMethod;
    }

    public String getGenerationMethodValues() {
        return mGenerationMethodValues;
    }

    public String getTitleJp() {
        return mTitleJp;
    }

    public String getTitleEn() {
        return mTitleEn;
    }

    public int getNumber() {
        return mNumber;
    }

    public String getImage() {
        return mImage;
    }

    public String getThumb() {
        return mThumb;
    }

    public String getDescriptionText() {
        return mDescriptionText;
    }

    public String getUpdateFrequency() {
        return mUpdateFrequency;
    }

    public String getStartDatetime() {
        return mStartDatetime;
    }

    public String getEndDatetime() {
        return mEndDatetime;
    }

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

    public String getShareLink() {
        return mShareLink;
    }

    @Override
    public String toString() {
        // Builds the text by plain string concatenation, so a null field prints as null instead of
        // throwing. For example, a record with only collectionId c1 set begins
        // PlayListCollection{mCollectionId=c1,mAccountId=null.
        return "PlayListCollection{" +
            "mCollectionId=" + mCollectionId +
            ",mAccountId=" + mAccountId +
            ",mArtistId=" + mArtistId +
            ",mUserId=" + mUserId +
            ",mCollectionType=" + mCollectionType +
            ",mContentType=" + mContentType +
            ",mLanguage=" + mLanguage +
            ",mEnabled=" + mEnabled +
            ",mGenerationMethod=" + mGenerationMethod +
            ",mGenerationMethodValues=" + mGenerationMethodValues +
            ",mTitleJp=" + mTitleJp +
            ",mTitleEn=" + mTitleEn +
            ",mNumber=" + mNumber +
            ",mImage=" + mImage +
            ",mThumb=" + mThumb +
            ",mDescriptionText=" + mDescriptionText +
            ",mUpdateFrequency=" + mUpdateFrequency +
            ",mStartDatetime=" + mStartDatetime +
            ",mEndDatetime=" + mEndDatetime +
            ",mIsPublic=" + mIsPublic +
            ",mFollowsCount=" + mFollowsCount +
            ",mFollowFlag=" + mFollowFlag +
            ",mLikeCount=" + mLikeCount +
            ",mLikeFlag=" + mLikeFlag +
            ",mShareLink=" + mShareLink +
        "}";
    }
}
