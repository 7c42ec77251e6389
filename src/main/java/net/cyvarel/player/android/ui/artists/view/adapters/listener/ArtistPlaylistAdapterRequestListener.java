package net.cyvarel.player.android.ui.artists.view.adapters.listener;

public interface ArtistPlaylistAdapterRequestListener {
    /**
     * isShuffle asks for shuffled play; position indexes the song list.
     */
    void onClickPlaylistItem(boolean isShuffle, int position);
    void onClickAlbumItem(String collectionId, String albumName, String imagePath);
}
