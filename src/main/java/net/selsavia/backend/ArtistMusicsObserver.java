package net.selsavia.backend;

/**
 * Abstract class for Artist Music
 */
public abstract class ArtistMusicsObserver {

    /**
     * Method for Load Artist Music
     *
     * @param playListMusicObject artist music object 
     */
    public abstract void onLoadArtistMusic(PlayListMusic playListMusicObject);

    /**
     * Method for Load Artist Music failed
     *
     * @param error error response object for more details of the error
     */
    public abstract void onLoadArtistMusicFailed(ErrorResponse error);
}
