package network;

import java.util.LinkedHashMap;
import java.util.Map;

import parsers.ResponseParser;

/**
 * A request for NetConnection: method, path or URL, body, query parameters, whether it names the
 * device, and the parser of its answer.
 */
public class Request {
    private final HttpMethod method;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String body;
    private boolean authenticated;
    private ResponseParser responseParser;

    public Request(HttpMethod method, String url) {
        this.method = method;
        this.url = url;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setAuthenticated(Boolean authenticated) {
        this.authenticated = Boolean.TRUE.equals(authenticated);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public void setResponseParser(ResponseParser responseParser) {
        this.responseParser = responseParser;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public ResponseParser getResponseParser() {
        return responseParser;
    }
}
