/* Stand-in for the AMap track SDK's BaseResponse: success unless it carries an error message. */
package com.amap.api.track.query.model;

public class BaseResponse {
    private final String errorMsg;

    BaseResponse(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return errorMsg == null;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
