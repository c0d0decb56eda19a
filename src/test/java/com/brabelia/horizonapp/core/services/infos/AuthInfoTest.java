/*
 * Checks how AuthInfo derives an expiry from a token response, that the expiry survives a JSON
 * round trip, and that an empty AuthInfo already counts as expired.
 */
package com.brabelia.horizonapp.core.services.infos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brabelia.horizonapp.generated.sync.AuthTokenResBody;

import java.time.ZonedDateTime;

import json.JsonWrapping;

import org.junit.Test;

public class AuthInfoTest {

    @Test
    public void aTokenExpiresAQuarterHourEarlyAndKeepsItsExpiryThroughJson() {
        ZonedDateTime before = ZonedDateTime.now();
        AuthInfo info = new AuthInfo(new AuthTokenResBody("abc", 3600, "Bearer", "r"));
        // 3600 seconds is 60 minutes, and taking off the quarter hour leaves 45. The expiry must
        // therefore fall between before plus 45 minutes (with one second of slack) and now plus 46
        // minutes.
        assertTrue(!info.getExpireAt().isBefore(before.plusMinutes(45).minusSeconds(1)));
        assertTrue(info.getExpireAt().isBefore(ZonedDateTime.now().plusMinutes(46)));

        AuthInfo read = JsonWrapping.wrapObject(JsonWrapping.wrapObject(info).toJson()).parseAs(AuthInfo.class);
        assertEquals("abc", read.getAccessToken());
        assertEquals(info.getExpireAt(), read.getExpireAt());
    }

    @Test
    public void noTokenCountsAsExpired() {
        assertTrue(new AuthInfo().getExpireAt().isBefore(ZonedDateTime.now()));
    }
}
