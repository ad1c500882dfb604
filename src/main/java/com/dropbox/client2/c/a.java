package com.dropbox.client2.c;

import java.util.Locale;

import org.apache.http.HttpRequest;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Methods share single-letter names, so the two a(request) overloads are told apart only by
 * parameter type.
 */
public abstract interface a
{
  public abstract b a();
  
  public abstract void a(HttpRequest request);
  
  public abstract void a(HttpUriRequest request);
  
  public abstract Locale b();
  
  public abstract boolean c();
  
  public abstract c d();
  
  public abstract HttpClient e();
  
  public abstract String f();
}
