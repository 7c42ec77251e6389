package net.selsavia.backend;

/**
 * Abstract class for collection item observer
 */
public abstract class CollectionItemActionObserver {

    /**
     * Method for Collection Item success
     */
    public abstract void onCollectionItemActionSuccess();

    /**
     * Method for Collection Item failed
     *
     * @param error error response object for more details of the error
     */
    public abstract void onCollectionItemActionFailed(ErrorResponse error);
}
