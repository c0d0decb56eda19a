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
 * Only postWithAuth and getStatus carry an authorization value; postStart and postRegister go out
 * without one. getStatus is the only call here that has no body.
 */
public interface AuthApi {
    @o_2
    Object postStart(@y_2 String baseUrl, @i_2("X-Brabelia-Correlation-Id") String correlationId, @a_2 c0_2 body, d_2<? super z_2<String>> continuation);

    @o_2
    Object postWithAuth(@y_2 String baseUrl, @i_2("Authorization") String authHeader, @i_2("X-Brabelia-Correlation-Id") String correlationId, @a_2 c0_2 body, d_2<? super z_2<String>> continuation);

    @f_2
    Object getStatus(@y_2 String baseUrl, @i_2("Authorization") String authHeader, @i_2("X-Brabelia-Correlation-Id") String correlationId, d_2<? super z_2<String>> continuation);

    @o_2
    Object postRegister(@y_2 String baseUrl, @i_2("X-Brabelia-Correlation-Id") String correlationId, @a_2 c0_2 body, d_2<? super z_2<String>> continuation);
}
