// Stand-in for applog.util.ToastHelper (private library, not served): its logger writes to the Android log.
package applog.util;

import android.util.Log;

public final class ToastHelper {
    public static final Logger logger = new Logger();

    private ToastHelper() {
    }

    public static final class Logger {
        public void log(String message) {
            Log.d("applog", message);
        }
    }
}
