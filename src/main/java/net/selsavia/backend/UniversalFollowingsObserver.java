/*
 * Receives the outcome of a followings load: an error response on failure, or the list of
 * following models.
 */
package net.selsavia.backend;

import java.util.ArrayList;

public abstract class UniversalFollowingsObserver {
    public abstract void onLoadUniversalFollowingsFailed(ErrorResponse errorResponse);

    public abstract void onLoadUniversalFollowingsSuccess(ArrayList<FollowingModel> modelList);

}
