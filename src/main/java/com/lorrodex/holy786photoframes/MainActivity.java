/*
 * Home screen that gets a photo from the camera or the gallery and opens FrameActivity with its
 * file path; another button opens FolderActivity. Gallery picks and camera captures come back
 * through onActivityResult, keyed by request codes 1 and 2. Missing permissions go through
 * onRequestPermissionsResult, which repeats the blocked action once they are granted. The camera
 * writes to a fixed temp file from getTempImageFile, which is read back by path after the capture.
 * Back shows a dialog whose grid is built from appNames and thumbnailIds, and a banner view is
 * added to the root layout at start.
 */
package com.lorrodex.holy786photoframes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import b.b.b.a.a.d;
import b.b.b.a.a.e;
import b.b.b.a.a.g;
import photo.frames.helpers.BannerAdListener;
import photo.frames.helpers.CancelClickListener;
import photo.frames.helpers.ExitClickListener;
import photo.frames.helpers.RateClickListener;
import photo.frames.helpers.ThemeAdapter;
import photo.frames.helpers.ThemeItemClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity {

	/**
	 * The value 1 is shared with PERMISSION_REQUEST_EDIT without a clash, because permission
	 * results and activity results arrive through different callbacks.
	 */
	private static final int INTENT_IMAGE_PICKER_REQUEST_CODE = 1;

	public Button previewButton;
	public Button moreFunButton;
	public Button editButton;
	public Button rateButton;
	public final Context context = this;
	private static final int PERMISSION_REQUEST_EDIT = 1;
	/**
	 * Serves both as the permission request code and as the startActivityForResult code for the
	 * capture intent.
	 */
	private static final int PERMISSION_REQUEST_CAMERA = 2;
	private static final int PERMISSION_REQUEST_CREATE = 3;


	public g adView;
	public d adRequest;

	/**
	 * appNames, packageNames and thumbnailIds each hold nine entries listed in the same order;
	 * keep them aligned when editing any one of them.
	 */
	public String[] appNames = {
			"Peacock Feathers Photo Frames",
			"Eid Photo Frames",
			"Garden Photo Frames",
			"Ramadan Photo Frames",
			"Wild Animals Photo Editor",
			"Allah Clock Wallpaper",
			"Tajmahal Photo Frames",
			"Nature photo frames",
			"Birds Photo Frames"
	};

	public String[] packageNames = {
			"com.lorrodex.peacockfeathers.photoframe",
			"com.lorrodex.eidframes",
			"com.lorrodex.garden.frames",
			"com.lorrodex.ramadanphotoframes",
			"com.lorrodex.wildanimalphotoframes",
			"com.lorrodex.allahclock",
			"com.lorrodex.tajmahalphotoframes",
			"com.lorrodex.nature.photoframes",
			"com.lorrodex.birdsphotoframes"


	};
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{	
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == INTENT_IMAGE_PICKER_REQUEST_CODE)
		{
			// Cancelled or empty picks are ignored.
			if(resultCode != RESULT_OK || data == null) {
				return;
			}
			
			Uri imgUri=data.getData();
			String imgPath=null;
			// A result with no Uri does nothing, and so does a null cursor; in either case
			// FrameActivity is not opened.
			if(imgUri!=null){
				// FrameActivity decodes by file path, so a path is needed; the DATA column
				// supplies it when the provider exposes one.
				String[] imgProjection={MediaStore.Images.Media.DATA};
				Cursor imgCursor=getContentResolver().query(imgUri,imgProjection,null,null,null);
				if(imgCursor!=null){
				    // An empty cursor or a missing DATA column leaves the path null.
				    boolean hasRow=imgCursor.moveToFirst();
				    int columnIndex=imgCursor.getColumnIndex(imgProjection[0]);
					String galleryPath=hasRow&&columnIndex>=0?imgCursor.getString(columnIndex):null;
					imgPath=galleryPath;
					imgCursor.close();
					// Without a path the picked image is copied into the cache, so FrameActivity gets
					// a file it can decode.
					if(imgPath==null){
						// The copy always uses the same name in the cache directory, so each
						// fallback pick overwrites the previous one.
						File copy=new File(getCacheDir(),"picked.tmp");
						try(InputStream in=getContentResolver().openInputStream(imgUri);
								FileOutputStream out=new FileOutputStream(copy)){
							byte[] buffer=new byte[8192];
							for(int n;(n=in.read(buffer))>0;) out.write(buffer,0,n);
							imgPath=copy.getAbsolutePath();
						} catch(IOException e){
							Toast.makeText(getApplicationContext(),"Image not loaded", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					
					Intent frameIntent = new Intent(this,FrameActivity.class);
					
					frameIntent.putExtra("imgpath", imgPath);

					startActivity(frameIntent);
				}
			}

		}
		// Only a capture that succeeded opens FrameActivity with the temp file.
		if(requestCode == PERMISSION_REQUEST_CAMERA && resultCode == RESULT_OK){

			// getTempImageFile rebuilds the same Pictures/<app name>/image.tmp path that
			// openCamera passed as EXTRA_OUTPUT, so the capture is found again without storing any
			// state between the two calls.
			File newfile = getTempImageFile();

			Intent frameIntent = new Intent(this,FrameActivity.class);
			// With this flag, FrameActivity is dropped from the back stack once the user leaves
			// it; the gallery path does not set the flag.
			frameIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			System.out.println("DIRECT PATH "+ newfile.getAbsolutePath());
			frameIntent.putExtra("imgpath",newfile.getAbsolutePath());
			startActivity(frameIntent);

		}

	}

	/**
	 * Left empty, so the default back action of finishing the activity does not run from here;
	 * onKeyDown handles back instead.
	 */
	public void onBackPressed()
	{


		

	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The exit dialog replaces the default back behavior, and returning false lets other key
		// handling continue.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
		
			// A new dialog, adapter and set of listeners is built on every back press, and each
			// helper listener receives this activity and the dialog.
			final Dialog dialog = new Dialog(MainActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.pop_up);
			final GridView gridview = (GridView) dialog.findViewById(R.id.grid);
			ThemeAdapter adapter = new ThemeAdapter(MainActivity.this,appNames, thumbnailIds);
			gridview.setOnItemClickListener(new ThemeItemClickListener(this));
			gridview.setAdapter(adapter);
			Button exitButton = (Button) dialog.findViewById(R.id.exitBtn);

			exitButton.setOnClickListener(new ExitClickListener(this, dialog));

			Button cancelButton = (Button) dialog.findViewById(R.id.cancelBtn);
			cancelButton.setOnClickListener(new CancelClickListener(this,dialog));

			Button rateButton = (Button) dialog.findViewById(R.id.rateme);
			rateButton.setOnClickListener(new RateClickListener(this, dialog));
			dialog.show();
			
			
		}
		return false;
	}

	/**
	 * Static entry used by the preview button; it only forwards to openCamera.
	 */
	public static void launchCameraFor(MainActivity mainActivity) {
		mainActivity.openCamera();
	}
	public final void openCamera() {
		// Only the camera permission is checked here, although storage is requested along with it.
		// The result handler reads only the first grant, which is the camera entry, so a denied
		// storage grant on its own does not block the retry.
		if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
					PERMISSION_REQUEST_CAMERA);
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			File newfile = getTempImageFile();
			// The authority must match a provider declared in the manifest; FileProvider throws
			// IllegalArgumentException if none matches or the file lies outside that provider's
			// configured paths.
			Uri uri = FileProvider.getUriForFile(this,"com.lorrodex.holy786photoframes.provider",newfile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent,PERMISSION_REQUEST_CAMERA);
		}
	}

	/**
	 * If no app handles the market: scheme, startActivity throws ActivityNotFoundException and the
	 * catch opens the store web page for the same package instead.
	 */
	public void openStoreListing(String packName) {
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packName)));
		} catch(Exception e) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packName)));
		}
	}
	public final File getTempImageFile() {
		// A failed mkdirs is only logged; the File is returned anyway, so a later write to it
		// would fail at that point.
		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.e("ActivityHome", "Album directory not created");
			}
		}
		// The name is fixed, so every capture reuses and overwrites image.tmp.
		return new File(mediaStorageDir, "image.tmp");
	}
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.ac_main);

		// adView is set up with the banner id resource, size e.f and a BannerAdListener. It is
		// added to rootViewGroup at full width and wrapped height, then given the d built below
		// through adView.a.
		adView=new g(this);
		adView.setAdUnitId(getResources().getString(R.string.app_AD_bannerid));
		adView.setAdSize(e.f);
		adView.setAdListener(new BannerAdListener(this));

		LinearLayout layout = (LinearLayout)findViewById(R.id.rootViewGroup);
		RelativeLayout.LayoutParams adparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(adView,adparams);

		// The same two fixed strings used in the other activities go into builder.a.d before
		// builder.a() yields adRequest.
		d.a_2 builder = new d.a_2();
		builder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
		builder.a.d.add("82748985A33946A55B2F0D30AAAE8811");
		adRequest=builder.a();

		adView.a(adRequest);




		previewButton = (Button) findViewById(R.id.preview);
		moreFunButton = (Button) findViewById(R.id.morefun);
		editButton = (Button) findViewById(R.id.edit);


		rateButton = (Button) findViewById(R.id.rate);


		rateButton.setOnClickListener(
				new android.view.View.OnClickListener() {


					@Override
					public void onClick(View view) {

						// Follows the same fallback as openStoreListing: a store-app search first,
						// then the web page if no app handles the search intent.
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://search?q=pub:Sample+Studio"));
							startActivity(intent);
						}
						catch(Exception e) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
							startActivity(intent);
						}
					}
				});


		previewButton.setOnClickListener(new android.view.View.OnClickListener(){

			public void onClick(View view){

					launchCameraFor(MainActivity.this);

			}
		});

		editButton.setOnClickListener(new android.view.View.OnClickListener(){

			public void onClick(View view){
				// Storage permission gates the gallery picker; when it is missing, the permission
				// result opens the picker with the same intent once access is granted.
				if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_EDIT);
				} else {
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(photoPickerIntent,INTENT_IMAGE_PICKER_REQUEST_CODE);
				}
			}
		});

		moreFunButton.setOnClickListener(new android.view.View.OnClickListener(){

					public void onClick(View view){

						startActivity(new Intent(MainActivity.this, FolderActivity.class));

					}
				});


	}

	/**
	 * Takes a View so it matches the signature that an android:onClick layout attribute requires;
	 * it opens this app's own store listing.
	 */
	public void rateApp(View view)
	{
		openStoreListing(getPackageName());

	}


	public int[] thumbnailIds =
			{
				R.drawable.r1,
				R.drawable.r2,
				R.drawable.r3,
				R.drawable.r4,
				R.drawable.r5,
				R.drawable.r6,
				R.drawable.r7,
				R.drawable.r8,
				R.drawable.r9
	};
	
	
	/**
	 * The two state overrides only call super and add no state of their own.
	 */
	@Override
	public void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}



	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case PERMISSION_REQUEST_CAMERA : {
				// grantResults can be empty when the request is interrupted, so the length check
				// must come before reading index 0.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					openCamera();
				} else {
					Toast.makeText(getApplicationContext(),"Permission denied", Toast.LENGTH_SHORT).show();
				}
				return;
			}
			case PERMISSION_REQUEST_EDIT: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(photoPickerIntent,INTENT_IMAGE_PICKER_REQUEST_CODE);

				} else {
					Toast.makeText(getApplicationContext(),"Permission denied", Toast.LENGTH_SHORT).show();
				}
				return;
			}
			case PERMISSION_REQUEST_CREATE: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startActivity(new Intent(this, FrameActivity.class));
				} else {
					Toast.makeText(getApplicationContext(),"Permission denied", Toast.LENGTH_SHORT).show();
				}
				return;
			}
		}
	}
}
