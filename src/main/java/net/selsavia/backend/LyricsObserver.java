/*
 * Callbacks for a lyrics request: success returns the musicId and its lyrics text, failure an
 * ErrorResponse.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

public abstract class LyricsObserver {
    public abstract void onLoadLyricsSuccess(
            @NonNull String musicId,
            @NonNull String lyrics
    );
    public abstract void onLoadLyricsFailed(
            @NonNull ErrorResponse errorResponse
    );
}
