/* Stand-in for the AMap track SDK's QueryTerminalResponse; tid is -1 when no terminal has the name. */
package com.amap.api.track.query.model;

public class QueryTerminalResponse extends BaseResponse {
    private final long tid;

    public QueryTerminalResponse(long tid) {
        super(null);
        this.tid = tid;
    }

    public boolean isTerminalExist() {
        return tid != -1;
    }

    public long getTid() {
        return tid;
    }
}
