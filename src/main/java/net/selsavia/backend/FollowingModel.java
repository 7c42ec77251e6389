/*
 * Immutable record of six non-null String ids, set once by the constructor and read back through
 * getters. Its layout matches LikeModel field for field except for the first id, mFollowingId
 * instead of mLikeId. The fields are package-private finals, so code in this package can read them
 * without the getters, and since every field is a final String an instance never changes after
 * construction.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

public final class FollowingModel {
    /*package*/ final String mFollowingId;
    /*package*/ final String mUserId;
    /*package*/ final String mModuleId;
    /*package*/ final String mFeatureId;
    /*package*/ final String mFunctionId;
    /*package*/ final String mItemId;

    public FollowingModel(
            @NonNull String mFollowingId,
            @NonNull String mUserId,
            @NonNull String mModuleId,
            @NonNull String mFeatureId,
            @NonNull String mFunctionId,
            @NonNull String mItemId) {
        this.mFollowingId = mFollowingId;
        this.mUserId = mUserId;
        this.mModuleId = mModuleId;
        this.mFeatureId = mFeatureId;
        this.mFunctionId = mFunctionId;
        this.mItemId = mItemId;
    }

    @NonNull
    public String getFollowingId() {
        return this.mFollowingId;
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
        // Lists all six fields in declaration order; a null passed despite the annotations would
        // print as "null" rather than throw.
        return "FollowingModel{"
                + "mFollowingId=" + mFollowingId
                + ",mUserId=" + mUserId
                + ",mModuleId=" + mModuleId
                + ",mFeatureId=" + mFeatureId
                + ",mFunctionId=" + mFunctionId
                + ",mItemId=" + mItemId + "}";
    }
}
