package com.dorbevex.game;

import java.security.Permission;

/**
 * Turns System.exit into a SecurityException, so that a test can see the game exit and go on.
 * It lives outside the game's package, which Robolectric instruments.
 */
@SuppressWarnings("removal")
public class NoExit extends SecurityManager {
    @Override
    public void checkPermission(Permission permission) {
    }

    @Override
    public void checkExit(int status) {
        throw new SecurityException("exit " + status);
    }
}
