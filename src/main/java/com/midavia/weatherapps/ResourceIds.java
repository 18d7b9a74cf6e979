package com.midavia.weatherapps;

/**
 * Holds two fixed public arrays of integer IDs, shared as constants.
 */
public final class ResourceIds {
  public static final int[] attrIds = {
    2130968991, 2130968992, 2130968993, 2130968994, 2130968995
  };
  public static final int[] extraAttrIds = {
    2130968725, 2130968726, 2130968748, 2130969621, 2130969624
  };
}
