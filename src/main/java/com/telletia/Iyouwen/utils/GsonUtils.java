package com.telletia.Iyouwen.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for parsing the server's replies and writing request values.
 */
public class GsonUtils {

    private static Gson gson;

    public static synchronized Gson getInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
