/*
 * Wraps a list of pedometer entries. The list reference is stored and returned as given, and stays
 * null after the no-argument constructor.
 */
package com.brarilin.entity;

import java.util.List;

public class PedometerListEntity {

    private List<PedometerListItem> steps;

    public PedometerListEntity() {
    }

    public PedometerListEntity(List<PedometerListItem> steps) {
        this.steps = steps;
    }

    public List<PedometerListItem> getSteps() {
        return steps;
    }

    public void setSteps(List<PedometerListItem> steps) {
        this.steps = steps;
    }
}
