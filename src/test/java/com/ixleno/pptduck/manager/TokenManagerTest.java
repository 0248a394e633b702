package com.ixleno.pptduck.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ixleno.pptduck.TestSupport;
import com.ixleno.pptduck.utils.SPUtils;
import com.mingyang.jni.curl.utils.CryptographicUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pptserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {
    private StubServer server;
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The app's start refreshes the token once; let that land first, and any other request.
        TestSupport.await(() -> !"".equals(SPUtils.get("access_token", ""))
                && AppThreadPool.getInstance().getActiveCount() == 0 && ShadowLooper.shadowMainLooper().isIdle());
        SPUtils.put("access_token", "saved");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tokenWithMoreThanAnHourLeftIsReused() {
        SPUtils.put("token_expires_time", now + 3700);
        TokenManager.getInstance().refreshToken(false);
        assertEquals("saved", CryptographicUtils.getToken());
        TestSupport.idle();
        assertEquals("saved", SPUtils.get("access_token", ""));
    }

    @Test
    public void tokenWithLessThanAnHourLeftIsRequested() {
        SPUtils.put("token_expires_time", now + 3500);
        TokenManager.getInstance().refreshToken(false);
        TestSupport.await(() -> !"saved".equals(SPUtils.get("access_token", "")));
        assertNotEquals("", SPUtils.get("access_token", ""));
        assertEquals(SPUtils.get("access_token", ""), CryptographicUtils.getToken());
        assertTrue((Long) SPUtils.get("token_expires_time", 0L) > now + 3600);
    }
}
