/*
 * Retrofit suspend-style declarations for inbox calls. Each call takes the absolute URL per call
 * and resolves to a Response whose body is a String.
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

/**
 * Every inbox call carries both the authorization value and the correlation id. Only postBatch
 * sends a body.
 */
public interface InboxApi {
    @POST
    Object postBatch(@Url String baseUrl, @Header("Authorization") String authHeader, @Header("X-Brabelia-Correlation-Id") String correlationId, @Body RequestBody body, Continuation<? super Response<String>> continuation);

    /**
     * getMessage and getMessages have identical signatures, so which message or list is fetched
     * depends entirely on the URL the caller passes.
     */
    @GET
    Object getMessage(@Url String baseUrl, @Header("Authorization") String authHeader, @Header("X-Brabelia-Correlation-Id") String correlationId, Continuation<? super Response<String>> continuation);

    @GET
    Object getMessages(@Url String baseUrl, @Header("Authorization") String authHeader, @Header("X-Brabelia-Correlation-Id") String correlationId, Continuation<? super Response<String>> continuation);
}
