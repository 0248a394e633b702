/*
 * Groups the app's callback interfaces. An ApiCallback implementer needs to write only onSuccess:
 * by default a list result ends in onSuccess, and every error case ends in onFailure(message),
 * which does nothing unless overridden.
 */
package com.ixleno.pptduck.chat;

import com.ixleno.pptduck.utils.GsonUtils;

import java.util.List;

/**
 * The callback types of the app. ApiCallback's defaults route every call ChatRequest makes to the
 * override a caller wrote: onIllegalTexts -> onErrorList -> onError(code, msg) -> onError(msg) ->
 * onFailure(msg); onFailure(code, msg) -> onError(code, msg). The static helpers hold the bodies
 * and never call back the method that delegates to them.
 */
public final class Callbacks {
    private Callbacks() {
    }

    public interface ApiCallback {
        void onSuccess(String result);

        default void onError(String message) {
            onFailure(message);
        }

        /**
         * Empty by default, so a callback that overrides only onSuccess ignores every error.
         */
        default void onFailure(String message) {
        }

        /**
         * Ends in onError(message); an override of onError(message) or onFailure(message) that
         * calls either two-argument error method would recurse without end.
         */
        default void onError(String code, String message) {
            ApiErrorHandler.handleError(this, code, message);
        }

        default void onFailure(String code, String message) {
            onError(code, message);
        }

        default void onIllegalTexts(String code, List<String> texts) {
            onErrorList(code, texts);
        }

        default void onErrorList(String code, List<String> texts) {
            ApiErrorHandler.handleErrorList(this, code, texts);
        }

        default void onMessage(String code, String message) {
            ApiCallbackDefaults.onMessage(this, code, message);
        }

        default void onListResult(String code, List<?> list) {
            ApiCallbackDefaults.onListResult(this, code, list);
        }
    }

    public static final class ApiCallbackDefaults {
        private ApiCallbackDefaults() {
        }

        public static void onMessage(ApiCallback callback, String code, String message) {
            // The code is dropped; the message is treated as an error and by default reaches
            // onFailure.
            callback.onError(message);
        }

        public static void onListResult(ApiCallback callback, String code, List<?> list) {
            // The list is serialized back to a JSON string, so a list of "a" and "b" reaches
            // onSuccess as ["a","b"].
            callback.onSuccess(GsonUtils.beanToJson(list));
        }
    }

    public static final class ApiErrorHandler {
        private ApiErrorHandler() {
        }

        public static void handleError(ApiCallback callback, String code, String message) {
            callback.onError(message);
        }

        public static void handleErrorList(ApiCallback callback, String code, List<String> texts) {
            // The texts are joined with a full-width comma after a fixed prefix, so ["x", "y"]
            // gives the prefix followed by "x，y"; the code is passed on unchanged.
            callback.onError(code, "包含违规内容：" + String.join("，", texts));
        }
    }

    public static final class AgreementHandler {
        private AgreementHandler() {
        }

        public static void handleAgreement(VipXieyiListener listener, boolean checked) {
            // Unchecking does nothing; only a checked box counts as agreeing.
            if (checked) {
                listener.onAgree();
            }
        }
    }

    public interface ItemsClickListener {
        void onItemsClick(int position);
    }

    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onError(String message);
    }

    public interface VipXieyiListener {
        void onAgree();

        default void onChecked(boolean checked) {
            AgreementHandler.handleAgreement(this, checked);
        }
    }

    public interface WriteRequestCallback {
        void onSuccess(int function);

        void onFailure(int function);
    }
}
