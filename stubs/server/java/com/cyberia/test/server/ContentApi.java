/*
 * Replacement for the Ximalaya content API (the catalogue the app reads through CommonRequest),
 * mounted at /openapi/ by ReplacementServer. The catalogue is the resource /catalogue.json (rows
 * as arrays, columns named by its *Fields lists); the placeholder image is /cover.png.
 *
 * GET /openapi/categories                      {"categories":[{"id","categoryName"}]}
 * GET /openapi/guess_like?like_count=N         {"albumList":[album]}: the N (default 20) most played albums
 * GET /openapi/albums?category_id&page&count   {"albums":[album]}: the category's albums in catalogue order
 * GET /openapi/tracks?album_id&sort&page&count {"tracks":[track]}: sorted by createdAt, newest first
 *                                              unless sort is "asc" (ties by id)
 * GET /openapi/cover/...                       the placeholder PNG, whatever the name
 * album = {"id","albumTitle","albumIntro","coverUrlLarge","playCount","announcer":{"nickname","avatarUrl"}}
 * track = {"dataId","kind":"track","trackTitle","coverUrlLarge","duration" (s),"playCount","createdAt" (ms),
 *          "downloadUrl","announcer" (its album's),"album":{"albumId","albumTitle","coverUrlLarge"}}
 * Pages start at 1 and hold 20 rows unless count says otherwise; a page past the end, an unknown
 * category or album give an empty list. Cover, avatar and download urls are stored as paths and
 * handed out as baseUrl() + path; nothing is served at the download paths (no audio here).
 */
package com.cyberia.test.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ContentApi implements HttpHandler {
    private final ReplacementServer server;
    private final JsonObject catalogue;
    private final byte[] cover;

    public ContentApi(ReplacementServer server) throws IOException {
        this.server = server;
        try (InputStream in = ContentApi.class.getResourceAsStream("/catalogue.json")) {
            catalogue = ReplacementServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        try (InputStream in = ContentApi.class.getResourceAsStream("/cover.png")) {
            cover = in.readAllBytes();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/openapi/".length());
        Map<String, String> params = ReplacementServer.params(exchange);
        JsonObject answer = new JsonObject();
        if (path.equals("categories")) {
            JsonArray categories = new JsonArray();
            for (JsonElement row : rows("categories")) {
                JsonObject category = new JsonObject();
                category.add("id", row.getAsJsonArray().get(0));
                category.add("categoryName", row.getAsJsonArray().get(1));
                categories.add(category);
            }
            answer.add("categories", categories);
        } else if (path.equals("guess_like")) {
            List<JsonArray> albums = rows("albums");
            albums.sort(Comparator.comparingLong((JsonArray row) -> row.get(5).getAsLong()).reversed());
            JsonArray albumList = new JsonArray();
            for (JsonArray row : albums.subList(0, Math.min(number(params, "like_count", 20), albums.size()))) {
                albumList.add(album(row));
            }
            answer.add("albumList", albumList);
        } else if (path.equals("albums")) {
            JsonArray page = new JsonArray();
            for (JsonArray row : page(rowsOf("albums", params.get("category_id")), params)) {
                page.add(album(row));
            }
            answer.add("albums", page);
        } else if (path.equals("tracks")) {
            List<JsonArray> tracks = rowsOf("tracks", params.get("album_id"));
            Comparator<JsonArray> oldestFirst = Comparator.comparingLong((JsonArray row) -> row.get(6).getAsLong())
                    .thenComparingLong(row -> row.get(0).getAsLong());
            tracks.sort("asc".equals(params.get("sort")) ? oldestFirst : oldestFirst.reversed());
            JsonArray page = new JsonArray();
            for (JsonArray row : page(tracks, params)) {
                page.add(track(row));
            }
            answer.add("tracks", page);
        } else if (path.startsWith("cover/")) {
            ReplacementServer.send(exchange, 200, "image/png", cover);
            return;
        } else {
            ReplacementServer.send(exchange, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ReplacementServer.sendJson(exchange, answer);
    }

    private List<JsonArray> rows(String name) {
        List<JsonArray> rows = new ArrayList<>();
        for (JsonElement row : catalogue.getAsJsonArray(name)) {
            rows.add(row.getAsJsonArray());
        }
        return rows;
    }

    /** The rows of name whose second column, the id of the category or album they belong to, is parentId. */
    private List<JsonArray> rowsOf(String name, String parentId) {
        List<JsonArray> rows = new ArrayList<>();
        for (JsonArray row : rows(name)) {
            if (row.get(1).getAsString().equals(parentId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static int number(Map<String, String> params, String name, int otherwise) {
        return params.containsKey(name) ? Integer.parseInt(params.get(name)) : otherwise;
    }

    private static List<JsonArray> page(List<JsonArray> rows, Map<String, String> params) {
        int count = number(params, "count", 20);
        int from = (number(params, "page", 1) - 1) * count;
        return from >= rows.size() ? new ArrayList<JsonArray>() : rows.subList(from, Math.min(from + count, rows.size()));
    }

    private JsonArray find(String name, String id) {
        for (JsonArray row : rows(name)) {
            if (row.get(0).getAsString().equals(id)) {
                return row;
            }
        }
        return null;
    }

    private String url(JsonElement path) {
        return server.baseUrl() + path.getAsString();
    }

    /** From [id, categoryId, albumTitle, albumIntro, coverUrlLarge, playCount, announcerId]. */
    private JsonObject album(JsonArray row) {
        JsonObject album = new JsonObject();
        album.add("id", row.get(0));
        album.add("albumTitle", row.get(2));
        album.add("albumIntro", row.get(3));
        album.addProperty("coverUrlLarge", url(row.get(4)));
        album.add("playCount", row.get(5));
        album.add("announcer", announcer(row));
        return album;
    }

    private JsonObject announcer(JsonArray albumRow) {
        JsonArray row = find("announcers", albumRow.get(6).getAsString());
        JsonObject announcer = new JsonObject();
        announcer.add("nickname", row.get(1));
        announcer.addProperty("avatarUrl", url(row.get(2)));
        return announcer;
    }

    /** From [dataId, albumId, trackTitle, coverUrlLarge, duration, playCount, createdAt, downloadUrl]. */
    private JsonObject track(JsonArray row) {
        JsonArray albumRow = find("albums", row.get(1).getAsString());
        JsonObject album = new JsonObject();
        album.add("albumId", albumRow.get(0));
        album.add("albumTitle", albumRow.get(2));
        album.addProperty("coverUrlLarge", url(albumRow.get(4)));
        JsonObject track = new JsonObject();
        track.add("dataId", row.get(0));
        track.addProperty("kind", "track");
        track.add("trackTitle", row.get(2));
        track.addProperty("coverUrlLarge", url(row.get(3)));
        track.add("duration", row.get(4));
        track.add("playCount", row.get(5));
        track.add("createdAt", row.get(6));
        track.addProperty("downloadUrl", url(row.get(7)));
        track.add("announcer", announcer(albumRow));
        track.add("album", album);
        return track;
    }
}
