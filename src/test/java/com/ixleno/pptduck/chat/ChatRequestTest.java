/*
 * The handler records each request body in forms and replies with whatever status and answer
 * currently hold, so a test sets those fields before calling ChatRequest. setUp points server_url
 * at the free port the server bound and stores a user with uid u1, so requests count as logged in.
 * Callbacks append "ok …" or "error …" strings to calls; send clears them and waits for the first
 * callback, and sent filters the recorded bodies by their code= prefix.
 */
package com.ixleno.pptduck.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.pptduck.TestSupport;
import com.ixleno.pptduck.aiui.activity.mine.VipCenterActivity;
import com.ixleno.pptduck.aiui.activity.personal.MobileLoginActivity;
import com.ixleno.pptduck.event.RefreshEvent;
import com.ixleno.pptduck.manager.UserInfoManager;
import com.ixleno.pptduck.manager.UserManager;
import com.ixleno.pptduck.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** ChatRequest against a local server whose answer each test sets. */
@RunWith(RobolectricTestRunner.class)
public class ChatRequestTest {
    /**
     * Synchronized because server threads add bodies while the test reads them; sent also locks it
     * while streaming.
     */
    private final List<String> forms = Collections.synchronizedList(new ArrayList<>());
    private final List<String> calls = new ArrayList<>();
    /**
     * Volatile so server threads see values the test thread changes between requests.
     */
    private volatile int status = 200;
    private volatile String answer = "{\"code\":200,\"message\":\"ok\",\"data\":{}}";
    private HttpServer http;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Matches every path. The body is read fully before replying, and the length given matches
        // the reply bytes.
        http.createContext("/", ex -> {
            forms.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        SPUtils.put("server_url", "http://localhost:" + http.getAddress().getPort());
        UserManager.getInstance().keepUser(new JSONObject().put("uid", "u1"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    /** Overrides like the works rename: onSuccess and onError(String) only. */
    private Callbacks.ApiCallback plain() {
        return new Callbacks.ApiCallback() {
            @Override
            public void onSuccess(String result) {
                calls.add("ok " + result);
            }

            @Override
            public void onError(String message) {
                calls.add("error " + message);
            }
        };
    }

    /**
     * Clears calls first so assertions see only this request's outcome.
     */
    private void send(String code, String desc) {
        calls.clear();
        ChatRequest.requestChat(activity, code, desc, 0, plain());
        TestSupport.await(() -> !calls.isEmpty());
    }

    /** Requests of one code (the app's token refresh also talks to this server). */
    private List<String> sent(String code) {
        synchronized (forms) {
            return forms.stream().filter(f -> f.startsWith("code=" + code + "&")).collect(Collectors.toList());
        }
    }

    /**
     * Returns the class of the next started activity, or null; each call consumes that intent.
     */
    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void failedRequestIsRetriedWithItsTypeThenFails() {
        // HTTP 500 for every request: six requests of code 1069 reach the server, each carrying
        // type=5, and a single onFailure gets code "500" with the failure text.
        status = 500;
        ChatRequest.requestChat(activity, "1069", "{}", 0, new Callbacks.ApiCallback() {
            @Override
            public void onSuccess(String result) {
                calls.add("ok");
            }

            @Override
            public void onFailure(String code, String message) {
                calls.add(code + " " + message);
            }
        });
        TestSupport.await(() -> !calls.isEmpty());
        assertEquals(Arrays.asList("500 数据获取失败"), calls);
        assertEquals(6, sent("1069").size());
        for (String form : sent("1069")) {
            assertTrue(form, form.contains("&type=5&"));
        }
    }

    @Test
    public void quickRepeatOfTheSameTextIsRejected() throws Exception {
        Thread.sleep(900);
        ChatRequest.requestChat(activity, "1046", "{\"same\":1}", 0, plain());
        ChatRequest.requestChat(activity, "1046", "{\"same\":1}", 0, plain());
        // The second identical call is rejected with an empty onError before the first has even
        // completed, so the rejection is synchronous; only one 1046 request is ever sent.
        assertEquals(Arrays.asList("error "), calls);
        TestSupport.await(() -> calls.size() == 2);
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sent("1046").size());
    }

    @Test
    public void noNetworkReachesTheOnFailureOverride() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; the message is checked right after
        // the call, so it is delivered synchronously.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The override set of the VIP center's requests: onFailure(String) does the work.
        ChatRequest.requestChat(activity, "1046", "{\"net\":0}", 0, new Callbacks.ApiCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String message) {
                calls.add(message);
            }

            @Override
            public void onError(String code, String message) {
                Callbacks.ApiErrorHandler.handleError(this, code, message);
            }
        });
        assertEquals(Arrays.asList("没有网络,请联网"), calls);
    }

    @Test
    public void loggedOutRequestOpensLogin() {
        SPUtils.remove(UserManager.USER_KEY);
        ChatRequest.requestChat(activity, "1068", "{}", 0, plain());
        // With no stored user the call fails at once with an empty message and opens the login
        // screen; even after idling nothing is sent.
        assertEquals(Arrays.asList("error "), calls);
        assertEquals(MobileLoginActivity.class.getName(), started());
        TestSupport.idle();
        assertTrue(sent("1068").isEmpty());
    }

