/*
 * Pairs a platform name with a user id; isValid requires both to be non-null and non-empty.
 */
package com.umeng.analytics.social;

import android.text.TextUtils;

public class UMPlatformData {
	String platform;
	String userId;

	public UMPlatformData(String platform, String userId) {
		this.platform = platform;
		this.userId = userId;
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(platform) && !TextUtils.isEmpty(userId);
	}
}
