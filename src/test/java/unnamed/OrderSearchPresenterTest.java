package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A presenter's request to an app host reaches a local server through the youcku.server
 * setting, and the server's answer reaches the view on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchPresenterTest {
    private HttpServer server;
    private final AtomicReference<String> requested = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.set(exchange.getRequestURI().toString());
            byte[] body = "{\"status\":200,\"msg\":\"ok\",\"data\":[{\"order_id\":\"7\"}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(LocalServerInterceptor.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // The client reads the setting when it is built.
        OkHttpClientManager.instance = null;
    }

    @After
    public void stopServer() {
        System.clearProperty(LocalServerInterceptor.PROPERTY);
        OkHttpClientManager.instance = null;
        server.stop(0);
    }

    @Test
    public void answerOfTheLocalServerReachesTheView() throws Exception {
        AtomicReference<Integer> state = new AtomicReference<>();
        AtomicReference<Object> result = new AtomicReference<>();
        OrderSearchPresenter presenter = new OrderSearchPresenter();
        presenter.attachView((code, data) -> {
            state.set(code);
            result.set(data);
        });

        presenter.searchOrders("https://api.example/Youcarm1/OrderAPI/search_order?uid=5&keyword=A1");

        long deadline = System.currentTimeMillis() + 10_000;
        while (state.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("/Youcarm1/OrderAPI/search_order?uid=5&keyword=A1", requested.get());
        assertEquals(Integer.valueOf(200), state.get());
        assertTrue(result.get() instanceof JSONObject);
        assertEquals("7", ((JSONObject) result.get()).getJSONArray("data").getJSONObject(0).getString("order_id"));
    }
}
