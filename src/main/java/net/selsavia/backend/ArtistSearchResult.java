/*
 * Holds one page of artist search results: the total number of matches, the number in this page
 * and the page's artists.
 */
package net.selsavia.backend;

import java.util.ArrayList;

/**
 * Artist search result
 */
public final class ArtistSearchResult {

    // Total number of records
    final int mTotal;

    // Number of records in this list
    final int mCount;

    // List of artists
    final ArrayList<Artist> mArtists;

    /**
     * Count is stored as passed rather than taken from artists.size(), so the two may disagree,
     * and artists may be null.
     */
    public ArtistSearchResult(
            int total,
            int count,
            ArrayList<Artist> artists) {
        this.mTotal = total;
        this.mCount = count;
        this.mArtists = artists;
    }

    public int getTotal() {
        return mTotal;
    }

    public int getCount() {
        return mCount;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder.
     */
    public ArrayList<Artist> getArtists() {
        return mArtists;
    }

    @Override
    public String toString() {
        return "ArtistSearchResult{" +
                "mTotal=" + mTotal +
                ",mCount=" + mCount +
                ",mArtists=" + mArtists +
                "}";
    }
}
