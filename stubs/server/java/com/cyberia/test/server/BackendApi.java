/*
 * Stands in for the app's own backend at http://api.example/api/user/ (and, for sendCode, for its
 * SMS gateway: the code is printed instead of texted). Data lives in memory. Every reply is
 * {"code":"200","message":...,"data":...} or another code with a message.
 */
package com.cyberia.test.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BackendApi implements HttpHandler {
    /** Every device registered through addDevice: the form as sent ("deviceId", "model"). */
    public final List<Map<String, String>> devices = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Every feedback accepted: "content" and "email". */
    public final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, List<Entry>> histories = new HashMap<>();
    private final Map<String, List<Entry>> fonds = new HashMap<>();
    private final Random random = new Random();

    /** A track as the app's TingHistoryBean names its fields. */
    static class Entry {
        long albumId, trackId, playCount, duration, createdAt;
        String albumImageUrl, trackImageUrl, albumTitle, trackTitle, authorImageUrl, authorName, tingTime, kind, downloadUrl;
        boolean like;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/user/".length());
        Map<String, String> p = ReplacementServer.params(exchange);
        Object reply;
        try {
            reply = answer(name, p);
        } catch (NumberFormatException e) {
            reply = reply("400", "参数错误", null);
        }
        if (reply == null) {
            ReplacementServer.send(exchange, 404, "text/plain; charset=utf-8", ("no " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            ReplacementServer.sendJson(exchange, reply);
        }
    }

    /** The code last sent to phone and not yet used, or null. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    private synchronized Object answer(String name, Map<String, String> p) {
        switch (name) {
            case "sendCode": {
                String phone = p.get("phone");
                if (phone == null || !phone.matches("\\d{11}")) {
                    return reply("400", "请输入11位手机号", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[SMS] " + phone + " 验证码: " + code);
                return reply("200", "验证码已发送", null);
            }
            case "login": {
                String phone = p.get("phone");
                String code = p.get("code");
                if (phone == null || code == null || !code.equals(codes.get(phone))) {
                    return reply("400", "验证码错误", null);
                }
                codes.remove(phone);
                Map<String, String> user = new HashMap<>();
                user.put("phone", phone);
                return reply("200", "登录成功", user);
            }
            case "addHistory":
                if (isEmpty(p.get("phone"))) {
                    return reply("400", "请先登录", null);
                }
                putFirst(list(histories, p.get("phone")), entry(p));
                return reply("200", "成功", null);
            case "historyList": {
                List<Entry> result = new ArrayList<>();
                for (Entry e : list(histories, p.get("phone"))) {
                    Entry copy = ReplacementServer.GSON.fromJson(ReplacementServer.GSON.toJson(e), Entry.class);
                    copy.like = find(list(fonds, p.get("phone")), e.trackId) != null;
                    result.add(copy);
                }
                return reply("200", "成功", result);
            }
            case "addFond": {
                if (isEmpty(p.get("user_phone"))) {
                    return reply("400", "请先登录", null);
                }
                Entry e = entry(p);
                e.like = true;
                putFirst(list(fonds, p.get("user_phone")), e);
                return reply("200", "添加喜欢成功", null);
            }
            case "selectFond":
                return reply("200", "成功", find(list(fonds, p.get("user_phone")), Long.parseLong(p.get("trackId"))));
            case "removeFond": {
                List<Entry> list = list(fonds, p.get("user_phone"));
                if (!list.remove(find(list, Long.parseLong(p.get("trackId"))))) {
                    return reply("404", "没有这条收藏", null);
                }
                return reply("200", "取消喜欢成功", null);
            }
            case "fondList":
                return reply("200", "成功", new ArrayList<>(list(fonds, p.get("user_phone"))));
            case "feedback": {
                if (isEmpty(p.get("content"))) {
                    return reply("400", "反馈内容不能为空", null);
                }
                Map<String, String> feedback = new HashMap<>();
                feedback.put("content", p.get("content"));
                feedback.put("email", p.get("email"));
                feedbacks.add(feedback);
                return reply("200", "提交成功", null);
            }
            case "addDevice":
                devices.add(p);
                return reply("200", "成功", null);
            default:
                return null;
        }
    }

    private static Map<String, Object> reply(String code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static List<Entry> list(Map<String, List<Entry>> lists, String phone) {
        List<Entry> list = lists.get(phone == null ? "" : phone);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(phone == null ? "" : phone, list);
        }
        return list;
    }

    private static Entry find(List<Entry> list, long trackId) {
        for (Entry e : list) {
            if (e.trackId == trackId) {
                return e;
            }
        }
        return null;
    }

    /** Puts e at the front, dropping an older entry of the same track. */
    private static void putFirst(List<Entry> list, Entry e) {
        list.remove(find(list, e.trackId));
        list.add(0, e);
    }

    /** Reads a track from the form under the names the app's maps use ("tingtime", "isLike"). */
    private static Entry entry(Map<String, String> p) {
        Entry e = new Entry();
        e.albumId = Long.parseLong(p.get("albumId"));
        e.trackId = Long.parseLong(p.get("trackId"));
        e.playCount = Long.parseLong(p.get("playCount"));
        e.duration = Long.parseLong(p.get("duration"));
        e.createdAt = Long.parseLong(p.get("createdAt"));
        e.albumImageUrl = p.get("albumImageUrl");
        e.trackImageUrl = p.get("trackImageUrl");
        e.albumTitle = p.get("albumTitle");
        e.trackTitle = p.get("trackTitle");
        e.authorImageUrl = p.get("authorImageUrl");
        e.authorName = p.get("authorName");
        e.tingTime = p.get("tingtime");
        e.kind = p.get("kind");
        e.downloadUrl = p.get("downloadUrl");
        e.like = "1".equals(p.get("isLike"));
        return e;
    }
}
