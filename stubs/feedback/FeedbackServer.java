package feedback;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Set;

/**
 * Stand-in for the feedback server, which can't be had here. POST /feedback takes the request as
 * JSON and checks it (content present, an 11-digit contact, a known type); what it accepts is
 * appended to the store file, one JSON line each. It answers {"code", "message"}: code 0 with
 * HTTP 200 when accepted, code 1 with HTTP 400 and the reason when not.
 * Run: FeedbackServer PORT [STORE_FILE]
 */
public final class FeedbackServer {
    private static final Set<Integer> TYPES = Set.of(1, 2, 3, 99);

    public static HttpServer start(int port, Path store) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/feedback", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String error;
            try {
                error = "POST".equals(exchange.getRequestMethod()) ? check(JsonParser.parseString(body).getAsJsonObject()) : "只接受 POST";
            } catch (RuntimeException e) {
                error = "请求不是反馈 JSON";
            }
            if (error == null) {
                synchronized (FeedbackServer.class) {
                    Files.writeString(store, body.replace("\n", " ") + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", error == null ? 0 : 1);
            answer.addProperty("message", error == null ? "反馈已提交，感谢您的意见" : error);
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(error == null ? 200 : 400, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String check(JsonObject request) {
        String content = request.has("content") ? request.get("content").getAsString() : "";
        String contact = request.has("contactInformation") ? request.get("contactInformation").getAsString() : "";
        if (content.isBlank()) {
            return "反馈内容不能为空";
        }
        if (!contact.matches("\\d{11}")) {
            return "联系方式须为 11 位数字";
        }
        if (!request.has("feedbackType") || !TYPES.contains(request.get("feedbackType").getAsInt())) {
            return "未知的反馈类型";
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        Path store = Path.of(args.length > 1 ? args[1] : "feedback.jsonl");
        start(Integer.parseInt(args[0]), store);
        System.out.println("Feedback server on http://localhost:" + args[0] + "/feedback, storing to " + store.toAbsolutePath());
    }
}
