package com.ixleno.pptduck.aiui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.dmcbig.mediapicker.PickerActivity;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.utils.CommonConfig;
import com.ixleno.pptduck.utils.DownloadUtil;

import java.io.File;

/**
 * Shows a download's progress; download() fetches a URL into the works folder. show() is the photo
 * text path's: text recognition is not rebuilt, so there is nothing to download and the dialog
 * closes and hands on to the photo picker (request 66).
 */
public class DownloadProgressDialog extends ProgressDialog {

    public DownloadProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
        setMessage(context.getString(R.string.works_downloading));
    }

    public static DownloadProgressDialog show(Activity activity) {
        DownloadProgressDialog dialog = new DownloadProgressDialog(activity);
        dialog.show();
        dialog.dismiss();
        activity.startActivityForResult(new Intent(activity, PickerActivity.class), 66);
        return dialog;
    }

    public static void download(Activity activity, String url, String fileName, DownloadUtil.OnDownloadListener listener) {
        DownloadProgressDialog dialog = new DownloadProgressDialog(activity);
        dialog.show();
        DownloadUtil.download(url, CommonConfig.getWorksPath(), fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloading(int progress) {
                dialog.setProgress(progress);
            }

            @Override
            public void onDownloadSuccess(File file) {
                dialog.dismiss();
                listener.onDownloadSuccess(file);
            }

            @Override
            public void onDownloadFailed(String errMsg) {
                dialog.dismiss();
                listener.onDownloadFailed(errMsg);
            }
        });
    }
}
