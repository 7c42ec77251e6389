/*
 * Callbacks for a sound source request: success delivers a Music record, failure an ErrorResponse.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

public abstract class MusicSourcePathObserver {
    public abstract void onLoadSoundSource(
            @NonNull Music music
    );
    public abstract void onLoadSoundSourceFail(
            @NonNull ErrorResponse errorResponse
    );
}
