/*
 * Stores named text files in the app's cache directory, written and read as UTF-8. read reports a
 * missing or unreadable file as NO_CACHE rather than throwing, while write passes I/O errors on to
 * the caller.
 */
package com.velbetix.app.android.tool;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文本文件缓存，保存在应用的缓存目录中
 */
public class FileCache {
	/** 没有缓存时 read 的返回值 */
	public static final String NO_CACHE = "haveNoCache";
	private final File dir;

	public FileCache(Context context) {
		dir = context.getCacheDir();
	}

	public String read(String name) {
		File file = new File(dir, name);
		if (!file.exists()) {
			return NO_CACHE;
		}
		try (FileInputStream in = new FileInputStream(file)) {
			return DensityUtil.readStream(in);
		} catch (IOException e) {
			return NO_CACHE;
		}
	}

	public void write(String name, String text) throws IOException {
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			out.write(text.getBytes("UTF-8"));
		}
	}

	public void delete(String name) {
		// The boolean result is ignored, so deleting a file that does not exist does nothing.
		new File(dir, name).delete();
	}
}
