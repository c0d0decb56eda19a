package app.remote;

import com.brabelia.horizonapp.generated.sync.DalteNiaReqBody;
import com.brabelia.horizonapp.generated.sync.HierarchySearchFilterReqBody;

import qh.c0_2;
import qh.f0_2;

import context.d_2;

import ui.z_2;

import xi.a_2;
import xi.f_2;
import xi.i_2;
import xi.o_2;
import xi.y_2;

/**
 * Every hierarchy call carries both the authorization value and the correlation id.
 */
public interface HierarchyApi {
    /**
     * Search and filter take the generated typed request bodies rather than c0_2, so their body
     * shape comes from those classes.
     */
    @o_2
    Object postHierarchySearch(@y_2 String baseUrl, @i_2("Authorization") String authHeader, @i_2("X-Brabelia-Correlation-Id") String correlationId, @a_2 HierarchySearchFilterReqBody body, d_2<? super z_2<String>> continuation);

    @f_2
    Object getHierarchyTree(@y_2 String baseUrl, @i_2("Authorization") String authHeader, @i_2("X-Brabelia-Correlation-Id") String correlationId, d_2<? super z_2<String>> continuation);

    @f_2
    Object getHierarchy(@y_2 String baseUrl, @i_2("Authorization") String authHeader, @i_2("X-Brabelia-Correlation-Id") String correlationId, d_2<? super z_2<String>> continuation);

    /**
     * This is the only call here whose result wraps f0_2 instead of String, so callers handle a
     * different result type than for the other calls.
     */
    @o_2
    Object postHierarchyQuery(@y_2 String baseUrl, @i_2("Authorization") String authHeader, @i_2("X-Brabelia-Correlation-Id") String correlationId, @a_2 c0_2 body, d_2<? super z_2<f0_2>> continuation);

    @f_2
    Object getHierarchyFilters(@y_2 String baseUrl, @i_2("Authorization") String authHeader, @i_2("X-Brabelia-Correlation-Id") String correlationId, d_2<? super z_2<String>> continuation);

    @o_2
    Object postHierarchyUpdate(@y_2 String baseUrl, @i_2("Authorization") String authHeader, @i_2("X-Brabelia-Correlation-Id") String correlationId, @a_2 c0_2 body, d_2<? super z_2<String>> continuation);

    @o_2
    Object postDalteNia(@y_2 String baseUrl, @i_2("Authorization") String authHeader, @i_2("X-Brabelia-Correlation-Id") String correlationId, @a_2 DalteNiaReqBody body, d_2<? super z_2<String>> continuation);
}
