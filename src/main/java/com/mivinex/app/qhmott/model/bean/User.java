package com.mivinex.app.qhmott.model.bean;

/**
 * Reply of the user query; nothing in the app reads it yet.
 */
public class User {
}
