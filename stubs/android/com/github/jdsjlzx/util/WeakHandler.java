// Stand-in for LRecyclerView's WeakHandler (com.github.jdsjlzx), which no registry here serves:
// a Handler on the creating thread's looper whose handleMessage callers override.
package com.github.jdsjlzx.util;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler extends Handler {
    public WeakHandler() {
        super(Looper.myLooper());
    }
}
