package com.IxviLix.GlassBreak.android;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
