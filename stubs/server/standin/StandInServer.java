// Part of the stand-in for the app's servers: one small HTTP server on 127.0.0.1 that answers every
// path the app calls, keeps its records in memory (loaded from /seed.json) and changes them as asked;
// the pictures its replies name are served at their addresses, as uploaded or as placeholders.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    /** One endpoint: answers a request. */
    public interface Endpoint {
        Reply answer(Request request) throws Exception;
    }

    private static StandInServer running;
    private static final Map<String, List<JsonObject>> data = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    /** The bytes of every file uploaded, by the name under which a record keeps it. */
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private final HttpServer http;
    private final Map<String, Endpoint> routes = new HashMap<>();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        CoreEndpoints.register(this);
        MyAppointmentListsEndpoints.register(this);
        DetainQueryEndpoints.register(this);
        WorkGuideEndpoints.register(this);
        CgsEndpoints.register(this);
        InspectionEndpoints.register(this);
        ExamEndpoints.register(this);
        EducationEndpoints.register(this);
        BondingEndpoints.register(this);
        WorkPlaceEndpoints.register(this);
        MomentEndpoints.register(this);
        PoliceMiscEndpoints.register(this);
        NoticeEndpoints.register(this);
        MenuTargetsEndpoints.register(this);
        FeedbackEndpoints.register(this);
        NewsEndpoints.register(this);
        FaceEndpoints.register(this);
        EleBicycleEndpoints.register(this);
        EducationBookingEndpoints.register(this);
        InforBondingEndpoints.register(this);
        VehicleBindingEndpoints.register(this);
        HomeEndpoints.register(this);
        PointsWaiverEndpoints.register(this);
        FinePaymentEndpoints.register(this);
        HotlineRescueEndpoints.register(this);
        NoAccidentEndpoints.register(this);
        ConvenienceEndpoints.register(this);
        QueryEndpoints.register(this);
        RoadEndpoints.register(this);
        DetainPlatformEndpoints.register(this);
        PolicingEndpoints.register(this);
        AccidentEndpoints.register(this);
        ReportEndpoints.register(this);
        AccountEndpoints.register(this);
        PoliceDeskEndpoints.register(this);
        PoliceCheckEndpoints.register(this);
        PassCardEndpoints.register(this);
        OffenceEndpoints.register(this);
        StudentCheckEndpoints.register(this);
        DrinkDrivingEndpoints.register(this);
        MotorcycleDrawEndpoints.register(this);
        PassportEndpoints.register(this);
        PostalEndpoints.register(this);
        PersonalEndpoints.register(this);
        RoadWorkEndpoints.register(this);
        IllegalQueryEndpoints.register(this);
        FeeBillEndpoints.register(this);
        TruckPassEndpoints.register(this);
        ExamSystemEndpoints.register(this);
    }

    /** Starts the server on a free port, or returns the one already running. */
    public static synchronized StandInServer start() {
        return start(0);
    }

    public static synchronized StandInServer start(int port) {
        if (running == null) {
            try {
                loadSeed();
                StandInServer server = new StandInServer(port);
                server.http.start();
                running = server;
                System.setProperty("lzTrafficPolice.server", server.url());
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    /**
     * Adds an endpoint for the last path segment (e.g. "newloginServlet.do", or the whole path where two
     * servers share a segment) and the actionType (or functionName) sent; action null = any request to
     * that segment without a more exact route.
     */
    public void on(String servlet, String action, Endpoint endpoint) {
        routes.put(action == null ? servlet : servlet + "?" + action, endpoint);
    }

    /** The endpoint that on() set for this servlet and action, so that a test can wrap it. */
    public Endpoint route(String servlet, String action) {
        return routes.get(action == null ? servlet : servlet + "?" + action);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            for (Request.Part part : request.fileParts) {
                keep(part.fileName, part.bytes);
            }
            String path = exchange.getRequestURI().getPath();
            String servlet = path.substring(path.lastIndexOf('/') + 1);
            String action = request.get("actionType");
            if (action == null) {
                action = request.get("functionName");
            }
            Endpoint endpoint = routes.get(path + "?" + action);
            if (endpoint == null) {
                endpoint = routes.get(servlet + "?" + action);
            }
            if (endpoint == null) {
                endpoint = routes.get(servlet);
            }
            if (endpoint == null && Reply.PICTURE.matcher(servlet).matches()) {
                endpoint = r -> picture(servlet);
            }
            if (endpoint == null) {
                reply = Reply.status(404, "no stand-in for " + path + (action == null ? "" : " " + action));
            } else {
                synchronized (data) {
                    reply = endpoint.answer(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    /** Keeps an uploaded file under the name a record gives it, to be served at that record's address. */
    public static void keep(String name, byte[] bytes) {
        synchronized (uploads) {
            uploads.put(name.substring(name.lastIndexOf('/') + 1), bytes);
        }
    }

    /**
     * A picture at the address a record gives: the bytes uploaded under its name, else, when a reply has
     * named it (a seeded picture), a plain placeholder image of one colour.
     */
    private static Reply picture(String name) throws Exception {
        byte[] uploaded;
        synchronized (uploads) {
            uploaded = uploads.get(name);
        }
        if (uploaded != null) {
            return Reply.bytes(name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg", uploaded);
        }
        return Reply.named(name) ? Reply.bytes("image/png", HomeEndpoints.png(new Color(0x90A4AE))) : Reply.status(404, "no picture " + name);
    }

    /** Puts every record back as the seed file has it and forgets the codes and the uploads. */
    public synchronized StandInServer reset() {
        try {
            synchronized (data) {
                loadSeed();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        synchronized (codes) {
            codes.clear();
        }
        synchronized (uploads) {
            uploads.clear();
        }
        return this;
    }

    private static void loadSeed() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("/seed.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            data.clear();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                if (!entry.getValue().isJsonArray()) {
                    continue; // the "about" note
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement item : entry.getValue().getAsJsonArray()) {
                    list.add(item.getAsJsonObject());
                }
                data.put(entry.getKey(), list);
            }
        }
    }

    // ---- records ----

    /** The live list of one collection (an empty one is made on first use). */
    public static List<JsonObject> records(String name) {
        synchronized (data) {
            return data.computeIfAbsent(name, k -> new ArrayList<>());
        }
    }

    /** The records whose fields equal the given values (pairs of field name, value). */
    public static List<JsonObject> where(String name, String... fieldsAndValues) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records(name)) {
            boolean match = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                if (!str(record, fieldsAndValues[i]).equals(fieldsAndValues[i + 1])) {
                    match = false;
                }
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    /** The first record matching, or null. */
    public static JsonObject first(String name, String... fieldsAndValues) {
        List<JsonObject> found = where(name, fieldsAndValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A field as text; "" when absent or null. */
    public static String str(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    // ---- SMS codes ----

    /** Makes a new 6-digit code for the phone number and keeps it. */
    public static String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (codes) {
            codes.put(phone, code);
        }
        System.out.println("stand-in SMS to " + phone + ": " + code);
        return code;
    }

    /** The last code made for the phone number, or null. */
    public static String lastCode(String phone) {
        synchronized (codes) {
            return codes.get(phone);
        }
    }

    /** True when the code is the one kept for the phone; a matching code is used up. */
    public static boolean useCode(String phone, String code) {
        synchronized (codes) {
            if (code == null || !code.equals(codes.get(phone))) {
                return false;
            }
            codes.remove(phone);
            return true;
        }
    }
}
