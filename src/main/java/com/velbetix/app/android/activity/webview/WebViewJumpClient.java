/*
 * Navigation handler for WebViewActivity that turns marked links into app screens. A URL whose
 * query holds "ycmappjump" is parsed into key-value pairs. When that key equals "1", the car
 * detail activity starts with carid, or failing that modelid, as an integer extra. URLs without
 * the marker are loaded in the same WebView.
 */
package com.velbetix.app.android.activity.webview;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velbetix.app.android.activity.sellcars.CarSourceDetailActivity;
import com.velbetix.app.android.tool.AppConstants;

import java.util.HashMap;

class WebViewJumpClient extends WebViewClient {
	private final WebViewActivity activity;

	WebViewJumpClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// With no "?", indexOf gives -1, so the whole URL is searched. For example,
		// "x?ycmappjump=1&carid=5" yields "ycmappjump=1&carid=5".
		String params = url.substring(url.indexOf("?") + 1);
		if (params.contains("ycmappjump")) {
			// A pair without "=" is skipped; a repeated key keeps its last value.
			String[] pairs = params.split("&");

			HashMap<String, String> map = new HashMap<String, String>();

			for (String pair : pairs) {
				if (pair.contains("=")) {
					map.put(pair.substring(0, pair.indexOf("=")),
							pair.substring(pair.indexOf("=") + 1));
				}
			}

			// A URL that has "ycmappjump" only as a substring without that key makes no jump.
			if ("1".equals(map.get("ycmappjump"))) {
				Intent intent = new Intent(activity,
						CarSourceDetailActivity.class);

				// carid takes priority over modelid. Each branch starts the activity and returns
				// without loading the URL; in the example, the extra is 5.
				if (!TextUtils.isEmpty(map.get("carid"))) {
					intent.putExtra(AppConstants.carIdKey,
							Integer.parseInt(map.get("carid")));
					activity.startActivity(intent);
					return true;
				}

				if (!TextUtils.isEmpty(map.get("modelid"))) {
					intent.putExtra(AppConstants.modelIdKey,
							Integer.parseInt(map.get("modelid")));
					activity.startActivity(intent);
					return true;
				}
			}
		} else {
			view.loadUrl(url);
			return true;
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url,
			android.graphics.Bitmap favicon) {

	}
}
