/*
 * Stand-in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.AuthRegisterViewConfig,
 * written from the app's callers.
 */
package com.mobile.auth.gatewayauth;

import android.view.View;

/**
 * A view the app adds to the auth page. The stand-in helper never opens an auth page (one-key
 * sign-in is not available here), so the builder accepts the view and its settings and keeps none.
 */
public class AuthRegisterViewConfig {

    private AuthRegisterViewConfig() {
    }

    public static class Builder {

        public Builder setView(View view) {
            return this;
        }

        /** Which part of the page holds the view (the SDK's area number). */
        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
