/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package net.cyvarel.player.android;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "net.cyvarel.player.android.permission.C2D_MESSAGE";
  }
}
