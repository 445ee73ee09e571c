/*
 * Callback interface that reports a numbered step was completed.
 */
package kna.smart.application;

public interface OnStepCompletedListener {
public void onStepCompleted(int step);
}
