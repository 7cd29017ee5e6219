/*
 * Returns the constant user-agent text "UA" on every call.
 */
package com.telletia.Iyouwen.api.client;

public class HttpHelper {
    public static String getUserAgent() {
        return "UA";
    }
}
