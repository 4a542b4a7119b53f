/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package cn.bravonix.client;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE_PERMISSION = "cn.bravonix.client.permission.JPUSH_MESSAGE";
  }
}
