/*
 * Runs GET requests to the app's server on a shared thread pool and hands each result to a
 * callback on the main thread. get builds the URL from the api_base_url string resource followed
 * by the path, so callers put their own query string and encoding into the path. A status other
 * than 200, a network error and a JSON error are all logged and then reported through onFailure; a
 * parsed body goes to onSuccess. Nothing here cancels a request, so callers check that their views
 * still exist when the answer arrives.
 */
package com.dorvinix.shoppingguide.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.util.common.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GETs a path of the server named by the api_base_url setting off the main thread, and hands the
 * JSON answer, read as the given type, back on the main thread.
 */
public class ApiClient {
    /**
     * A cached pool takes an idle thread or starts a new one, so requests run side by side and
     * their answers can arrive in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();

    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(Exception e);
    }

    public static <T> void get(Context context, final String path, final Type type, final Callback<T> callback) {
        final String url = context.getString(R.string.api_base_url) + path;
        // Both callbacks are posted to this handler so they can touch views; onSuccess runs
        // outside the try below, so an exception it throws never becomes onFailure.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    if (connection.getResponseCode() != 200) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
                    }
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                        final T data = GSON.fromJson(reader, type);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(data);
                            }
                        });
                    }
                } catch (final Exception e) {
                    LogUtil.error("ApiClient-get-->" + url + " " + e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        });
    }
}
