// Stand-in for the app's own game server (it commands claw machines and can't be had): a small HTTP
// server on loopback that answers every URL the app's *Proto / *NetWorkHttp classes post to.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {

    public interface Handler {
        Object handle(Req r) throws Fail;
    }

    public static final int CODE_OK = 1;
    public static final int CODE_TOKEN_ERROR = 700;

    public final State state = new State();
    private final Map<String, Handler> mRoutes = new HashMap<>();
    private final Gson mGson = new Gson();
    private HttpServer mServer;

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        LoginRoutes.register(s);
        HomeRoutes.register(s);
        GameRoutes.register(s);
        MineRoutes.register(s);
        SettingRoutes.register(s);
        s.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.mServer.createContext("/", s::serve);
        s.mServer.createContext("/pics/", StubServer::picture);
        s.mServer.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** path: the URL path with duplicate slashes collapsed; name: the service query value or api_name. */
    public void on(String path, String name, Handler h) {
        mRoutes.put(path + "#" + name, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        String name = params.containsKey("service") ? params.get("service") : params.get("api_name");
        Handler h = mRoutes.get(path + "#" + name);
        JsonObject out = new JsonObject();
        try {
            if (h == null) {
                throw new Fail(404, "未知接口 " + path + " " + name);
            }
            Object result = h.handle(new Req(state, params, files));
            Reply reply = result instanceof Reply ? (Reply) result : Reply.of(result);
            out.addProperty("code", CODE_OK);
            out.addProperty("msg", reply.msg);
            out.add("data", mGson.toJsonTree(reply.data));
            for (Map.Entry<String, Object> e : reply.extra.entrySet()) {
                out.add(e.getKey(), mGson.toJsonTree(e.getValue()));
            }
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.addProperty("code", 500);
            out.addProperty("msg", "服务器错误");
        }
        System.out.println("[stub-server] " + path + " " + name + " -> " + out.get("code"));
        // Pictures in the data are paths on this server: they follow the address the app asked.
        String host = "\"http://" + ex.getRequestHeaders().getFirst("Host") + "/pics/";
        byte[] bytes = out.toString().replace("\"/pics/", host).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The solid-colour pictures in stubs/resources/stubserver/pics. */
    private static void picture(HttpExchange ex) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver" + ex.getRequestURI().getPath());
        byte[] bytes = in == null ? new byte[0] : readAll(in);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(in == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /**
     * Runs the server for the README's start (port from the first argument, 8123 by default; 0 = free) and
     * points an app in this process at it through the setting yzwwj.server.
     */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.setProperty("yzwwj.server", s.url());
        System.out.println("[stub-server] listening on " + s.url());
    }
}
