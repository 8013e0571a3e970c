package com.oblalix.jjk.library.api;

import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.main.bean.HomeColumnBean;

/**
 * Backend calls of the lecture player and the home-page columns; carried by JjkApi.
 */
public class ApiClient {

    private static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    /** Counts one play of the lecture; jjk_result is the new count. */
    public void queryCommonById(String id, ApiCallback<CommonResult> callback) {
        JjkApi.getInstance().post(ApiUrls.healthLecturePlayCountUrl, JjkApi.fields("id", id), null, CommonResult.class, false, callback);
    }

    public void queryHomeColumns(int columnId, int page, int pageSize, Object tag, ApiCallback<HomeColumnBean> callback) {
        JjkApi.getInstance().post(ApiUrls.specialColumnContentUrl, JjkApi.fields("columnId", columnId, "page", page, "pageSize", pageSize),
                tag, HomeColumnBean.class, false, callback);
    }
}
