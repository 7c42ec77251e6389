package net.selsavia.backend;

/**
 * Abstact class to oberved all changes
 * on authentication requestType
 */
public abstract class AuthenticationModuleObserver {

    /**
     * Method on authentication requestType success
     */
    public abstract void onAuthenticationSuccess();

    /**
     * Method for authentication requestType failed
     *
     * @param error error response object for more details of the error
     */
    public abstract void onAuthenticationFailed(ErrorResponse error);
}
