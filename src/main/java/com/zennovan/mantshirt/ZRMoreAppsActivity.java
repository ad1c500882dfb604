package com.zennovan.mantshirt;

import android.app.ProgressDialog;
import android.os.Bundle;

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
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new MoreAppsLoader(this).start();
    }
}
