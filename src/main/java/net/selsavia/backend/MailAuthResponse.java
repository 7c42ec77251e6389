/*
 * Immutable result of a mail authentication: an int user id, String account id and access token,
 * and three boolean flags, all set once in the constructor. The user id is an int while the
 * account id is a String, so the two are not interchangeable. Every field is a package-private
 * final primitive or String, so an instance never changes and code in this package may read fields
 * without the getters.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

/**
 * Response data of a mail authentication, with the user info and access token.
 */
public final class MailAuthResponse {
    /*package*/ final int mUserId;
    /*package*/ final String mAccountId;
    /*package*/ final String mAccessToken;
    /*package*/ final boolean mMailAuthentication;
    /*package*/ final boolean mUpdateTerms;
    /*package*/ final boolean mSentMailStatus;

    public MailAuthResponse(
            int mUserId,
            @NonNull String mAccountId,
            @NonNull String mAccessToken,
            boolean mMailAuthentication,
            boolean mUpdateTerms,
            boolean mSentMailStatus) {
        this.mUserId = mUserId;
        this.mAccountId = mAccountId;
        this.mAccessToken = mAccessToken;
        this.mMailAuthentication = mMailAuthentication;
        this.mUpdateTerms = mUpdateTerms;
        this.mSentMailStatus = mSentMailStatus;
    }

    public int getUserId() {
        return this.mUserId;
    }

    @NonNull
    public String getAccountId() {
        return this.mAccountId;
    }

    @NonNull
    public String getAccessToken() {
        return this.mAccessToken;
    }

    /**
     * The boolean getters keep the get prefix rather than is, matching the field names one for
     * one.
     */
    public boolean getMailAuthentication() {
        return this.mMailAuthentication;
    }

    public boolean getUpdateTerms() {
        return this.mUpdateTerms;
    }

    public boolean getSentMailStatus() {
        return this.mSentMailStatus;
    }

    @Override
    public String toString() {
        // Concatenates all six fields in declaration order.
        return "MailAuthResponse{"
                + "mUserId=" + mUserId
                + ",mAccountId=" + mAccountId
                + ",mAccessToken=" + mAccessToken
                + ",mMailAuthentication=" + mMailAuthentication
                + ",mUpdateTerms=" + mUpdateTerms
                + ",mSentMailStatus=" + mSentMailStatus + "}";
    }
}
