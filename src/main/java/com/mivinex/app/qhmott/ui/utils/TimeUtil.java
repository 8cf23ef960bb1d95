/*
 * An empty final class with no fields or methods.
 */
package com.mivinex.app.qhmott.ui.utils;

public final class TimeUtil {
}
