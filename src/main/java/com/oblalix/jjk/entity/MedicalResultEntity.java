/*
 * Holds the score summary of a detection result: item and indicator counts, a score, and the list
 * of per-indicator MedicalResultItems, set through the four-argument constructor or the setters.
 */
package com.oblalix.jjk.entity;

import java.util.List;

/**
 * 描述:中西医结果的数据实体类
 */

public class MedicalResultEntity {

    //检测项目的数量
    private int itemNumber;
    //检测项目包含的所有指标的值及其对应的描述
    private List<MedicalResultItems> deductionItems;
    //指标总数
    private int deductionItemNumber;
    //体检项目得分
    private int score;

    /**
     * Leaves the counts and score at 0 and deductionItems null.
     */
    public MedicalResultEntity() {
    }

    /**
     * Stores the list reference as passed, not a copy, so later changes the caller makes to that
     * list show through getDeductionItems.
     */
    public MedicalResultEntity(int itemNumber, List<MedicalResultItems> deductionItems, int deductionItemNumber,
                               int score) {
        this.itemNumber = itemNumber;
        this.deductionItems = deductionItems;
        this.deductionItemNumber = deductionItemNumber;
        this.score = score;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public List<MedicalResultItems> getDeductionItems() {
        return deductionItems;
    }

    public void setDeductionItems(List<MedicalResultItems> deductionItems) {
        this.deductionItems = deductionItems;
    }

    /**
     * Stored apart from the list and never computed from deductionItems.size(), so the two can
     * differ.
     */
    public int getDeductionItemNumber() {
        return deductionItemNumber;
    }

    public void setDeductionItemNumber(int deductionItemNumber) {
        this.deductionItemNumber = deductionItemNumber;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "MedicalResultEntity{" +
                "itemNumber=" + itemNumber +
                ", deductionItems=" + deductionItems +
                ", deductionItemNumber=" + deductionItemNumber +
                ", score=" + score +
                '}';
    }

}
