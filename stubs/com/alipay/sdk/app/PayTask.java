// Stand-in for the Alipay SDK (billing): never pays; every order is answered unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={4000};memo={unpaid};result={}";
    }
}
