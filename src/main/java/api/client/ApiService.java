/*
 * Declares a suspend-style POST to a full URL given per call that returns the raw body as a
 * String.
 */
package api.client;

import okhttp3.RequestBody;

import retrofit2.Response;

import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    @POST
    Object postRequest(@Url String url, @retrofit2.http.Body RequestBody requestBody, kotlin.coroutines.Continuation<? super Response<String>> continuation);
}
