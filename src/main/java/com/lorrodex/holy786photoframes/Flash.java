/*
 * Shows a splash screen that either runs a SplashTimer or, until the user accepts the privacy
 * terms, shows a consent area. The boolean "appprivacy" decides which path runs. It is kept in
 * private preferences named after the package. When it is false, mainLayout is shown, and tapping
 * letsGoView stores true, opens MainActivity and closes this screen, so later launches take the
 * timer path.
 */
package com.lorrodex.holy786photoframes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import photo.frames.helpers.SplashTimer;

public class Flash extends Activity {

    public TextView sampleTextView;
    public ImageView letsGoView;
    public RelativeLayout mainLayout;
    public RelativeLayout mainImageLayout;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splashscreen);

        sampleTextView = (TextView) findViewById(R.id.sampleText);
        SharedPreferences prefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
        letsGoView = (ImageView)findViewById(R.id.letsGo);
        mainLayout = (RelativeLayout)findViewById(R.id.mainLayout);
        mainImageLayout = (RelativeLayout)findViewById(R.id.mainImage);
        mainLayout.setVisibility(View.GONE);
        // The movement method is what makes the anchor inside the HTML text respond to taps;
        // without it the link only renders as styled text.
        sampleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        sampleTextView.setText(Html.fromHtml("\"I\" read <a href='http://policy.example/privacy-policy.html'> Privacy Policy </a> and i agree to"));
        sampleTextView.setLinkTextColor(Color.parseColor("#ffff00"));

        // A missing key reads as false, so a fresh install always shows the consent area instead
        // of starting the timer.
        if(prefs.getBoolean("appprivacy",false))
        {

            final SplashTimer splashTimer =  new SplashTimer(this);
            splashTimer.start();
        }
        else{

            mainLayout.setVisibility(View.VISIBLE);
        }
        letsGoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("appprivacy",true);
                // commit writes synchronously, so the flag is stored before MainActivity starts
                // and before finish removes this screen.
                editor.commit();
                Intent intent = new Intent(Flash.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
