package org.fenberex.dialmyapp.company;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.fenberex.dialmyapp.app.Subsystem;
import org.fenberex.dialmyapp.netconnection.NetConnection;

import profiles.CompanyProfile;

import network.HttpMethod;
import network.Request;
import parsers.ResponseParser;

/**
 * Keeps the company profiles (the businesses whose calls the SDK shows) as the backend gives them,
 * by name.
 */
public class CompanyProfileManager extends Subsystem {
    public final SharedPreferences profiles;

    public CompanyProfileManager(Context context) {
        super(context, "CompanyProfileManager");
        profiles = application.getSharedPreferences("CompanyProfiles", Context.MODE_PRIVATE);
    }

    /**
     * Fetches the named profiles (null: all of them) and keeps them; fetching all replaces what is
     * kept. fullUpdate asks for the profiles' details too.
     */
    public void checkProfiles(JSONArray names, boolean fullUpdate) {
        Request request = new Request(HttpMethod.GET, "/profiles");
        request.setAuthenticated(Boolean.TRUE);
        if (fullUpdate)
            request.addParam("full", "true");
        request.setResponseParser(new ResponseParser());
        try {
            if (names != null)
                request.addParam("names", names.join(",").replace("\"", ""));
            Object content = NetConnection.getInstance(application).send(request).getContent();
            if (content != null)
                applyProfiles(new JSONArray(content.toString()), false, names == null, fullUpdate);
        } catch (Exception ex) {
            e(ex);
        }
    }

    /**
     * fetch: the entries are names whose profiles are fetched first; else they are the profiles.
     * replaceAll drops the profiles kept before.
     */
    public void applyProfiles(JSONArray changes, boolean fetch, boolean replaceAll, boolean fullUpdate) {
        if (fetch) {
            checkProfiles(changes, fullUpdate);
            return;
        }
        SharedPreferences.Editor editor = profiles.edit();
        if (replaceAll)
            editor.clear();
        for (int i = 0; i != changes.length(); i++) {
            JSONObject profile = changes.optJSONObject(i);
            if (profile != null)
                editor.putString(profile.optString("name"), profile.toString());
        }
        editor.commit();
    }

    /**
     * The kept profile of that name, or null.
     */
    public CompanyProfile getProfileByName(String name) {
        try {
            String profile = profiles.getString(name, null);
            return profile == null ? null : new CompanyProfile(new JSONObject(profile));
        } catch (Exception ex) {
            e(ex);
            return null;
        }
    }
}
