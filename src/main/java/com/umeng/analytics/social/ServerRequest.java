/*
 * Sends one HTTP request and returns the whole response body as a UTF-8 string, or null if
 * anything fails.
 */
package com.umeng.analytics.social;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

class ServerRequest {
	static String request(String url) {
		return requestWithBody(url, null);
	}

	static String requestWithBody(String url, String body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Enabling output turns HttpURLConnection's request into a POST; with a null body it
			// stays a GET.
			if (body != null) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// The \A delimiter makes Scanner read the whole stream as one token; an empty body
			// throws here and yields null.
			return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		} catch (Exception e) {
			return null;
		}
	}
}
