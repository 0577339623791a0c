package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The measurement service's calls, as MeasurementBridge offers them.
 */
public interface MeasurementApi {
    String getGmpAppId();

    String getAppInstanceId();

    void clearConditionalUserProperty(String name, String eventName, Bundle params);

    void endAdUnitExposure(String adUnitId);

    void beginAdUnitExposure(String adUnitId);

    void logEvent(String origin, String name, Bundle params);

    List getConditionalUserProperties(String name, String prefix);

    Map getUserProperties(String origin, String prefix, boolean includeInternal);

    int getMaxUserProperties(String origin);

    long generateEventId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    void setConditionalUserProperty(Bundle bundle);
}
