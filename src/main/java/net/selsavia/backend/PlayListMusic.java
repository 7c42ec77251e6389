/*
 * Bundles one playlist's type, id, name, image, a count and its list of Music items; the getters
 * return the stored values and toString prints them.
 */
package net.selsavia.backend;

import java.util.ArrayList;

public final class PlayListMusic {

    public PlayListMusic(
        int playlistType,
        int playlistId,
        String playlistName,
        String playlistImage,
        int count,
        ArrayList<Music> musics
    ) {
        mPlaylistType = playlistType;
        mPlaylistId = playlistId;
        mPlaylistName = playlistName;
        mPlaylistImage = playlistImage;
        mCount = count;
        // The list is kept by reference, not copied, and getMusics returns that same list, so
        // later adds or removes by any holder of it show up here.
        mMusics = musics;
    }

    final int mPlaylistType;

    final int mPlaylistId;

    final String mPlaylistName;

    final String mPlaylistImage;

    /**
     * Set independently of mMusics: a count of 10 stored with a 3-element list stays 10 and 3.
     */
    final int mCount;

    final ArrayList<Music> mMusics;

    public int getPlaylistType() {
        return mPlaylistType;
    }

    public int getPlaylistId() {
        return mPlaylistId;
    }

    public String getPlaylistName() {
        return mPlaylistName;
    }

    public String getPlaylistImage() {
        return mPlaylistImage;
    }

    public int getCount() {
        return mCount;
    }

    public ArrayList<Music> getMusics() {
        return mMusics;
    }

    @Override
    public String toString() {
        return "PlayListMusic{" +
            "mPlaylistType=" + mPlaylistType +
            ",mPlaylistId=" + mPlaylistId +
            ",mPlaylistName=" + mPlaylistName +
            ",mPlaylistImage=" + mPlaylistImage +
            ",mCount=" + mCount +
            ",mMusics=" + mMusics +
        "}";
    }
}
