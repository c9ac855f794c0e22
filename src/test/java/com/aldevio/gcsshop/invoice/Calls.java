package com.aldevio.gcsshop.invoice;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

import shopserver.Db;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;

/** What a user did before a test, through the shop server's own paths (a form POST with the user's token). */
public final class Calls {

    private Calls() {
    }

    /** Posts the name/value pairs to the path and answers the reply's data; the reply must be a success. */
    public static Object api(ShopServer server, Db.User u, String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.url(path)).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("authorization-token", u.token);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                Map<?, ?> answer = new Gson().fromJson(s.useDelimiter("\\A").next(), Map.class);
                assertEquals(path + ": " + answer.get("msg"), "0", answer.get("code"));
                return answer.get("data");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
