// Stand-in for Google Fit's activity names.
package com.google.android.gms.fitness;

public final class FitnessActivities {
    public static final String STRENGTH_TRAINING = "strength_training";

    private FitnessActivities() {
    }
}
