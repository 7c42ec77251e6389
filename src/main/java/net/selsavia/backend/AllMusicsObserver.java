package net.selsavia.backend;

import java.util.ArrayList;

/**
 * Answer of the request for every music of the catalog.
 */
public abstract class AllMusicsObserver {

    public abstract void onLoadMusicsSuccess(ArrayList<Music> musics);

    public abstract void onLoadMusicsFailed(ErrorResponse errorResponse);
}
