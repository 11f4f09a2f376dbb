// Stand-in for SoLoader: the served 0.10.5 wants a dex class loader (none under Robolectric); no native code here.
package com.facebook.soloader;

import android.content.Context;

import java.io.IOException;

public class SoLoader {
    public static void init(Context context, int flags) throws IOException {
    }
}
