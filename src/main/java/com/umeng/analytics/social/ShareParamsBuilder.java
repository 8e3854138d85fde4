/*
 * Builds the {url, body} pair for a share request, starting from the app manifest's
 * SHARE_SERVER_URL meta-data.
 */
package com.umeng.analytics.social;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

class ShareParamsBuilder {
	static String[] buildParams(Context context, String templateName, UMPlatformData... datas)
			throws Exception {
		String url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString("SHARE_SERVER_URL");
		// Example: template "news" on .../share gives .../share?template=news, with reserved
		// characters escaped.
		if (templateName != null) {
			url += "?template=" + Uri.encode(templateName);
		}
		String body = null;
		// A null or empty account list leaves body null, so ServerRequest sends a GET.
		if (datas != null && datas.length > 0) {
			JSONArray array = new JSONArray();
			for (UMPlatformData data : datas) {
				// Each account becomes {"platform":...,"userId":...}, in argument order.
				array.put(new JSONObject().put("platform", data.platform).put("userId", data.userId));
			}
			body = array.toString();
		}
		return new String[] { url, body };
	}
}
