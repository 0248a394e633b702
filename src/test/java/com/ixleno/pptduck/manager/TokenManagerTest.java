package com.ixleno.pptduck.manager;

import static org.junit.Assert.assertEquals;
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

import java.util.Arrays;
import java.util.Map;

import pptserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {
    private StubServer server;
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void setUp() {
        // The app's start refreshes the token once, at the server_url then in force: wait until that
        // refresh is over, whatever it did, so that the stand-in sees only the tests' own requests.
        TestSupport.await(TokenManagerTest::requestsOver);
        server = TestSupport.startServer();
        SPUtils.put("access_token", "saved");
    }

    /**
     * No refresh runs: no Timer thread is in the app's code or about to run it, and neither the
     * pool nor the main looper holds a request. Read twice, 100 ms apart, so that a task that a
     * worker has just taken from the queue is seen.
     */
    private static boolean requestsOver() {
        for (int i = 0; i < 2; i++) {
            for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                if (t.getKey().getName().startsWith("Timer-") && (t.getKey().getState() == Thread.State.RUNNABLE
                        || Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().startsWith("com.ixleno")))) {
                    return false;
                }
            }
            if (AppThreadPool.getInstance().getActiveCount() > 0 || !AppThreadPool.getInstance().getQueue().isEmpty()
                    || !ShadowLooper.shadowMainLooper().isIdle()) {
                return false;
            }
            try {
                Thread.sleep(i == 0 ? 100 : 0);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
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
        TestSupport.await(TokenManagerTest::requestsOver);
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
