package net.cyvarel.player.android.ui.playlists.view.listeners;

import net.cyvarel.player.android.ui.playlists.model.ModelCollections;

/**
 * Interface to communicate clicks from the Adapter.
 */
public interface AdapterRequestListener {

    /**
     * This method will be used to advise from the click on the row of the list
     * @param modelCollections Values of the row clicked
     */
    void onClickContents(ModelCollections modelCollections, int position);
}
