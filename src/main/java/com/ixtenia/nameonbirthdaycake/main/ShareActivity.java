/*
 * Displays the image whose URI string arrives in the "uri" intent extra and wires the back button
 * and four share buttons to listener classes, each given this activity. A banner ad is loaded when
 * the screen is created. Pressing Back restarts SplashActivity in a fresh task instead of
 * returning to earlier screens.
 */
package com.ixtenia.nameonbirthdaycake.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtenia.nameonbirthdaycake.SplashActivity;
import com.ixtenia.nameonbirthdaycake.utility.MyApps;
import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;

import unnamed.BackClickListener;
import unnamed.BaseCompatActivity;
import unnamed.ShareMoreClickListener;
import unnamed.ShareOneClickListener;
import unnamed.ShareThreeClickListener;
import unnamed.ShareTwoClickListener;

public class ShareActivity extends BaseCompatActivity {
    public String uriString;
    public ImageView previewImage, backButton;
    public Uri imageUri = null;

    @Override
    public void onBackPressed() {
        // The dispatcher is called first; the splash restart and finish follow.
        backPressedDispatcher.onBackPressed();
        Intent intent = new Intent(ShareActivity.this, SplashActivity.class);
        // CLEAR_TASK with NEW_TASK clears the existing task before the splash screen starts, so
        // Back cannot return to the editor.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_cake);
        previewImage = findViewById(R.id.image);
        uriString = getIntent().getStringExtra("uri");
        // The caller must supply the "uri" extra, because Uri.parse throws a NullPointerException
        // on a null string.
        imageUri = Uri.parse(uriString);
        previewImage.setImageURI(imageUri);

        backButton = findViewById(R.id.btn_back);
        // Each listener receives this activity so it can act on it when clicked.
        backButton.setOnClickListener(new BackClickListener(this));

        ImageView shareButton1 = findViewById(R.id.ivshare1);
        shareButton1.setOnClickListener(new ShareOneClickListener(this));

        ImageView shareButton2 = findViewById(R.id.ivshare2);
        shareButton2.setOnClickListener(new ShareTwoClickListener(this));

        ImageView shareButton3 = findViewById(R.id.ivshare3);
        shareButton3.setOnClickListener(new ShareThreeClickListener(this));

        ImageView shareMore = findViewById(R.id.ivsharemore);
        shareMore.setOnClickListener(new ShareMoreClickListener(this));

        showAdBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Clears the container before loading so a repeated call shows one banner, not several.
     */
    public void showAdBanner() {
        LinearLayout adContainer = findViewById(R.id.adBanner);
        adContainer.removeAllViews();
        ((MyApps) getApplicationContext()).loadBannerAd(this, adContainer);
    }
}
