/*
 * Leaves the app signed in for tests that start from that state: it writes a session secret, opens
 * the realms with that same secret, saves a user, then stores the backend tokens through
 * TestBackend.
 */
package com.brabelia.horizonapp;

import android.util.Base64;

import app.realm.config.RealmConfigRegistry;

import com.brabelia.horizonapp.generated.sync.ConfigUserModel;

import net.brimeza.ServiceRegistry;

/**
 * What the login leaves for the tests that start the app signed in: the secret, the realms opened
 * with it, the user, and the tokens that the backend's stand-in gave its user (TestBackend).
 */
final class TestSession {
    private TestSession() {
    }

    static void signIn() throws Exception {
        // Encoded without line breaks; the same string is written as the secret and passed to
        // initRealms, so the two always match.
        String token = Base64.encodeToString(new byte[64], Base64.NO_WRAP);
        ServiceRegistry.INSTANCE.getSessionService().getStore().writeSecret(token);
        RealmConfigRegistry.initRealms(token, true);
        ServiceRegistry.INSTANCE.authService().saveUserInfo(
                new ConfigUserModel(7L, "ana", "Ana", "Lee", "ana@example.com", 1, "Example", 2L, 1, false, ""));
        TestBackend.saveTokens();
    }
}
