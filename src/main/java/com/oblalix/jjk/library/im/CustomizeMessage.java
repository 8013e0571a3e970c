package com.oblalix.jjk.library.im;

import com.oblalix.jjk.main.bean.QuestionAndAnswerListBean;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto-reply message of customer service: the common questions the user can tap.
 */
public class CustomizeMessage extends MessageContent {

    private List<QuestionAndAnswerListBean> beans = new ArrayList<>();

    public CustomizeMessage(List<QuestionAndAnswerListBean> beans) {
        if (beans != null) {
            this.beans = beans;
        }
    }

    public List<QuestionAndAnswerListBean> getBeans() {
        return beans;
    }
}
