/*
 * Holds the display data for one album row: an id, title, cover string, song count, minute count
 * and a like flag. Every field is mutable, and nothing is validated or given a default beyond
 * Java's own.
 */
package net.cyvarel.player.android.ui.artists.model;

public class ModelAlbums {
    private String id;
    private String albumTitle;
    private String albumCover;
    private int songsNumber;
    private int minutes;
    private boolean flagLike;

    /**
     * Assigns every field through its setter rather than directly, so any check later added to a
     * setter also applies at construction. Arguments must be passed in declared order, and the two
     * int counts are easy to swap because both are plain int.
     */
    public ModelAlbums(String id, String albumTitle, String albumCover, int songsNumber, int minutes, boolean flagLike) {
        this.setId(id);
        this.setAlbumTitle(albumTitle);
        this.setAlbumCover(albumCover);
        this.setSongsNumber(songsNumber);
        this.setMinutes(minutes);
        this.setFlagLike(flagLike);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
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

    public boolean isFlagLike() {
        return flagLike;
    }

    public void setFlagLike(boolean flagLike) {
        this.flagLike = flagLike;
    }
}
