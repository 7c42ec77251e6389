/*
 * Receives a profile load outcome: an error response, or the loaded user.
 */
package net.selsavia.backend;

public abstract class UserProfileObserver {
    public abstract void onLoadUserProfileFailed(ErrorResponse errorResponse);

    public abstract void onLoadUserProfileSuccess(User user);

}
