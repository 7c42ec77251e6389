/*
 * Sends a request to postUrl with the given method string and parameter map, returning void so any
 * reply must come through httpCallback.
 */
package net.selsavia.backend;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Abstract HTTP interface.
 */
public abstract class Http {
    public abstract void postData(
            @NonNull String postUrl,
            @NonNull String method,
            @NonNull HashMap<String, String> parameters,
            @NonNull HttpCallback httpCallback
    );
}
