/*
 * Each public call builds a GET URL for one backend endpoint, URL-encoding its values as UTF-8,
 * and hands it to get. get fetches on a new thread and parses the whole reply as one JSON object.
 * The reply's code then picks the callback method, which is posted through a Handler on the main
 * looper. Every call takes this same path; only the URL differs.
 */
package com.taltanix.daijia.consumer.sztujiaclient.app;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltanix.daijia.consumer.sztujiaclient.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The backend's calls. Each runs on its own thread; its callback runs on the main thread:
 * doSuccess(data) when the reply's code is 0, doError(msg) for any other code, connErr() when the
 * server can't be reached, which unless overridden is doError with the conn_error text.
 */
public class Api {

    /**
     * Base for every endpoint below except findOne, whose caller supplies its own base.
     */
    private static final String HOST = "http://host.example/api/";
    private static final Api instance = new Api();
    /**
     * Bound to the main looper, so every post runs its callback on the UI thread whichever thread
     * get is on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ApiCallbackJson1 {
        void doSuccess(JsonElement data);

        void doError(String errMsg);

        default void connErr() {
            doError(Application.getContext().getString(R.string.conn_error));
        }
    }

    public static Api getInstance() {
        return instance;
    }

    /**
     * urlHost is used as given, with orderId appended straight after it, so urlHost must already
     * end where a parameter may start. For example, a urlHost ending in ? with orderId 42 gives a
     * URL ending ?orderId=42.
     */
    public void findOne(String urlHost, long orderId, ApiCallbackJson1 callback) {
        get(urlHost + "orderId=" + orderId, callback);
    }

    public void login(String phone, ApiCallbackJson1 callback) {
        get(HOST + "member/login?phone=" + encode(phone), callback);
    }

    public void noticePage(int page, ApiCallbackJson1 callback) {
        get(HOST + "notice/page?page=" + page, callback);
    }

    public void findOrders(String phone, String serviceType, ApiCallbackJson1 callback) {
        get(HOST + "order/list?phone=" + encode(phone) + "&serviceType=" + encode(serviceType), callback);
    }

    public void getPrice(String serviceType, ApiCallbackJson1 callback) {
        get(HOST + "order/price?serviceType=" + encode(serviceType), callback);
    }

    public void createOrder(String phone, String serviceType, int type, String from, String to, String time,
                            String otherPhone, String banCi, ApiCallbackJson1 callback) {
        get(HOST + "order/create?phone=" + encode(phone) + "&serviceType=" + encode(serviceType) + "&type=" + type
                + "&from=" + encode(from) + "&to=" + encode(to) + "&time=" + encode(time)
                + "&otherPhone=" + encode(otherPhone) + "&banCi=" + encode(banCi), callback);
    }

    /**
     * Null becomes an empty value, so an absent field is sent as key= rather than the text null.
     * Java always supports UTF-8, so the catch exists only because encode declares the checked
     * exception.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void get(final String url, final ApiCallbackJson1 callback) {
        new Thread(() -> {
            JsonObject reply;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Five seconds to connect and ten to read. A timeout is an IOException and so ends
                // in connErr.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                // try-with-resources closes the stream even when parsing throws.
                try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                    reply = JsonParser.parseReader(reader).getAsJsonObject();
                }
            } catch (IOException | RuntimeException e) {
                handler.post(callback::connErr);
                return;
            }
            // Any non-zero code counts as an error, with its text taken from msg. On success, data
            // is passed on unchanged, as an object, array or primitive depending on the endpoint.
            if (reply.get("code").getAsInt() == 0) {
                handler.post(() -> callback.doSuccess(reply.get("data")));
            } else {
                handler.post(() -> callback.doError(reply.get("msg").getAsString()));
            }
        }).start();
    }
}
