/*
 * Sends a POST request with a URL-encoded form body over HttpURLConnection and returns the reply
 * body as trimmed text. The reply of each call is kept in the field result, and the reply stream
 * is kept in inputStream while it is read, so both are shared by every call on one instance. A
 * timeout yields the code resultCode10002 instead of text, so a caller can tell it apart from
 * other failures, which yield null.
 */
package com.velbetix.app.android.bll.net;

import android.content.Context;

import com.velbetix.app.android.YicheMallApplication;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONArray;

public class HttpConnector {
	/**
	 * Holds the reply stream only while send reads it; after a completed read it is closed and set
	 * back to null.
	 */
	InputStream inputStream = null;
	JSONArray jsonArray = null;
	/**
	 * Last value returned by send; reset at the start of every call.
	 */
	String result = null;
	public HttpConnector next = null;
	private Context context;

	public HttpConnector(Context context) {
		this.context = context;
	}

	/**
	 * 发送一个请求
	 * @param reqURL      请求的URL
	 * @param method      请求的方法，GET/POST等
	 * @param reqBody     请求的数据
	 * @return            请求结果
	 */
	public String send(String reqURL, String method, String reqBody) {
		HttpURLConnection connection = null;
		// A failed call returns null, never the reply of an earlier call.
		result = null;
		try {
			OutputStream stream = null;
			BufferedOutputStream output = null;
			final String currentVersion = YicheMallApplication.versionName;

			// For any method other than POST no connection is opened and nothing is read, so the
			// result is null.
			if (method.equals(AppConstants.httpPostMethod)) {
				URL url = new URL(reqURL);
				connection = (HttpURLConnection) url.openConnection();
				// Both limits are 40000 ms, that is 40 seconds; exceeding either raises
				// SocketTimeoutException, which is mapped to resultCode10002 below.
				connection.setConnectTimeout(40000);
				connection.setReadTimeout(40000);
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setRequestProperty("connection", "close");
				// A chunk length of 0 lets HttpURLConnection pick its default chunk size, so the
				// body is streamed without a Content-Length header.
				connection.setChunkedStreamingMode(0);
				connection.setRequestMethod(method);
				connection.setRequestProperty("MallAppVersion", currentVersion);
				connection.setRequestProperty("SystemType", AppConstants.platformName);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.setRequestProperty("AccessToken", "YOUR_ACCESS_TOKEN");
				connection.setRequestProperty("Charsert", "UTF-8");
				// Opening the output stream connects, so every request property must be set before
				// this line.
				stream = connection.getOutputStream();
				output = new BufferedOutputStream(stream);
				// A null body still sends a POST, only with an empty body.
				if (reqBody != null) {
					output.write(reqBody.getBytes("UTF-8"));
				}
				output.flush();
				output.close();
				int resCode = connection.getResponseCode();
				// Any status other than 200 reads the error stream, so server error text still
				// reaches the caller as the result.
				if (resCode == 200) {
					inputStream = new BufferedInputStream(connection.getInputStream());
				} else {
					inputStream = new BufferedInputStream(connection.getErrorStream());
				}
				// Trimming removes surrounding whitespace before the caller parses the text as
				// JSON.
				result = DensityUtil.readStream(inputStream).trim();
				inputStream.close();
				inputStream = null;
			}
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		} catch (SocketTimeoutException e) {
			// A timeout returns the resultCode10002 code instead of null.
			result = AppConstants.resultCode10002;
		} catch (IOException ex) {
			// Other I/O failures leave result null.
			ex.printStackTrace();
		} finally {
			// If URL creation fails, connection is still null here.
			if (connection != null) {
				connection.disconnect();
			}
		}
		return result;
	}
}
