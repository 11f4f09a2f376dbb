/*
 * Runs the same crop screen and ratio buttons over NameOnBirthdayActivity.cropBitmap, but Done
 * places the crop on the editor as a sticker instead of saving it. Done hides the editor's effects
 * and text-edit panels, reveals its seek bar container and toggle button with a slide-up animation
 * if the container was gone, and calls addStickerView with the cropped bitmap. The footer slides
 * up when the screen opens. Like the first crop screen, it relies on the editor's static instance
 * and cropBitmap being set before it starts.
 */
package com.ixtenia.nameonbirthdaycake.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtenia.nameonbirthdaycake.crop.CropImageView;
import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;

import unnamed.BaseEditorActivity;

public class CropActivityTwo extends Activity {

    /**
     * Shows the editor's bitmap under the crop frame; the ratio buttons only change its settings.
     */
    public CropImageView cropImageView;
    public Bitmap croppedBitmap;
    /**
     * Separate from CropActivity's static of the same name; Done sets only this one.
     */
    public static Bitmap lastCroppedBitmap;
    /**
     * Read once in onCreate from the editor's static instance; Done casts it to
     * NameOnBirthdayActivity.
     */
    public BaseEditorActivity sourceActivity;
    /**
     * As in the first crop screen, each ratio button locks a fixed pair, squareBtn locks 1:1 and
     * customBtn unlocks the frame.
     */
    public Button ratio1Btn, ratio2Btn, ratio3Btn, ratio4Btn, ratio5Btn, ratio6Btn,
            ratio7Btn, ratio8Btn, ratio9Btn, ratio10Btn, ratio11Btn, ratio12Btn,
            ratio13Btn, ratio14Btn, ratio15Btn, customBtn, squareBtn;
    public ImageView doneBtn;

    public Animation bottomUpAnimation, bottomDownAnimation;
    public Typeface buttonTypeface, headerTypeface;
    public TextView headerText;
    public RelativeLayout headerLayout, footerLayout, contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        sourceActivity = NameOnBirthdayActivity.instance;

        headerLayout = findViewById(R.id.header);
        contentLayout = findViewById(R.id.rel);
        footerLayout = findViewById(R.id.footer);
        // The footer is held invisible until the animations are loaded, then made visible and slid
        // up.
        footerLayout.setVisibility(View.INVISIBLE);

        cropImageView = findViewById(R.id.cropimage);
        doneBtn = findViewById(R.id.done);

        customBtn = findViewById(R.id.cutom);
        squareBtn = findViewById(R.id.square);
        ratio1Btn = findViewById(R.id.ratio1);
        ratio2Btn = findViewById(R.id.ratio2);
        ratio3Btn = findViewById(R.id.ratio3);
        ratio4Btn = findViewById(R.id.ratio4);
        ratio5Btn = findViewById(R.id.ratio5);
        ratio6Btn = findViewById(R.id.ratio6);
        ratio7Btn = findViewById(R.id.ratio7);
        ratio8Btn = findViewById(R.id.ratio8);
        ratio9Btn = findViewById(R.id.ratio9);
        ratio10Btn = findViewById(R.id.ratio10);
        ratio11Btn = findViewById(R.id.ratio11);
        ratio12Btn = findViewById(R.id.ratio12);
        ratio13Btn = findViewById(R.id.ratio13);
        ratio14Btn = findViewById(R.id.ratio14);
        ratio15Btn = findViewById(R.id.ratio15);
        headerText = findViewById(R.id.headertext);

        bottomUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        bottomDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);

        footerLayout.setVisibility(View.VISIBLE);
        // Plays bottom_up once as the screen opens, so the ratio buttons rise into view.
        footerLayout.startAnimation(bottomUpAnimation);

        buttonTypeface = Typeface.createFromAsset(getAssets(), "OPENSANS-SEMIBOLD.ttf");
        // Both typefaces load the same font asset; only the header text and the custom and square
        // buttons use it.
        headerTypeface = Typeface.createFromAsset(getAssets(), "OPENSANS-SEMIBOLD.ttf");
        headerText.setTypeface(headerTypeface);

        customBtn.setTypeface(buttonTypeface, Typeface.BOLD);
        squareBtn.setTypeface(buttonTypeface, Typeface.BOLD);

        // No ratio is set here, so the first frame follows the crop view's own defaults until a
        // ratio button is pressed.
        croppedBitmap = NameOnBirthdayActivity.cropBitmap;
        cropImageView.setImageBitmap(croppedBitmap);

        findViewById(R.id.btn_bck).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes without adding a sticker or touching the editor's panels.
                finish();
            }
        });

        doneBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            // Cuts out the region under the current frame and records it in the static field.
            croppedBitmap = cropImageView.getCroppedImage();
                lastCroppedBitmap = croppedBitmap;
                final NameOnBirthdayActivity editorActivity = (NameOnBirthdayActivity) sourceActivity;

                // Hides both editor panels before the sticker is added.
                editorActivity.effectsLayout.setVisibility(View.GONE);
                editorActivity.textEditLayout.setVisibility(View.GONE);
                // The slide-up runs only when the container is GONE, so a second crop while the
                // controls are already visible does not replay the animation.
                if (editorActivity.seekBarContainer.getVisibility() == View.GONE) {
                    editorActivity.seekBarContainer.setVisibility(View.VISIBLE);
                    editorActivity.seekBarContainer.startAnimation(editorActivity.slideUpAnim);
                    // toggleButton1 is revealed together with the container and uses the same
                    // animation object.
                    editorActivity.toggleButton1.setVisibility(View.VISIBLE);
                    editorActivity.toggleButton1.startAnimation(editorActivity.slideUpAnim);
                }
                // The crop becomes a new sticker on the editor; the first argument is passed as 0
                // unchanged.
                editorActivity.addStickerView(0, lastCroppedBitmap);
                finish();
            }
        });

        customBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlocks the frame so it can be dragged to any shape.
                cropImageView.setFixedAspectRatio(false);
            }

        });

        squareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking before setting the pair restores a fixed square even after customBtn has
                // unlocked the frame.
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(1, 1);
            }

        });

        ratio1Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each fixed-ratio button re-enables the lock first. The pairs mirror each other
                // as in the first crop screen, for example ratio1 passes 1,2 and ratio2 passes
                // 2,1.
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(1, 2);
            }

        });

        ratio2Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(2, 1);
            }

        });

        ratio3Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(2, 3);
            }

        });

        ratio4Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(3, 2);
            }

        });

        ratio5Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(3, 4);
            }

        });

        ratio6Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(3, 5);
            }

        });

        ratio7Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 3);
            }

        });

        ratio8Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 5);
            }

        });

        ratio9Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 7);
            }

        });

        ratio10Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 3);
            }

        });

        ratio11Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 4);
            }

        });

        ratio12Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 6);
            }

        });

        ratio13Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 7);
            }

        });

        ratio14Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(9, 16);
            }

        });

        ratio15Btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                // ratio15 passes 16,9, the mirror of ratio14's 9,16.
                cropImageView.setAspectRatio(16, 9);
            }

        });
    }
}
