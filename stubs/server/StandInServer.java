// A stand-in for the app's own backend: it answers ApiInterface on localhost, keeps
// all in memory and prints the texted codes. Start: java stubs/server/StandInServer.java
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.time.LocalDate;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers form-encoded requests on the loopback address one at a time, since handle is
 * synchronized: /login prints a four-digit code no number holds yet, /verify finds the number
 * holding a code, /stake stores a numbered receipt per userId that /games lists, /results gives
 * five random past draws, and other paths get 404.
 */
public class StandInServer {

    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, List<String>> games = new HashMap<>();
    public final List<String> draws = new ArrayList<>();
    public final HttpServer http;
    private final Random random = new Random();
    private int receipts;

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in server at " + new StandInServer(8080).http.getAddress());
    }

    public StandInServer(int port) throws IOException {
        for (int week = 1; week <= 5; week++) {
            draws.add(String.format("{\"drawDate\":\"%s\",\"winningNumbers\":%s}", LocalDate.now().minusWeeks(week),
                    Arrays.toString(random.ints(1, 91).distinct().limit(5).sorted().toArray())));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, List<String>> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.computeIfAbsent(kv[0], k -> new ArrayList<>()).add(kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        String answer = null, code;
        switch (exchange.getRequestURI().getPath()) {
            case "/login":
                String mobile = form.get("mobileNumber").get(0);
                do {
                    code = String.format("%04d", random.nextInt(10000));
                } while (codes.containsValue(code));
                codes.put(mobile, code);
                System.out.println("Text to " + mobile + ": your code is " + code);
                answer = "{\"mobileNumber\":\"" + mobile + "\",\"verified\":false}";
                break;
            case "/verify":
                answer = "{\"verified\":false}";
                for (String asked : codes.keySet()) {
                    if (codes.get(asked).equals(form.get("code").get(0))) {
                        answer = "{\"_id\":\"u" + asked + "\",\"mobileNumber\":\"" + asked + "\",\"verified\":true}";
                    }
                }
                break;
            case "/stake":
                answer = String.format("{\"dateStaked\":\"%s\",\"numbersStaked\":%s,\"receiptNumber\":\"R%06d\"}",
                        LocalDate.now(), form.getOrDefault("numbers", List.of()), ++receipts);
                games.computeIfAbsent(form.get("userId").get(0), id -> new ArrayList<>()).add(answer);
                break;
            case "/games":
                answer = games.getOrDefault(form.get("userId").get(0), List.of()).toString();
                break;
            case "/results":
                answer = draws.toString();
        }
        byte[] bytes = String.valueOf(answer).getBytes(UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
