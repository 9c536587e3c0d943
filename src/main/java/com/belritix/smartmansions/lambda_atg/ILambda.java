/*
 * One POST endpoint. Gson serialises the raw ArrayList body element by element and maps the reply
 * into LambdaResponse.
 */
package com.belritix.smartmansions.lambda_atg;

import com.belritix.smartmansions.lambda_atg.models.LambdaResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The tour-stop status sync service: the queued statuses are posted as a JSON array to the
 * client's base URL.
 */
public interface ILambda {

    /**
     * "." resolves to the base URL itself, so the service address comes entirely from the client's
     * URL.
     */
    @POST(".")
    Call<LambdaResponse<Object>> tourStopStatusCaptureFunc(@Body ArrayList statusHistory);
}
