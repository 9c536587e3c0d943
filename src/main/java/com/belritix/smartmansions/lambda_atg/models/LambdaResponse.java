/*
 * Filled by Gson through its fields; keys missing from the reply leave status false and message
 * and data null.
 */
package com.belritix.smartmansions.lambda_atg.models;

/**
 * The sync service's reply: {"status": true|false, "message": "...", "data": ...}.
 */
public class LambdaResponse<T> {

    private boolean status;
    private String message;
    private T data;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
