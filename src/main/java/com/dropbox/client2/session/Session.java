/*
 * Contract a session fulfils for code that builds and sends HTTP requests, plus two small nested
 * types. Only AccessType has behaviour: each constant keeps a fixed string, and toString returns
 * that string instead of the constant's name.
 */
package com.dropbox.client2.session;

import java.util.Locale;

import org.apache.http.HttpRequest;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public abstract interface Session
{
  public abstract AccessType getAccessType();
  
  public abstract void sign(HttpRequest request);
  
  public abstract void setRequestTimeout(HttpUriRequest request);
  
  public abstract Locale getLocale();
  
  public abstract boolean isLinked();
  
  public abstract ProxyInfo getProxyInfo();
  
  public abstract HttpClient getHttpClient();
  
  public abstract String getContentServer();

  public enum AccessType
  {
    /**
     * DROPBOX keeps "dropbox" and APP_FOLDER keeps "sandbox"; the strings come from these
     * arguments, not from the constant names.
     */
    DROPBOX("dropbox"),  APP_FOLDER("sandbox");
    
    /**
     * Set once by the constructor and final, so each constant's string never changes.
     */
    private final String urlPart;
    
    private AccessType(String value)
    {
      this.urlPart = value;
    }
    
    /**
     * Returns the stored string, so APP_FOLDER prints as sandbox and not as its constant name.
     */
    @Override
    public String toString()
    {
      return this.urlPart;
    }
  }

  /**
   * Plain holder with public mutable fields; host starts as null and port starts as 0.
   */
  public final class ProxyInfo
  {
    public String host;
    public int port;
  }
}
