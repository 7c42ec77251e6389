/*
 * Declares a task with a single execute() step, plus a private proxy that forwards execute() to a
 * native object identified by a long handle.
 */
package net.selsavia.backend;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract class representing
 * async task
 */
public abstract class AsyncTask {

    /**
     * Method to execute the async task
     */
    public abstract void execute();

    /**
     * The proxy owns the native handle and rejects a zero handle at construction. Through
     * getAndSet, only the first call to destroy(), including the one from finalize(), reaches
     * nativeDestroy.
     */
    private static final class CppProxy extends AsyncTask {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void execute() {
            // Use after destroy() is checked only when assertions are enabled.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_execute(this.nativeRef);
        }

        private native void native_execute(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
