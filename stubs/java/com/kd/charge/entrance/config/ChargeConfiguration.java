/* Stand-in for the KdCharge charging SDK's ChargeConfiguration and its Builder (nothing here reads the
 * settings). */
package com.kd.charge.entrance.config;

import android.content.Context;

public class ChargeConfiguration {

    public static class Builder {
        public Builder context(Context context) {
            return this;
        }

        public Builder isDebug(boolean debug) {
            return this;
        }

        public ChargeConfiguration build() {
            return new ChargeConfiguration();
        }
    }
}
