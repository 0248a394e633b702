package com.ixleno.pptduck.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Comparator;

import pptserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {
    private StubServer server;
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void setUp() throws InterruptedException {
        // The app's start refreshes the token once, at the server_url then in force (the default, where
        // nothing answers): let that refresh end, whatever it did, before the stand-in starts, so that
        // the stand-in sees only the tests' own requests.
        awaitQuiet();
        server = TestSupport.startServer();
        SPUtils.put("access_token", "saved");
    }

    /**
     * Waits until the newest Timer (the app's start) has run its refresh and no answer has reached the
     * main looper for a second, far longer than a request to this machine takes: its retries are over.
     */
    private static void awaitQuiet() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 1000) {
            Thread timer = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-"))
                    .max(Comparator.comparingLong(Thread::getId)).get();
            if (timer.getState() != Thread.State.TIMED_WAITING || !ShadowLooper.shadowMainLooper().isIdle()
                    || Arrays.stream(timer.getStackTrace()).anyMatch(f -> f.getClassName().startsWith("com.ixleno"))) {
                quietSince = System.currentTimeMillis();
                TestSupport.idle();
            }
            assertTrue("requests still answered after 10 s", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tokenWithMoreThanAnHourLeftIsReused() throws InterruptedException {
        SPUtils.put("token_expires_time", now + 3700);
        TokenManager.getInstance().refreshToken(false);
        assertEquals("saved", CryptographicUtils.getToken());
        awaitQuiet();
        assertFalse(ShadowToast.showedToast("saved"));
        assertNull(server.lastText("1106"));
        assertEquals("saved", SPUtils.get("access_token", ""));
    }

    @Test
    public void tokenWithLessThanAnHourLeftIsRequested() {
        SPUtils.put("token_expires_time", now + 3500);
        TokenManager.getInstance().refreshToken(false);
        TestSupport.await(() -> !"saved".equals(SPUtils.get("access_token", "")));
        assertNotNull(server.lastText("1106"));
        assertNotEquals("", SPUtils.get("access_token", ""));
        assertEquals(SPUtils.get("access_token", ""), CryptographicUtils.getToken());
        assertTrue((Long) SPUtils.get("token_expires_time", 0L) > now + 3600);
    }
}
