/*
 * Holds one row of an album-or-song listing: id, title, song count, minutes, like and play counts,
 * a like flag, a cover URL string and an optional backend CollectionItem. Two constructors fill
 * different subsets of these fields. Which constructor built an instance decides whether minutes
 * and music carry data.
 */
package net.cyvarel.player.android.ui.artists.model;

import net.selsavia.backend.CollectionItem;

public class ModelSeeAll {
    private String id;
    private String albumsSongsTitle;
    private int songsNumber;
    private int minutes;
    private int likeCount;
    private int playedCount;
    private boolean likeFlag;
    private String albumSongCoverUrl;
    private CollectionItem music;


    /**
     * Full form: sets all nine fields through their setters, including the CollectionItem that
     * getMusic later returns.
     */
    public ModelSeeAll(String id, String albumsSongsTitle, int songsNumber, int minutes, int likeCount, int playedCount, boolean likeFlag, String albumSongCoverUrl, CollectionItem music) {
        this.setId(id);
        this.setAlbumsSongsTitle(albumsSongsTitle);
        this.setSongsNumber(songsNumber);
        this.setMinutes(minutes);
        this.setLikeCount(likeCount);
        this.setPlayedCount(playedCount);
        this.setLikeFlag(likeFlag);
        this.setAlbumSongCoverUrl(albumSongCoverUrl);
        this.setMusic(music);
    }

    /**
     * Short form: sets seven fields but never minutes or music, so those stay at 0 and null. The
     * parameter order differs from the full form (songsNumber, then likeFlag, likeCount,
     * playCount). Copying an argument list from one constructor to the other can therefore shift
     * values silently.
     */
    public ModelSeeAll(String id, String title, int songsNumber, boolean likeFlag, int likeCount, int playCount, String coverUrl) {
        this.setId(id);
        this.setAlbumsSongsTitle(title);
        this.setSongsNumber(songsNumber);
        this.setLikeFlag(likeFlag);
        this.setLikeCount(likeCount);
        this.setPlayedCount(playCount);
        this.setAlbumSongCoverUrl(coverUrl);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlbumsSongsTitle() {
        return albumsSongsTitle;
    }

    public void setAlbumsSongsTitle(String albumsSongsTitle) {
        this.albumsSongsTitle = albumsSongsTitle;
    }

    public int getSongsNumber() {
        return songsNumber;
    }

    public void setSongsNumber(int songsNumber) {
        this.songsNumber = songsNumber;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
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

    public String getAlbumSongCoverUrl() {
        return albumSongCoverUrl;
    }

    public void setAlbumSongCoverUrl(String albumSongCoverUrl) {
        this.albumSongCoverUrl = albumSongCoverUrl;
    }

    /**
     * Returns null for instances built with the short constructor.
     */
    public CollectionItem getMusic() {
        return music;
    }

    public void setMusic(CollectionItem music) {
        this.music = music;
    }
}
