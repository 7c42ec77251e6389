/*
 * Callbacks for a following update: success reports an int count, failure an ErrorResponse.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

public abstract class FollowingsUpdateOserver {
    public abstract void onUpdateFollowingSuccess(
            int count
    );
    public abstract void onUpdateFollowingFailed(
            @NonNull ErrorResponse errorResponse
    );
}
