/*
 * Robolectric tests that point the share server meta-data at a local MockWebServer and check what
 * UMSocialService.share sends. setUp runs before each test so the URL exists, and it runs
 * AsyncTask work inline so requests finish before the assertions.
 */
package com.umeng.analytics.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class UMSocialServiceTest {
	MockWebServer server = new MockWebServer();
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server.start();
		Bundle metaData = new Bundle();
		metaData.putString("SHARE_SERVER_URL", server.url("/share").toString());
		// Replaces the metaData Bundle that ShareParamsBuilder reads through getApplicationInfo.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(
				context.getPackageName()).applicationInfo.metaData = metaData;
		// A Runnable::run executor runs background tasks synchronously on the calling thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void reportsAccountsWithTemplateThenGetsWithNone() throws Exception {
		server.enqueue(new MockResponse());
		server.enqueue(new MockResponse());
		UMSocialService.share(context, "news", new UMPlatformData("sina", "u1"),
				new UMPlatformData("qq", "u2"));
		// Waits up to one second and returns null if no request arrived.
		RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
		assertEquals("/share?template=news", request.getPath());
		assertEquals("[{\"platform\":\"sina\",\"userId\":\"u1\"},{\"platform\":\"qq\",\"userId\":\"u2\"}]",
				request.getBody().readUtf8());
		// The second queued response serves this call, which the test expects to be a GET.
		UMSocialService.share(context);
		assertEquals("GET", server.takeRequest(1, TimeUnit.SECONDS).getMethod());
	}

	@Test
	public void invalidAccountSendsNothing() {
		server.enqueue(new MockResponse());
		// An empty userId fails isValid, and the test expects no request at all.
		UMSocialService.share(context, new UMPlatformData("sina", ""));
		assertEquals(0, server.getRequestCount());
	}
}
