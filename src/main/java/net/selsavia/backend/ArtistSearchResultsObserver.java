package net.selsavia.backend;

/**
 * Abstract class for Search Results
 */
public abstract class ArtistSearchResultsObserver {

    /**
     * Method for Artist Search Result
     *
     * @param searchResultObject search result object
     */
    public abstract void onSearchResultSuccess(ArtistSearchResult searchResultObject);

    /**
     * Method for Artist Search Result failed
     *
     * @param error error response object for more details of the error
     */
    public abstract void onSearchResultFailed(ErrorResponse error);
}
