/*
 * Holds one artist's profile as an immutable record. The constructor takes all twenty values in a
 * fixed order and stores each one unchanged, and the getters hand them back. Nothing is checked or
 * converted, so any string may be null or empty and any count may be negative if the caller passes
 * it so. The fields are package-private and final, so code in the same package can read them
 * directly, but nothing can change them after construction.
 */
package net.selsavia.backend;

/**
 * Artist Info
 */
public final class ArtistInfo {

    // Artist Id
    final int mArtistId;

    // Artist Name
    final String mArtistName;

    // Artist Name Kana
    final String mArtistNameKana;

    // Artist Name English
    final String mArtistNameEng;

    // Artist Language
    final String mArtistLanguage;

    // Artist Leader Name
    final String mArtistLeaderName;

    // Artist Member Info
    final String mArtistMemberInfo;

    // Activity Area
    final String mActivityArea;

    // Artist Information
    final String mArtistInformation;

    // Live Information
    final String mLiveInformation;

    // Artist Image
    final String mArtistImage;

    // Facebook Url
    final String mFacebookUrl;

    // Twitter Url
    final String mTwitterUrl;

    // Instagram Url
    final String mInstagramUrl;

    // Like Count
    final int mLikeCount;

    // Play Count
    final int mPlayCount;

    // CC License
    final String mCcLicense;

    // Follows Count
    final int mFollowsCount;

    // if Following
    final boolean mFollowFlag;

    // if Likes
    final boolean mLikeFlag;

    /**
     * Argument order matters here: artistName through instagramUrl are thirteen adjacent String
     * parameters, and three counts are ints placed close together. Swapping two arguments of the
     * same type still compiles and silently stores the wrong value in the wrong field.
     */
    public ArtistInfo(
            int artistId,
            String artistName,
            String artistNameKana,
            String artistNameEng,
            String artistLanguage,
            String artistLeaderName,
            String artistMemberInfo,
            String activityArea,
            String artistInformation,
            String liveInformation,
            String artistImage,
            String facebookUrl,
            String twitterUrl,
            String instagramUrl,
            int likeCount,
            int playCount,
            String ccLicense,
            int followsCount,
            boolean followFlag,
            boolean likeFlag) {
        // Each argument is stored as given, with no copy, trimming or null check, and the object
        // keeps no other state.
        this.mArtistId = artistId;
        this.mArtistName = artistName;
        this.mArtistNameKana = artistNameKana;
        this.mArtistNameEng = artistNameEng;
        this.mArtistLanguage = artistLanguage;
        this.mArtistLeaderName = artistLeaderName;
        this.mArtistMemberInfo = artistMemberInfo;
        this.mActivityArea = activityArea;
        this.mArtistInformation = artistInformation;
        this.mLiveInformation = liveInformation;
        this.mArtistImage = artistImage;
        this.mFacebookUrl = facebookUrl;
        this.mTwitterUrl = twitterUrl;
        this.mInstagramUrl = instagramUrl;
        // Counts are taken as supplied with no range check, so a negative or stale value is kept
        // unchanged.
        this.mLikeCount = likeCount;
        this.mPlayCount = playCount;
        this.mCcLicense = ccLicense;
        this.mFollowsCount = followsCount;
        // Both flags are stored independently of the counts, so a true followFlag with a
        // followsCount of zero is accepted as is.
        this.mFollowFlag = followFlag;
        this.mLikeFlag = likeFlag;
    }

    /**
     * Getters return the stored values directly and there are no setters, so reflecting a changed
     * artist needs a new instance.
     */
    public int getArtistId() {
        return mArtistId;
    }

    public String getArtistName() {
        return mArtistName;
    }

    public String getArtistNameKana() {
        return mArtistNameKana;
    }

    public String getArtistNameEng() {
        return mArtistNameEng;
    }

    public String getArtistLanguage() {
        return mArtistLanguage;
    }

    public String getArtistLeaderName() {
        return mArtistLeaderName;
    }

    public String getArtistMemberInfo() {
        return mArtistMemberInfo;
    }

    public String getActivityArea() {
        return mActivityArea;
    }

    public String getArtistInformation() {
        return mArtistInformation;
    }

    public String getLiveInformation() {
        return mLiveInformation;
    }

    /**
     * The image and social-link strings come back exactly as stored, and nothing here checks that
     * they are well-formed URLs.
     */
    public String getArtistImage() {
        return mArtistImage;
    }

    public String getFacebookUrl() {
        return mFacebookUrl;
    }

    public String getTwitterUrl() {
        return mTwitterUrl;
    }

    public String getInstagramUrl() {
        return mInstagramUrl;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public String getCcLicense() {
        return mCcLicense;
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

    /**
     * Lists every field by its member name in declaration order, for example
     * ArtistInfo{mArtistId=7,mArtistName=null,...}, since string concatenation renders a null
     * String as null. The long text fields are printed in full, so the output can be large.
     */
    @Override
    public String toString() {
        return "ArtistInfo{" +
                "mArtistId=" + mArtistId +
                ",mArtistName=" + mArtistName +
                ",mArtistNameKana=" + mArtistNameKana +
                ",mArtistNameEng=" + mArtistNameEng +
                ",mArtistLanguage=" + mArtistLanguage +
                ",mArtistLeaderName=" + mArtistLeaderName +
                ",mArtistMemberInfo=" + mArtistMemberInfo +
                ",mActivityArea=" + mActivityArea +
                ",mArtistInformation=" + mArtistInformation +
                ",mLiveInformation=" + mLiveInformation +
                ",mArtistImage=" + mArtistImage +
                ",mFacebookUrl=" + mFacebookUrl +
                ",mTwitterUrl=" + mTwitterUrl +
                ",mInstagramUrl=" + mInstagramUrl +
                ",mLikeCount=" + mLikeCount +
                ",mPlayCount=" + mPlayCount +
                ",mCcLicense=" + mCcLicense +
                ",mFollowsCount=" + mFollowsCount +
                ",mFollowFlag=" + mFollowFlag +
                ",mLikeFlag=" + mLikeFlag +
                "}";
    }
}
