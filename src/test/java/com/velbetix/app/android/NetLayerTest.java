/*
 * Tests the app's network classes directly rather than through screens. RequestManager sends a
 * request entity and reports through a callback, and HttpConnector sends raw form bodies.
 * RequestEncoder turns an entity into a form string, and FileUploader posts multipart data, here
 * to a JDK HttpServer on a free local port. The request helper stores whichever callback fires in
 * the one-slot result array and polls until it is set. Each caller therefore gets either the
 * JSONObject from onSuccess or the String from onError.
 */
package com.velbetix.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.velbetix.app.android.bll.net.FileUploader;
import com.velbetix.app.android.bll.net.HttpConnector;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.RequestEncoder;
import com.velbetix.app.android.bll.net.RequestManager;
import com.velbetix.app.android.bll.net.model.request.ReqOrderListEntity;
import com.velbetix.app.android.tool.AppConstants;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import standin.ApiServer;
import standin.Host;

public class NetLayerTest extends AppTest {
    /**
     * One element so the anonymous callback can write to it; it holds a JSONObject after onSuccess
     * or a String message after onError.
     */
    private final Object[] result = new Object[1];

    private void request(String url, Object body) {
        // Cleared first so the wait below cannot pass on a result left over from an earlier call.
        result[0] = null;
        RequestManager.getInstance().requestParallel(app(), url, body, new NetworkTask.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                result[0] = response;
            }

            @Override
            public void onError(String msg) {
                result[0] = msg;
            }
        });
        Host.waitUntil(() -> result[0] != null);
    }

    @Test
    public void jsonReplyReachesOnSuccess() throws Exception {
        ReqOrderListEntity req = new ReqOrderListEntity();
        req.setUserId(2);
        req.setPageSize(10);
        req.setId(-1);
        request(AppConstants.orderListUrl, req);
        JSONObject reply = (JSONObject) result[0];
        // Code comes back as the string "0" here, so it is read with getString rather than getInt.
        assertEquals("0", reply.getString("Code"));
        assertEquals(1, reply.getJSONObject("Data").getInt("Total"));
    }

    @Test
    public void replyThatIsNotJsonGivesCode10000() {
        // The help URL answers with something other than JSON, which reaches onError as the
        // resultCode10000 string.
        request(AppConstants.helpUrl, null);
        assertEquals(AppConstants.resultCode10000, result[0]);
    }

    @Test
    public void noServerGivesCode10001() {
        // With nothing listening, the failure reaches onError as resultCode10001, a different code
        // from the not-JSON case.
        ApiServer.stop();
        request(AppConstants.apiGetIndex, null);
        assertEquals(AppConstants.resultCode10001, result[0]);
    }

    @Test
    public void aFailedSendReturnsNullNotAnEarlierReply() {
        HttpConnector connector = new HttpConnector(app());
        // The same connector succeeds first, so the nulls that follow show a failed send does not
        // hand back this earlier reply.
        assertTrue(connector.send(AppConstants.orderListUrl, AppConstants.httpPostMethod, "UserId=2").contains("\"Code\""));
        // Each of these must give null: a refused port on loopback, a string that is not a URL,
        // and a GET with a null body.
        assertNull(connector.send("http://127.0.0.1:1/", AppConstants.httpPostMethod, "UserId=2"));
        assertNull(connector.send("no address", AppConstants.httpPostMethod, "UserId=2"));
        assertNull(connector.send(AppConstants.orderListUrl, "GET", null));
    }

    @Test
    public void formBodyHasEveryFieldFromItsGetter() {
        ReqOrderListEntity req = new ReqOrderListEntity();
        req.setUserId(7);
        req.setPageSize(10);
        req.setId(-1);
        String body = new RequestEncoder(app()).toQueryString(req);
        // Compared as sets so the order in which the encoder joins the Name=value pairs with
        // ampersands does not matter.
        assertEquals(new HashSet<>(Arrays.asList("UserId=7", "PageSize=10", "Id=-1")),
                new HashSet<>(Arrays.asList(body.split("&"))));
    }

    @Test
    public void fileUploaderSendsParamsAndFilesAsMultipart() throws Exception {
        byte[][] received = new byte[1][];
        String[] type = new String[1];
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the upload URL.
        HttpServer upload = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        upload.createContext("/upload", exchange -> {
            // The handler copies the Content-Type header and the raw body into the arrays for the
            // checks that run after upload returns.
            type[0] = exchange.getRequestHeaders().getFirst("Content-Type");
            received[0] = exchange.getRequestBody().readAllBytes();
            byte[] reply = "{\"Code\":\"0\"}".getBytes(StandardCharsets.UTF_8);
            // The declared length equals the reply bytes, so the uploader can read the full reply
            // before the exchange closes.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        upload.start();
        try {
            File file = File.createTempFile("photo", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write("JPEGDATA".getBytes(StandardCharsets.UTF_8));
            }
            Map<String, String> params = new HashMap<>();
            params.put("UserId", "3");
            String reply = FileUploader.upload("http://127.0.0.1:" + upload.getAddress().getPort() + "/upload", params,
                    new ArrayList<>(Arrays.asList(file)), app());
            assertEquals("{\"Code\":\"0\"}", reply);
            assertNotNull(type[0]);
            // The boundary is everything after "boundary=", whose 9 characters are skipped; the
            // parts checked below open with two dashes plus it, and the body ends with it between
            // dashes and a CRLF.
            String boundary = type[0].substring(type[0].indexOf("boundary=") + 9);
            String body = new String(received[0], StandardCharsets.UTF_8);
            assertTrue(type[0].startsWith("multipart/form-data"));
            assertTrue(body.contains("--" + boundary + "\r\nContent-Disposition: form-data; name=\"UserId\"\r\n\r\n3\r\n"));
            // The file part carries the temp file's own name and the octet-stream type, and its
            // eight bytes are written as they are.
            assertTrue(body.contains("filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\nJPEGDATA\r\n"));
            assertTrue(body.endsWith("--" + boundary + "--\r\n"));
        } finally {
            // Stopped in finally so a failing assertion still frees the port.
            upload.stop(0);
        }
    }
}
