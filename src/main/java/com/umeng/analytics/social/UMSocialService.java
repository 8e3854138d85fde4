/*
 * Validates platform data, builds a request URL and body, and sends them on a background task that
 * reports a parsed ShareResult to an optional callback. shareInternal checks each entry, calls
 * ShareParamsBuilder, and starts a ShareTask; any exception on that path is swallowed, so nothing
 * is sent. ShareTask calls onStart first, then makes the request, then calls onComplete.
 */
package com.umeng.analytics.social;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import org.json.JSONObject;

public abstract class UMSocialService {
	public static interface ShareCallback {

		void onStart();

		void onComplete(ShareResult r, UMPlatformData... datas);

	}

	private static class ShareTask extends
			AsyncTask<Void, Void, ShareResult> {
		String url;
		UMPlatformData[] datas;
		ShareCallback callback;
		String payload;

		/**
		 * params must hold at least two entries: index 0 is the request URL, index 1
		 * the body.
		 */
		public ShareTask(String[] params, ShareCallback cb, UMPlatformData[] uds) {
			url = params[0];
			payload = params[1];
			callback = cb;
			datas = uds;
		}

		@Override
		protected void onPreExecute() {
			if (callback != null) {
				callback.onStart();
			}
		}

		@Override
		protected ShareResult doInBackground(Void... params) {
			return requestResult(params);
		}

		protected ShareResult requestResult(Void... params) {
			String r;
			// A null or empty payload selects the request without a body; otherwise the payload is
			// sent as the body.
			if (TextUtils.isEmpty(payload)) {
				r = ServerRequest.request(url);
			} else {
				r = ServerRequest.requestWithBody(url, payload);
			}
			try {
				JSONObject jsonObject = new JSONObject(r);
				int statusCode = jsonObject.optInt("st");
				// a missing or zero status is reported as -404
				if (statusCode == 0) {
					statusCode = -404;
				}
				ShareResult result = new ShareResult(statusCode);
				String message = jsonObject.optString("msg");
				if (!TextUtils.isEmpty(message)) {
					result.setMessage(message);
				}
				String extra = jsonObject.optString("data");
				if (!TextUtils.isEmpty(extra)) {
					result.setData(extra);
				}
				return result;
			} catch (Exception e) {
				// A response that is not a JSON object (for example null) yields status -99 with
				// the exception attached.
				return new ShareResult(-99,e);
			} 
		}

		@Override
		protected void onPostExecute(ShareResult result) {
			notifyResult(result);
		}

		protected void notifyResult(ShareResult result) {
			if (callback != null) {
				callback.onComplete(result, datas);
			}
		}

	}

	public static void share(Context context, UMPlatformData... datas) {
		// Both public overloads pass a null callback, so the result is computed but nobody is
		// notified.
		shareInternal(context, null, null, datas);
	}

	public static void share(Context context, String templateName,
			UMPlatformData... datas) {
		shareInternal(context, null, templateName, datas);
	}


	private static void shareInternal(Context context, ShareCallback callback,
			String templateName, UMPlatformData... uds) {
		try {
			if (uds != null) {
				for (UMPlatformData data : uds) {
					// A null element throws NullPointerException here, which the catch below also
					// swallows.
					if (!data.isValid()) {
						throw new UMPlatformParamException(
								"parameter is not valid.");
					}
				}
			}
			// buildParams must return at least two entries, because ShareTask reads indexes 0 and
			// 1.
			String[] params = ShareParamsBuilder.buildParams(context,
					templateName, uds);
			new ShareTask(params, callback, uds).execute();
		} catch (Exception e) {
		}
	}

}
