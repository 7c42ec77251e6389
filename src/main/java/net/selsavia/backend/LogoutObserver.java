/*
 * Callbacks for a logout: success carries no data, failure an ErrorResponse.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

public abstract class LogoutObserver {
    public abstract void onLogoutSuccess();
    public abstract void onLogoutFailed(
            @NonNull ErrorResponse errorResponse
    );
}
