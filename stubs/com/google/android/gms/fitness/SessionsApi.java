// Stand-in for Google Fit's sessions service: a small in-memory Fit store. Sessions inserted through
// a connected client are kept here; getInsertedSessions and clear let a test read and reset it.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;

import java.util.ArrayList;
import java.util.List;

public final class SessionsApi {
    private static final List<Session> sessions = new ArrayList<>();

    SessionsApi() {
    }

    public PendingResult<Status> insertSession(GoogleApiClient client, SessionInsertRequest request) {
        if (!client.isConnected()) {
            return new PendingResult<>(new Status(Status.API_NOT_CONNECTED));
        }
        synchronized (sessions) {
            sessions.add(request.getSession());
        }
        return new PendingResult<>(new Status(Status.SUCCESS));
    }

    /** A copy of the sessions stored so far, in insertion order. */
    public static List<Session> getInsertedSessions() {
        synchronized (sessions) {
            return new ArrayList<>(sessions);
        }
    }

    public static void clear() {
        synchronized (sessions) {
            sessions.clear();
        }
    }
}
