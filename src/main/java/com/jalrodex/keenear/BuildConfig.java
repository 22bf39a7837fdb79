package com.jalrodex.keenear;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
