/*
 * UrlDownloader that treats any URL starting with "/" as a Dropbox path and fetches its thumbnail
 * through the shared API object held by MySingleton. download runs on a background task. With a
 * linked session it passes a 128 by 128 JPEG thumbnail stream to the callback. onPostExecute then
 * runs completion on the UI thread whether or not a stream was delivered.
 */
package com.koushikdutta.urlimageviewhelper;

import android.content.Context;
import android.os.AsyncTask;

import com.dropbox.client2.DropboxAPI;

public class DropboxPhotoDownloader
  implements UrlDownloader
{
  @Override
  public boolean allowCache()
  {
    return false;
  }
  
  @Override
  public boolean canDownloadUrl(String url)
  {
    return url.startsWith("/");
  }
  
  @Override
  public void download(Context context, final String url, String filename, final UrlDownloader.UrlDownloaderCallback callback, final Runnable completion)
  {
    UrlImageViewHelper.executeTask(new AsyncTask<Void, Void, Void>()
    {
      @Override
      protected Void doInBackground(Void... params)
      {
        try
        {
          // only fetch thumbnails while a linked session exists
          if ((MySingleton.getInstance().dropboxApiObject != null) && (MySingleton.getInstance().dropboxApiObject.getSession().isLinked()))
          {
            DropboxAPI.DropboxInputStream thumbnail = MySingleton.getInstance().dropboxApiObject.getThumbnailStream(url, DropboxAPI.ThumbSize.ICON_128x128, DropboxAPI.ThumbFormat.JPEG);
            callback.onDownloadComplete(DropboxPhotoDownloader.this, thumbnail, null);
          }
        }
        catch (Throwable e)
        {
          // Any failure, including a missing file, is only printed, and completion still runs
          // afterwards.
          e.printStackTrace();
        }
        return null;
      }
      
      @Override
      protected void onPostExecute(Void result)
      {
        completion.run();
      }
    });
  }
}
