/*
 * Holds one pedometer reading as four strings: timestamp, calorie, distance and step count. All
 * are kept as raw text and never parsed, so number formats are up to the caller.
 */
package com.brarilin.entity;

public class PedometerListItem {

    private String timestamp;
    private String calorie;
    private String totalDistance;
    private String step;

    public PedometerListItem() {
    }

    public PedometerListItem(String timestamp, String calorie, String totalDistance, String step) {
        this.timestamp = timestamp;
        this.calorie = calorie;
        this.totalDistance = totalDistance;
        this.step = step;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * This is the only setter for timestamp, even though its name differs from the field.
     */
    public void setTimestampStatus(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
