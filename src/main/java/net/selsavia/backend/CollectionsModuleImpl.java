/*
 * Sends the catalog, music and playlist requests as POSTs through the shared ApiClient and hands
 * each reply to the caller's observer. Four private helpers share the reply handling by reply
 * shape: collection lists, item lists, a single playlist, and empty replies for item actions. Most
 * public methods only choose a path and parameters and delegate to one of them. Channels, music
 * source, all musics, lyrics and play count build their own replies. Enum arguments are sent by
 * their constant names, so a null enum throws before anything is posted.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Java implementation of CollectionsModule: catalog lists, music sources and lyrics, play counts
 * and the user's own playlists.
 */
final class CollectionsModuleImpl extends CollectionsModule {

    private final ApiClient mClient;

    CollectionsModuleImpl(ApiClient client) {
        this.mClient = client;
    }

    /**
     * A call that answers {"collections":[...]}; the observer also gets the listing type asked for.
     */
    private void requestCollections(String path, HashMap<String, String> params,
                                    final ListingType listingType, final CollectionsObserver observer) {
        // listingType is not read from the reply. It is the value captured from the call, handed
        // back unchanged with the list.
        mClient.post(path, params, new ApiClient.Reply<ArrayList<AlphaCollection>>() {
            @Override
            ArrayList<AlphaCollection> read(JSONObject data) throws JSONException {
                return ApiClient.alphaCollections(data.getJSONArray("collections"));
            }

            @Override
            void success(ArrayList<AlphaCollection> collections) {
                observer.onLoadCollectionsSuccess(collections, listingType);
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onLoadCollectionsFailed(error);
            }
        });
    }

    /**
     * A call that answers {"items":[...]}.
     */
    private void requestItems(String path, HashMap<String, String> params,
                              final CollectionItemsObserver observer) {
        // Catalog items and the user's playlist items both land here and report through the same
        // observer methods, so the callback alone does not tell them apart.
        mClient.post(path, params, new ApiClient.Reply<ArrayList<CollectionItem>>() {
            @Override
            ArrayList<CollectionItem> read(JSONObject data) throws JSONException {
                return ApiClient.collectionItems(data.getJSONArray("items"));
            }

            @Override
            void success(ArrayList<CollectionItem> items) {
                observer.onLoadCollectionItemsSuccess(items);
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onLoadCollectionItemsFailed(error);
            }
        });
    }

    /**
     * A call that answers {"collection":{...}} with the playlist as the server now holds it.
     */
    private void requestPlayList(String path, HashMap<String, String> params,
                                 final AddPlayListObserver observer) {
        // Create and update both answer with the stored playlist and both report through
        // onAddPlayListSuccess, so to the observer an update looks like an add.
        mClient.post(path, params, new ApiClient.Reply<PlayListCollection>() {
            @Override
            PlayListCollection read(JSONObject data) throws JSONException {
                return ApiClient.playListCollection(data.getJSONObject("collection"));
            }

            @Override
            void success(PlayListCollection collection) {
                observer.onAddPlayListSuccess(collection);
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onAddPlayListFailed(error);
            }
        });
    }

    /**
     * A call whose data is empty and whose observer is a CollectionItemActionObserver.
     */
    private void requestItemAction(String path, HashMap<String, String> params,
                                   final CollectionItemActionObserver observer) {
        // Playlist deletion and every item action report through the same two observer methods.
        mClient.post(path, params, new ApiClient.EmptyReply() {
            @Override
            void done() {
                observer.onCollectionItemActionSuccess();
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onCollectionItemActionFailed(error);
            }
        });
    }

    @Override
    public void requestChannelList(@NonNull final ChannelsObserver channelsObserver) {
        // Channels are read from the "channels" array of data; if that key is missing, read throws
        // a JSONException.
        mClient.post("/collections/channels", mClient.params(), new ApiClient.Reply<ArrayList<Channel>>() {
            @Override
            ArrayList<Channel> read(JSONObject data) throws JSONException {
                return ApiClient.channels(data.getJSONArray("channels"));
            }

            @Override
            void success(ArrayList<Channel> channels) {
                channelsObserver.onLoadChannelList(channels);
            }

            @Override
            void failure(ErrorResponse error) {
                channelsObserver.onLoadChannelsFailed(error);
            }
        });
    }

    @Override
    public void requestCollectionsList(@NonNull CollectionType collectionType,
                                       @NonNull ContentType contentType,
                                       @NonNull ListingType listingType,
                                       @NonNull CollectionsObserver collectionsObserver) {
        // The same listingType is both sent and passed to requestCollections, so the observer
        // receives the value the caller asked for.
        requestCollections("/collections/list", mClient.params(
                "collection_type", collectionType.name(),
                "content_type", contentType.name(),
                "listing_type", listingType.name()), listingType, collectionsObserver);
    }

    @Override
    public void requestCollectionItemList(@NonNull String collectionId,
                                          @NonNull CollectionType collectionType,
                                          @NonNull ContentType contentType,
                                          @NonNull CollectionItemsObserver collectionItemsObserver) {
        requestItems("/collections/items", mClient.params(
                "collection_id", collectionId,
                "collection_type", collectionType.name(),
                "content_type", contentType.name()), collectionItemsObserver);
    }

