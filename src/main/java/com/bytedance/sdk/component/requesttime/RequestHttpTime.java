/*
 * Records the SystemClock.elapsedRealtime() time of each stage of one HTTP request. The build
 * stamp is taken when the object is created, each mark method stamps its own stage with the
 * current clock, and callers subtract the getters' values to get stage durations.
 */
package com.bytedance.sdk.component.requesttime;

import android.os.SystemClock;

/**
 * Http请求各阶段的时间戳（SystemClock.elapsedRealtime）
 */
public class RequestHttpTime {
    /**
     * The field initializer runs at construction, so this equals the object's creation time.
     * elapsedRealtime counts milliseconds since boot, including sleep, so wall-clock changes do
     * not affect it.
     */
    long requestBuildTs = SystemClock.elapsedRealtime();
    /**
     * A stage that is never marked stays 0, so check for 0 before subtracting, or the duration
     * comes out as a large negative number.
     */
    long asyncCallExecTs;
    long connectionReadyTs;
    long requestStartExecTs;
    long requestConnectStartTs;
    long requestConnectFinishTs;
    long reqCallServerStartTs;
    long reqCallServerFinishTs;

    public long getReqCallServerFinishTs() {
        return reqCallServerFinishTs;
    }

    public long getReqCallServerStartTs() {
        return reqCallServerStartTs;
    }

    public long getRequestStartExecTs() {
        return requestStartExecTs;
    }

    public long getConnectionReadyTs() {
        return connectionReadyTs;
    }

    public long getRequestBuildTs() {
        return requestBuildTs;
    }

    public long getRequestConnectFinishTs() {
        // With a connect start of 1200 and a finish of 1500, the connect phase took 300 ms.
        return requestConnectFinishTs;
    }

    public void markConnectionReady() {
        connectionReadyTs = SystemClock.elapsedRealtime();
    }

    public void markRequestStartExec() {
        requestStartExecTs = SystemClock.elapsedRealtime();
    }

    public long getAsyncCallExecTs() {
        return asyncCallExecTs;
    }

    public long getRequestConnectStartTs() {
        return requestConnectStartTs;
    }

    public void markReqCallServerStart() {
        reqCallServerStartTs = SystemClock.elapsedRealtime();
    }

    public void markAsyncCallExec() {
        asyncCallExecTs = SystemClock.elapsedRealtime();
    }

    /**
     * Each mark overwrites its field, so a repeated call keeps only the latest time.
     */
    public void markRequestConnectStart() {
        requestConnectStartTs = SystemClock.elapsedRealtime();
    }

    @Override
    public String toString() {
        // connectionReadyTs is not included in this string.
        return "RequestHttpTime{" +
                "requestBuildTs=" + requestBuildTs +
                ", asyncCallExecTs=" + asyncCallExecTs +
                ", requestStartExecTs=" + requestStartExecTs +
                ", requestConnectStartTs=" + requestConnectStartTs +
                ", requestConnectFinishTs=" + requestConnectFinishTs +
                ", reqCallServerStartTs=" + reqCallServerStartTs +
                ", reqCallServerFinishTs=" + reqCallServerFinishTs +
                '}';
    }

    public void markReqCallServerFinish() {
        reqCallServerFinishTs = SystemClock.elapsedRealtime();
    }

    public void markRequestConnectFinish() {
        requestConnectFinishTs = SystemClock.elapsedRealtime();
    }
}
