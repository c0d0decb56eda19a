package app.remote;

import qh.c0_2;

import context.d_2;

import ui.z_2;

import xi.a_2;
import xi.f_2;
import xi.i_2;
import xi.o_2;
import xi.y_2;

/**
 * Every inbox call carries both the authorization value and the correlation id. Only postInbox
 * sends a body.
 */
public interface InboxApi {
    @o_2
    Object postInbox(@y_2 String baseUrl, @i_2("Authorization") String authHeader, @i_2("X-Brabelia-Correlation-Id") String correlationId, @a_2 c0_2 body, d_2<? super z_2<String>> continuation);

    @f_2
    Object getInbox(@y_2 String baseUrl, @i_2("Authorization") String authHeader, @i_2("X-Brabelia-Correlation-Id") String correlationId, d_2<? super z_2<String>> continuation);

    @f_2
    Object getInboxCount(@y_2 String baseUrl, @i_2("Authorization") String authHeader, @i_2("X-Brabelia-Correlation-Id") String correlationId, d_2<? super z_2<String>> continuation);
}
