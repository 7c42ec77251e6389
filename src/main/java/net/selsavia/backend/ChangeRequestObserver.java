package net.selsavia.backend;

/**
 * Abstract class for all observe with
 * all change request type
 */
public abstract class ChangeRequestObserver {

    /**
     * Abstract method for change request success
     */
    public abstract void onChangeRequestSuccess();

    /**
     * Abstract method for change request failed
     *
     * @param error error response object for more details of the error
     */
    public abstract void onChangeRequestFailed(ErrorResponse error);
}
