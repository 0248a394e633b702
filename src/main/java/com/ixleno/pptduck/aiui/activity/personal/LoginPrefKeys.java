package com.ixleno.pptduck.aiui.activity.personal;

/** SPUtils keys of the login counters (int). */
public final class LoginPrefKeys {
    public static final String SMS_LOGIN_COUNT = "sms_login_count";
    public static final String PASSWORD_LOGIN_COUNT = "password_login_count";

    private LoginPrefKeys() {
    }
}
