/*
 * Gives API clients a base that builds JSON request bodies and Retrofit services. Each
 * ServiceBuilder.create() call builds its own OkHttp client with fixed timeouts and a
 * HeaderInterceptor bound to that builder, so every request from the resulting service carries the
 * builder's API version.
 */
package api.client;

import app.api.ApiConfig;
import app.api.ApiRequest2;
import app.api.ApiUrls;

import app.sync.providers.BaseReqProvider;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import util.ViewUtilsKt;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class ApiClient<T extends ApiUrls> extends BaseReqProvider<T> {
    /**
     * RequestBody.create takes the charset from this media type, so string bodies are encoded as
     * UTF-8.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    public ApiClient(ApiRequest2 apiRequest, ApiConfig apiConfig, String logTag, T urls) {
        super(apiRequest, apiConfig, logTag, urls);
    }

    /**
     * Serializes obj through the ViewUtilsKt wrapper and posts the string its g() returns under
     * the JSON media type.
     */
    public final RequestBody toJsonBody(Object obj) {
        return RequestBody.create(JSON_MEDIA_TYPE, ViewUtilsKt.wrapObject(obj).g());
    }

    public static final class ServiceBuilder<E> {
        public final Class<E> serviceClass;
        public final int apiVersion;

        public ServiceBuilder(Class<E> serviceClass, int apiVersion) {
            this.serviceClass = serviceClass;
            this.apiVersion = apiVersion;
        }

        /**
         * Retrofit tries converters in the order they were added, so String bodies and results go
         * through the scalars converter and any other type falls through to Gson.
         */
        public final E create() {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(60L, unit);
            clientBuilder.writeTimeout(30L, unit);
            clientBuilder.readTimeout(60L, unit);
            HeaderInterceptor headerInterceptor = new HeaderInterceptor(this);
            clientBuilder.addInterceptor(headerInterceptor);
            OkHttpClient client = clientBuilder.build();

            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Every call passes its full URL with @Url, so the base URL is only a placeholder.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("http://www.survey.example/")
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                    .build();
            return retrofit.create(serviceClass);
        }
    }
}
