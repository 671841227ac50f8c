/*
 * Immutable event holding one step count, set when the event is created.
 */
package com.quavafen.stepaward.business.event;

/**
 * Today's step count, posted when it changes.
 */
public class StepDataEvent {

    private final int stepNum;

    public StepDataEvent(int stepNum) {
        this.stepNum = stepNum;
    }

    public int getStepNum() {
        return stepNum;
    }
}
