/*
 * Builds cached Retrofit 1 clients whose asynchronous callbacks may declare their answer type
 * loosely. create resolves the endpoint, then looks up a client stored under the endpoint plus the
 * interface name; on a miss it builds a RestAdapter with BodyConverter and wraps the client in a
 * dynamic proxy. The proxy replaces a wildcard-typed callback with a TypedCallback, so Retrofit
 * asks BodyConverter for Object and gets the raw bytes, which TypedCallback then parses into the
 * type wantedType picked. GSON and the SERVICES cache are shared by all clients, and the cache is
 * only touched inside the synchronized create.
 */
package com.galdeza.goldenline.util;

import com.galdeza.goldenline.api.ResultType;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/**
 * 创建 Retrofit 接口。没有给出地址的用业务服务器地址，支付用支付云地址。
 * 系统属性 goldenline.server（如 http://127.0.0.1:8080）设置后，所有地址（包括调用方传入的地址）的
 * scheme、主机和端口都换成它，路径保留。
 */
public class ServiceFactory {

    /**
     * Read on every resolve call; because the cache key holds the resolved endpoint, changing the
     * property later gives new clients rather than altering old ones.
     */
    private static final String SERVER_PROPERTY = "goldenline.server";

    /*业务服务器*/
    private static final String API_URL = "http://api.portal.example/goldenline-portal-clt";
    /*支付云*/
    private static final String PAY_URL = "https://pay.portal.example/paycloud";

    private static final Gson GSON = new Gson();
    /**
     * Keyed by resolved endpoint, a space and the interface's class name; holds the proxies, not
     * the raw Retrofit clients.
     */
    private static final Map<String, Object> SERVICES = new HashMap<>();

    /**
     * Every alias below goes to the business server except createPayService, which uses the
     * payment address.
     */
    public static <T> T create(Class<T> service) {
        return create(API_URL, service);
    }

    public static <T> T createService(Class<T> service) {
        return create(API_URL, service);
    }

    public static <T> T createService(String url, Class<T> service) {
        return create(url, service);
    }

    public static <T> T createDefaultService(Class<T> service) {
        return create(API_URL, service);
    }

    public static <T> T getService(Class<T> service) {
        return create(API_URL, service);
    }

