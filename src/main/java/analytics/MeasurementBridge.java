/*
 * Adapts the measurement SDK to the MeasurementApi interface by forwarding each call unchanged to
 * one wrapped AppMeasurementSdk. Arguments and results pass through without checks or conversion,
 * so nulls and errors come straight from the SDK.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.List;
import java.util.Map;

import measurement.MeasurementApi;

public final class MeasurementBridge implements MeasurementApi {
    /**
     * Every method here delegates to this instance; the constructor stores it without a null
     * check, so a null service fails on the first call.
     */
    public final AppMeasurementSdk measurementService;

    public MeasurementBridge(AppMeasurementSdk measurementService) {
        this.measurementService = measurementService;
    }

    @Override
    public final String getGmpAppId() {
        return this.measurementService.getGmpAppId();
    }

    @Override
    public final String getAppInstanceId() {
        return this.measurementService.getAppInstanceId();
    }

    @Override
    public final void clearConditionalUserProperty(String name, String eventName, Bundle params) {
        this.measurementService.clearConditionalUserProperty(name, eventName, params);
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        this.measurementService.endAdUnitExposure(adUnitId);
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        this.measurementService.beginAdUnitExposure(adUnitId);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        this.measurementService.logEvent(origin, name, params);
    }

    @Override
    public final List getConditionalUserProperties(String name, String prefix) {
        return this.measurementService.getConditionalUserProperties(name, prefix);
    }

    @Override
    public final Map getUserProperties(String origin, String prefix, boolean includeInternal) {
        return this.measurementService.getUserProperties(origin, prefix, includeInternal);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return this.measurementService.getMaxUserProperties(origin);
    }

    /**
     * The id comes from the SDK; nothing here caches or adjusts it, so each call goes back to the
     * service.
     */
    @Override
    public final long generateEventId() {
        return this.measurementService.generateEventId();
    }

    @Override
    public final String getCurrentScreenName() {
        return this.measurementService.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return this.measurementService.getCurrentScreenClass();
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        this.measurementService.setConditionalUserProperty(bundle);
    }
}
