package com.brabelia.horizonapp;

import android.util.Base64;

import app.realm.config.RealmConfigRegistry;

import com.brabelia.horizonapp.generated.sync.AuthTokenResBody;
import com.brabelia.horizonapp.generated.sync.ConfigUserModel;
import com.fenlanor.platform.generated.core.HorizonsServers;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.brimeza.ServiceRegistry;

/**
 * What the login leaves for the tests that start the app signed in: the secret, the realms opened
 * with it, the user, and the tokens that the backend's stand-in (stubs/backend) gave its user.
 */
final class TestSession {
    private TestSession() {
    }

    static void signIn() throws Exception {
        String token = Base64.encodeToString(new byte[64], Base64.NO_WRAP);
        ServiceRegistry.INSTANCE.getSessionService().getStore().writeSecret(token);
        RealmConfigRegistry.initRealms(token, true);
        ServiceRegistry.INSTANCE.authService().saveUserInfo(
                new ConfigUserModel(7L, "ana", "Ana", "Lee", "ana@example.com", 1, "Example", 2L, 1, false, ""));
        ServiceRegistry.INSTANCE.authService().saveAuthToken(tokens());
    }

    /** The stand-in's login as the app and the browser do it: the login page's form posted, the redirect's code exchanged. */
    private static AuthTokenResBody tokens() throws Exception {
        URL api = new URL("https://" + HorizonsServers.EURO + "/mobilestudio/api/auth/");
        JsonObject login = post(new URL(api, "login"), "{\"authToken\":\"YOUR_APP_KEY\"}");
        URL page = new URL(login.get("loginUrl").getAsString());
        Matcher form = Pattern.compile("action=\"([^\"]+)\"").matcher(new String(page.openStream().readAllBytes(), StandardCharsets.UTF_8));
        form.find();
        HttpURLConnection post = (HttpURLConnection) new URL(page, form.group(1)).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write(("state=" + login.get("state").getAsString() + "&username=ana&password=horizon").getBytes(StandardCharsets.UTF_8));
        JsonObject tokens = post(new URL(api, "code"), "{\"authToken\":\"YOUR_APP_KEY\",\"redirectUri\":\"" + post.getHeaderField("Location")
                + "\",\"state\":\"" + login.get("state").getAsString() + "\"}");
        return new AuthTokenResBody(tokens.get("accessToken").getAsString(), tokens.get("expiresIn").getAsInt(),
                tokens.get("tokenType").getAsString(), tokens.get("refreshToken").getAsString());
    }

    private static JsonObject post(URL url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
