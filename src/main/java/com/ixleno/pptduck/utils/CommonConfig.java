/*
 * Builds the works folder path under the external storage root; it does not create the folder.
 */
package com.ixleno.pptduck.utils;

import android.os.Environment;

/**
 * Where exported works are saved.
 */
public class CommonConfig {

    public static String getWorksPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/pptduck/works";
    }
}
