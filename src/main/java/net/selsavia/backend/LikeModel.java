/*
 * Immutable record of six non-null String ids, set once by the constructor and read back through
 * getters. mLikeId is a String, matching the likeId String that LikeUpdateOserver passes to its
 * success callback. Every field is a package-private final String, so code in this package may
 * read fields directly, and an instance cannot change after construction.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

public final class LikeModel {
    /*package*/ final String mLikeId;
    /*package*/ final String mUserId;
    /*package*/ final String mModuleId;
    /*package*/ final String mFeatureId;
    /*package*/ final String mFunctionId;
    /*package*/ final String mItemId;

    public LikeModel(
            @NonNull String mLikeId,
            @NonNull String mUserId,
            @NonNull String mModuleId,
            @NonNull String mFeatureId,
            @NonNull String mFunctionId,
            @NonNull String mItemId) {
        this.mLikeId = mLikeId;
        this.mUserId = mUserId;
        this.mModuleId = mModuleId;
        this.mFeatureId = mFeatureId;
        this.mFunctionId = mFunctionId;
        this.mItemId = mItemId;
    }

    @NonNull
    public String getLikeId() {
        return this.mLikeId;
    }

    @NonNull
    public String getUserId() {
        return this.mUserId;
    }

    @NonNull
    public String getModuleId() {
        return this.mModuleId;
    }

    @NonNull
    public String getFeatureId() {
        return this.mFeatureId;
    }

    @NonNull
    public String getFunctionId() {
        return this.mFunctionId;
    }

    @NonNull
    public String getItemId() {
        return this.mItemId;
    }

    @Override
    public String toString() {
        // Lists all six fields in declaration order, the same format FollowingModel uses.
        return "LikeModel{"
                + "mLikeId=" + mLikeId
                + ",mUserId=" + mUserId
                + ",mModuleId=" + mModuleId
                + ",mFeatureId=" + mFeatureId
                + ",mFunctionId=" + mFunctionId
                + ",mItemId=" + mItemId + "}";
    }
}
