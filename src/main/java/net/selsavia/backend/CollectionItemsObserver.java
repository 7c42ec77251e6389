package net.selsavia.backend;

import java.util.ArrayList;

/**
 * Abstract class for collection items obeserver
 */
public abstract class CollectionItemsObserver {

    /**
     * Method for load collection item
     *
     * @param items collection item object
     */
    public abstract void onLoadCollectionItemsSuccess(ArrayList<CollectionItem> items);

    /**
     * Method for load collection item failed
     *
     * @param error error response object for more details of the error
     */
    public abstract void onLoadCollectionItemsFailed(ErrorResponse error);
}
