/*
 * Holds one permission name string, nested under JPushPermission.
 */
package com.ralmelin.carowner;

public final class PermissionConfig {
  public static final class JPushPermission {
    public static final String MESSAGE_PERMISSION = "com.ralmelin.carowner.permission.JPUSH_MESSAGE";
  }
}
