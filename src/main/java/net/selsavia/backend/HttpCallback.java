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
     * No usable answer arrived: the request failed or the server answered with an error status.
     */
    public abstract void onNetworkError();
}
