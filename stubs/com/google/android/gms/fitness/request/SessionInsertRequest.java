// Stand-in for Google Fit's SessionInsertRequest: carries one session to the stand-in Fit store.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.Session;

public final class SessionInsertRequest {
    private final Session session;

    SessionInsertRequest(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public static final class Builder {
        private Session session;

        public Builder setSession(Session session) {
            this.session = session;
            return this;
        }

        /**
         * Accepts a null session; Google Fit's build throws without one.
         */
        public SessionInsertRequest build() {
            return new SessionInsertRequest(session);
        }
    }
}
