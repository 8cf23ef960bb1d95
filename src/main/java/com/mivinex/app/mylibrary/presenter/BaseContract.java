/*
 * Empty class with no members or behaviour.
 */
package com.mivinex.app.mylibrary.presenter;

public class BaseContract {
}
