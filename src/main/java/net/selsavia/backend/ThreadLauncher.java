/*
 * Callback that starts a named thread running the given AsyncTask.
 */
package net.selsavia.backend;

public abstract class ThreadLauncher {

    public abstract void startThread(final String threadName, final AsyncTask task);
}
