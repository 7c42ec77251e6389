/*
 * Immutable error value: a numeric response code plus non-null title and description, stored
 * exactly as given with no range check on the code. The fields are package-private finals, so code
 * in this package may read them directly instead of through the getters.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

/**
 * Immutable error value handed to observers' failure callbacks.
 */
public final class ErrorResponse {
    /*package*/ final int mResponseCode;
    /*package*/ final String mErrorTitle;
    /*package*/ final String mErrorDescription;

    public ErrorResponse(
            int mResponseCode,
            @NonNull String mErrorTitle,
            @NonNull String mErrorDescription) {
        this.mResponseCode = mResponseCode;
        this.mErrorTitle = mErrorTitle;
        this.mErrorDescription = mErrorDescription;
    }

    public int getResponseCode() {
        return this.mResponseCode;
    }

    @NonNull
    public String getErrorTitle() {
        return this.mErrorTitle;
    }

    @NonNull
    public String getErrorDescription() {
        return this.mErrorDescription;
    }

    @Override
    public String toString() {
        // Concatenates all three fields in declaration order, for logging and debugging.
        return "ErrorResponse{"
                + "mResponseCode=" + mResponseCode
                + ",mErrorTitle=" + mErrorTitle
                + ",mErrorDescription=" + mErrorDescription + "}";
    }
}
