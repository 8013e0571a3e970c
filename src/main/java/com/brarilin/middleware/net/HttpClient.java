package com.brarilin.middleware.net;

import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.library.api.JjkApi;

/**
 * The older registration screen's call that completes a member's name and identity-card number;
 * it goes through ApiClient's transport.
 */
public class HttpClient {

    private static final HttpClient instance = new HttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    public void request(String memberId, String name, String idNo, NetCallback callback) {
        ApiClient.getInstance().post(ApiUrls.changeUserInfoUrl,
                JjkApi.fields("familyId", memberId, "userName", name, "idNo", idNo), callback);
    }
}
