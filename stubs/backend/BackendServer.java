/*
 * Working replacement of the app's own backend (the "upload-server.example:4000" that
 * RestFulParamsBuilder names), written from the app's callers; JDK HTTP server only. It serves
 *   POST /uploadImage      multipart part "profile_picture": stores the image under images/ and
 *                          answers {"success":1,"url":...} as UploadImageResponse reads it;
 *   GET  /images/<name>    the stored image;
 *   POST /sendInvitByMail  form fields mail, data, img (each JSON {"params": ...} as VCardServiceParams
 *                          writes them): one message per address, carrying the sender's vCard, into
 *                          outbox/; answers VCardServiceResponse (success 1, or 0 with a message);
 *   POST /subscribe        keeps the push registration (body) in subscriptions.txt; answers {"bOK": true}.
 * It listens on loopback; a hosts file (stubs/backend/hosts, given to the JVM by
 * -Djdk.net.hosts.file) points the app's host name at this machine.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    /** The port of the app's backend URLs. */
    public static final int PORT = 4000;

    private final HttpServer server;
    private final File folder;

    /** Starts serving on loopback at the port, keeping its files in the folder. */
    public BackendServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/uploadImage", this::uploadImage);
        server.createContext("/images/", this::image);
        server.createContext("/sendInvitByMail", this::sendInvitByMail);
        server.createContext("/subscribe", this::subscribe);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** java -cp target/classes backend.BackendServer [folder, default target/backend] */
    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "target/backend");
        new BackendServer(PORT, folder);
        System.out.println("Backend on loopback port " + PORT + ", files in " + folder.getAbsolutePath());
    }

    private void uploadImage(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        int boundary = type == null ? -1 : type.indexOf("boundary=");
        if (boundary >= 0) {
            for (String part : raw.split("--" + type.substring(boundary + 9).replace("\"", ""))) {
                int headersEnd = part.indexOf("\r\n\r\n");
                if (headersEnd > 0 && part.substring(0, headersEnd).contains("name=\"profile_picture\"")
                        && part.endsWith("\r\n") && part.length() > headersEnd + 6) {
                    String name = UUID.randomUUID() + (part.substring(0, headersEnd).contains(".png\"") ? ".png" : ".jpg");
                    File images = new File(folder, "images");
                    images.mkdirs();
                    Files.write(new File(images, name).toPath(),
                            part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                    String host = exchange.getRequestHeaders().getFirst("Host");
                    answer(exchange, 200, "{\"success\":1,\"url\":\"http://" + host + "/images/" + name + "\"}");
                    return;
                }
            }
        }
        answer(exchange, 200, "{\"success\":0,\"url\":null}");
    }

    private void image(HttpExchange exchange) throws IOException {
        File image = new File(new File(folder, "images"), new File(exchange.getRequestURI().getPath()).getName());
        if (image.isFile()) {
            exchange.getResponseHeaders().set("Content-Type", image.getName().endsWith(".png") ? "image/png" : "image/jpeg");
            answer(exchange, 200, Files.readAllBytes(image.toPath()));
        } else {
            answer(exchange, 404, "not found");
        }
    }

    private void sendInvitByMail(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        List<String> addresses = new ArrayList<>();
        String vCard;
        String name;
        try {
            for (Object mail : (List<?>) ((Map<?, ?>) params(form.get("mail"))).get("mails")) {
                String address = (String) ((Map<?, ?>) mail).get("mail");
                if (address == null || !address.matches("[^@\\s]+@[^@\\s]+")) {
                    throw new IllegalArgumentException("bad address " + address);
                }
                addresses.add(address);
            }
            Map<?, ?> card = (Map<?, ?>) params(form.get("data"));
            if (addresses.isEmpty() || card == null) {
                throw new IllegalArgumentException("no address or no card");
            }
            vCard = vCard(card, form.get("img"));
            name = (text(card.get("firstname")) + " " + text(card.get("lastname"))).trim();
        } catch (RuntimeException e) {
            fail(exchange, 400, "malformed request: mail and data must each be a JSON params object, with at least one address");
            return;
        }
        File outbox = new File(folder, "outbox");
        outbox.mkdirs();
        List<String> ids = new ArrayList<>();
        try {
            for (String address : addresses) {
                String id = UUID.randomUUID().toString();
                Files.write(new File(outbox, id + ".eml").toPath(), ("To: " + address + "\r\n"
                        + "Subject: " + name + " shares a business card\r\n"
                        + "Content-Type: text/vcard; charset=UTF-8\r\n"
                        + "Content-Disposition: attachment; filename=\"card.vcf\"\r\n\r\n" + vCard)
                        .getBytes(StandardCharsets.UTF_8));
                ids.add(id);
            }
        } catch (IOException e) {
            fail(exchange, 500, "the message could not be written to the outbox");
            return;
        }
        answer(exchange, 200, "{\"message\":\"sent\",\"instatus\":200,\"success\":1,\"data\":\"" + String.join(",", ids) + "\"}");
    }

    /** The failure answer of VCardServiceResponse: success 0 with the reason. */
    private static void fail(HttpExchange exchange, int status, String message) throws IOException {
        answer(exchange, 200, "{\"message\":\"" + message + "\",\"instatus\":" + status + ",\"success\":0,\"data\":null}");
    }

    private void subscribe(HttpExchange exchange) throws IOException {
        folder.mkdirs();
        Files.write(new File(folder, "subscriptions.txt").toPath(), exchange.getRequestBody().readAllBytes(),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        Files.write(new File(folder, "subscriptions.txt").toPath(), "\n".getBytes(), StandardOpenOption.APPEND);
        answer(exchange, 200, "{\"bOK\": true}");
    }

    /** The value under "params" of a JSON object, as VCardServiceParams wraps each form field. */
    private static Object params(String json) {
        return ((Map<?, ?>) new Json(json).read()).get("params");
    }

    /** A vCard 3.0 of the card that the app sends (VCardMailShare's keys). */
    private static String vCard(Map<?, ?> card, String image) {
        StringBuilder out = new StringBuilder("BEGIN:VCARD\r\nVERSION:3.0\r\n");
        line(out, "N", escape(text(card.get("lastname"))) + ";" + escape(text(card.get("firstname"))) + ";;;");
        line(out, "FN", escape((text(card.get("firstname")) + " " + text(card.get("lastname"))).trim()));
        for (Object job : list(card.get("jobs"))) {
            line(out, "TITLE", escape(text(((Map<?, ?>) job).get("job"))));
        }
        for (Object phone : list(card.get("phones"))) {
            line(out, "TEL;TYPE=CELL", escape(text(((Map<?, ?>) phone).get("phone"))));
        }
        for (Object mail : list(card.get("mails"))) {
            line(out, "EMAIL;TYPE=INTERNET", escape(text(((Map<?, ?>) mail).get("mail"))));
        }
        for (Object site : list(card.get("websites"))) {
            line(out, "URL", escape(text(((Map<?, ?>) site).get("website"))));
        }
        line(out, "ADR", text(card.get("location")).isEmpty() ? "" : ";;" + escape(text(card.get("location"))) + ";;;;");
        line(out, "NOTE", escape(text(card.get("skype")).isEmpty() ? "" : "Skype: " + text(card.get("skype"))));
        line(out, "NOTE", escape(text(card.get("snapchat")).isEmpty() ? "" : "Snapchat: " + text(card.get("snapchat"))));
        line(out, "URL;TYPE=youtube", escape(text(card.get("youtubeChannelId"))));
        for (Object social : list(card.get("socialNetworks"))) {
            Map<?, ?> network = (Map<?, ?>) social;
            line(out, "X-SOCIALPROFILE;TYPE=" + text(network.get("network")), escape(text(network.get("value"))));
        }
        line(out, "PHOTO;VALUE=URI", image == null ? "" : image);
        return out.append("END:VCARD\r\n").toString();
    }

    private static void line(StringBuilder out, String name, String value) {
        if (!value.isEmpty()) {
            out.append(name).append(':').append(value).append("\r\n");
        }
    }

    private static String escape(String value) {
        return value.replace("\\", "\\\\").replace(",", "\\,").replace(";", "\\;").replace("\n", "\\n");
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    private static List<?> list(Object value) {
        return value instanceof List ? (List<?>) value : new ArrayList<>();
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        answer(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A small JSON reader: objects become Maps, arrays Lists; throws on malformed text. */
    private static final class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        Object read() {
            Object value = value();
            space();
            if (at != text.length()) {
                throw new IllegalArgumentException("text after the value at " + at);
            }
            return value;
        }

        private Object value() {
            space();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                at++;
                space();
                if (text.charAt(at) == '}') {
                    at++;
                    return object;
                }
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    object.put(key, value());
                    space();
                } while (text.charAt(at++) == ',');
                return closed('}', object);
            }
            if (c == '[') {
                List<Object> array = new ArrayList<>();
                at++;
                space();
                if (text.charAt(at) == ']') {
                    at++;
                    return array;
                }
                do {
                    array.add(value());
                    space();
                } while (text.charAt(at++) == ',');
                return closed(']', array);
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (text.startsWith(word, at)) {
                    at += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = at;
            while (at < text.length() && "+-.eE0123456789".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            return Double.valueOf(text.substring(start, at));
        }

        private Object closed(char end, Object value) {
            if (text.charAt(at - 1) != end) {
                throw new IllegalArgumentException("expected " + end + " at " + (at - 1));
            }
            return value;
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            char c;
            while ((c = text.charAt(at++)) != '"') {
                if (c == '\\') {
                    c = text.charAt(at++);
                    if (c == 'u') {
                        out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                        at += 4;
                    } else {
                        out.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
                    }
                } else {
                    out.append(c);
                }
            }
            return out.toString();
        }

        private void expect(char c) {
            if (text.charAt(at++) != c) {
                throw new IllegalArgumentException("expected " + c + " at " + (at - 1));
            }
        }

        private void space() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }
    }
}
