/*
 * Callbacks for collection list requests: success delivers the collections and a ListingType,
 * failure an ErrorResponse.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public abstract class CollectionsObserver {
    public abstract void onLoadCollectionsSuccess(
            @NonNull ArrayList<AlphaCollection> collections,
            @NonNull ListingType listingType);
    public abstract void onLoadCollectionsFailed(
            @NonNull ErrorResponse errorResponse);
}
