/*
 * Lets the user combine a photo with one of ten frame drawables and save the result as a JPEG.
 * onCreate decodes the file named by the "imgpath" extra at a reduced sample size into
 * mainImageView. It also fills styleButtons with one thumbnail per frame and wires the frame and
 * save buttons. Tapping a thumbnail sets the matching background on frameOverlayView. Saving needs
 * that background, captures framesLayout's drawing cache and writes it to a timestamp-named file
 * in a folder named after the app. The thumbnail and frame-button handlers share styleVisible to
 * toggle the thumbnail strip.
 */
package com.lorrodex.holy786photoframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import b.b.b.a.a.d;
import b.b.b.a.a.j;
import photo.frames.helpers.FrameAdListener;
import photo.frames.helpers.FrameSaveTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FrameActivity extends Activity implements  android.view.View.OnTouchListener {
    public LinearLayout linearLayout;
    public   ImageView mainImageView;
    public   ImageView  frameOverlayView ;
    public String savedFileName;
    public File savedFile;
    public FrameLayout framesLayout;
    public Button   frameButton;
    public LinearLayout styleButtons;
    public View itemView;
    public j interstitialAd = null;
    public d adRequest;

    public Button saveButton;
    public ProgressDialog progressDialog;
    public RelativeLayout rootLayout;

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.frameactivity);
        Toast.makeText(getApplicationContext(), "Choose Frame", Toast.LENGTH_SHORT).show();
        rootLayout = (RelativeLayout)findViewById(R.id.lout);

        d.a_2  builder = new d.a_2();
        builder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        builder.a.d.add("82748985A33946A55B2F0D30AAAE8811");

        adRequest=builder.a();
        styleButtons      = (LinearLayout)findViewById(R.id.linearLayoutStyleFrameButtons);
        linearLayout      = (LinearLayout)findViewById(R.id.linear1);
        mainImageView     = (ImageView)findViewById(R.id.imageView);
        frameOverlayView  = (ImageView) findViewById(R.id.imageView2);
        framesLayout      = (FrameLayout) findViewById(R.id.frames);


        // Touches on the photo go to a Rotation_Draging_Zooming instance; this activity's own
        // onTouch is not attached here.
        mainImageView.setOnTouchListener(new Rotation_Draging_Zooming());

        mainImageView.setVisibility(View.VISIBLE);


        frameButton = (Button) findViewById(R.id.frame);
        saveButton  = (Button) findViewById(R.id.save);

        int index = 0;

        // One frame_item is inflated per thumbnail, and the loop bound is thumbnailIds.length.
        // backgroundIds must therefore have at least as many entries, or a tap would index past
        // its end. Both arrays hold the same ten drawables in the same order.
        while (index < thumbnailIds.length)
        {


            itemView  = getLayoutInflater().inflate(R.layout.frame_item, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.ItemIcon);

            // A final copy of the loop counter lets each anonymous listener keep its own index;
            // for example, the third item sets bg3 as the overlay background.
            final int position = index;
            imageView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mainImageView.setVisibility(View.VISIBLE);
                            frameOverlayView.setBackgroundResource(backgroundIds[position]);
                            styleButtons.setVisibility(View.GONE);
                            // Hiding the strip and setting styleVisible to true keeps the flag in
                            // step, so the next frame-button press shows the strip again.
                            styleVisible = true;

                        }
                    });




            // Tags run from "Image#1" to "Image#10", one-based, while position is zero-based.
            imageView.setTag("Image#" + ((index+1)));
            imageView.setImageResource(this.thumbnailIds[index]);


            styleButtons.addView(itemView);

            index++;
        }




        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog is created non-cancelable and stored in the public progressDialog
                // field, which FrameSaveTask can reach through the activity it is given.
                progressDialog = ProgressDialog.show(FrameActivity.this, "", 
                        "Loading...", false, false);

                Thread task =  new Thread(new FrameSaveTask(FrameActivity.this));
                task.start();
                // A new j is built on every save press and configured with app_AD_intrestialid,
                // adRequest and a FrameAdListener, whether or not a frame has been chosen.
                interstitialAd = new j(FrameActivity.this);
                interstitialAd.a(getResources().getString(R.string.app_AD_intrestialid));
                interstitialAd.a(adRequest);
                interstitialAd.a(new FrameAdListener(FrameActivity.this,FrameActivity.this));

                // Within this class the overlay's background is set only by a thumbnail tap, so a
                // null background here means no frame has been chosen yet.
                if(frameOverlayView.getBackground()!=null) {

                    mainImageView.setVisibility(View.VISIBLE);
                    // Enabling the cache first lets getDrawingCache render framesLayout into the
                    // bitmap that is compressed. The cache is turned off again only after the
                    // write completes without an exception.
                    framesLayout.setDrawingCacheEnabled(true);
                    // linearLayout is shown again after the try in every outcome, while
                    // styleButtons stays hidden until the frame button is pressed.
                    linearLayout.setVisibility(View.GONE);

                    styleButtons.setVisibility(View.GONE);

                    Bitmap bitMap = framesLayout.getDrawingCache();


                    try {

                        File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+getResources().getString(R.string.app_name));
                        myDir.mkdirs();

                        savedFileName = "no";
                        long timeNow = System.currentTimeMillis();
                        // The file name is the current epoch milliseconds plus ".jpg", so each
                        // save creates a new file unless two saves happen within the same
                        // millisecond.
                        savedFileName = Long.toString(timeNow)+".jpg";
                        savedFile = new File(myDir, savedFileName);
                        FileOutputStream out = new FileOutputStream(savedFile);
                        // JPEG at quality 80. If an exception is thrown, close and the
                        // drawing-cache reset are skipped, but the controls are still shown again.
                        // "Image Saved" is told only once the file is written.
                        boolean written = bitMap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        out.flush();
                        out.close();

                        framesLayout.setDrawingCacheEnabled(false);
                        // On success the toast text is "Image Saved" followed directly by the
                        // folder path, with no separator between them.
                        Toast.makeText(getApplicationContext(), written ? "Image Saved" + myDir : "Image not saved", Toast.LENGTH_SHORT).show();

                    }
                    catch (java.io.FileNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                    }
                    catch (IOException e) {
                        Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                    }
                    linearLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Please Select Frame", Toast.LENGTH_LONG).show();

                }
            }
        });




        frameButton.setOnClickListener(new android.view.View.OnClickListener() {


            public void onClick(View view)
            {

                if(clickCount==0)

                    clickCount++;


                // styleVisible being true means these handlers last hid the strip. A press then
                // shows the strip and clears the flag, and the next press hides it and sets the
                // flag again. The flag starts true, so the first press shows the strip.
                if (styleVisible)
                {
                    styleButtons.setVisibility(android.view.View.VISIBLE);
                    styleVisible = false;
                    return;

                }
                else {
                    styleButtons.setVisibility(LinearLayout.GONE);
                    styleVisible = true;
                }


            }
        });




        // getExtras() must be non-null and hold "imgpath"; MainActivity sends a gallery path, a
        // cache copy or the camera temp file path.
        String imagePath = getIntent().getExtras().getString("imgpath");

        Bitmap bitmap = null;
        try {

            // The first pass, with inJustDecodeBounds set, reads only the dimensions into bounds;
            // the bitmap it returns is null and is replaced below.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(imagePath, bounds);

            int scale = 1;
            int imageWidth = bounds.outWidth / scale / 2;
            int imageHeight = bounds.outHeight / scale / 2;

            // scale doubles while half the sampled size is still at least 400 in both dimensions.
            // For a 3000 by 2000 image, scale 1 gives 1500 by 1000 and scale 2 gives 750 by 500.
            // Scale 4 gives 375 by 250 and stops the loop, so the image decodes at sample size 4,
            // about 750 by 500. Bounds that could not be read fail the test at once and leave
            // scale at 1.
            while (imageWidth >= 400
                    && imageHeight >= 400) {

                scale *= 2;
                imageWidth = bounds.outWidth / scale / 2;
                imageHeight = bounds.outHeight / scale / 2;

            }

            /** Bitmap of required sample size which now loads into memory */
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = scale;
            bitmap = BitmapFactory.decodeFile(imagePath, opts);

        } catch (Throwable t) {
            t.printStackTrace();
        }
        // catch Throwable also catches OutOfMemoryError. After any failed or unreadable decode,
        // bitmap is null and the image view shows nothing.
        mainImageView.setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    public Integer[] backgroundIds =
            {
                    Integer.valueOf(R.drawable.bg1),Integer.valueOf(R.drawable.bg2),Integer.valueOf(R.drawable.bg3),
                    Integer.valueOf(R.drawable.bg4),Integer.valueOf(R.drawable.bg5),Integer.valueOf(R.drawable.bg6),
                    Integer.valueOf(R.drawable.bg7),Integer.valueOf(R.drawable.bg8),Integer.valueOf(R.drawable.bg9),
                    Integer.valueOf(R.drawable.bg10)
            };


    public Integer[] thumbnailIds =
            {
                    Integer.valueOf(R.drawable.bg1),Integer.valueOf(R.drawable.bg2),Integer.valueOf(R.drawable.bg3),
                    Integer.valueOf(R.drawable.bg4),Integer.valueOf(R.drawable.bg5),Integer.valueOf(R.drawable.bg6),
                    Integer.valueOf(R.drawable.bg7),Integer.valueOf(R.drawable.bg8),Integer.valueOf(R.drawable.bg9),
                    Integer.valueOf(R.drawable.bg10)
            };



    /**
     * true means the frame button's next press will show the thumbnail strip.
     */
    public boolean styleVisible =  true;
    public int clickCount = 0;


    /**
     * Back, pause and destroy each clear interstitialAd, and every save press builds a fresh one,
     * so clearing it here only drops the current reference.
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
