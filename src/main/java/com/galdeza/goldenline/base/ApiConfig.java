package com.galdeza.goldenline.base;

import com.galdeza.goldenline.util.ServiceFactory;

/**
 * The OkGo version's server addresses: the portal (BASE_URL), the live and video API (baseUrl), the
 * article and home configuration (acticle) and the H5 payment pages (PAY_BASE_URL). Like every
 * address of the app they go through ServiceFactory, so the "goldenline.server" setting moves them.
 */
public class ApiConfig {
    public static final String BASE_URL = ServiceFactory.resolve("http://portal.okgo.example");
    public static final String baseUrl = ServiceFactory.resolve("http://live.okgo.example");
    public static final String acticle = ServiceFactory.resolve("http://article.okgo.example");
    public static final String PAY_BASE_URL = ServiceFactory.resolve("http://pay.okgo.example");
}
