package com.example.dyacaapp;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
