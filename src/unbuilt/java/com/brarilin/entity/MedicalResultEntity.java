/*
 * Holds an exam score summary: a total item count, a list of deduction items, a separate deduction
 * count and an integer score. Values are set through the constructor or the setters, with no
 * checks.
 */
package com.brarilin.entity;

import java.util.List;

/**
 * 体检分数
 */

public class MedicalResultEntity {

    private int itemNumber;
    private List<MedicalResultItems> deductionItems;
    /**
     * Stored independently of deductionItems. Nothing here keeps it equal to
     * deductionItems.size(), so callers who need the two to agree must set both.
     */
    private int deductionItemNumber;
    private int score;


    public MedicalResultEntity() {
    }

    /**
     * Stores the list reference as passed, so later changes to the caller's list show through
     * getDeductionItems.
     */
    public MedicalResultEntity(int itemNumber, List<MedicalResultItems> deductionItems, int deductionItemNumber, int score) {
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
