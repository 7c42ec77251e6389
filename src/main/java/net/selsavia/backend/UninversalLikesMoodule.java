/*
 * Declares a likes service with two calls, requestLikesInformation and changeLikeStatus, each
 * reporting to an observer passed with the call. The create factory wires its four arguments into
 * one ApiClient, which the Java implementation wraps. The nested CppProxy forwards both calls to a
 * native object through a handle that is released at most once.
 */
package net.selsavia.backend;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UninversalLikesMoodule {

    /**
     * Factory. The event loop, HTTP client, thread launcher and preference store are handed
     * to the Java implementation.
     */
    public static UninversalLikesMoodule create(EventLoop mainThread, Http http, ThreadLauncher threadLauncher, PreferenceDefaults preference) {
        // Each call builds a fresh ApiClient and a fresh module; neither is cached or shared
        // between calls.
        return new UniversalLikesModuleImpl(new ApiClient(mainThread, http, threadLauncher, preference));
    }

    public abstract void requestLikesInformation(String moduleId, String itemId, UniversalLikesObserver observer);

    /**
     * The item is addressed by module, feature and function ids as well as its item id, while
     * requestLikesInformation takes only the module and item ids.
     */
    public abstract void changeLikeStatus(String moduleId, String featureId, String functionId, String itemId, boolean likeStatus, LikeUpdateOserver observer);

    // Java handle for the native implementation; the native object is released once.
    private static final class CppProxy extends UninversalLikesMoodule {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle is refused, so every proxy starts with a non-zero native handle.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void destroy() {
            // Only the first caller to flip the flag releases the native object; repeated or
            // concurrent calls do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) {
                nativeDestroy(this.nativeRef);
            }
        }

        @Override
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void changeLikeStatus(String moduleId, String featureId, String functionId, String itemId, boolean likeStatus, LikeUpdateOserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // All six arguments reach native code unchanged, after the handle.
            native_changeLikeStatus(this.nativeRef, moduleId, featureId, functionId, itemId, likeStatus, observer);
        }

        private native void native_changeLikeStatus(long nativeRef, String moduleId, String featureId, String functionId, String itemId, boolean likeStatus, LikeUpdateOserver observer);

        @Override
        public void requestLikesInformation(String moduleId, String itemId, UniversalLikesObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestLikesInformation(this.nativeRef, moduleId, itemId, observer);
        }

        private native void native_requestLikesInformation(long nativeRef, String moduleId, String itemId, UniversalLikesObserver observer);
    }
}
