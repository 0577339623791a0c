/*
 * Adapts a b3_2 object to the MeasurementApi interface: every overridden method forwards its
 * arguments unchanged and in the same order to one method of the wrapped object, and returns that
 * method's result as-is. No state is kept beyond the wrapped reference, and nothing here checks,
 * caches or converts anything, so behaviour on null or invalid input is decided by b3_2. The
 * bridge has to be built with that object before any call.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b3_2;

import java.util.List;
import java.util.Map;

import measurement.MeasurementApi;

public final class MeasurementBridge implements MeasurementApi {
    /**
     * Set once in the constructor and final, so every call on this bridge reaches this single
     * instance.
     */
    public final b3_2 measurementService;

    public MeasurementBridge(b3_2 measurementService) {
        this.measurementService = measurementService;
    }

    @Override
    public final String getGmpAppId() {
        return this.measurementService.C();
    }

    @Override
    public final String getAppInstanceId() {
        return this.measurementService.D();
    }

    @Override
    public final void clearConditionalUserProperty(String name, String eventName, Bundle params) {
        this.measurementService.N(name, eventName, params);
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        this.measurementService.L(adUnitId);
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        this.measurementService.J(adUnitId);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        this.measurementService.K(origin, name, params);
    }

    @Override
    public final List getConditionalUserProperties(String name, String prefix) {
        return this.measurementService.E(name, prefix);
    }

    /**
     * The includeInternal flag is passed straight through; which entries come back is decided
     * entirely by the wrapped call.
     */
    @Override
    public final Map getUserProperties(String origin, String prefix, boolean includeInternal) {
        return this.measurementService.F(origin, prefix, includeInternal);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return this.measurementService.s(origin);
    }

    @Override
    public final long generateEventId() {
        return this.measurementService.t();
    }

    @Override
    public final String getCurrentScreenName() {
        return this.measurementService.A();
    }

    @Override
    public final String getCurrentScreenClass() {
        return this.measurementService.B();
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        this.measurementService.d(bundle);
    }
}
