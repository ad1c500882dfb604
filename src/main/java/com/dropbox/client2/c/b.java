package com.dropbox.client2.c;

public enum b
{
  DROPBOX("dropbox"),  APP_FOLDER("sandbox");
  
  private final String c;
  
  private b(String value)
  {
    this.c = value;
  }
  
  /**
   * Returns the stored string, so APP_FOLDER prints as sandbox and not as its constant name.
   */
  @Override
  public String toString()
  {
    return this.c;
  }
}
