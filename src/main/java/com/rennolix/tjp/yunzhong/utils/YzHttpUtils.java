/*
 * The form is encoded on the caller's thread, and the request runs on a new thread. The parsed
 * YzBaseModel comes back on the main thread, where code 200 goes to onSuccessCallback, 401 goes to
 * onAuthorizationFailureCallback and any other code goes to onFailureCallback. Each of these is
 * followed by onComplete.
 */
package com.rennolix.tjp.yunzhong.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts form fields (names and values in turn) to a path under the server's base URL.
 */
public class YzHttpUtils {
    protected final Context context;

    protected YzHttpUtils(Context context) {
        // Keeping the application context means an instance does not hold on to a screen.
        this.context = context.getApplicationContext();
    }

    protected void post(String path, YzHttpCallback callback, String... fields) {
        Uri.Builder form = new Uri.Builder();
        // fields must have an even length, or fields[i + 1] throws ArrayIndexOutOfBoundsException;
        // ("phone", "138", "type", "1") gives phone=138&type=1.
        for (int i = 0; i < fields.length; i += 2) {
            form.appendQueryParameter(fields[i], fields[i + 1]);
        }
        String url = context.getString(R.string.base_url) + path;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            YzBaseModel model = new YzBaseModel();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                // setDoOutput(true) makes HttpURLConnection send a POST; with no fields the query
                // is null, and the resulting exception is reported as code -1.
                connection.getOutputStream().write(form.build().getEncodedQuery().getBytes());
                model = new Gson().fromJson(
                        new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), YzBaseModel.class);
            } catch (Exception e) {
                model.code = -1;
                // Any failure, such as a refused connection or bad JSON, becomes code -1 with the
                // exception text as msg, so it reaches onFailureCallback.
                model.msg = e.toString();
            }
            // A lambda can only capture an effectively final local, hence the copy.
            YzBaseModel answer = model;
            mainHandler.post(() -> {
                if (answer.code == 200) {
                    callback.onSuccessCallback(answer.msg, answer);
                } else if (answer.code == 401) {
                    callback.onAuthorizationFailureCallback();
                } else {
                    callback.onFailureCallback(answer.code, answer.msg);
                }
                callback.onComplete();
            });
        }).start();
    }
}
