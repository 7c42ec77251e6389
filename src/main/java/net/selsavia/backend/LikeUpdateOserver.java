/*
 * Callbacks for a like update: success reports an int count and a likeId String, failure an
 * ErrorResponse.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

public abstract class LikeUpdateOserver {
    public abstract void onUpdateLikeSuccess(
            int count,
            @NonNull String likeId
    );
    public abstract void onUpdateLikeFailed(
            @NonNull ErrorResponse errorResponse
    );
}
