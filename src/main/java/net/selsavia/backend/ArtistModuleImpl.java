/*
 * Sends each artist request as one POST through the shared ApiClient and adapts the reply to the
 * observer the caller passed. Every method pairs a path and parameters with an anonymous
 * ApiClient.Reply. Its read turns the reply's data object into a typed value, its success hands
 * that value to the observer's success method, and its failure passes the ErrorResponse on. The
 * class keeps no state besides the client, so the calls need no particular order.
 */
package net.selsavia.backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Java implementation of ArtistModule: one artist's info, albums and musics, and the artist search.
 */
final class ArtistModuleImpl extends ArtistModule {

    private final ApiClient mClient;

    ArtistModuleImpl(ApiClient client) {
        this.mClient = client;
    }

    @Override
    public void requestArtistInfo(String artistId, final ArtistInfoObserver observer) {
        // read takes the "artist" object out of data; if that key is missing, getJSONObject throws
        // a JSONException, which read declares and leaves to ApiClient.
        mClient.post("/artists/info", mClient.params("artist_id", artistId), new ApiClient.Reply<ArtistInfo>() {
            @Override
            ArtistInfo read(JSONObject data) throws JSONException {
                return ApiClient.artistInfo(data.getJSONObject("artist"));
            }

            @Override
            void success(ArtistInfo artistInfo) {
                observer.onArtistInfoSuccess(artistInfo);
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onArtistInfoFailed(error);
            }
        });
    }

    @Override
    public void requestArtistAlbums(String artistId, final ArtistAlbumObserver observer) {
        // Albums arrive as the "collections" array and go through the same
        // ApiClient.alphaCollections helper that CollectionsModuleImpl uses for catalog lists.
        mClient.post("/artists/albums", mClient.params("artist_id", artistId), new ApiClient.Reply<ArrayList<AlphaCollection>>() {
            @Override
            ArrayList<AlphaCollection> read(JSONObject data) throws JSONException {
                return ApiClient.alphaCollections(data.getJSONArray("collections"));
            }

            @Override
            void success(ArrayList<AlphaCollection> collections) {
                observer.onLoadArtistAlbumsSuccess(collections);
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onLoadArtistAlbumsFailed(error);
            }
        });
    }

    @Override
    public void requestArtistMusic(String artistId, final ArtistMusicsObserver observer) {
        // Unlike the two calls above, read hands the whole data object to ApiClient.playListMusic
        // instead of one key of it.
        mClient.post("/artists/musics", mClient.params("artist_id", artistId), new ApiClient.Reply<PlayListMusic>() {
            @Override
            PlayListMusic read(JSONObject data) throws JSONException {
                return ApiClient.playListMusic(data);
            }

            @Override
            void success(PlayListMusic playListMusic) {
                observer.onLoadArtistMusic(playListMusic);
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onLoadArtistMusicFailed(error);
            }
        });
    }

    /**
     * The wire contract has no artist id for the search (every caller passes ""), so artistId is
     * not sent. An empty searchText asks for all artists.
     */
    @Override
    public void requestArtistSearch(String artistId, String searchText, SearchSortType searchSortType, int limit, int offSet,
                                    final ArtistSearchResultsObserver observer) {
        // Sort is sent as the enum constant's name, and limit and offset as decimal text, so limit
        // 20 with offset 40 sends "20" and "40". A null searchSortType throws before anything is
        // posted.
        mClient.post("/artists/search", mClient.params(
                "search_text", searchText,
                "sort", searchSortType.name(),
                "limit", String.valueOf(limit),
                "offset", String.valueOf(offSet)), new ApiClient.Reply<ArtistSearchResult>() {
            @Override
            ArtistSearchResult read(JSONObject data) throws JSONException {
                return ApiClient.artistSearchResult(data);
            }

            @Override
            void success(ArtistSearchResult result) {
                observer.onSearchResultSuccess(result);
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onSearchResultFailed(error);
            }
        });
    }
}
