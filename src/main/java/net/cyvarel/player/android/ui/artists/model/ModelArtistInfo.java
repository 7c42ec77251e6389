/*
 * Mutable holder for one artist's profile: names in several forms, descriptive text, an image
 * string, three social links, like, play and follow counts, and the user's follow and like flags.
 * ArtistsScreenActivity fills it once from a backend ArtistInfo through the full constructor. It
 * then reads the social links and image, and flips the follow flag as the user taps Follow. No
 * setter validates or cross-checks its input, so counts and flags are stored exactly as given.
 */
package net.cyvarel.player.android.ui.artists.model;

public class ModelArtistInfo {

    private int mArtistId;
    private String mArtistName;
    private String mArtistNameKana;
    private String mArtistNameEng;
    private String mArtistLanguage;
    private String mArtistLeaderName;
    private String mArtistMemberInfo;
    private String mActivityArea;
    private String mArtistInformation;
    private String mLiveInformation;
    /**
     * The activity checks this with isEmpty() before loading it into the cover view, so an empty
     * string means no image is shown.
     */
    private String mArtistImage;
    /**
     * Each of these three links is opened in an external browser by the activity only when it is
     * non-empty.
     */
    private String mFacebookUrl;
    private String mTwitterUrl;
    private String mInstagramUrl;
    /**
     * Counts are stored as given, and changing a flag through its setter does not adjust the
     * matching count.
     */
    private int mLikeCount;
    private int mPlayCount;
    private String mCcLicense;
    private int mFollowsCount;
    /**
     * The activity inverts this locally before sending the follow request, so it reflects the last
     * tap even while that request is in flight.
     */
    private boolean mFollowFlag;
    private boolean mLikeFlag;

    /**
     * Leaves every string null, every count 0 and both flags false. Callers that call isEmpty() on
     * the link or image getters, as the activity does, need those strings set before use.
     */
    public ModelArtistInfo() {}

    /**
     * Takes twenty values by position. The order here must match the argument order at the call
     * site, because many neighbouring parameters share the type String or int and a swap would
     * compile silently.
     */
    public ModelArtistInfo(int artistId, String artistName, String artistNameKana, String artistNameEng, String artistLanguage, String artistLeaderName, String artistMemberInfo, String activityArea, String artistInformation, String liveInformation, String artistImage, String facebookUrl, String twitterUrl, String instagramUrl, int likeCount, int playCount, String ccLicense, int followsCount, boolean followFlag, boolean likeFlag) {
        mArtistId = artistId;
        mArtistName = artistName;
        mArtistNameKana = artistNameKana;
        mArtistNameEng = artistNameEng;
        mArtistLanguage = artistLanguage;
        mArtistLeaderName = artistLeaderName;
        mArtistMemberInfo = artistMemberInfo;
        mActivityArea = activityArea;
        mArtistInformation = artistInformation;
        mLiveInformation = liveInformation;
        mArtistImage = artistImage;
        mFacebookUrl = facebookUrl;
        mTwitterUrl = twitterUrl;
        mInstagramUrl = instagramUrl;
        mLikeCount = likeCount;
        mPlayCount = playCount;
        mCcLicense = ccLicense;
        mFollowsCount = followsCount;
        mFollowFlag = followFlag;
        mLikeFlag = likeFlag;
    }

    public int getArtistId() {
        return mArtistId;
    }

    public void setArtistId(int artistId) {
        mArtistId = artistId;
    }

    public String getArtistName() {
        return mArtistName;
    }

    public void setArtistName(String artistName) {
        mArtistName = artistName;
    }

    public String getArtistNameKana() {
        return mArtistNameKana;
    }

    public void setArtistNameKana(String artistNameKana) {
        mArtistNameKana = artistNameKana;
    }

    public String getArtistNameEng() {
        return mArtistNameEng;
    }

    public void setArtistNameEng(String artistNameEng) {
        mArtistNameEng = artistNameEng;
    }

    public String getArtistLanguage() {
        return mArtistLanguage;
    }

    public void setArtistLanguage(String artistLanguage) {
        mArtistLanguage = artistLanguage;
    }

    public String getArtistLeaderName() {
        return mArtistLeaderName;
    }

    public void setArtistLeaderName(String artistLeaderName) {
        mArtistLeaderName = artistLeaderName;
    }

    public String getArtistMemberInfo() {
        return mArtistMemberInfo;
    }

    public void setArtistMemberInfo(String artistMemberInfo) {
        mArtistMemberInfo = artistMemberInfo;
    }

    public String getActivityArea() {
        return mActivityArea;
    }

    public void setActivityArea(String activityArea) {
        mActivityArea = activityArea;
    }

    public String getArtistInformation() {
        return mArtistInformation;
    }

    public void setArtistInformation(String artistInformation) {
        mArtistInformation = artistInformation;
    }

    public String getLiveInformation() {
        return mLiveInformation;
    }

    public void setLiveInformation(String liveInformation) {
        mLiveInformation = liveInformation;
    }

    public String getArtistImage() {
        return mArtistImage;
    }

    public void setArtistImage(String artistImage) {
        mArtistImage = artistImage;
    }

    public String getFacebookUrl() {
        return mFacebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        mFacebookUrl = facebookUrl;
    }

    public String getTwitterUrl() {
        return mTwitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        mTwitterUrl = twitterUrl;
    }

    public String getInstagramUrl() {
        return mInstagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        mInstagramUrl = instagramUrl;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public void setLikeCount(int likeCount) {
        mLikeCount = likeCount;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public void setPlayCount(int playCount) {
        mPlayCount = playCount;
    }

    public String getCcLicense() {
        return mCcLicense;
    }

    public void setCcLicense(String ccLicense) {
        mCcLicense = ccLicense;
    }

    public int getFollowsCount() {
        return mFollowsCount;
    }

    public void setFollowsCount(int followsCount) {
        mFollowsCount = followsCount;
    }

    /**
     * Read by the activity's followButtonControl to choose between the followed and follow labels.
     */
    public boolean isFollowFlag() {
        return mFollowFlag;
    }

    public void setFollowFlag(boolean followFlag) {
        mFollowFlag = followFlag;
    }

    public boolean isLikeFlag() {
        return mLikeFlag;
    }

    public void setLikeFlag(boolean likeFlag) {
        mLikeFlag = likeFlag;
    }
}
