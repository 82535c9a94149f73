package com.braravan.clinic.app.model.response;

/**
 * Common envelope of every back-end answer, read by Gson field by field:
 * <pre>
 * {
 *   "success": true,          // false when the server refuses the request
 *   "errorCode": "E27",       // set when success is false; E26/E27 mean the session expired
 *   "errorMsg": "...",        // text shown to the user when success is false
 *   "successMsg": "...",      // optional text shown after a successful change
 *   "result": { ... },        // the payload, of type T
 *   "data": { ... }           // the payload under its other name, used by a few operations
 * }
 * </pre>
 * ResponseCallback reads success, errorCode and errorMsg; screens read result (or data).
 */
public class BaseResponse<T> implements IResponse {

    public boolean success;

    public String errorCode;

    public String errorMsg;

    public String successMsg;

    public T result;

    public T data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getSuccessMsg() {
        return successMsg;
    }

    public T getResult() {
        return result;
    }

    public T getData() {
        return data;
    }
}
