package net.selsavia.backend;

import androidx.annotation.NonNull;

/**
 * Immutable error value handed to observers' failure callbacks. Field and getter keep the spelling
 * Desscription, so a rename must cover both and their callers.
 */
public final class ErrorResponse {
    /*package*/ final int mResponseCode;
    /*package*/ final String mErrorTitle;
    /*package*/ final String mErrorDesscription;

    public ErrorResponse(
            int mResponseCode,
            @NonNull String mErrorTitle,
            @NonNull String mErrorDesscription) {
        this.mResponseCode = mResponseCode;
        this.mErrorTitle = mErrorTitle;
        this.mErrorDesscription = mErrorDesscription;
    }

    public int getResponseCode() {
        return this.mResponseCode;
    }

    @NonNull
    public String getErrorTitle() {
        return this.mErrorTitle;
    }

    @NonNull
    public String getErrorDesscription() {
        return this.mErrorDesscription;
    }

    @Override
    public String toString() {
        return "ErrorResponse{"
                + "mResponseCode=" + mResponseCode
                + ",mErrorTitle=" + mErrorTitle
                + ",mErrorDesscription=" + mErrorDesscription + "}";
    }
}
