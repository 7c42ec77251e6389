/*
 * Declares the contract for collection, channel, music, lyrics, play-count and playlist requests,
 * each taking an observer and returning void, so results come back only through observer
 * callbacks. create supplies the normal implementation by building an ApiClient from an EventLoop,
 * Http, ThreadLauncher and PreferenceDefaults and handing it to CollectionsModuleImpl. The nested
 * CppProxy is a second implementation that holds a native handle and forwards every request to a
 * matching native method with that handle prepended. Its handle is released at most once, either
 * by an explicit destroy or from finalize, whichever runs first.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CollectionsModule {
    /**
     * Returns void, so the channel list reaches the caller only through channelsObserver.
     */
    public abstract void requestChannelList(
            @NonNull ChannelsObserver channelsObserver
    );
    /**
     * This and requestUserPlayListCollection both report to a CollectionsObserver, whose success
     * callback carries an ArrayList of AlphaCollection together with a ListingType.
     */
    public abstract void requestCollectionsList(
            @NonNull CollectionType collectionType,
            @NonNull ContentType contentType,
            @NonNull ListingType listingType,
            @NonNull CollectionsObserver collectionsObserver
    );
    /**
     * collectionId is a String here, while Music exposes numeric ids as int; results arrive
     * through the same CollectionItemsObserver type that requestUserPlayListCollectionItem uses.
     */
    public abstract void requestCollectionItemList(
            @NonNull String collectionId,
            @NonNull CollectionType collectionType,
            @NonNull ContentType contentType,
            @NonNull CollectionItemsObserver collectionItemsObserver
    );
    /**
     * On success MusicSourcePathObserver receives a whole Music record rather than a bare path,
     * and the source string is read from its getSoundSource.
     */
    public abstract void requestMusicSourcePathToPlay(
            @NonNull String musicId,
            @NonNull MusicSourcePathObserver musicSourcePathObserver
    );

    public abstract void requestAllMusic(
            @NonNull AllMusicsObserver allMusicsObserver
    );
    /**
     * The LyricsObserver success callback receives the musicId alongside the lyrics text, so the
     * caller can match a reply to its request by id.
     */
    public abstract void requestSongLyrics(
            @NonNull String musicId,
            @NonNull LyricsObserver lyricsObserver
    );
    /**
     * PlayCountObserver's success callback takes no arguments, so the updated count is not handed
     * back to the caller.
     */
    public abstract void requestToUpdatePlayCount(
            @NonNull String itemId,
            @NonNull LocationModel location,
            @NonNull ActionType actionType,
            @NonNull PlayCountObserver playCountObserver
    );
    /**
     * Creating and updating a playlist share AddPlayListObserver as their callback type; the
     * update variant also carries the isPublic flag.
     */
    public abstract void requestAddPlayListCollection(
            @NonNull String playListName,
            @NonNull AddPlayListObserver addPlayListObserver
    );
    public abstract void requestUpdatePlayListCollection(
            @NonNull PlayListCollection playListCollection,
            boolean isPublic,
            @NonNull AddPlayListObserver addPlayListObserver
    );
    /**
     * Deletion reports through CollectionItemActionObserver, the same observer type used by
     * requestActionOnCollectionItem.
     */
    public abstract void requestDeleteCollection(
            @NonNull String collectionId,
            @NonNull CollectionItemActionObserver collectionItemActionObserver
    );
    public abstract void requestUserPlayListCollection(
            @NonNull CollectionsObserver collectionsObserver
    );
    public abstract void requestActionOnCollectionItem(
            @NonNull CollectionItem collectionItem,
            @NonNull ActionType actionType,
            @NonNull CollectionItemActionObserver collectionItemActionObserver
    );
    public abstract void requestUserPlayListCollectionItem(
            @NonNull String collectionId,
            @NonNull CollectionItemsObserver collectionItemsObserver
    );

    /**
     * Creates a {@code CollectionsModule} instance
     */
    public static CollectionsModule create(
            @NonNull EventLoop eventLoop,
            @NonNull Http http,
            @NonNull ThreadLauncher threadLauncher,
            @NonNull PreferenceDefaults preferenceDefaults
    ) {
        // Each call builds a fresh ApiClient from the four dependencies, so two calls yield two
        // modules that share no client.
        return new CollectionsModuleImpl(new ApiClient(eventLoop, http, threadLauncher, preferenceDefaults));
    }
    /**
     * Forwards each abstract method to a native method of the same name prefixed native_, keeping
     * no Java-side state except the handle and the destroyed flag.
     */
    private static final class CppProxy extends CollectionsModule
    {
        /**
         * Native handle passed as the first argument to every native call; it is fixed for the
         * proxy's lifetime and checked to be nonzero at construction.
         */
        private final long nativeRef;
        /**
         * Starts false and is set only by destroy; it lets destroy and finalize share one release
         * path.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected here with a RuntimeException, so every forwarded call can
            // rely on a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // getAndSet swaps in true and returns the old value atomically, so if destroy runs
            // twice, from two threads or explicitly and then from finalize, only the first call
            // sees false and calls nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Releases the handle when the proxy is collected without an explicit destroy; after
         * destroy has run this call does nothing more.
         */
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }


        @Override
        public void requestChannelList(
                @NonNull ChannelsObserver channelsObserver
        )
        {
            // Java evaluates this assert only when assertions are enabled; every forwarding method
            // below opens with the same check.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Arguments pass through unchanged after the stored handle; the other overrides follow
            // this same pattern.
            native_requestChannelList(this.nativeRef, channelsObserver);
        }
        private native void native_requestChannelList(long _nativeRef,
                ChannelsObserver channelsObserver);

        @Override
        public void requestCollectionsList(
                @NonNull CollectionType collectionType,
                @NonNull ContentType contentType,
                @NonNull ListingType listingType,
                @NonNull CollectionsObserver collectionsObserver
        )
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestCollectionsList(this.nativeRef, collectionType, contentType, listingType,
                    collectionsObserver);
        }
        private native void native_requestCollectionsList(long _nativeRef,
                CollectionType collectionType,
                ContentType contentType,
                ListingType listingType,
                CollectionsObserver collectionsObserver);
        @Override
        public void requestCollectionItemList(
                @NonNull String collectionId,
                @NonNull CollectionType collectionType,
                @NonNull ContentType contentType,
                @NonNull CollectionItemsObserver collectionItemsObserver
        )
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestCollectionItemList(this.nativeRef, collectionId, collectionType, contentType,
                    collectionItemsObserver);
        }
        private native void native_requestCollectionItemList(long _nativeRef,
                String collectionId,
                CollectionType collectionType,
                ContentType contentType,
                CollectionItemsObserver collectionItemsObserver);
        @Override
        public void requestMusicSourcePathToPlay(
                @NonNull String musicId,
                @NonNull MusicSourcePathObserver musicSourcePathObserver
        )
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestMusicSourcePathToPlay(this.nativeRef, musicId, musicSourcePathObserver);
        }
        private native void native_requestMusicSourcePathToPlay(long _nativeRef,
                String musicId,
                MusicSourcePathObserver musicSourcePathObserver
        );
        @Override
        public void requestAllMusic(
                @NonNull AllMusicsObserver allMusicsObserver
        )
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestAllMusic(this.nativeRef, allMusicsObserver);
        }
        private native void native_requestAllMusic(long _nativeRef, AllMusicsObserver allMusicsObserver);

        @Override
        public void requestSongLyrics(
                @NonNull String musicId,
                @NonNull LyricsObserver lyricsObserver
        )
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestSongLyrics(this.nativeRef, musicId, lyricsObserver);
        }
        private native void native_requestSongLyrics(long _nativeRef,
                String musicId,
                LyricsObserver lyricsObserver);
        @Override
        public void requestToUpdatePlayCount(
                @NonNull String itemId,
                @NonNull LocationModel location,
                @NonNull ActionType actionType,
                @NonNull PlayCountObserver playCountObserver
        )
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestToUpdatePlayCount(this.nativeRef, itemId, location, actionType,
                    playCountObserver);
        }
        private native void native_requestToUpdatePlayCount(long _nativeRef,
                String itemId,
                LocationModel location,
                ActionType actionType,
                PlayCountObserver playCountObserver);
        @Override
        public void requestAddPlayListCollection(
                @NonNull String playListName,
                @NonNull AddPlayListObserver addPlayListObserver
        )
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestAddPlayListCollection(this.nativeRef, playListName, addPlayListObserver);
        }

        @Override
        public void requestUpdatePlayListCollection(
                @NonNull PlayListCollection playListCollection,
                boolean isPublic,
                @NonNull AddPlayListObserver addPlayListObserver
        )
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestUpdatePlayListCollection(this.nativeRef, playListCollection, isPublic,
                    addPlayListObserver);
        }
        @Override
        public void requestDeleteCollection(
                @NonNull String collectionId,
                @NonNull CollectionItemActionObserver collectionItemActionObserver
        )
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestDeleteCollection(this.nativeRef, collectionId, collectionItemActionObserver);
        }
        @Override
        public void requestUserPlayListCollection(
                @NonNull CollectionsObserver collectionsObserver
        )
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestUserPlayListCollection(this.nativeRef, collectionsObserver);
        }
        @Override
        public void requestActionOnCollectionItem(
                @NonNull CollectionItem collectionItem,
                @NonNull ActionType actionType,
                @NonNull CollectionItemActionObserver collectionItemActionObserver
        )
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestActionOnCollectionItem(this.nativeRef, collectionItem, actionType,
                    collectionItemActionObserver);
        }
        @Override
        public void requestUserPlayListCollectionItem(
                @NonNull String collectionId,
                @NonNull CollectionItemsObserver collectionItemsObserver
        )
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestUserPlayListCollectionItem(this.nativeRef, collectionId,
                    collectionItemsObserver);
        }
        /**
         * The native declarations for the last five overrides are grouped here, each mirroring its
         * override's parameters after the leading handle.
         */
        private native void native_requestAddPlayListCollection(long _nativeRef,
                String playListName,
                AddPlayListObserver addPlayListObserver);


        private native void native_requestUpdatePlayListCollection(long _nativeRef,
                PlayListCollection playListCollection,
                boolean isPublic,
                AddPlayListObserver addPlayListObserver);
        private native void native_requestDeleteCollection(long _nativeRef,
                String collectionId,
                CollectionItemActionObserver collectionItemActionObserver);
        private native void native_requestUserPlayListCollection(long _nativeRef,
                CollectionsObserver collectionsObserver);
        private native void native_requestActionOnCollectionItem(long _nativeRef,
                CollectionItem collectionItem,
                ActionType actionType,
                CollectionItemActionObserver collectionItemActionObserver);
        private native void native_requestUserPlayListCollectionItem(long _nativeRef,
                String collectionId,
                CollectionItemsObserver collectionItemsObserver);
    }
}
