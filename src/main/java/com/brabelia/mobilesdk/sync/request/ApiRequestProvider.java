/*
 * Server-level API operations that use the same Kotlin suspend convention as ApiRequest, each
 * passing its result to the Continuation and returning either that result or the suspension
 * marker. Every operation except getAuthHeader takes a server id and yields an ApiResponse.
 * getAuthHeader instead turns an auth token string into a header map, the shape the ApiRequest
 * methods take. uploadRespondent reports failure as a CompositeException, while checkCfr and
 * getProgram declare no checked exceptions.
 */
package com.brabelia.mobilesdk.sync.request;

import java.util.Map;

import kotlin.coroutines.Continuation;

import api.model.ResponseData;

import api.model.ClientCredentials;

import errors.CompositeException;

public interface ApiRequestProvider {
  Object getAuthToken(String serverId, ClientCredentials clientCredentials, Continuation<? super ApiResponse> $completion)
      throws Exception;

  Object getAuthHeader(String authToken, Continuation<? super Map<String, String>> $completion) throws Exception;

  Object checkCfr(String serverId,
      String surveyId,
      String respondentGuid,
      String serviceName,
      Continuation<? super ApiResponse> $completion);

  Object downloadPackage(
      String serverId,
      String projectId,
      int langId,
      Continuation<? super ApiResponse> $completion
  ) throws Exception;

  Object uploadRespondent(
    String serverId,
    String projectId,
    ResponseData responseData,
    Continuation<? super ApiResponse> $completion
  ) throws CompositeException;

  Object getCounters(String serverId, String projectId, Continuation<? super ApiResponse> $completion) throws Exception;

  Object getProgram(
      String serverId,
      String programKey,
      long scenarioId,
      Continuation<? super ApiResponse> $completion
  );
}
