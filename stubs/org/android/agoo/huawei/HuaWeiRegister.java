// Stand-in for Umeng push Huawei channel registrar: registers nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
