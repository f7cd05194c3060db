/*
 * Carries one int permission code, set at construction and read through a getter, with no setter.
 */
package com.newrelic.rpm.event.login;

public class PermissionRequestEvent {

  private int permission;

  public PermissionRequestEvent(int permission) {
    this.permission = permission;
  }

  public int getPermission() {
    return permission;
  }

}
