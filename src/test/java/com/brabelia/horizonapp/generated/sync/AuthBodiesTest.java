/*
 * Checks the JSON written for the code exchange request and read from the token response, and that
 * building a request with a null field fails.
 */
package com.brabelia.horizonapp.generated.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class AuthBodiesTest {

    @Test
    public void codeExchangeSendsItsFieldsAndReadsTheTokens() {
        // Compared as an exact string, so field order and the absence of spaces are part of what
        // is checked.
        assertEquals("{\"authToken\":\"key\",\"redirectUri\":\"app://login\",\"state\":\"s1\"}",
                new AuthCodeReqBody("key", "app://login", "s1").toJson());

        AuthTokenResBody token = AuthTokenResBody.Companion.fromJson(
                "{\"accessToken\":\"abc\",\"expiresIn\":3600,\"tokenType\":\"Bearer\",\"refreshToken\":\"r\"}");
        assertEquals("abc", token.getAccessToken());
        assertEquals(3600, token.getExpiresIn());
        assertEquals("Bearer", token.getTokenType());
    }

    @Test
    public void aMissingFieldIsRefusedWhenBuilt() {
        // A null redirectUri throws NullPointerException in the constructor, before any JSON is
        // written.
        assertThrows(NullPointerException.class, () -> new AuthCodeReqBody("key", null, "s1"));
    }
}
