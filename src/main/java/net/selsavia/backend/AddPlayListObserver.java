package net.selsavia.backend;

/**
 * Answer of creating or updating a playlist: the playlist as the server now holds it, or the
 * error.
 */
public abstract class AddPlayListObserver {

    public abstract void onAddPlayListSuccess(PlayListCollection playListCollection);

    public abstract void onAddPlayListFailed(ErrorResponse error);
}
