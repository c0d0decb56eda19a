package app.remote;

import qh.c0_2;

import context.d_2;

import ui.z_2;

import xi.a_2;
import xi.i_2;
import xi.o_2;
import xi.y_2;

/**
 * These submit calls all take a target URL, a correlation id and a body, but unlike the other APIs
 * here they take no authorization value.
 */
public interface PostRequestApi {
    @o_2
    Object submitSession(@y_2 String baseUrl, @i_2("X-Brabelia-Correlation-Id") String correlationId, @a_2 c0_2 body, d_2<? super z_2<String>> continuation);

    @o_2
    Object submitAnswers(@y_2 String baseUrl, @i_2("X-Brabelia-Correlation-Id") String correlationId, @a_2 c0_2 body, d_2<? super z_2<String>> continuation);

    @o_2
    Object submitFeedback(@y_2 String baseUrl, @i_2("X-Brabelia-Correlation-Id") String correlationId, @a_2 c0_2 body, d_2<? super z_2<String>> continuation);
}
