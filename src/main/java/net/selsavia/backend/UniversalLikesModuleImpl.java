/*
 * Talks to the likes endpoints through ApiClient for one item, given by module and item IDs.
 * requestLikesInformation loads the item's likes as LikeModel objects, and changeLikeStatus sends
 * the user's like switch and reports the new count together with the like's ID. In both, read
 * parses the reply data, and success or failure passes the result or the ErrorResponse to the
 * caller's observer.
 */
package net.selsavia.backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Java implementation of UninversalLikesMoodule: the likes of an item and the user's like switch.
 */
final class UniversalLikesModuleImpl extends UninversalLikesMoodule {

    private final ApiClient mClient;

    UniversalLikesModuleImpl(ApiClient client) {
        this.mClient = client;
    }

    @Override
    public void requestLikesInformation(String moduleId, String itemId, final UniversalLikesObserver observer) {
        mClient.post("/likes/info", mClient.params(
                "module_id", moduleId,
                "item_id", itemId), new ApiClient.Reply<ArrayList<LikeModel>>() {
            @Override
            ArrayList<LikeModel> read(JSONObject data) throws JSONException {
                // getJSONArray throws when likes is absent; ApiClient.likes converts the array's
                // entries into LikeModel objects.
                return ApiClient.likes(data.getJSONArray("likes"));
            }

            @Override
            void success(ArrayList<LikeModel> likes) {
                observer.onLoadUniversalLikesSuccess(likes);
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onLoadUniversalLikesFailed(error);
            }
        });
    }

    @Override
    public void changeLikeStatus(String moduleId, String featureId, String functionId, String itemId, boolean likeStatus,
                                 final LikeUpdateOserver observer) {
        // status is the boolean as text, so false is sent as "false".
        mClient.post("/likes/change", mClient.params(
                "module_id", moduleId,
                "feature_id", featureId,
                "function_id", functionId,
                "item_id", itemId,
                "status", String.valueOf(likeStatus)), new ApiClient.Reply<JSONObject>() {
            @Override
            JSONObject read(JSONObject data) throws JSONException {
                // A reply without either value fails here; success then reads them unchecked.
                data.getInt("count");
                data.getString("like_id");
                // Returning the whole object lets success hand out two values without a holder
                // type.
                return data;
            }

            @Override
            void success(JSONObject data) {
                // For example, a reply with count 5 and like_id "a1" calls onUpdateLikeSuccess(5,
                // "a1").
                observer.onUpdateLikeSuccess(data.optInt("count"), data.optString("like_id"));
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onUpdateLikeFailed(error);
            }
        });
    }
}
