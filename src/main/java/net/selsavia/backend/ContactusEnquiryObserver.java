/*
 * Callbacks for a contact enquiry: success carries no data, failure an ErrorResponse.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

public abstract class ContactusEnquiryObserver {
    public abstract void onQuerySentSuccess();
    public abstract void onQuerySentFailed(
            @NonNull ErrorResponse errorResponse);
}
