package net.cyvarel.player.android.ui.playlists.view.popup.listeners;

import net.selsavia.backend.CollectionItem;

/**
 * Interface to communicate clicks from SongsMenuPopup
 */
public interface SongsMenuPopupListener {

    /**
     * This method will be used to communicate the click on delete of the popup
     * @param item Values of the item selected
     */
    void onClickDeleteFromPlaylist(CollectionItem item);

    /**
     * This method will be used to communicate the click on add to queue of the popup
     * @param item Values of the item selected
     */
    void onClickAddToQueue(CollectionItem item);

    /**
     * This method will be used to communicate the click on add to playlist of the popup
     * @param item Values of the item selected
     */
    void onClickAddToPlaylist(CollectionItem item);

    /**
     * This method will be used to communicate the click on artist page of the popup
     * @param artistId Id of the artist selected
     */
    void onClickSeeArtistPage(String artistId);

    /**
     * This method will be used to communicate the click on share of the popup
     * @param item Values of the item selected
     */
    void onClickShare(CollectionItem item);

    /**
     * This method will be used to communicate the click on close of the popup
     */
    void onClickClose();

}
