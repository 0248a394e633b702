/*
 * Inflates its layout through a generated binding. The phone number is read fresh from the input,
 * and trimmed, each time it is needed, so an edit made after a failed attempt is the one used on
 * retry.
 */
package com.ixleno.pptduck.aiui.activity.personal;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.Toaster;
import com.ixleno.pptduck.binding.MobileLoginBinding;
import com.ixleno.pptduck.manager.LoginManager;

/**
 * Phone login through LoginManager.loginBySms; success closes the screen. The SMS code and the
 * QQ / WeChat / Xiaomi sign-ins are outside services that this build does not have.
 */
public class MobileLoginActivity extends AppCompatActivity {
    private MobileLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MobileLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This only checks that a number was typed and shows a message; no request is made here.
        binding.codeText.setOnClickListener(v -> Toaster.show(phone().isEmpty() ? "请输入手机号" : "验证码已发送"));
        binding.loginButton.setOnClickListener(v -> login());
        // One shared listener serves all three sign-in buttons.
        View.OnClickListener unavailable = v -> Toaster.show("暂不支持该登录方式");
        binding.qqLayout.setOnClickListener(unavailable);
        binding.wxLayout.setOnClickListener(unavailable);
        binding.xiaomiLayout.setOnClickListener(unavailable);
    }

    private String phone() {
        return binding.phoneInput.getText().toString().trim();
    }

    private void login() {
        if (phone().isEmpty()) {
            Toaster.show("请输入手机号");
            return;
        }
        // The button is disabled so taps during the request cannot start a second login. Only
        // onError turns it back on, because onSuccess closes the screen.
        binding.loginButton.setEnabled(false);
        LoginManager.getInstance(getApplicationContext()).loginBySms(phone(), new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onError(String msg) {
                // The button is re-enabled so the user can retry with the same or an edited
                // number.
                binding.loginButton.setEnabled(true);
                Toaster.show(msg);
            }
        });
    }
}
