/*
 * Lists the .jpg and .png files in a folder named after the app under external storage as a grid,
 * in reverse of the order listFiles returns, and opens ShareActivity on the tapped one. onCreate
 * creates the folder when absent and then sets up no grid. Otherwise it filters, reverses and
 * copies paths and names into parallel arrays shared by FolderAdapter and the click handler. It
 * also shows a spinner for five seconds and configures the j in interstitialAd. Any exception in
 * this setup skips the rest and shows a toast.
 */
package com.lorrodex.holy786photoframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import b.b.b.a.a.d;
import b.b.b.a.a.j;
import photo.frames.helpers.FolderAdListener;
import photo.frames.helpers.FolderAdapter;

import java.io.File;
import java.io.FilenameFilter;

public class FolderActivity extends Activity {
    public FolderAdapter adapter;
    public File folder;
    public String[] fileNames;
    public String[] filePaths;
    public File[] imageFiles;
    public GridView gridView;
    public File[] reversedFiles;

    public j interstitialAd = null;
    public d adRequest;


    public void onCreate (Bundle bundle) {
        try {
            super.onCreate (bundle);
            setContentView(R.layout.frameviewactivity);
            folder = new File (Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name));

            if(!folder.exists()){
                    folder.mkdirs();
            }
            else {

                // Suffix matching is case-sensitive, so names ending ".JPG" or ".jpeg" are left
                // out.
                File[] fileListExtensions = this.folder.listFiles(new FilenameFilter() {
                    public boolean accept(File dir, String filename)
                    {
                        return (filename.endsWith(".jpg")) || (filename.endsWith(".png"));
                    }
                });

                // Reverse the order of the filtered files
                reversedFiles = fileListExtensions;
                // Reverses by copying into a new array of the same length: with files a, b, c, i
                // runs 2, 1, 0 while count runs 0, 1, 2, giving c, b, a. If listFiles returned
                // null, reading length throws and the outer catch shows the toast.
                fileListExtensions = new File[fileListExtensions.length];
                int count=0;
                int i = reversedFiles.length-1;
                while (i >= 0) {
                    fileListExtensions[count] = reversedFiles[i];
                    count++;
                    i--;
                }

                reversedFiles = fileListExtensions;

                if (folder.isDirectory()) {
                    imageFiles = reversedFiles;

                    if (imageFiles != null) {

                        // Storing all file paths and names in string array
                        filePaths = new String[imageFiles.length];
                        fileNames = new String[imageFiles.length];

                        // filePaths and fileNames stay index-aligned with imageFiles, which is
                        // what lets the grid position pick the matching entry in each array.
                        for (int index = 0; index < imageFiles.length; index++) {

                            filePaths[index] = imageFiles[index].getAbsolutePath();
                            fileNames[index] = imageFiles[index].getName();
                        }
                    }
                }
                gridView = (GridView) findViewById(R.id.grid_view);
                adapter = new FolderAdapter(this, filePaths, fileNames);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                        Intent i = new Intent(FolderActivity.this, ShareActivity.class);


                        // Passing whole data of particular folder
                        i.putExtra("filepath", filePaths);
                        // Both whole arrays are passed, so the "position" index below refers to
                        // these arrays, built from reversedFiles.
                        i.putExtra("filename", fileNames);


                        // Passing selected image position
                        i.putExtra("position", position);


                        startActivity(i);
                    }
                });

            }

            // The spinner is not tied to any loading work; a background thread dismisses it after
            // a fixed 5000 ms sleep.
            final  ProgressDialog progressDialog = new ProgressDialog(FolderActivity.this);
            progressDialog.setMax(100);
            progressDialog.setMessage("Loading..");
            progressDialog.setTitle("Images");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();


            Thread dismissThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(5000);
                        progressDialog.dismiss();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            dismissThread.start();

            // Two fixed strings are added to builder.a.d before builder.a() produces the d kept in
            // adRequest. That d is then handed to the j along with the string resource
            // app_AD_intrestialid and a FolderAdListener built from this activity.
            d.a_2 builder = new d.a_2();
            builder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            builder.a.d.add("82748985A33946A55B2F0D30AAAE8811");

            adRequest = builder.a();
            interstitialAd = new j(FolderActivity.this);
            interstitialAd.a(getResources().getString(R.string.app_AD_intrestialid));
            interstitialAd.a(adRequest);
            interstitialAd.a(new FolderAdListener(this,this));
        } catch (Exception e) {
            // A setup error stops the rest of setup and is told to the user.
            Toast.makeText(getApplicationContext(), "Images not loaded", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back, pause and destroy each clear interstitialAd; only onCreate assigns it, so after the
     * first pause the field stays null for the rest of this instance.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        interstitialAd = null;

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        interstitialAd = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        interstitialAd = null;
    }
}
