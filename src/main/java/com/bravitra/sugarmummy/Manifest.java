/*
 * Exposes the app's single custom permission name as a string constant.
 */
package com.bravitra.sugarmummy;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.bravitra.sugarmummy.permission.JPUSH_MESSAGE";
  }
}
