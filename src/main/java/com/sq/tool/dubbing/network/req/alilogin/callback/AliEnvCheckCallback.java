/*
 * Receives the terminal environment check result from LoginManager, tagged with the requested auth
 * type.
 */
package com.sq.tool.dubbing.network.req.alilogin.callback;

import com.sq.tool.dubbing.network.req.alilogin.config.EnAliAuthType;

public interface AliEnvCheckCallback {
    void onAliEnvCheckResult(EnAliAuthType type, boolean availabled);
}
