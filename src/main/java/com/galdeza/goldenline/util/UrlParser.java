package com.galdeza.goldenline.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query of a link: name to decoded value, the first of a repeated name winning.
 */
public class UrlParser {

    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        int q = url == null ? -1 : url.indexOf('?');
        if (q < 0) {
            return params;
        }
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            String name = Uri.decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!params.containsKey(name)) {
                params.put(name, eq < 0 ? "" : Uri.decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }
}
