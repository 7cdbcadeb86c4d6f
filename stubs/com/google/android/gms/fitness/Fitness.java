// Stand-in for Google Fit's entry point: its SessionsApi keeps inserted sessions in memory.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;

public final class Fitness {
    public static final Api API = new Api("Fitness.API");
    public static final SessionsApi SessionsApi = new SessionsApi();

    private Fitness() {
    }
}
