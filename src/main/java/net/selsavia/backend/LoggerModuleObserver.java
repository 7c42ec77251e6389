/*
 * Callbacks for a logging request: success carries no data, failure an ErrorResponse.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

public abstract class LoggerModuleObserver {
    public abstract void onLoggingSuccess();
    public abstract void onLoggingFailed(
            @NonNull ErrorResponse errorResponse
    );
}
