/*
 * Throttles repeated actions by reporting whether more than a fixed span of milliseconds has
 * passed since a stored access time. The caller's UpdateType decides whether each call moves that
 * access time to now.
 */
package net.cyvarel.player.android.base.common.utils;

public class PreventTimer {

    private final long preventTimeSpan;
    private long lastAccessTime;

    public enum UpdateType { NONE, IF_TIMEOUT, IF_NOT_TIMEOUT, ALWAYS }

    public PreventTimer(long timeSpan) {
        this.preventTimeSpan = timeSpan;
        this.lastAccessTime = 0;
    }

    public boolean isTimeout(UpdateType updateType) {
        long now = System.currentTimeMillis();

        // The comparison is strict: with span 1000 and last access at 5000, a call at 6000 is not
        // a timeout and a call at 6001 is.
        boolean isTimeout = (lastAccessTime + preventTimeSpan < now);

        if       (updateType == UpdateType.IF_TIMEOUT && isTimeout) { this.lastAccessTime = now; }
        else if (updateType == UpdateType.IF_NOT_TIMEOUT && !isTimeout) { this.lastAccessTime = now; }
        else if (updateType == UpdateType.ALWAYS) { this.lastAccessTime = now; }

        return isTimeout;
    }

    public void clearTimer() {
        this.lastAccessTime = 0;
    }

}
