/*
 * Tests login against a stub server started fresh for each test: the SMS login that TestSupport
 * performs, a password login the server refuses, and the mobile login screen opened through
 * Utils.goLogin. Each test checks what UserManager keeps and what the server received.
 */
package com.ixleno.pptduck.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.ixleno.pptduck.BaseApplication;
import com.ixleno.pptduck.TestSupport;
import com.ixleno.pptduck.aiui.activity.personal.LoginPrefKeys;
import com.ixleno.pptduck.aiui.activity.personal.MobileLoginActivity;
import com.ixleno.pptduck.binding.MobileLoginBinding;
import com.ixleno.pptduck.network.bean.ParamsInfos;
import com.ixleno.pptduck.utils.SPUtils;
import com.ixleno.pptduck.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pptserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void smsLoginKeepsTheUserTheServerAnswers() {
        // After login with the VIP flag the stored uid is the test phone and the SMS login count
        // is 1; the 1002 request's authpassword is the phone followed by "pptduck".
        TestSupport.login(server, true);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(TestSupport.PHONE, UserManager.getInstance().getUid());
        assertTrue(ChargeManager.getInstance().isVip());
        assertEquals(1, SPUtils.get(LoginPrefKeys.SMS_LOGIN_COUNT, 0));
        assertTrue(server.lastText("1002").contains("\"authpassword\":\"" + TestSupport.PHONE + "pptduck\""));
    }

    @Test
    public void wrongPasswordReportsTheServersMessage() {
        ParamsInfos info = new ParamsInfos();
        info.authtype = "PASSWORD";
        info.authname = "nobody";
        info.authpassword = "x";
        // One-element array so the callback can pass its outcome out; "success" would mark an
        // unexpected success.
        final String[] error = new String[1];
        LoginManager.getInstance(BaseApplication.getInstance()).loginByPassword(info, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                error[0] = "success";
            }

            @Override
            public void onError(String msg) {
                error[0] = msg;
            }
        });
        TestSupport.await(() -> error[0] != null);
        // The server's message reaches onError unchanged, and no user is kept.
        assertEquals("账号或密码错误", error[0]);
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void loginScreenRefusesEmptyPhoneShowsErrorsAndLogsIn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // goLogin starts the login screen, which is built from the captured intent.
        Utils.goLogin(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        MobileLoginActivity screen = Robolectric.buildActivity(MobileLoginActivity.class, intent).setup().get();
        // Binds to the content view's first child, the root of the inflated login layout.
        MobileLoginBinding view = MobileLoginBinding.bind(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // An empty phone only toasts a prompt and sends no 1002 request.
        view.loginButton.performClick();
        TestSupport.idle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastText("1002"));

        view.phoneInput.setText(TestSupport.PHONE);
        // A failing 1002 shows the failure toast and leaves the screen open; once it answers
        // again, the screen finishes with the user kept.
        server.setFailCodes("1002");
        view.loginButton.performClick();
        TestSupport.await(() -> "数据获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        server.setFailCodes();
        view.loginButton.performClick();
        TestSupport.await(screen::isFinishing);
        assertEquals(TestSupport.PHONE, UserManager.getInstance().getUid());
    }
}
