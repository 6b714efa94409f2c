/*
 * Holds the latest release info: the version, a forced-upgrade flag kept as a string, and the
 * download url.
 */
package com.ralmelin.carowner.entity;

/**
 * 最新版本信息
 */
public class UpdateEntity {

    private String version;
    private String forced_upgrade;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getForced_upgrade() {
        return forced_upgrade;
    }

    public String getUrl() {
        return url;
    }
}
