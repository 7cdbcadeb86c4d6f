// Stand-in for Google Fit's Session: keeps the times the app sets, in milliseconds. Name,
// description, identifier and activity are taken and not kept: nothing here reads them.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {
    private final long startMillis;
    private final long endMillis;

    Session(Builder builder) {
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private long startMillis;
        private long endMillis;

        public Builder setName(String name) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setIdentifier(String identifier) {
            return this;
        }

        public Builder setActivity(String activity) {
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            this.startMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            this.endMillis = unit.toMillis(time);
            return this;
        }

        /**
         * No checks here, unlike Google Fit, whose build requires a start time and any end time to
         * come after it.
         */
        public Session build() {
            return new Session(this);
        }
    }
}
