/*
 * Sends SMS-code or password logins to TemplateApi from a Handler and reports the outcome through
 * one shared LoginCallback. On success, each path bumps its own login counter in SPUtils, posts a
 * "login" RefreshEvent on RxBus and records the login with TrackManager. The class is a
 * process-wide singleton, and its ViewInterface methods delegate to ViewInterfaceDefaults.
 */
package com.ixleno.pptduck.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.pptduck.TemplateApi;
import com.ixleno.pptduck.aiui.activity.personal.LoginPrefKeys;
import com.ixleno.pptduck.event.RefreshEvent;
import com.ixleno.pptduck.network.bean.ParamsInfos;
import com.ixleno.pptduck.utils.SPUtils;
import com.ixleno.pptduck.view.ViewInterface;
import com.ixleno.pptduck.view.ViewInterfaceDefaults;

public class LoginManager implements ViewInterface {
	private Context appContext;
	private static LoginManager sInstance;
	/**
	 * Shared by both login paths and overwritten on every call, so a reply to an earlier request
	 * is delivered to the most recent callback.
	 */
	private LoginCallback callback;

	/**
	 * 使用单例模式
	 *
	 * @param context 应用程序上下文
	 */
	private LoginManager(Context context) {
		appContext = context;
	}

	/**
	 * The context from the first call is kept; contexts passed later are ignored.
	 */
	public static synchronized LoginManager getInstance(
			Context context) {
		if (sInstance == null) {
			sInstance = new LoginManager(context);
		}
		return sInstance;
	}

	@SuppressLint("HandlerLeak")
	Handler smsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String sms = (String) msg.obj;
			new TemplateApi.ApiRequest(appContext)
					.request(new TemplateApi.ApiRequest.ApiCallback() {
						@Override
						public void onSuccess(String raw) {
							// The SMS path notifies the caller before counting and posting events;
							// the password path does it last.
							callback.onSuccess();
							// The counter defaults to 0, so the first successful SMS login stores
							// 1.
							int loginCount = (int) SPUtils.get(LoginPrefKeys.SMS_LOGIN_COUNT, 0);
							SPUtils.put(LoginPrefKeys.SMS_LOGIN_COUNT, loginCount + 1);
							RxBus.get().post("refresh", new RefreshEvent("login"));
							TrackManager.getInstance(appContext).trackLogin("", null);

						}

						@Override
						public void onError(String msg) {
							callback.onError(msg);
						}
					}, "SMS", sms, sms + "pptduck", sms, "", "", sms, "", "", "", sms);
		}
	};

	public void loginBySms(String sms, LoginCallback callback) {
		this.callback = callback;
		Message message = new Message();
		// The handler never reads what, so 0 has no effect here.
		message.what = 0;
		message.obj = sms;
		smsHandler.sendMessage(message);
	}

	@SuppressLint("HandlerLeak")
	Handler passwordHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ParamsInfos paramsInfos = (ParamsInfos) msg.obj;
			new TemplateApi.ApiRequest(appContext)
					.request(new TemplateApi.ApiRequest.ApiCallback() {
						@Override
						public void onSuccess(String raw) {
							RxBus.get().post("refresh", new RefreshEvent("login"));
							int loginCount = (int) SPUtils.get(LoginPrefKeys.PASSWORD_LOGIN_COUNT, 0);
							SPUtils.put(LoginPrefKeys.PASSWORD_LOGIN_COUNT, loginCount + 1);
							TrackManager.getInstance(appContext).trackLogin("", null);
							callback.onSuccess();
						}

						@Override
						public void onError(String msg) {
							callback.onError(msg);
							// Only the password path clears the logging-in indicator on failure;
							// the SMS path only calls back.
							RxBus.get().post("refresh", new RefreshEvent("hide_logining"));
						}
					}, paramsInfos.authtype, paramsInfos.authname,
							paramsInfos.authpassword, paramsInfos.name,
							paramsInfos.sex, "", "", "", "",
							paramsInfos.photo, paramsInfos.authunionid);
		}
	};

	public void loginByPassword(ParamsInfos info, LoginCallback callback) {
		this.callback = callback;
		Message message = new Message();
		message.what = 0;
		message.obj = info;
		passwordHandler.sendMessage(message);
	}

	// 以下方法委托给接口的默认实现
	@Override
	public void showMessage(CharSequence text) {
		// Each ViewInterface method passes this to the matching static default.
		ViewInterfaceDefaults.showMessage(this, text);
	}

	@Override
	public void showDelayed(Object value, long delay) {
		ViewInterfaceDefaults.showDelayed(this, value, delay);
	}

	@Override
	public void showLongMessage(CharSequence text) {
		ViewInterfaceDefaults.showLongMessage(this, text);
	}

	@Override
	public void show(Object value) {
		ViewInterfaceDefaults.show(this, value);
	}

	@Override
	public void showRes(int value) {
		ViewInterfaceDefaults.showRes(this, value);
	}

	public interface LoginCallback{
		void onSuccess();
		void onError(String msg);
	}

}
