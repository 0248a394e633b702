/*
 * Helpers shared by the Robolectric tests. startServer starts a stub server and stores its address
 * under "server_url". idle and await drain the paused main looper, and await polls a condition for
 * up to ten seconds. login logs the fixed test phone in through LoginManager, waits for its
 * callback and fails the test on an error.
 */
package com.ixleno.pptduck;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixleno.pptduck.manager.LoginManager;
import com.ixleno.pptduck.utils.SPUtils;

import java.util.function.BooleanSupplier;

import pptserver.StubServer;

/** Shared test helpers: the server stand-in on a free port, and waiting on the paused main looper. */
public final class TestSupport {
    /**
     * The one phone number that login registers with the server and logs in with.
     */
    public static final String PHONE = "13800000000";

    private TestSupport() {
    }

    public static StubServer startServer() {
        StubServer server = StubServer.start(0, null);
        SPUtils.put("server_url", server.url());
        return server;
    }

    public static void idle() {
        // Runs every task already due on the main looper. Robolectric's paused looper does not run
        // them on its own.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each round idles before checking, so posted callbacks run first. A condition that holds when
     * checked still passes even after the deadline, since the timeout is tested afterwards.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                // The 20 ms sleep gives real background threads time to finish and post to the
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void login(StubServer server, boolean vip) {
        server.setVip(PHONE, vip);
        // A one-element array lets the anonymous callback store its outcome from inside, where
        // only effectively final locals can be used.
        final String[] result = new String[1];
        LoginManager.getInstance(BaseApplication.getInstance()).loginBySms(PHONE, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onError(String msg) {
                result[0] = "error: " + msg;
            }
        });
        // Waits for either callback; an error is reported in the failure message.
        await(() -> result[0] != null);
        if (!"ok".equals(result[0])) {
            fail("login failed: " + result[0]);
        }
    }
}
