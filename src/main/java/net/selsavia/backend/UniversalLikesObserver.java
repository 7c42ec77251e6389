/*
 * Receives a likes load outcome: an error response on failure, or the loaded list of like models.
 */
package net.selsavia.backend;

import java.util.ArrayList;

public abstract class UniversalLikesObserver {
    public abstract void onLoadUniversalLikesFailed(ErrorResponse errorResponse);

    public abstract void onLoadUniversalLikesSuccess(ArrayList<LikeModel> modelList);

}
