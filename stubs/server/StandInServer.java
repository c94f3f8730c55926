/*
 * Stand-in for the app's own server, which can't be had here: a small working server on loopback,
 * built on the JDK's HttpServer and gson, that answers every call the app makes (ApiClient.Service)
 * at ApiClient.BASE_URL. Users, their wallets and transactions live in memory, seeded from
 * data.json beside this file, which also holds the settings that the startup, home and wallet
 * replies carry and the games of the home result list. An OTP goes back in its reply, standing in
 * for the SMS; register and changePassword take only an OTP issued for that mobile.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class StandInServer {
    public static final int PORT = 8765;
    /** The server's state: "settings", "games" and "users", first read from data.json. */
    public static JsonObject data;
    private static final Random random = new Random();
    /** The OTPs sent to each mobile and not used yet. */
    private static final Map<String, Set<JsonElement>> otps = new HashMap<>();
    private static HttpServer server;

    private StandInServer() {
    }

    /** Starts the server on 127.0.0.1:PORT, or finds it running; either way its state is data.json's anew. */
    public static synchronized void start() throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data.json"))).getAsJsonObject();
        otps.clear();
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/api/", exchange -> {
            JsonObject request;
            try (Reader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                request = JsonParser.parseReader(body).getAsJsonObject();
            }
            JsonObject reply;
            int code;
            try {
                reply = answer(exchange.getRequestURI().getPath().substring("/api/".length()), request);
                code = reply == null ? 404 : 200;
            } catch (RuntimeException e) {
                reply = refusal("Internal server error");
                code = 500;
            }
            byte[] bytes = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    static synchronized JsonObject answer(String call, JsonObject request) {
        JsonObject byMobile = findUser("mobile", request);
        JsonObject byId = findUser("user_id", request);
        JsonObject reply = reply(true);
        switch (call) {
            case "login":
                if (byMobile == null) {
                    return refusal("Mobile number is not registered");
                }
                if (!byMobile.get("password").equals(request.get("password"))) {
                    return refusal("Wrong password");
                }
                for (String key : new String[]{"user_id", "mobile", "security_pin"}) {
                    reply.add(key, byMobile.get(key));
                }
                reply.add("user_name", byMobile.get("name"));
                return reply;
            case "signupOtp":
                return byMobile == null ? otp(request) : refusal("Mobile number is already registered");
            case "register":
                if (byMobile != null) {
                    return refusal("Mobile number is already registered");
                }
                if (!otpUsed(request)) {
                    return refusal("Invalid OTP");
                }
                JsonObject user = new JsonObject();
                JsonArray users = data.getAsJsonArray("users");
                user.addProperty("user_id", String.valueOf(users.size() + 1));
                user.add("name", request.get("name"));
                user.add("email", request.get("email"));
                user.add("mobile", request.get("mobile"));
                user.add("password", request.get("password"));
                user.add("security_pin", request.get("security_pin"));
                user.addProperty("wallet_amt", "0");
                user.add("transactions", new JsonArray());
                users.add(user);
                reply.add("user_id", user.get("user_id"));
                reply.add("user_name", user.get("name"));
                return reply;
            case "resendOtp":
                return otp(request);
            case "forgotPassword":
                return byMobile == null ? refusal("Mobile number is not registered") : otp(request);
            case "changePassword":
                if (byMobile == null) {
                    return refusal("Mobile number is not registered");
                }
                if (byMobile != byId && !otpUsed(request)) {
                    return refusal("Invalid OTP");
                }
                byMobile.add("password", request.get("password"));
                reply.addProperty("msg", "Password changed");
                return reply;
            case "getStartupData":
                return settings(reply);
            case "getHomeData":
                reply = settings(byId == null ? refusal("Unknown user") : reply);
                reply.add("wallet_amt", byId == null ? new JsonPrimitive("0") : byId.get("wallet_amt"));
                reply.addProperty("account_block_status", byId == null ? "0" : "1");
                reply.add("result", data.get("games"));
                reply.addProperty("app_date", LocalDate.now().toString());
                return reply;
            case "getWalletInfo":
                if (byId == null) {
                    return refusal("Unknown user");
                }
                settings(reply).add("wallet_amt", byId.get("wallet_amt"));
                return reply;
            case "getUserInfo":
                if (byId == null) {
                    return refusal("Unknown user");
                }
                for (String key : new String[]{"name", "email", "mobile", "wallet_amt", "transactions"}) {
                    reply.add(key, byId.get(key));
                }
                return reply;
            default:
                return null;
        }
    }

    private static JsonObject findUser(String key, JsonObject request) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (request.has(key) && user.getAsJsonObject().get(key).equals(request.get(key))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject reply(boolean status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return reply;
    }

    private static JsonObject refusal(String msg) {
        JsonObject reply = reply(false);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** A fresh random 4-digit OTP for the request's mobile. */
    private static JsonObject otp(JsonObject request) {
        JsonObject reply = reply(true);
        String otp = String.format("%04d", random.nextInt(10000));
        otps.computeIfAbsent(request.get("mobile").getAsString(), mobile -> new HashSet<>()).add(new JsonPrimitive(otp));
        reply.addProperty("otp", otp);
        reply.addProperty("msg", "OTP sent");
        return reply;
    }

    /** True when the request's OTP was sent to its mobile; that mobile's OTPs are then used up. */
    private static boolean otpUsed(JsonObject request) {
        Set<JsonElement> sent = otps.get(request.get("mobile").getAsString());
        if (sent == null || !sent.contains(request.get("otp"))) {
            return false;
        }
        otps.remove(request.get("mobile").getAsString());
        return true;
    }

    /** Adds the settings to a reply. */
    private static JsonObject settings(JsonObject reply) {
        for (String key : data.getAsJsonObject("settings").keySet()) {
            reply.add(key, data.getAsJsonObject("settings").get(key));
        }
        return reply;
    }
}