    public static <T> T createPayService(Class<T> service) {
        return create(PAY_URL, service);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T create(String url, Class<T> service) {
        String endpoint = resolve(url);
        // The same interface resolved to two different endpoints gets two separate clients.
        String key = endpoint + " " + service.getName();
        T api = (T) SERVICES.get(key);
        if (api == null) {
            RestAdapter adapter = new RestAdapter.Builder()
                    .setEndpoint(endpoint)
                    .setConverter(new BodyConverter())
                    .build();
            // Only the proxy is cached and returned, so every call from callers passes through the
            // callback substitution.
            api = wrap(service, adapter.create(service));
            SERVICES.put(key, api);
        }
        return api;
    }

    /**
     * The address actually used for url, also for pages a web view loads: with goldenline.server
     * set, its scheme, host and port replace those of url, and url's path and query stay as they are.
     */
    public static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.length() == 0) {
            return url;
        }
        int host = url.indexOf("://");
        int path = host + 3;
        while (host >= 0 && path < url.length() && "/?#".indexOf(url.charAt(path)) < 0) {
            path++;
        }
        // Without "://" the whole url is appended to the server as if it were a path.
        String rest = host < 0 ? url : url.substring(path);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }

    /**
     * Retrofit takes the answer type from the method. Where the method declares Callback<? super X>
     * or Callback<?>, Retrofit hands over the raw body and the callback passed in is served here:
     * with the type its own class names, else X, else the method's ResultType.
     */
    @SuppressWarnings("unchecked")
    private static <T> T wrap(Class<T> service, final T api) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Only asynchronous methods, whose last argument is a Callback, are
                        // touched; synchronous calls pass through unchanged.
                        if (args != null && args.length > 0 && args[args.length - 1] instanceof Callback) {
                            Type wanted = wantedType(method, args[args.length - 1]);
                            if (wanted != null) {
                                args[args.length - 1] = new TypedCallback(wanted, (Callback<Object>) args[args.length - 1]);
                            }
                        }
                        try {
                            return method.invoke(api, args);
                        } catch (InvocationTargetException e) {
                            // Rethrows the target's own exception so callers see Retrofit's error
                            // rather than a reflection wrapper.
                            throw e.getCause();
                        }
                    }
                });
    }

    private static Type wantedType(Method method, Object callback) {
        Type[] params = method.getGenericParameterTypes();
        // Requires the method's last declared parameter to be a parameterized Callback type.
        Type declared = ((ParameterizedType) params[params.length - 1]).getActualTypeArguments()[0];
        if (!(declared instanceof WildcardType)) {
            // A concrete Callback<X> is already converted by Retrofit to X, so nothing is wrapped.
            return null;
        }
        // A callback class that names its type, such as an anonymous Callback<Foo>, wins over the
        // declared bound.
        Type own = callbackType(callback.getClass());
        if (own != null && own != Object.class) {
            return own;
        }
        Type[] lower = ((WildcardType) declared).getLowerBounds();
        if (lower.length > 0) {
            // Callback<? super X> yields X; Callback<?> has no lower bound and falls through.
            return lower[0];
        }
        // A Callback<?> method whose callback names no type must carry @ResultType.
        return method.getAnnotation(ResultType.class).value();
    }

    /** The X of the Callback<X> that the class or one of its superclasses implements, if named. */
    private static Type callbackType(Class<?> type) {
        // Walks up superclasses so subclasses of a generic callback base are found; the first
        // Callback interface met decides.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Callback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    // A type variable, as in a generic base's Callback<T>, gives null so the
                    // wildcard bound or @ResultType is used.
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
                }
            }
        }
        return null;
    }

    /** Gson, except that an Object answer is kept as the raw body for TypedCallback. */
    private static class BodyConverter extends GsonConverter {

        BodyConverter() {
            super(GSON);
        }

        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            // Retrofit asks for Object only for wildcard callbacks, which the proxy has wrapped;
            // other types are parsed normally.
            if (type != Object.class) {
                return super.fromBody(body, type);
            }
            // The whole body is read into memory in 4096-byte chunks; the stream is closed
            // afterwards.
            try (InputStream in = body.in()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // The mime type is kept so a Response built from these bytes reports it.
                return new TypedByteArray(body.mimeType(), out.toByteArray());
            } catch (IOException e) {
                // Retrofit reports a ConversionException to the callback's failure.
                throw new ConversionException(e);
            }
        }
    }

    /** Turns the raw body into the type the caller wants: the Response itself or a Gson bean. */
    private static class TypedCallback implements Callback<Object> {
        private final Type type;
        private final Callback<Object> callback;

        TypedCallback(Type type, Callback<Object> callback) {
            this.type = type;
            this.callback = callback;
        }

        @Override
        public void success(Object body, Response response) {
            // This callback exists only for wildcard methods, for which BodyConverter returned a
            // TypedByteArray.
            TypedByteArray bytes = (TypedByteArray) body;
            if (type == Response.class) {
                // The callback gets a new Response carrying the buffered bytes as its body, so it
                // can read the content itself.
                callback.success(new Response(response.getUrl(), response.getStatus(), response.getReason(),
                        response.getHeaders(), bytes), response);
                return;
            }
            Object result;
            try {
                // Decoded as UTF-8 whatever charset the mime type names.
                result = GSON.fromJson(new String(bytes.getBytes(), Charset.forName("UTF-8")), type);
            } catch (JsonParseException e) {
                // A body that does not match the type is reported through failure as a conversion
                // error, with no converted body.
                callback.failure(RetrofitError.conversionError(response.getUrl(), response, null, type,
                        new ConversionException(e)));
                return;
            }
            callback.success(result, response);
        }

        @Override
        public void failure(RetrofitError error) {
            // Network and HTTP errors reach the caller unchanged.
            callback.failure(error);
        }
    }
}
