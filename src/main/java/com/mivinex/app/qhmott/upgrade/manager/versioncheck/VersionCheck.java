package com.mivinex.app.qhmott.upgrade.manager.versioncheck;

/**
 * Declares no fields or methods, so it carries no behaviour of its own.
 */
public class VersionCheck {
}
