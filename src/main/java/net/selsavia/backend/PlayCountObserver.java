/*
 * Callbacks for a play count update: success carries no data, failure an ErrorResponse.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

public abstract class PlayCountObserver {
    public abstract void onUpdatePlayCountSuccess();
    public abstract void onUpdatePlayCountFailed(
            @NonNull ErrorResponse errorResponse
    );
}
