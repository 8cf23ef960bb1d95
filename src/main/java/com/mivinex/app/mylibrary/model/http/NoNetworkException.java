/*
 * Unchecked exception carrying a message, so throwing it needs no throws clause.
 */
package com.mivinex.app.mylibrary.model.http;

public class NoNetworkException extends RuntimeException {
    public NoNetworkException(String message) {
        super(message);
    }
}
