/*
 * Wraps each Patterns.WEB_URL match in a URLSpan over the same characters and returns the text
 * otherwise unchanged; null input yields an empty span.
 */
package com.lorneria.businesscircle.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/** Comment text with its web addresses made into links. */
public class UrlUtils {

    public static SpannableString formatUrlString(String text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        Matcher m = Patterns.WEB_URL.matcher(span);
        while (m.find()) {
            String url = m.group().matches("(?s)[a-zA-Z][a-zA-Z0-9+.-]*://.*") ? m.group() : "http://" + m.group();
            span.setSpan(new URLSpan(url), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
