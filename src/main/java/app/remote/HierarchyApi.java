package app.remote;

import com.brabelia.horizonapp.generated.sync.DalteNiaReqBody;
import com.brabelia.horizonapp.generated.sync.HierarchySearchFilterReqBody;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Every hierarchy call carries both the authorization value and the correlation id.
 */
public interface HierarchyApi {
    /**
     * Search and filter take the generated typed request bodies rather than RequestBody, so their body
     * shape comes from those classes.
     */
    @POST
    Object postHierarchySearch(@Url String baseUrl, @Header("Authorization") String authHeader, @Header("X-Brabelia-Correlation-Id") String correlationId, @Body HierarchySearchFilterReqBody body, Continuation<? super Response<String>> continuation);

    @GET
    Object getHierarchyTree(@Url String baseUrl, @Header("Authorization") String authHeader, @Header("X-Brabelia-Correlation-Id") String correlationId, Continuation<? super Response<String>> continuation);

    @GET
    Object getHierarchy(@Url String baseUrl, @Header("Authorization") String authHeader, @Header("X-Brabelia-Correlation-Id") String correlationId, Continuation<? super Response<String>> continuation);

    /**
     * This is the only call here whose result wraps ResponseBody instead of String, so callers handle a
     * different result type than for the other calls.
     */
    @POST
    Object postHierarchyQuery(@Url String baseUrl, @Header("Authorization") String authHeader, @Header("X-Brabelia-Correlation-Id") String correlationId, @Body RequestBody body, Continuation<? super Response<ResponseBody>> continuation);

    @GET
    Object getHierarchyFilters(@Url String baseUrl, @Header("Authorization") String authHeader, @Header("X-Brabelia-Correlation-Id") String correlationId, Continuation<? super Response<String>> continuation);

    @POST
    Object postHierarchyUpdate(@Url String baseUrl, @Header("Authorization") String authHeader, @Header("X-Brabelia-Correlation-Id") String correlationId, @Body RequestBody body, Continuation<? super Response<String>> continuation);

    @POST
    Object postDalteNia(@Url String baseUrl, @Header("Authorization") String authHeader, @Header("X-Brabelia-Correlation-Id") String correlationId, @Body DalteNiaReqBody body, Continuation<? super Response<String>> continuation);
}
