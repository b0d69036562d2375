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
            span.setSpan(new URLSpan(m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
