/*
 * Posts the user's latitude and longitude to /log/tipping through the shared ApiClient and tells
 * the observer how it went: success once the empty reply arrives, or failure with the server's
 * ErrorResponse.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

/**
 * Java implementation of LoggerModule: sends the social tipping log with the user's position.
 */
final class LoggerModuleImpl extends LoggerModule {

    private final ApiClient mClient;

    LoggerModuleImpl(ApiClient client) {
        this.mClient = client;
    }

    @Override
    public void sendSocialTippingLog(@NonNull LocationModel locationModel, @NonNull final LoggerModuleObserver observer) {
        // Both coordinates go as the text the caller put into LocationModel; EmptyReply carries no
        // value, so done only forwards the success.
        mClient.post("/log/tipping", mClient.params(
                "latitude", locationModel.mLatitude,
                "longitude", locationModel.mLongitude), new ApiClient.EmptyReply() {
            @Override
            void done() {
                observer.onLoggingSuccess();
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onLoggingFailed(error);
            }
        });
    }
}
