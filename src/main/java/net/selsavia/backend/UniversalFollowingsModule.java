/*
 * Defines the asynchronous-style contract for changing and querying the follow status of an item,
 * plus a static factory that builds a Java implementation over an ApiClient. Both methods return
 * void and report their outcome through the callback or observer passed in. A private proxy
 * subclass instead forwards each call to a native object held by a long handle. The proxy frees
 * that native object at most once, guarded by an atomic flag shared by destroy and finalize.
 */
package net.selsavia.backend;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UniversalFollowingsModule {
    /**
     * The four ids plus the target status describe one follow or unfollow request; the outcome
     * goes to callback, since nothing is returned.
     */
    public abstract void changeFollowingStatus(String moduleId,
                                               String featureId,
                                               String functionId,
                                               String itemId,
                                               boolean followingStatus,
                                               FollowingsUpdateOserver callback);

    /**
     * Results for the given module and item reach responseObserver through its success or failure
     * method rather than a return value.
     */
    public abstract void requestFollowingsInformation(String moduleId,
                                                      String itemId,
                                                      UniversalFollowingsObserver
                                                              responseObserver);

    /**
     * Implemented in Java; the returned instance is built from these four collaborators.
     */
    public static UniversalFollowingsModule create(EventLoop eventLoop, Http http,
                                                          ThreadLauncher launcher,
                                                          PreferenceDefaults defaults) {
        // Each call wraps the four collaborators in a fresh ApiClient and implementation; the
        // collaborators themselves are passed through, not created here.
        return new UniversalFollowingsModuleImpl(new ApiClient(eventLoop, http, launcher, defaults));
    }

    /**
     * Each instance stands for one native object identified by nativeRef; its constructor is
     * private, so instances are made only from inside this class.
     */
    private static final class CppProxy extends UniversalFollowingsModule
    {
        private final long nativeRef;
        /**
         * Set by destroy so the native release runs at most once, even if destroy and finalize run
         * on different threads.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before it is stored, so no native method is ever called
            // with it.
            if (nativeRef == 0L) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet returns the previous value, so only the first caller sees false and frees
            // the native object; every later call, including the one from finalize, does nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        protected void finalize() throws Throwable
        {
            // Frees the native object if the owner never called destroy; when this runs is up to
            // the garbage collector, so calling destroy explicitly is the predictable path.
            destroy();
            super.finalize();
        }

        @Override
        public void changeFollowingStatus(String moduleId, String featureId, String functionId, String
                itemId, boolean followingStatus, FollowingsUpdateOserver callback) {
            // This check runs only when assertions are enabled in the JVM; with them off, the call
            // proceeds to native code regardless of the flag.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_changeFollowingStatus(this.nativeRef, moduleId, featureId, functionId, itemId,
                    followingStatus, callback);
        }

        private native void native_changeFollowingStatus(long _nativeRef, String moduleId, String
                featureId, String functionId, String itemId, boolean followingStatus,
                FollowingsUpdateOserver callback);

        @Override
        public void requestFollowingsInformation(String moduleId, String itemId,
                UniversalFollowingsObserver responseObserver) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestFollowingsInformation(this.nativeRef, moduleId, itemId, responseObserver);
        }

        private native void native_requestFollowingsInformation(long _nativeRef, String moduleId,
                String itemId, UniversalFollowingsObserver responseObserver);

        /**
         * Called only from destroy, with the handle stored at construction.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
