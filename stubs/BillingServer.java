import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

/**
 * STAND-IN for the billing server, which can't be had here. It listens on localhost at the port
 * given, prints the body of every request and answers 402 (unpaid); only a test's own call that
 * sets paid makes it answer 200. Run: java stubs/BillingServer.java 8080
 */
public final class BillingServer {
    public static volatile boolean paid;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BillingServer::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            body.write(buffer, 0, n);
        }
        System.out.println("billing request: " + body.toString("UTF-8"));
        exchange.sendResponseHeaders(paid ? 200 : 402, -1);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }
}