    @Test
    public void illegalTextsInBothShapesReachOnError() {
        // Shape one: the message field is itself escaped JSON holding illegalTexts. Shape two,
        // below, puts the list in data, and several words are joined with a full-width comma.
        answer = "{\"code\":200,\"message\":\"{\\\"illegalTexts\\\":[\\\"违规\\\"]}\",\"data\":{}}";
        send("1019", "{\"content\":\"a\"}");
        assertEquals(Arrays.asList("error 包含违规内容：违规"), calls);
        answer = "{\"code\":200,\"message\":\"ok\",\"data\":{\"illegalTexts\":[\"坏\",\"词\"]}}";
        send("1019", "{\"content\":\"b\"}");
        assertEquals(Arrays.asList("error 包含违规内容：坏，词"), calls);
        // The desc of the last filtered request is kept as the cached title.
        assertEquals("{\"content\":\"b\"}", UserInfoManager.getInstance().getCachedTitle());
    }

    @Test
    public void answersForVipQuotaAndUnknownUser() {
        answer = "{\"code\":406,\"message\":\"vip\",\"data\":{}}";
        // Each send uses a different desc, since a quick repeat of the same text is rejected.
        send("1020", "{\"n\":1}");
        // Code 406 gives an empty error and opens the VIP center. Code 201 whose message says the
        // quota is used up also opens it but passes that message on. Code 201 with the
        // unknown-user message opens login with a fixed prompt.
        assertEquals(Arrays.asList("error "), calls);
        assertEquals(VipCenterActivity.class.getName(), started());
        answer = "{\"code\":201,\"message\":\"次数已用完\",\"data\":{}}";
        send("1020", "{\"n\":2}");
        assertEquals(Arrays.asList("error 次数已用完"), calls);
        assertEquals(VipCenterActivity.class.getName(), started());
        answer = "{\"code\":201,\"message\":\"用户id不存在\",\"data\":{}}";
        send("1020", "{\"n\":3}");
        assertEquals(Arrays.asList("error 您尚未登录，请先登录!"), calls);
        assertEquals(MobileLoginActivity.class.getName(), started());
    }

    /**
     * Subscriber on the "refresh" tag, delivered on the main thread, that just collects events.
     */
    public static class Events {
        final List<RefreshEvent> events = new ArrayList<>();

        @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
        public void onRefresh(RefreshEvent event) {
            events.add(event);
        }
    }

    @Test
    public void successOf1008SendsTheWorksRefresh() {
        Events events = new Events();
        RxBus.get().register(events);
        try {
            send("1008", "{\"outline\":1}");
            // Idling runs the main looper so the main-thread event is delivered before
            // unregistering; unregistering in finally keeps the subscriber from outliving the
            // test.
            TestSupport.idle();
        } finally {
            RxBus.get().unregister(events);
        }
        // A 1008 success passes the raw body and posts one HOME_INDEX event with code 3.
        assertEquals(Arrays.asList("ok " + answer), calls);
        assertEquals(1, events.events.size());
        assertEquals("HOME_INDEX", events.events.get(0).action);
        assertEquals(3, events.events.get(0).code);
    }

    @Test
    public void codes1018And1017AnswerDataAndRawJson() {
        answer = "{\"code\":200,\"data\":{\"k\":\"v\"}}";
        send("1018", "{\"q\":1}");
        // For 1018 onSuccess gets only the data object as JSON; for 1017 it gets the whole raw
        // body.
        assertEquals(Arrays.asList("ok {\"k\":\"v\"}"), calls);
        send("1017", "{\"q\":2}");
        assertEquals(Arrays.asList("ok " + answer), calls);
    }

    @Test
    public void defaultAndRetryEntriesUseTheirTypesAndRules() {
        calls.clear();
        ChatRequest.requestChatDefault(activity, "1069", "{\"d\":1}", plain());
        TestSupport.await(() -> !calls.isEmpty());
        // get(0) is this call's request, since each test starts a new server with no recorded
        // bodies.
        assertTrue(sent("1069").get(0).contains("&type=7&"));
        calls.clear();
        ChatRequest.requestChatWithRetry(activity, "1072", "{}", 0, plain());
        TestSupport.await(() -> !calls.isEmpty());
        assertEquals(Arrays.asList("ok " + answer), calls);
        // A code given as the string "500" makes the retry entry report the whole body through
        // onError.
        answer = "{\"code\":\"500\"}";
        calls.clear();
        ChatRequest.requestChatWithRetry(activity, "1070", "{}", 0, plain());
        TestSupport.await(() -> !calls.isEmpty());
        assertEquals(Arrays.asList("error " + answer), calls);
        status = 500;
        calls.clear();
        ChatRequest.requestChatWithRetry(activity, "1071", "{}", 0, plain());
        TestSupport.await(() -> !calls.isEmpty());
        // HTTP 500 on the retry entry gives onError("500") after six requests.
        assertEquals(Arrays.asList("error 500"), calls);
        assertEquals(6, sent("1071").size());
    }
}
