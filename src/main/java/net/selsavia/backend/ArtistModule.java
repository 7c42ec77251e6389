package net.selsavia.backend;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract class for Artist Module
 */
public abstract class ArtistModule {

    /**
     * Method for Request Artist Info
     *
     * @param artistId artist Id who's detail needs to be fetched
     * @param observer observer for Artist Info
     */
    public abstract void requestArtistInfo(String artistId, ArtistInfoObserver observer);

    /**
     * Method for Request for artist albums list
     *
     * @param artistId artist Id
     * @param observer observer for album list
     */
    public abstract void requestArtistAlbums(String artistId, ArtistAlbumObserver observer);

    /**
     * Method to request for Artist Music
     *
     * @param artistId artist Id
     * @param observer observer for artist music list
     */
    public abstract void requestArtistMusic(String artistId, ArtistMusicsObserver observer);

    /**
     * Method to request for Artist Search
     *
     * @param artistId artist Id
     * @param searchText search text
     * @param searchSortType sort type
     * @param limit limit of search query
     * @param offSet offset of search query
     * @param observer observer for artist search list
     */
    public abstract void requestArtistSearch(String artistId, String searchText, SearchSortType searchSortType, int limit, int offSet, ArtistSearchResultsObserver observer);

    /**
     * Method to create Artist Module
     *
     * @param dispatcher dispatcher request response queue for the events
     * @param server object to accesst the REST API
     * @param preferenceDefaults object to accesst the SharedPreferences
     * @return new ArtistModule object
     */
    public static ArtistModule create(EventLoop dispatcher, Http server, ThreadLauncher taskLauncher, PreferenceDefaults preferenceDefaults) {
        return new ArtistModuleImpl(new ApiClient(dispatcher, server, taskLauncher, preferenceDefaults));
    }

    /**
     * Java side of an object that lives in native code. nativeRef is its handle, and every request
     * passes that handle and its arguments unchanged to a native method.
     */
    private static final class CppProxy extends ArtistModule {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle refers to no native object, so construction fails at once instead of on
         * the first native call.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * getAndSet lets only the first caller see false, so nativeDestroy runs at most once, even
         * when destroy is called twice or races with finalize.
         */
        public void destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Releases the native object if destroy was never called; the garbage collector decides
         * when this runs, so callers needing prompt release should call destroy.
         */
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void requestArtistInfo(String artistId, ArtistInfoObserver observer) {
            // This check runs only with assertions enabled, so avoiding requests after destroy is
            // up to the caller.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestArtistInfo(this.nativeRef, artistId, observer);
        }
        private native void native_requestArtistInfo(long _nativeRef, String artistId, ArtistInfoObserver observer);

        @Override
        public void requestArtistAlbums(String artistId, ArtistAlbumObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestArtistAlbums(this.nativeRef, artistId, observer);
        }
        private native void native_requestArtistAlbums(long _nativeRef, String artistId, ArtistAlbumObserver observer);

        @Override
        public void requestArtistMusic(String artistId, ArtistMusicsObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestArtistMusic(this.nativeRef, artistId, observer);
        }
        private native void native_requestArtistMusic(long _nativeRef, String artistId, ArtistMusicsObserver observer);

        @Override
        public void requestArtistSearch(String artistId, String searchText, SearchSortType searchSortType, int limit, int offSet, ArtistSearchResultsObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestArtistSearch(this.nativeRef, artistId, searchText, searchSortType, limit, offSet, observer);
        }
        private native void native_requestArtistSearch(long _nativeRef, String artistId, String searchText, SearchSortType searchSortType, int limit, int offSet, ArtistSearchResultsObserver observer);

        private native void nativeDestroy(long nativeRef);
    }
}
