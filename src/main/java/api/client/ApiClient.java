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

import ui.a0_2;
import retrofit2.Retrofit;
import retrofit2.OptionalConverterFactory;

import util.ViewUtilsKt;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class ApiClient<T extends ApiUrls> extends BaseReqProvider<T> {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.b("application/json; charset=utf-8");

    public ApiClient(ApiRequest2 apiRequest, ApiConfig apiConfig, String logTag, T urls) {
        super(apiRequest, apiConfig, logTag, urls);
    }

    /**
     * Serialises obj through ViewUtilsKt.wrapObject and sends the result as JSON_MEDIA_TYPE, which
     * is JSON in UTF-8.
     */
    public final RequestBody toJsonBody(Object obj) {
        return RequestBody.c(JSON_MEDIA_TYPE, ViewUtilsKt.wrapObject(obj).g());
    }

    public static final class ServiceBuilder<E> {
        public final Class<E> serviceClass;
        public final int apiVersion;

        public ServiceBuilder(Class<E> serviceClass, int apiVersion) {
            this.serviceClass = serviceClass;
            this.apiVersion = apiVersion;
        }

        /**
         * Every call builds a new HTTP client and a new service proxy; nothing is cached between
         * calls. Three timeouts are set, of 60, 30 and 60 seconds.
         */
        public final E create() {
            OkHttpClient defaultClient = new OkHttpClient(new OkHttpClient.b_2());
            OkHttpClient.b_2 clientBuilder = new OkHttpClient.b_2(defaultClient);
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.x = okhttp3.internal.Util.c("timeout", 60L, unit);
            clientBuilder.z = okhttp3.internal.Util.c("timeout", 30L, unit);
            clientBuilder.y = okhttp3.internal.Util.c("timeout", 60L, unit);
            HeaderInterceptor headerInterceptor = new HeaderInterceptor(this);
            clientBuilder.e.add(headerInterceptor);
            OkHttpClient client = new OkHttpClient(clientBuilder);

            // Builds the Retrofit instance with scalar and Gson converters and creates the service proxy
            retrofit2.Platform platform = retrofit2.Platform.c;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            converterFactories.add(new ScalarsConverterFactory());
            com.google.gson.Gson gson = new com.google.gson.Gson();
            converterFactories.add(new retrofit2.converter.gson.GsonConverterFactory(gson));
            HttpUrl.a_2 urlBuilder = new HttpUrl.a_2();
            urlBuilder.c(null, "http://www.survey.example");
            HttpUrl baseUrl = urlBuilder.a();
            List<String> pathSegments = baseUrl.f;
            // The base URL must end in "/", which means its last path segment is empty. Otherwise
            // the build fails here with IllegalArgumentException.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            Executor executor = platform.a();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            retrofit2.DefaultCallAdapterFactory defaultAdapterFactory = new retrofit2.DefaultCallAdapterFactory(executor);
            adapterFactories.addAll(platform.a ? Arrays.asList(new retrofit2.CallAdapter.a_2[]{retrofit2.CompletableFutureCallAdapterFactory.a, defaultAdapterFactory}) : Collections.singletonList(defaultAdapterFactory));
            // Capacity covers the built-in converter, the added factories, and one platform
            // converter when platform.a holds. With the two factories above, that is 3 or 4.
            ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            converters.add(new retrofit2.BuiltInConverters());
            converters.addAll(converterFactories);
            converters.addAll(platform.a ? Collections.singletonList(OptionalConverterFactory.a) : Collections.emptyList());
            Retrofit retrofit = new Retrofit(client, baseUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories),
                    executor, false);
            Class<E> service = serviceClass;
            if (!service.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // Walks the service and all its super-interfaces breadth-first. The first one with
            // type parameters aborts the build, and the message names both it and, if it is
            // inherited, the service.
            ArrayDeque deque = new ArrayDeque<>(1);
            deque.add(service);
            while (!deque.isEmpty()) {
                Class candidate = (Class) deque.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                    builder.append(candidate.getName());
                    if (candidate != service) {
                        builder.append(" which is an interface of ");
                        builder.append(service.getName());
                    }
                    throw new IllegalArgumentException(builder.toString());
                }
                Collections.addAll(deque, candidate.getInterfaces());
            }
            // Runs only when retrofit.f is set. Each declared method is processed up front,
            // skipping static methods and, where currentPlatform.a holds, default methods.
            if (retrofit.f) {
                retrofit2.Platform currentPlatform = retrofit2.Platform.c;
                for (Method method : service.getDeclaredMethods()) {
                    if (!(currentPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }
            // Every call on the returned proxy goes to a0_2, which holds this retrofit instance
            // and the service class.
            return (E) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new a0_2(retrofit, service));
        }
    }
}
