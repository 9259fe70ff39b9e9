/*
 * Forwards a Runnable to View.postOnAnimation so that it runs on the next animation frame; the
 * class is marked as needing API 16.
 */
package valmelio.net.chat.widget.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
