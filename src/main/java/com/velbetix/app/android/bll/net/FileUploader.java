/*
 * Posts string fields and files to one URL as a single multipart/form-data body and returns the
 * trimmed response text. Each field and each file becomes its own part opened by the fixed
 * boundary. Every file goes under the part name "file" and is streamed in 4096-byte chunks, and a
 * closing boundary ends the body. Any exception yields null, and the finally block disconnects
 * whenever a connection was opened.
 */
package com.velbetix.app.android.bll.net;

import android.content.Context;

import com.velbetix.app.android.YicheMallApplication;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

/**
 * 以 multipart/form-data 上传参数和文件
 */
public class FileUploader {
	/**
	 * Must match the boundary in the Content-Type header: each part opens with "--" plus this
	 * value, and the body ends with the same value followed by "--".
	 */
	private static final String BOUNDARY = "----YicheMallFormBoundary";
	private static final String LINE_END = "\r\n";

	/**
	 * @return 服务器返回的内容，失败时为 null
	 */
	public static String upload(String url, Map<String, String> params, ArrayList<File> files, Context context) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(40000);
			connection.setReadTimeout(40000);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod(AppConstants.httpPostMethod);
			connection.setRequestProperty("MallAppVersion", YicheMallApplication.versionName);
			connection.setRequestProperty("SystemType", AppConstants.platformName);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			for (Map.Entry<String, String> entry : params.entrySet()) {
				out.write(("--" + BOUNDARY + LINE_END
						+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END
						+ entry.getValue() + LINE_END).getBytes("UTF-8"));
			}
			for (File file : files) {
				out.write(("--" + BOUNDARY + LINE_END
						+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END
						+ "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				in.close();
				// The raw file bytes are followed by CRLF so the next boundary line, or the
				// closing one, starts on a line of its own.
				out.write(LINE_END.getBytes("UTF-8"));
			}
			out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
			out.flush();
			out.close();
			// For any status other than 200 the error stream is read instead, so a server error
			// body comes back as text rather than as null.
			InputStream in = connection.getResponseCode() == 200 ? connection.getInputStream() : connection.getErrorStream();
			return DensityUtil.readStream(in).trim();
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
