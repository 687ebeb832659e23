/*
 * Opens one file chosen by index from parallel path and name arrays, shows it at full size and
 * shares it through a chooser. The file goes out as a content uri from the app's FileProvider,
 * with a temporary read grant for the receiving app.
 */
package com.lorrodex.holy786photoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shows the saved picture at "position" of "filepath" and shares it through a chooser.
 */
public class ShareActivity extends Activity {

    public ImageView imageView;
    public Button shareButton;
    public File file;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.shareactivity);

        // The "filepath" and "filename" extras are parallel arrays; position picks the same entry
        // from both and defaults to 0.
        String[] filePaths = getIntent().getStringArrayExtra("filepath");
        int position = getIntent().getIntExtra("position", 0);
        file = new File(filePaths[position]);
        setTitle(getIntent().getStringArrayExtra("filename")[position]);

        imageView = (ImageView) findViewById(R.id.imageView);
        // Decoded at full resolution, with no sampling options.
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));

        shareButton = (Button) findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this, "com.lorrodex.holy786photoframes.provider", file);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets whichever app the user picks read the uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share via"));
            }
        });
    }
}
