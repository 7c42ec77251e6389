package net.cyvarel.player.android.ui.artists.view.adapters.listener;

public interface ArtistPlaylistAdapterRequestListener {
    /**
     * Implementers treat b as the shuffle flag; position indexes the song list.
     */
    void onClickPlaylistItem(boolean b, int position);
    void onClickAlbumItem(String collectionId, String albumName, String imagePath);
}
