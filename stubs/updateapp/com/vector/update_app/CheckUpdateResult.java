// Stand-in for the UpdateApp library's com.vector.update_app.CheckUpdateResult (no registry serves the library;
// this type comes from the fork the app was built with). The server's answer to the version check, read from
// its JSON by UpdateAppManager.checkNewApp.
package com.vector.update_app;

public class CheckUpdateResult {
    private String version;
    private String bundle;
    private String url;
    private String description;
    private String updateSize;
    private String updateStatus;

    public String getVersion() {
        return version;
    }

    public String getBundle() {
        return bundle;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdateSize() {
        return updateSize;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }
}
