/*
 * Lazily created, process-wide holder for the DropboxAPI that DropboxPhotoDownloader reads; the
 * field stays null until other code sets it.
 */
package com.koushikdutta.urlimageviewhelper;

import com.dropbox.client2.DropboxAPI;

public class MySingleton
{
  private static MySingleton mInstance = null;
  public DropboxAPI dropboxApiObject = null;

  private MySingleton()
  {
  }

  public static MySingleton getInstance()
  {
    if (mInstance == null)
      mInstance = new MySingleton();
    return mInstance;
  }
}
