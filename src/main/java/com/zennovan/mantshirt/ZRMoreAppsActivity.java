/*
 * Store-listing screen. onCreate shows a modal spinner and starts a loader thread, and the list
 * fills once that work posts its result. A tap turns the row position into a package name and
 * opens its store page.
 */
package com.zennovan.mantshirt;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

import java.util.ArrayList;

/**
 * Lists the maker's other apps. MoreAppsLoader fills apps off the UI thread, and MoreAppsUpdater
 * sets the list adapter and dismisses progressDialog.
 */
public class ZRMoreAppsActivity extends SherlockListActivity {

    /**
     * null until the loader has run, and also when the fetch failed.
     */
    ArrayList apps = null;
    ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading apps. Please wait...");
        progressDialog.setIndeterminate(true);
        // Touches outside the spinner do not close it, so the list is not used before it fills;
        // the back key can still cancel it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Started after the dialog is shown, so the spinner is already up however fast the loader
        // finishes.
        new MoreAppsLoader(this).start();
    }

    /**
     * Opens the tapped app's store page: the store app first, the web page if nothing handles
     * market: links.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The row position indexes apps directly, so the adapter must list items in the same order
        // as this list.
        String appPackage = ((ItemInfo) apps.get(position)).getPackageName();
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackage)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }
}
