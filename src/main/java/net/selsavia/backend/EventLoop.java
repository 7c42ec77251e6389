package net.selsavia.backend;

import androidx.annotation.NonNull;

/**
 * Abstract interface to platform-specific event loop/dispatch queue interfaces.
 */
public abstract class EventLoop {
    /**
     * post returns nothing, so the caller is not told when the task has run.
     */
    public abstract void post(@NonNull AsyncTask contextTask);
}
