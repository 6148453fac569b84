/*
 * Working replacement of the app's own backend (the "upload-server.example:4000" that
 * RestFulParamsBuilder names), written from the app's callers on the JDK's HTTP server. It serves
 *   POST /uploadImage      multipart part "profile_picture": stores the image under images/ and
 *                          answers {"success":1,"url":...} as UploadImageResponse reads it;
 *   POST /sendInvitByMail  form fields mail and data (each JSON {"params": ...} as VCardServiceParams
 *                          writes them) and img (the photo's URL): one message per address, carrying the sender's vCard, into
 *                          outbox/; answers VCardServiceResponse (success 1, or 0 with a message);
 *   POST /subscribe        keeps the push registration (body) in subscriptions.txt; answers {"bOK": true}.
 * It listens on loopback over https, with the self-signed certificate of the host name in
 * stubs/backend/backend.p12 (password "backend"), which the tests' JVM trusts
 * (-Djavax.net.ssl.trustStore); a hosts file (stubs/backend/hosts, given to the JVM by
 * -Djdk.net.hosts.file) points the app's host name at this machine.
 * It is also the plain stand-in of the social networks' picture servers (graph.facebook.com and
 * the stand-in account's picture_url): on PICTURES_PORT, where the JVM's http proxy setting
 * (-Dhttp.proxyHost/-Dhttp.proxyPort) points plain http, every GET answers one placeholder picture.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.parameter.EmailType;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Address;
import ezvcard.property.Photo;
import ezvcard.property.StructuredName;

public class BackendServer {

    /** The port of the app's backend URLs. */
    public static final int PORT = 4000;
    /** The port of the http proxy setting, for the networks' pictures. */
    public static final int PICTURES_PORT = 4080;

    private final HttpsServer server;
    private final HttpServer pictures;
    private final File folder;

    /** Starts serving on loopback at the port (and PICTURES_PORT), keeping its files in the folder. */
    public BackendServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(BackendServer.class.getResourceAsStream("backend.p12"), "backend".toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "backend".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        server.createContext("/uploadImage", this::uploadImage);
        server.createContext("/sendInvitByMail", this::sendInvitByMail);
        server.createContext("/subscribe", this::subscribe);
        server.start();
        pictures = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PICTURES_PORT), 0);
        pictures.createContext("/", this::networkPicture);
        pictures.start();
    }

    public void stop() {
        server.stop(0);
        pictures.stop(0);
    }

    /** mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer [-Dexec.args=folder, default target/backend] */
    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "target/backend");
        new BackendServer(PORT, folder);
        System.out.println("Backend on loopback port " + PORT + " (pictures " + PICTURES_PORT + "), files in " + folder.getAbsolutePath());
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
                    answer(exchange, 200, "{\"success\":1,\"url\":\"https://" + host + "/images/" + name + "\"}");
                    return;
                }
            }
        }
        answer(exchange, 200, "{\"success\":0,\"url\":null}");
    }

    private void networkPicture(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        answer(exchange, 200, BackendServer.class.getResourceAsStream("network-picture.png").readAllBytes());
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
            ObjectMapper json = new ObjectMapper();
            for (JsonNode mail : json.readTree(form.get("mail")).get("params").get("mails")) {
                String address = mail.path("mail").asText();
                if (!address.matches("[^@\\s]+@[^@\\s]+")) {
                    throw new IllegalArgumentException("bad address " + address);
                }
                addresses.add(address);
            }
            JsonNode card = json.readTree(form.get("data")).get("params");
            if (addresses.isEmpty() || !card.isObject()) {
                throw new IllegalArgumentException("no address or no card");
            }
            vCard = vCard(card, form.get("img"));
            name = (card.path("firstname").asText() + " " + card.path("lastname").asText()).trim();
        } catch (RuntimeException | IOException e) {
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

    /** A vCard 3.0 of the card that the app sends (VCardMailShare's keys). */
    private static String vCard(JsonNode card, String image) {
        VCard vCard = new VCard();
        StructuredName name = new StructuredName();
        name.setFamily(card.path("lastname").asText());
        name.setGiven(card.path("firstname").asText());
        vCard.setStructuredName(name);
        vCard.setFormattedName((card.path("firstname").asText() + " " + card.path("lastname").asText()).trim());
        card.path("jobs").forEach(job -> vCard.addTitle(job.path("job").asText()));
        card.path("phones").forEach(phone -> vCard.addTelephoneNumber(phone.path("phone").asText(), TelephoneType.CELL));
        card.path("mails").forEach(mail -> vCard.addEmail(mail.path("mail").asText(), EmailType.INTERNET));
        card.path("websites").forEach(site -> vCard.addUrl(site.path("website").asText()));
        if (!card.path("location").asText().isEmpty()) {
            Address address = new Address();
            address.setStreetAddress(card.path("location").asText());
            vCard.addAddress(address);
        }
        for (String note : new String[]{"skype", "snapchat"}) {
            if (!card.path(note).asText().isEmpty()) {
                vCard.addNote(note.substring(0, 1).toUpperCase() + note.substring(1) + ": " + card.path(note).asText());
            }
        }
        if (!card.path("youtubeChannelId").asText().isEmpty()) {
            vCard.addUrl(card.path("youtubeChannelId").asText()).setType("youtube");
        }
        card.path("socialNetworks").forEach(network -> vCard.addExtendedProperty("X-SOCIALPROFILE",
                network.path("value").asText()).setParameter("TYPE", network.path("network").asText()));
        if (image != null && !image.isEmpty()) {
            vCard.addPhoto(new Photo(image, null));
        }
        return Ezvcard.write(vCard).version(VCardVersion.V3_0).prodId(false).go();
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
}
