package net.selsavia.backend;

import java.util.ArrayList;

/**
 * Answer of the request for the albums of one artist.
 */
public abstract class ArtistAlbumObserver {

    public abstract void onLoadArtistAlbumsSuccess(ArrayList<AlphaCollection> alphaCollections);

    public abstract void onLoadArtistAlbumsFailed(ErrorResponse errorResponse);
}
