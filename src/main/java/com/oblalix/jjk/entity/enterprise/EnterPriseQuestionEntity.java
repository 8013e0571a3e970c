/*
 * Quiz question with an id, title, numeric type, an answered flag, a hasScore int and its option
 * list; only answered and hasScore can be changed after loading.
 */
package com.oblalix.jjk.entity.enterprise;

import java.io.Serializable;
import java.util.List;

public class EnterPriseQuestionEntity implements Serializable {
    private String id;
    private String title;
    private int questionType;
    private boolean answered;
    private int hasScore;
    private List<EnterPriseQuestionOptionEntity> answerList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getQuestionType() {
        return questionType;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public int getHasScore() {
        return hasScore;
    }

    public void setHasScore(int hasScore) {
        this.hasScore = hasScore;
    }

    /**
     * Returns the stored list itself, so calling setChecked on an option changes this question's
     * own options.
     */
    public List<EnterPriseQuestionOptionEntity> getAnswerList() {
        return answerList;
    }
}
