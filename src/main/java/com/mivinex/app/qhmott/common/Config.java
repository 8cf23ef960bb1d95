/*
 * Holds the server base URL as one shared constant string, ending in a slash.
 */
package com.mivinex.app.qhmott.common;

public class Config {

    public static final String URL_BASE = "http://media-service.example:15414/mmserver/";

}
