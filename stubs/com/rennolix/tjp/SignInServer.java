package com.rennolix.tjp;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;

/**
 * Stand-in for the sign-in server, for tests only: the accounts (phone to password) are given by
 * its starter; code(phone) reads the SMS code sent; first_login is 1 until an account has passed
 * both a password and a code login.
 */
public class SignInServer {
    private final HttpServer server;
    private final Map<String, String> passwords;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Set<String>> passedLogins = new HashMap<>();
    private final Random random = new Random();

    public SignInServer(int port, Map<String, String> passwords) throws IOException {
        this.passwords = passwords;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        for (String path : List.of("/sms/login", "/login/sms", "/login/password")) {
            server.createContext(path, this::handle);
        }
        server.start();
    }

    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            form.put(pair[0], pair.length < 2 ? "" : URLDecoder.decode(pair[1], UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        String phone = form.getOrDefault("phone", "");
        boolean sendCode = path.equals("/sms/login");
        boolean sms = path.equals("/login/sms");
        String refusal = sendCode ? (phone.matches("\\d{11}") ? null : "手机号格式错误")
                : !passwords.containsKey(phone) ? "账号不存在"
                : sms && !form.getOrDefault("code", "").equals(codes.get(phone)) ? "验证码错误"
                : !sms && !form.getOrDefault("password", "").equals(passwords.get(phone)) ? "密码错误"
                : null;
        Map<String, Object> answer = new HashMap<>(Map.of("code", refusal == null ? 200 : 400,
                "msg", refusal != null ? refusal : sendCode ? "验证码已发送" : "登录成功"));
        if (refusal == null && sendCode) {
            codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        } else if (refusal == null) {
            if (sms) {
                codes.remove(phone);
            }
            Set<String> passed = passedLogins.computeIfAbsent(phone, key -> new HashSet<>());
            passed.add(path);
            String uid = String.valueOf(new ArrayList<>(passwords.keySet()).indexOf(phone) + 1);
            answer.put("data", Map.of("first_login", passed.size() == 2 ? 0 : 1, "token", UUID.randomUUID().toString(),
                    "uid", uid, "ratio", "0.6", "ratio_type", "1", "ratio_name", "会员", "agent_ratio", "0.1",
                    "download_url", "http://localhost/app"));
        }
        byte[] body = new Gson().toJson(answer).getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
