package net.selsavia.backend;

/**
 * Abstract class for Artist Info Observer
 */
public abstract class ArtistInfoObserver {

    /**
     * Method for Artist Info Success
     *
     * @param artistInfo artist info object
     */
    public abstract void onArtistInfoSuccess(ArtistInfo artistInfo);

    /**
     * Method for Artist Info failed
     *
     * @param error error response object for more details of the error
     */
    public abstract void onArtistInfoFailed(ErrorResponse error);
}
