// Stand-in for the radar tile servers the app calls (the availability probe's tile cache and the
// radar tile host, not reachable here), as one HTTP server on 127.0.0.1.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers GET /v2/radar/{epochSeconds}/256/{z}/{x}/{y}.png with a PNG computed for that tile: a
 * smooth rain field over latitude, longitude and time, drawn green to red where it passes a
 * threshold and transparent elsewhere, so neighbouring tiles join. Anything else is 404.
 */
public final class TileServer {
    /** System property that holds the radar server address (RadarImageTask has no Context to read settings with). */
    public static final String SETTING = "radar_server";
    /** Paths with queries of the tile requests answered, oldest first. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static final Pattern TILE = Pattern.compile("/v2/radar/(\\d+)/256/(\\d+)/(\\d+)/(\\d+)\\.png");
    private static HttpServer server;
    private static String base;

    private TileServer() {
    }

    /** Starts the server once per process and returns its base URL, e.g. "http://127.0.0.1:40123". */
    public static synchronized String start() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", TileServer::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return base;
    }

    /** Starts the server and points the radar server setting at it. */
    public static String use() throws Exception {
        String url = start();
        System.setProperty(SETTING, url);
        return url;
    }

    private static void handle(HttpExchange ex) {
        try {
            Matcher m = TILE.matcher(ex.getRequestURI().getPath());
            byte[] body = new byte[0];
            int code = 404;
            if (m.matches()) {
                int z = Integer.parseInt(m.group(2)), x = Integer.parseInt(m.group(3)), y = Integer.parseInt(m.group(4));
                if (z <= 20 && x < (1 << z) && y < (1 << z)) {
                    requests.add(ex.getRequestURI().toString());
                    body = tile(Long.parseLong(m.group(1)), z, x, y);
                    code = 200;
                }
            }
            ex.getResponseHeaders().set("Content-Type", code == 200 ? "image/png" : "text/plain");
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            ex.close();
        }
    }

    private static byte[] tile(long seconds, int z, int x, int y) throws Exception {
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        double world = 256.0 * (1 << z), hours = seconds / 3600.0;
        for (int py = 0; py < 256; py++) {
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (y * 256 + py) / world))));
            for (int px = 0; px < 256; px++) {
                double lng = (x * 256 + px) / world * 360 - 180;
                double rain = Math.sin(lat * 0.9 + hours * 0.5) * Math.cos(lng * 0.7 - hours * 0.3)
                        + 0.5 * Math.sin((lat + lng) * 2.3);
                if (rain > 0.6) {
                    int level = (int) Math.min(255, (rain - 0.6) * 280);
                    image.setRGB(px, py, 0xA0000000 | level << 16 | (255 - level / 2) << 8);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
