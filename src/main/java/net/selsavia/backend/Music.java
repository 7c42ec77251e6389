/*
 * Immutable record of one music item as returned by requestMusicSourcePathToPlay: numeric ids,
 * title, duration, image and source strings, artist names, flags for like, playlist and follow
 * state, counters and lyrics. The constructor copies all twenty arguments into package-private
 * final fields, and since each field is a primitive or a String an instance never changes; a like
 * or play-count change needs a new Music object. The ids are ints here while the CollectionsModule
 * requests take musicId as a String, so callers convert between the two.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

public final class Music {
    /*package*/ final int mMusicId;
    /*package*/ final String mMusicTitle;
    /*package*/ final int mMusicDuration;
    /*package*/ final String mMusicImage;
    /*package*/ final int mMusicNo;
    /*package*/ final int mArtistId;
    /*package*/ final String mArtistName;
    /*package*/ final String mArtistNameEng;
    /*package*/ final String mArtistLanguage;
    /*package*/ final String mSoundSource;
    /*package*/ final boolean mLikeFlag;
    /*package*/ final boolean mPlaylistFlag;
    /*package*/ final int mLikeCount;
    /*package*/ final int mPlayCount;
    /*package*/ final boolean mHasLyrics;
    /*package*/ final String mLyricsId;
    /*package*/ final String mLyrics;
    /*package*/ final int mFollowsCount;
    /*package*/ final boolean mFollowFlag;
    /*package*/ final String mShareLink;

    public Music(
            int mMusicId,
            @NonNull String mMusicTitle,
            int mMusicDuration,
            @NonNull String mMusicImage,
            int mMusicNo,
            int mArtistId,
            @NonNull String mArtistName,
            @NonNull String mArtistNameEng,
            @NonNull String mArtistLanguage,
            @NonNull String mSoundSource,
            boolean mLikeFlag,
            boolean mPlaylistFlag,
            int mLikeCount,
            int mPlayCount,
            boolean mHasLyrics,
            @NonNull String mLyricsId,
            @NonNull String mLyrics,
            int mFollowsCount,
            boolean mFollowFlag,
            @NonNull String mShareLink) {
        this.mMusicId = mMusicId;
        this.mMusicTitle = mMusicTitle;
        this.mMusicDuration = mMusicDuration;
        this.mMusicImage = mMusicImage;
        this.mMusicNo = mMusicNo;
        this.mArtistId = mArtistId;
        this.mArtistName = mArtistName;
        this.mArtistNameEng = mArtistNameEng;
        this.mArtistLanguage = mArtistLanguage;
        this.mSoundSource = mSoundSource;
        this.mLikeFlag = mLikeFlag;
        this.mPlaylistFlag = mPlaylistFlag;
        this.mLikeCount = mLikeCount;
        this.mPlayCount = mPlayCount;
        this.mHasLyrics = mHasLyrics;
        this.mLyricsId = mLyricsId;
        this.mLyrics = mLyrics;
        this.mFollowsCount = mFollowsCount;
        this.mFollowFlag = mFollowFlag;
        this.mShareLink = mShareLink;
    }

    public int getMusicId() {
        return this.mMusicId;
    }

    @NonNull
    public String getMusicTitle() {
        return this.mMusicTitle;
    }

    public int getMusicDuration() {
        return this.mMusicDuration;
    }

    @NonNull
    public String getMusicImage() {
        return this.mMusicImage;
    }

    public int getMusicNo() {
        return this.mMusicNo;
    }

    public int getArtistId() {
        return this.mArtistId;
    }

    @NonNull
    public String getArtistName() {
        return this.mArtistName;
    }

    @NonNull
    public String getArtistNameEng() {
        return this.mArtistNameEng;
    }

    @NonNull
    public String getArtistLanguage() {
        return this.mArtistLanguage;
    }

    @NonNull
    public String getSoundSource() {
        return this.mSoundSource;
    }

    public boolean getLikeFlag() {
        return this.mLikeFlag;
    }

    public boolean getPlaylistFlag() {
        return this.mPlaylistFlag;
    }

    public int getLikeCount() {
        return this.mLikeCount;
    }

    public int getPlayCount() {
        return this.mPlayCount;
    }

    public boolean getHasLyrics() {
        return this.mHasLyrics;
    }

    @NonNull
    public String getLyricsId() {
        return this.mLyricsId;
    }

    @NonNull
    public String getLyrics() {
        return this.mLyrics;
    }

    public int getFollowsCount() {
        return this.mFollowsCount;
    }

    public boolean getFollowFlag() {
        return this.mFollowFlag;
    }

    @NonNull
    public String getShareLink() {
        return this.mShareLink;
    }

    @Override
    public String toString() {
        // Lists all twenty fields in declaration order, including the full lyrics text, so the
        // result can be long.
        return "Music{"
                + "mMusicId=" + mMusicId
                + ",mMusicTitle=" + mMusicTitle
                + ",mMusicDuration=" + mMusicDuration
                + ",mMusicImage=" + mMusicImage
                + ",mMusicNo=" + mMusicNo
                + ",mArtistId=" + mArtistId
                + ",mArtistName=" + mArtistName
                + ",mArtistNameEng=" + mArtistNameEng
                + ",mArtistLanguage=" + mArtistLanguage
                + ",mSoundSource=" + mSoundSource
                + ",mLikeFlag=" + mLikeFlag
                + ",mPlaylistFlag=" + mPlaylistFlag
                + ",mLikeCount=" + mLikeCount
                + ",mPlayCount=" + mPlayCount
                + ",mHasLyrics=" + mHasLyrics
                + ",mLyricsId=" + mLyricsId
                + ",mLyrics=" + mLyrics
                + ",mFollowsCount=" + mFollowsCount
                + ",mFollowFlag=" + mFollowFlag
                + ",mShareLink=" + mShareLink + "}";
    }
}
