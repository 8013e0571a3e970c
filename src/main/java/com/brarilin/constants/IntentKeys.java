package com.brarilin.constants;

import com.oblalix.jjk.api.ApiUrls;

/**
 * Names of the extras that the older account screens pass to each other, and the page the
 * program's information screen (UserCenterCiMingInfoDetailsActivity) shows for DETAIL_TYPE.
 */
public class IntentKeys {

    public static final String KEY_PHONE = "phone";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_EXTRA_VALUE = "extra_value";
    public static final String DETAIL_TYPE = ApiUrls.infoKey;
    public static final int TYPE_USER_AGREEMENT = ApiUrls.kindOne;
}
