package org.fenberex.dialmyapp.netconnection;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.fenberex.dialmyapp.app.BaseApplication;

import network.HttpMethod;
import network.Request;

/**
 * Sends the SDK's requests to its backend. The backend's base URL is the system property
 * dialmyapp.api.url; a path in a request is taken from there, a full URL as it is. Authenticated
 * requests name the device in X-Device-Id.
 */
public class NetConnection {
    public static final String URL_PROPERTY = "dialmyapp.api.url";
    private static final String DEFAULT_URL = "https://api.dialmyapp.example/";
    private static NetConnection instance;

    private final BaseApplication application;
    private final OkHttpClient client = new OkHttpClient();

    private NetConnection(BaseApplication application) {
        this.application = application;
    }

    public static synchronized NetConnection getInstance(BaseApplication application) {
        if (instance == null || instance.application != application)
            instance = new NetConnection(application);
        return instance;
    }

    /**
     * What the backend answered (through the request's parser, where it has one), or null content
     * when the request failed.
     */
    public Response send(Request request) {
        String url = resolve(request.getUrl());
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : request.getParams().entrySet())
            httpUrl.addQueryParameter(param.getKey(), param.getValue());
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl.build())
                .header("User-Agent", application.getConfiguration().getUserAgentStringPrefix(application));
        if (request.isAuthenticated())
            builder.header("X-Device-Id", application.getDmaDeviceId());
        String body = request.getBody() == null ? "" : request.getBody();
        builder.method(request.getMethod().name(), request.getMethod() == HttpMethod.GET ? null : RequestBody.create(body, null));
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                BaseApplication.i(request.getMethod() + " " + url + ": " + response.code() + " " + text);
                return new Response(null);
            }
            return new Response(request.getResponseParser() == null ? text : request.getResponseParser().parse(text));
        } catch (Exception ex) {
            BaseApplication.i(request.getMethod() + " " + url + ": " + ex);
            return new Response(null);
        }
    }

    /**
     * The bytes at url (a path is taken from the backend's base URL), or null when the fetch failed.
     */
    public byte[] download(String url) {
        okhttp3.Request request = new okhttp3.Request.Builder().url(resolve(url))
                .header("X-Device-Id", application.getDmaDeviceId()).build();
        try (okhttp3.Response response = client.newCall(request).execute()) {
            return response.isSuccessful() ? response.body().bytes() : null;
        } catch (Exception ex) {
            BaseApplication.i("GET " + url + ": " + ex);
            return null;
        }
    }

    private static String resolve(String url) {
        if (url.startsWith("http"))
            return url;
        return System.getProperty(URL_PROPERTY, DEFAULT_URL).replaceAll("/+$", "") + (url.startsWith("/") ? "" : "/") + url;
    }

    public static class Response {
        private final Object content;

        Response(Object content) {
            this.content = content;
        }

        public Object getContent() {
            return content;
        }
    }
}
