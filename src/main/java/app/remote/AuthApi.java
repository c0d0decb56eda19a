/*
 * Retrofit suspend-style declarations for authentication calls. Each call takes the full target
 * URL at call time and a correlation id header, and resolves to a Response whose body is a String.
 * postStart and postRegister send a body without Authorization, while postWithAuth and getStatus
 * also send the Authorization header.
 */
package app.remote;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AuthApi {
    @POST
    Object postStart(@Url String baseUrl, @Header("X-Brabelia-Correlation-Id") String correlationId, @Body RequestBody body, Continuation<? super Response<String>> continuation);

    @POST
    Object postWithAuth(@Url String baseUrl, @Header("Authorization") String authHeader, @Header("X-Brabelia-Correlation-Id") String correlationId, @Body RequestBody body, Continuation<? super Response<String>> continuation);

    /**
     * This is the only call here that sends no request body.
     */
    @GET
    Object getStatus(@Url String baseUrl, @Header("Authorization") String authHeader, @Header("X-Brabelia-Correlation-Id") String correlationId, Continuation<? super Response<String>> continuation);

    @POST
    Object postRegister(@Url String baseUrl, @Header("X-Brabelia-Correlation-Id") String correlationId, @Body RequestBody body, Continuation<? super Response<String>> continuation);
}
