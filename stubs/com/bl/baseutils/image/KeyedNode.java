// Stand-in for the com.bl.baseutils image loader under its second name (same loader, no transform).
package com.bl.baseutils.image;

import android.content.Context;

public class KeyedNode extends ImageLoader {

    public static KeyedNode with(Context context) {
        return new KeyedNode();
    }

    public ImageLoader setOptions(int placeholderRes, int errorRes, String shape, int radius) {
        return loadWithOptions(placeholderRes, errorRes, shape, radius, null);
    }
}
