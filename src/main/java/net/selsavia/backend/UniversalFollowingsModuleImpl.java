/*
 * Sends follow requests for one item, named by module and item IDs, to the server through
 * ApiClient. One call switches the user's follow state and reports the new follower count; the
 * other loads the item's list of followings. Each request builds its form with params, a Reply
 * subclass parses the reply data in read, and success or failure hands the result or the
 * ErrorResponse to the observer the caller passed.
 */
package net.selsavia.backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Java implementation of UniversalFollowingsModule: the followings of an item and the user's
 * follow switch.
 */
final class UniversalFollowingsModuleImpl extends UniversalFollowingsModule {

    private final ApiClient mClient;

    UniversalFollowingsModuleImpl(ApiClient client) {
        this.mClient = client;
    }

    @Override
    public void changeFollowingStatus(String moduleId, String featureId, String functionId, String itemId,
                                      boolean followingStatus, final FollowingsUpdateOserver callback) {
        // The boolean goes as text, so true is sent as "true" and false as "false".
        mClient.post("/follows/change", mClient.params(
                "module_id", moduleId,
                "feature_id", featureId,
                "function_id", functionId,
                "item_id", itemId,
                "status", String.valueOf(followingStatus)), new ApiClient.Reply<Integer>() {
            @Override
            Integer read(JSONObject data) throws JSONException {
                // getInt throws JSONException when count is missing or not numeric; the int is
                // boxed to fit Reply<Integer>.
                return data.getInt("count");
            }

            @Override
            void success(Integer count) {
                callback.onUpdateFollowingSuccess(count);
            }

            @Override
            void failure(ErrorResponse error) {
                callback.onUpdateFollowingFailed(error);
            }
        });
    }

    @Override
    public void requestFollowingsInformation(String moduleId, String itemId,
                                             final UniversalFollowingsObserver responseObserver) {
        mClient.post("/follows/info", mClient.params(
                "module_id", moduleId,
                "item_id", itemId), new ApiClient.Reply<ArrayList<FollowingModel>>() {
            @Override
            ArrayList<FollowingModel> read(JSONObject data) throws JSONException {
                // The followings array is required, since getJSONArray throws when it is absent;
                // ApiClient.followings turns its entries into FollowingModel objects.
                return ApiClient.followings(data.getJSONArray("followings"));
            }

            @Override
            void success(ArrayList<FollowingModel> followings) {
                responseObserver.onLoadUniversalFollowingsSuccess(followings);
            }

            @Override
            void failure(ErrorResponse error) {
                responseObserver.onLoadUniversalFollowingsFailed(error);
            }
        });
    }
}