    @Override
    public void requestMusicSourcePathToPlay(@NonNull String musicId,
                                             @NonNull final MusicSourcePathObserver musicSourcePathObserver) {
        // The source comes back as a full Music built from the "music" object, not as a bare path
        // string.
        mClient.post("/music/source", mClient.params("music_id", musicId), new ApiClient.Reply<Music>() {
            @Override
            Music read(JSONObject data) throws JSONException {
                return ApiClient.music(data.getJSONObject("music"));
            }

            @Override
            void success(Music music) {
                musicSourcePathObserver.onLoadSoundSource(music);
            }

            @Override
            void failure(ErrorResponse error) {
                musicSourcePathObserver.onLoadSoundSourceFail(error);
            }
        });
    }

    @Override
    public void requestAllMusic(@NonNull final AllMusicsObserver allMusicsObserver) {
        mClient.post("/music/all", mClient.params(), new ApiClient.Reply<ArrayList<Music>>() {
            @Override
            ArrayList<Music> read(JSONObject data) throws JSONException {
                return ApiClient.musics(data.getJSONArray("musics"));
            }

            @Override
            void success(ArrayList<Music> musics) {
                allMusicsObserver.onLoadMusicsSuccess(musics);
            }

            @Override
            void failure(ErrorResponse error) {
                allMusicsObserver.onLoadMusicsFailed(error);
            }
        });
    }

    @Override
    public void requestSongLyrics(@NonNull final String musicId, @NonNull final LyricsObserver lyricsObserver) {
        // The reply data carries only the lyrics text, so success pairs it with the musicId
        // captured from the call.
        mClient.post("/music/lyrics", mClient.params("music_id", musicId), new ApiClient.Reply<String>() {
            @Override
            String read(JSONObject data) throws JSONException {
                return data.getString("lyrics");
            }

            @Override
            void success(String lyrics) {
                lyricsObserver.onLoadLyricsSuccess(musicId, lyrics);
            }

            @Override
            void failure(ErrorResponse error) {
                lyricsObserver.onLoadLyricsFailed(error);
            }
        });
    }

    @Override
    public void requestToUpdatePlayCount(@NonNull String itemId,
                                         @NonNull LocationModel location,
                                         @NonNull ActionType actionType,
                                         @NonNull final PlayCountObserver playCountObserver) {
        // The location's two fields go to params as they are, next to the action name.
        mClient.post("/playcount", mClient.params(
                "item_id", itemId,
                "action_type", actionType.name(),
                "latitude", location.mLatitude,
                "longitude", location.mLongitude), new ApiClient.EmptyReply() {
            @Override
            void done() {
                playCountObserver.onUpdatePlayCountSuccess();
            }

            @Override
            void failure(ErrorResponse error) {
                playCountObserver.onUpdatePlayCountFailed(error);
            }
        });
    }

    @Override
    public void requestAddPlayListCollection(@NonNull String playListName,
                                             @NonNull AddPlayListObserver addPlayListObserver) {
        // Only the name is sent; the playlist comes back as the server holds it, through
        // requestPlayList.
        requestPlayList("/playlists/create", mClient.params("name", playListName), addPlayListObserver);
    }

    /**
     * Both callers pass the wanted visibility in the boolean, so it is sent as is_public.
     */
    @Override
    public void requestUpdatePlayListCollection(@NonNull PlayListCollection playListCollection,
                                                boolean isPublic,
                                                @NonNull AddPlayListObserver addPlayListObserver) {
        // isPublic is sent as "true" or "false" by String.valueOf. Only the id and the two titles
        // are taken from the given collection.
        requestPlayList("/playlists/update", mClient.params(
                "collection_id", playListCollection.getCollectionId(),
                "title_en", playListCollection.getTitleEn(),
                "title_jp", playListCollection.getTitleJp(),
                "is_public", String.valueOf(isPublic)), addPlayListObserver);
    }

    @Override
    public void requestDeleteCollection(@NonNull String collectionId,
                                        @NonNull CollectionItemActionObserver collectionItemActionObserver) {
        requestItemAction("/playlists/delete", mClient.params("collection_id", collectionId),
                collectionItemActionObserver);
    }

    @Override
    public void requestUserPlayListCollection(@NonNull CollectionsObserver collectionsObserver) {
        // No listing type is sent here; DEFAULT_VALUE is only what the observer receives back.
        requestCollections("/playlists/mine", mClient.params(), ListingType.DEFAULT_VALUE, collectionsObserver);
    }

    @Override
    public void requestActionOnCollectionItem(@NonNull CollectionItem collectionItem,
                                              @NonNull ActionType actionType,
                                              @NonNull CollectionItemActionObserver collectionItemActionObserver) {
        // One path serves every action, and the action's name is the only field that changes
        // between actions; all three ids of the item are sent each time.
        requestItemAction("/playlists/item", mClient.params(
                "action", actionType.name(),
                "collection_id", collectionItem.getCollectionId(),
                "collection_item_id", collectionItem.getCollectionItemId(),
                "item_id", collectionItem.getItemId()), collectionItemActionObserver);
    }

    @Override
    public void requestUserPlayListCollectionItem(@NonNull String collectionId,
                                                  @NonNull CollectionItemsObserver collectionItemsObserver) {
        // Same reply shape as catalog items, but the request is keyed only by the playlist id.
        requestItems("/playlists/mine/items", mClient.params("collection_id", collectionId),
                collectionItemsObserver);
    }
}
