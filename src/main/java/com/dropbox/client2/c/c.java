package com.dropbox.client2.c;

/**
 * Plain holder with public mutable fields; a starts as null and b starts as 0.
 */
public final class c
{
  public String a;
  public int b;
}
