package net.cyvarel.player.android.ui.mypage.model;

/**
 * フォロー中アーティストモデル
 */
public class ModelFollowedArtist {

    /**
     * アーティストID
     */
    private String mArtistId;
    /**
     * アーティスト名
     */
    private String mArtistName;
    /**
     * アーティスト名（英語）
     */
    private String mArtistNameEng;
    /**
     * 言語
     */
    private String mArtistLanguage;
    /**
     * アーティストの画像ファイルURI
     */
    private String mArtistImage;
    /**
     * アーティストのアイコン画像ファイルURI
     */
    private String mIconImage;
    /**
     * 楽曲数
     */
    private int mMusicCount;
    /**
     * いいね数
     */
    private int mLikeCount;
    /**
     * プレイ数
     */
    private int mPlayCount;
    /**
     * フォロー数
     */
    private int mFollowsCount;
    /**
     * フォロー中フラグ
     */
    private boolean mFollowFlag;
    /**
     * いいね中フラグ
     */
    private boolean mLikeFlag;

    /**
     * The no-argument form leaves every string null, every count 0 and both flags false until the
     * setters fill them.
     */
    public ModelFollowedArtist() {
    }

    /**
     * コンストラクタ
     *
     * @param artistId      アーティストID
     * @param artistName    アーティスト名
     * @param artistNameEng アーティスト名（英語）
     * @param artistLang    言語
     * @param artistImage   アーティストの画像ファイルURI
     * @param iconImage     アーティストのアイコン画像ファイルURI
     * @param musicCount    楽曲数
     * @param likeCount     いいね数
     * @param playCount     プレイ数
     * @param followsCount  フォロー数
     * @param followFlag    フォロー中フラグ
     * @param likeFlag      いいね中フラグ
     */
    public ModelFollowedArtist(String artistId,
                               String artistName,
                               String artistNameEng,
                               String artistLang,
                               String artistImage,
                               String iconImage,
                               int musicCount,
                               int likeCount,
                               int playCount,
                               int followsCount,
                               boolean followFlag,
                               boolean likeFlag) {
        // Values are stored exactly as passed, with no null check and no range check on the
        // counts. The followed-artist list passes the search result's values straight through.
        this.mArtistId = artistId;
        this.mArtistName = artistName;
        this.mArtistNameEng = artistNameEng;
        this.mArtistLanguage = artistLang;
        this.mArtistImage = artistImage;
        this.mIconImage = iconImage;
        this.mMusicCount = musicCount;
        this.mLikeCount = likeCount;
        this.mPlayCount = playCount;
        this.mFollowsCount = followsCount;
        this.mFollowFlag = followFlag;
        this.mLikeFlag = likeFlag;

    }

    /**
     * アーティストIDの取得
     *
     * @return アーティストID
     */
    public String getArtistId() {
        // Getters hand back the stored value as is, which may be null when the object was built
        // with the no-argument constructor.
        return mArtistId;
    }

    /**
     * アーティストIDの設定
     *
     * @param artistId アーティストID
     */
    public void setArtistId(String artistId) {
        this.mArtistId = artistId;
    }

    /**
     * アーティスト名の取得
     *
     * @return アーティスト名
     */
    public String getArtistName() {
        return mArtistName;
    }

    /**
     * アーティスト名の設定
     *
     * @param artistName アーティスト名
     */
    public void setArtistName(String artistName) {
        this.mArtistName = artistName;
    }

    /**
     * アーティスト名（英語）の取得
     *
     * @return アーティスト名（英語）
     */
    public String getArtistNameEng() {
        return mArtistNameEng;
    }

    /**
     * アーティスト名（英語）の設定
     *
     * @param artistNameEng アーティスト名（英語）
     */
    public void setArtistNameEng(String artistNameEng) {
        this.mArtistNameEng = artistNameEng;
    }

    /**
     * 言語の取得
     *
     * @return 言語
     */
    public String getArtistLanguage() {
        return mArtistLanguage;
    }

    /**
     * 言語の設定
     *
     * @param artistLanguage 言語
     */
    public void setArtistLanguage(String artistLanguage) {
        this.mArtistLanguage = artistLanguage;
    }

    /**
     * アーティストの画像ファイルURIの取得
     *
     * @return アーティストの画像ファイルURI
     */
    public String getArtistImage() {
        return mArtistImage;
    }

    /**
     * アーティストの画像ファイルURIの設定
     *
     * @param artistImage アーティストの画像ファイルURI
     */
    public void setArtistImage(String artistImage) {
        this.mArtistImage = artistImage;
    }

    /**
     * アーティストのアイコン画像ファイルURIの取得
     *
     * @return アーティストのアイコン画像ファイルURI
     */
    public String getIconImage() {
        return mIconImage;
    }

    /**
     * アーティストのアイコン画像ファイルURIの設定
     *
     * @param iconImage アーティストのアイコン画像ファイルURI
     */
    public void setIconImage(String iconImage) {
        this.mIconImage = iconImage;
    }

    /**
     * 楽曲数の取得
     *
     * @return 楽曲数
     */
    public int getMusicCount() {
        return mMusicCount;
    }

    /**
     * 楽曲数の設定
     *
     * @param musicCount 楽曲数
     */
    public void setMusicCount(int musicCount) {
        this.mMusicCount = musicCount;
    }

    /**
     * いいね数の取得
     *
     * @return いいね数
     */
    public int getLikeCount() {
        return mLikeCount;
    }

    /**
     * いいね数の設定
     *
     * @param likeCount いいね数
     */
    public void setLikeCount(int likeCount) {
        this.mLikeCount = likeCount;
    }

    /**
     * プレイ数の取得
     *
     * @return プレイ数
     */
    public int getPlayCount() {
        return mPlayCount;
    }

    /**
     * プレイ数の設定
     *
     * @param playCount プレイ数
     */
    public void setPlayCount(int playCount) {
        this.mPlayCount = playCount;
    }

    /**
     * フォロー数の取得
     *
     * @return フォロー数
     */
    public int getFollowsCount() {
        return mFollowsCount;
    }

    /**
     * フォロー数の設定
     *
     * @param followsCount フォロー数
     */
    public void setFollowsCount(int followsCount) {
        // The follow count and the follow flag are independent fields. Toggling the flag through
        // setFollowFlag leaves this count as it was.
        this.mFollowsCount = followsCount;
    }

    /**
     * フォロー中フラグの取得
     *
     * @return フォロー中フラグ
     */
    public boolean isFollowFlag() {
        return mFollowFlag;
    }

    /**
     * フォロー中フラグの設定
     *
     * @param followFlag フォロー中フラグ
     */
    public void setFollowFlag(boolean followFlag) {
        // Only the field changes and nothing is notified. The unfollow dialog in the artist list
        // must send the new state to the server itself and then reload.
        this.mFollowFlag = followFlag;
    }

    /**
     * いいね中フラグの取得
     *
     * @return いいね中フラグ
     */
    public boolean isLikeFlag() {
        return mLikeFlag;
    }

    /**
     * いいね中フラグの設定
     *
     * @param likeFlag いいね中フラグ
     */
    public void setLikeFlag(boolean likeFlag) {
        // The like flag and the like count are likewise set separately, so changing one never
        // adjusts the other.
        this.mLikeFlag = likeFlag;
    }

}
