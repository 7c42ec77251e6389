package net.selsavia.backend;

/**
 * Answer of one Http.postData call. Exactly one of the two methods is called per request.
 */
public abstract class HttpCallback {

    /**
     * The server answered. statusCode is the HTTP status and data the reply body as text.
     */
    public abstract void onSuccess(int statusCode, String data);

    /**
     * No answer arrived: the request failed before the server answered.
     */
    public abstract void onNetworkError();
}
