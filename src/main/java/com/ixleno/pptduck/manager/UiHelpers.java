package com.ixleno.pptduck.manager;

import com.hjq.toast.Toaster;

public final class UiHelpers {
    private UiHelpers() {
    }

    public static final class ToastHelper {
        public void show(String text) {
            Toaster.show(text);
        }

        public static final class Holder {
            public static final ToastHelper INSTANCE = new ToastHelper();
        }
    }
}
