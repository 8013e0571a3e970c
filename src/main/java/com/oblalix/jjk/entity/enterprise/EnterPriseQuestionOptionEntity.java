/*
 * One answer option of a question: id, sort label, text, a right-answer flag and a checked flag,
 * where checked is the only field with a setter.
 */
package com.oblalix.jjk.entity.enterprise;

import java.io.Serializable;

public class EnterPriseQuestionOptionEntity implements Serializable {
    private String id;
    private String answerSort;
    private String answerContent;
    private boolean rightAnswer;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getAnswerSort() {
        return answerSort;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    /**
     * This boolean getter uses the get prefix rather than is.
     */
    public boolean getRightAnswer() {
        return rightAnswer;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
