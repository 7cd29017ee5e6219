package com.telletia.Iyouwen.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class RegexUtils {

    /** A password: 6 to 16 letters, digits or underscores. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9_]{6,16}$");

    public static boolean isPassword(String input) {
        return input != null && PASSWORD.matcher(input).matches();
    }
}
