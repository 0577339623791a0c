package network;

public enum HttpMethod {
    GET, POST
}
