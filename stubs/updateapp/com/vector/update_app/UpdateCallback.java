// Stand-in for the UpdateApp library's com.vector.update_app.UpdateCallback (no registry serves the library;
// parseJson(CheckUpdateResult) is the fork's form). UpdateAppManager.checkNewApp calls onBefore, then, when the
// server answered, onAfter and parseJson, and hasNewApp for a bean marked as update or noNewApp otherwise; when
// the check failed, onAfter and noNewApp with the error.
package com.vector.update_app;

public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(CheckUpdateResult checkUpdateResult);

    public abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    public abstract void onBefore();

    public abstract void noNewApp(String error);

    public abstract void onAfter();
}
