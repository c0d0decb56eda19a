/*
 * HTTP verbs plus a download call, each written as a Kotlin suspend function seen from Java: the
 * caller supplies a Continuation that receives the HttpResponse, and the returned Object is either
 * that response or the coroutine suspension marker.
 */
package com.brabelia.mobilesdk.sync.request;

import java.util.Map;

import kotlin.coroutines.Continuation;

import app.network.HttpResponse;

public interface ApiRequest {
  Object get(String url, Map<String, String> headers, Continuation<? super HttpResponse> $completion);

  Object post(String url, Map<String, String> headers, Object body, Continuation<? super HttpResponse> $completion);

  Object put(String url, Map<String, String> headers, Object body, Continuation<? super HttpResponse> $completion);

  Object delete(String url, Map<String, String> headers, Continuation<? super HttpResponse> $completion);

  Object download(String url, Map<String, String> headers, Continuation<? super HttpResponse> $completion)
      throws Exception;
}
