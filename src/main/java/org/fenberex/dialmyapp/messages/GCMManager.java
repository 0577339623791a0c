/*
 * Sends a push registration id to the server as an authenticated POST to /phone.client with
 * action=register, and records it only when a response body comes back. Reporting runs through the
 * inherited tryReport on a 23-hour interval, is started by any intent, and can be forced by
 * forceReportLater, which clears stored data and schedules a report. Incoming JSON messages are
 * routed by their "service" name to registered subsystems.
 */
package org.fenberex.dialmyapp.messages;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.fenberex.dialmyapp.api.IConfiguration;
import org.fenberex.dialmyapp.app.Subsystem;
import org.fenberex.dialmyapp.app.ValueReportingSubsystem;
import org.fenberex.dialmyapp.util.AppUtils;

import network.HttpMethod;
import network.Request;
import parsers.ResponseParser;

public class GCMManager extends ValueReportingSubsystem {
	/**
	 * Static entry point that only calls tryReport; the delayed task in forceReportLater goes
	 * through it.
	 */
	public static void triggerReport(GCMManager gcmManager) {
		gcmManager.tryReport();
	}
	
	/**
	 * Returned by getInterval as the reporting period: 23 hours is 82,800,000 ms.
	 */
	public static final Long INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(23);
	
	public GCMManager(Context context) {
		super(context, "GCMManager", "");
	}

	@Override
	public void configure() {
		if (!application.getConfiguration().canRegisterPush()) {
			return;
		}
		
		application.executeDelayed(
			new Runnable() {
				@Override
				public void run() {
					AppUtils.isGooglePlayServicesAvailable(application);
				}
			}, 10, TimeUnit.SECONDS);
	}

	@Override
	public boolean doSend(Object result) {
		boolean success = true;
		// The id is result's toString, so a null result throws NullPointerException here.
		String regid = result.toString();
		// Taken before the request, so the recorded time marks when sending began.
		final long now = System.currentTimeMillis();
		log("Trying send registration update KEY_DEVICE_ID=" + application.getDmaDeviceId());

		Request request = new Request(HttpMethod.POST, "/phone.client");
		request.setBody("");
		request.setAuthenticated(Boolean.TRUE);
		request.addParam("action", "register");
		request.addParam("registrationId", regid);
		request.addParam("deviceId", application.getDmaDeviceId());
		request.setResponseParser(new ResponseParser());
		
        String response = (String) netConnection.send(request).getContent();
        // A null body counts as failure: a debug broadcast goes out and recordSuccess is skipped.
        if (null == response) {
        	application.debugBroadcast(
        			"errorSendGCMRegId", "message", "");
        	success = false;
        }
        if (success) {
        	recordSuccess(regid,now);
        }
		return success;
	}

	@Override
	public void forgetLastData() {
		super.forgetLastData();
		// The stored id is reset to an empty string on top of the base class reset.
		preferences.putString("REGISTRATION_ID", "");
	}

	@Override
	public Object wantToSend() {
		IConfiguration configuration = application.getConfiguration();

		if (!configuration.canRegisterPush())
			return null;

        return null;
	}

	public final void forceReportLater(final int seconds) {		
		log("forceReportLater");

		// Stored data is cleared at once, before the report is scheduled.
		forgetLastData();
		
		log("forgetLastData executed");

		executeDelayed(
			new Runnable() {
				@Override
				public void run() {
					triggerReport(GCMManager.this);
				}
			}, seconds, TimeUnit.SECONDS);
	}
	
	public void dispatchMessage(JSONObject message) {
		if (message == null)
			return;
			
		// Messages without a "service" key go to the subsystem named "MessageManager"; names with
		// no registered subsystem are dropped.
		String service = message.optString("service","MessageManager");

		final Subsystem subsystem = application.subsystemsByName.get(service);
		
		if (subsystem == null)
			return;

		// onMessage is handed to execute rather than called inline.
		execute(new Runnable() {
			@Override
			public void run() {
				subsystem.onMessage(message);
			}					
		});
		
	}
	
	public void dispatchMessages(JSONArray messages) {
		if (messages == null)
			return;
		
		// optJSONObject gives null for entries that aren't objects, and dispatchMessage returns on
		// null, so those entries are skipped.
		for(int i = 0; i != messages.length(); i++)
			dispatchMessage(messages.optJSONObject(i));
	}

	@Override
	public Long getInterval() {
		return INTERVAL_MILLIS;
	}

	@Override
	public void handleIntent(Intent intent) {
		// Every intent triggers a report, whatever its action or extras.
		tryReport();
	}
	
}
