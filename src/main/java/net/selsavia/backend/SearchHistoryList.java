/*
 * Declares a search history store with four operations. Each returns nothing and takes a
 * SearchHistoryObserver, which is the only way back to the caller. createSearchHistory returns the
 * Java implementation. The nested CppProxy forwards each operation to a native object through a
 * handle that is released at most once.
 */
package net.selsavia.backend;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SearchHistoryList {

    /**
     * Factory. mainThread, threadLauncher and prefKey are handed to the Java implementation
     * unchanged.
     */
    public static SearchHistoryList createSearchHistory(EventLoop mainThread, ThreadLauncher threadLauncher, String prefKey) {
        // Each call creates a new SearchHistoryListImpl; no instance is cached.
        return new SearchHistoryListImpl(mainThread, prefKey);
    }

    public abstract void getSearchHistoryList(SearchHistoryObserver observer);

    /**
     * The caller supplies only the tag name; no timestamp is passed in.
     */
    public abstract void addSearchTag(SearchHistoryObserver observer, String tagName);

    /**
     * The entry to remove is identified by a timestamp string, not by its tag name.
     */
    public abstract void deleteSearchHistoryTag(SearchHistoryObserver observer, String timeStamp);

    public abstract void deleteSearchHistoryList(SearchHistoryObserver observer);

    // Java handle for the native implementation; the native object is released once.
    private static final class CppProxy extends SearchHistoryList {

        /**
         * Handle to the native history object; it is never zero and is passed first to every
         * native call.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void destroy() {
            // The atomic swap lets exactly one caller release the native object, even if destroy
            // and finalize run at the same time.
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
        public void getSearchHistoryList(SearchHistoryObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_getSearchHistoryList(this.nativeRef, observer);
        }

        private native void native_getSearchHistoryList(long nativeRef, SearchHistoryObserver observer);

        @Override
        public void addSearchTag(SearchHistoryObserver observer, String tagName) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The observer goes to native code as a Java object together with the tag name;
            // whether it is called back, and on which thread, is decided natively.
            native_addSearchTag(this.nativeRef, observer, tagName);
        }

        private native void native_addSearchTag(long nativeRef, SearchHistoryObserver observer, String tagName);

        @Override
        public void deleteSearchHistoryTag(SearchHistoryObserver observer, String timeStamp) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_deleteSearchHistoryTag(this.nativeRef, observer, timeStamp);
        }

        private native void native_deleteSearchHistoryTag(long nativeRef, SearchHistoryObserver observer, String timeStamp);

        @Override
        public void deleteSearchHistoryList(SearchHistoryObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_deleteSearchHistoryList(this.nativeRef, observer);
        }

        private native void native_deleteSearchHistoryList(long nativeRef, SearchHistoryObserver observer);
    }
}
