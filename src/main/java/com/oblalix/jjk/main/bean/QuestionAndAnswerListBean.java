/*
 * Holds one answer and problem string pair that can be built directly, from a Parcel or from a
 * JSON object, and can be written out to a Parcel. writeToParcel writes answer then problem, and
 * the Parcel constructor reads them in that same order, so the two must stay in step.
 */
package com.oblalix.jjk.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class QuestionAndAnswerListBean implements Parcelable, Serializable {
    /**
     * answer : answer
     * problem : problem
     */
    private String answer;
    private String problem;

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public String toString() {
        return "QuestionAndAnswerListBean{" +
                "answer='" + answer + '\'' +
                ", problem='" + problem + '\'' +
                '}';
    }

    public QuestionAndAnswerListBean(String answer, String problem) {
        this.answer = answer;
        this.problem = problem;
    }

    public static final Creator<QuestionAndAnswerListBean> CREATOR = new Creator<QuestionAndAnswerListBean>() {
        public QuestionAndAnswerListBean createFromParcel(Parcel source) {
            return new QuestionAndAnswerListBean(source);
        }

        public QuestionAndAnswerListBean[] newArray(int size) {
            return new QuestionAndAnswerListBean[size];
        }
    };


    /**
     * Reads answer first, then problem; changing the order on either side would swap the two
     * values after a round trip.
     */
    public QuestionAndAnswerListBean(Parcel in) {
        setAnswer(ParcelUtils.readFromParcel(in));
        setProblem(ParcelUtils.readFromParcel(in));
    }


    /**
     * A null object leaves both fields null, and a missing key skips its setter, so that field
     * also stays null.
     */
    public QuestionAndAnswerListBean(JSONObject o) {
        if (o == null) {
            return;
        }

        if (o.has("answer")) {
            setAnswer(o.optString("answer"));
        }

        if (o.has("problem")) {
            setProblem(o.optString("problem"));
        }

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, answer);
        ParcelUtils.writeToParcel(dest, problem);
    }
}
