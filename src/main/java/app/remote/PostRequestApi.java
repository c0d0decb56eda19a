/*
 * Retrofit suspend-style declarations for three POST submissions. Each sends a caller-built
 * RequestBody to a URL given per call, with only the correlation id header and no Authorization,
 * and yields a Response whose body is a String.
 */
package app.remote;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PostRequestApi {
    @POST
    Object submitSession(@Url String baseUrl, @Header("X-Brabelia-Correlation-Id") String correlationId, @Body RequestBody body, Continuation<? super Response<String>> continuation);

    @POST
    Object submitAnswers(@Url String baseUrl, @Header("X-Brabelia-Correlation-Id") String correlationId, @Body RequestBody body, Continuation<? super Response<String>> continuation);

    @POST
    Object submitFeedback(@Url String baseUrl, @Header("X-Brabelia-Correlation-Id") String correlationId, @Body RequestBody body, Continuation<? super Response<String>> continuation);
}
