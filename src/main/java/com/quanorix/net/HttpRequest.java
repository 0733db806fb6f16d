/*
 * Holds one HTTP request's URL, method, body and headers for a client to read through getters. The
 * nested builder fills a single private instance through setters and parses the URL string only in
 * build, so a bad URL surfaces there rather than when the builder is created.
 */
package com.quanorix.net;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request for HttpClient: URL, method, body and headers. Built with HttpRequestBuilder.
 */
public class HttpRequest {
    URL url;
    /**
     * Stays "GET" unless setMethod is called.
     */
    private String method = "GET";
    private String body;
    private final Map<String, String> headers = new HashMap<>();

    private HttpRequest() {
    }

    public URL getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Returns the live map, so callers that add entries change this request's headers directly.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class HttpRequestBuilder {
        /**
         * Every setter and build act on this one instance, so calling build twice returns the same
         * object.
         */
        private final HttpRequest request = new HttpRequest();
        private final String url;

        public HttpRequestBuilder(String url) {
            this.url = url;
        }

        public HttpRequestBuilder setBody(String body) {
            request.body = body;
            return this;
        }

        public HttpRequestBuilder setMethod(String method) {
            request.method = method;
            return this;
        }

        /**
         * Throws IllegalArgumentException for a malformed URL.
         */
        public HttpRequest build() {
            try {
                request.url = new URL(url);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(e);
            }
            return request;
        }
    }
}
