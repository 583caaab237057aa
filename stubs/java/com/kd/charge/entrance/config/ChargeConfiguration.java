package com.kd.charge.entrance.config;

import android.content.Context;

/**
 * Stand-in for the KdCharge charging SDK's ChargeConfiguration and its Builder.
 */
public class ChargeConfiguration {
    final Context context;
    final boolean debug;

    private ChargeConfiguration(Builder builder) {
        context = builder.context;
        debug = builder.debug;
    }

    public static class Builder {
        private Context context;
        private boolean debug;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ChargeConfiguration build() {
            return new ChargeConfiguration(this);
        }
    }
}
