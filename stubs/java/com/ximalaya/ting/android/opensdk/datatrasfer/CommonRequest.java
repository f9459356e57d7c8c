/*
 * Stands in for the Ximalaya Open SDK's CommonRequest (no registry serves the SDK): a small HTTP
 * client of the replacement server's content API at System.getProperty("api.base") + "/openapi/".
 * Each call sends a GET with the given parameters on a background thread and answers on the main
 * thread with onSuccess(parsed JSON) or onError(code, message): the HTTP status for an answer
 * other than 200, -1 when api.base is unset, the server can't be reached or the answer can't be
 * read.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.GussLikeAlbumList;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class CommonRequest {
    /** The name of the thread each request runs on. */
    public static final String THREAD_NAME = "CommonRequest";
    private static final Gson GSON = new Gson();

    public static void getCategories(Map<String, String> params, IDataCallBack<CategoryList> callBack) {
        get("categories", params, CategoryList.class, callBack);
    }

    /** like_count: how many albums. */
    public static void getGuessLikeAlbum(Map<String, String> params, IDataCallBack<GussLikeAlbumList> callBack) {
        get("guess_like", params, GussLikeAlbumList.class, callBack);
    }

    /** category_id, page (from 1), count (default 20). */
    public static void getMetadataAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        get("albums", params, AlbumList.class, callBack);
    }

    /** album_id, sort ("asc" or "desc"), page (from 1), count (default 20). */
    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        get("tracks", params, TrackList.class, callBack);
    }

    private static <T> void get(String path, Map<String, String> params, final Class<T> type, final IDataCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String base = System.getProperty("api.base");
        if (base == null) {
            main.post(() -> callBack.onError(-1, "api.base is not set"));
            return;
        }
        // The url is built now: callers change their map for the next page as soon as this returns.
        final String url = base + "/openapi/" + path + query(params);
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                final int code = connection.getResponseCode();
                InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                connection.disconnect();
                final String text = new String(body.toByteArray(), "UTF-8");
                if (code != 200) {
                    main.post(() -> callBack.onError(code, text));
                    return;
                }
                final T result = GSON.fromJson(text, type);
                main.post(() -> callBack.onSuccess(result));
            } catch (final Exception e) {
                main.post(() -> callBack.onError(-1, String.valueOf(e)));
            }
        }, THREAD_NAME).start();
    }

    private static String query(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                query.append(query.length() == 0 ? '?' : '&')
                        .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return query.toString();
    }
}
