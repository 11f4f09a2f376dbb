/*
 * Lets the user crop the bitmap the editor staged in NameOnBirthdayActivity.cropBitmap, starting
 * from a frame locked to 1:1 that the ratio buttons can re-lock or the custom button can free. On
 * Done, the crop goes into the static lastCroppedBitmap and the editor's tempBitmap. It is then
 * inserted into the shared image gallery, and the editor's shapedImage loads it back from the
 * returned URI through a controller built from ImageLoaderHolder's supplier. The editor must have
 * set its static instance and cropBitmap before this activity starts, and that instance must be a
 * NameOnBirthdayActivity, because Done casts it.
 */
package com.ixtenia.nameonbirthdaycake.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import java.io.ByteArrayOutputStream;

import unnamed.BaseEditorActivity;
import unnamed.ControllerBuilder;
import unnamed.ControllerBuilderSupplier;
import unnamed.ImageController;
import unnamed.ImageLoaderHolder;

public class CropActivity extends Activity {
    /**
     * Shows the source image under a movable crop frame; every button below only changes this
     * view's ratio settings.
     */
    public CropImageView cropImageView;
    /**
     * Holds the source bitmap at first; Done replaces it with the cropped result.
     */
    public Bitmap croppedBitmap;
    /**
     * Static, so the latest crop stays reachable after this activity finishes; it is overwritten
     * on each Done press.
     */
    public static Bitmap lastCroppedBitmap;
    /**
     * Read once in onCreate from the editor's static instance; if that was null, Done throws a
     * NullPointerException at its first use of the editor.
     */
    public BaseEditorActivity sourceActivity;
    /**
     * ratio1 to ratio15 each lock the frame to one fixed pair of numbers, squareBtn locks it to
     * 1:1, and customBtn unlocks it.
     */
    public Button ratio1Btn, ratio2Btn, ratio3Btn, ratio4Btn, ratio5Btn, ratio6Btn,
            ratio7Btn, ratio8Btn, ratio9Btn, ratio10Btn, ratio11Btn, ratio12Btn,
            ratio13Btn, ratio14Btn, ratio15Btn, customBtn, squareBtn;
    public ImageView doneBtn;


    /**
     * Slide animations loaded from the bottom_up and bottom_down resources.
     */
    public Animation footer_up_anim, footer_down_anim;
    public Typeface tfButton, tfHeader;
    public TextView tvTitle;
    public RelativeLayout headerLayout, footerLayout, layoutRel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        sourceActivity = NameOnBirthdayActivity.instance;

        headerLayout = findViewById(R.id.header);
        layoutRel = findViewById(R.id.rel);
        footerLayout = findViewById(R.id.footer);
        // The footer starts hidden on this screen.
        footerLayout.setVisibility(View.GONE);

        cropImageView = findViewById(R.id.cropimage);
        doneBtn = findViewById(R.id.done);

        // The resource id is spelled "cutom" in the layout and must match it exactly.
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
        tvTitle = findViewById(R.id.headertext);

        footer_up_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        footer_down_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);

        // Both typefaces come from the same font asset; the custom and square buttons use it in
        // bold.
        tfButton = Typeface.createFromAsset(getAssets(), "OPENSANS-SEMIBOLD.ttf");
        tfHeader = Typeface.createFromAsset(getAssets(), "OPENSANS-SEMIBOLD.ttf");
        tvTitle.setTypeface(tfHeader);

        customBtn.setTypeface(tfButton, Typeface.BOLD);
        squareBtn.setTypeface(tfButton, Typeface.BOLD);

        // The crop view gets the editor's full bitmap, so cropping starts from the whole image.
        croppedBitmap = NameOnBirthdayActivity.cropBitmap;
        cropImageView.setImageBitmap(croppedBitmap);

        // Locking and then setting 1:1 makes the starting frame square, the same state squareBtn
        // restores.
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(1, 1);

        findViewById(R.id.btn_bck).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here leaves the editor's tempBitmap and shapedImage unchanged.
                finish();
            }
        });

        doneBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cuts out the region under the current frame, so the result follows whatever
                // ratio button was pressed last.
                croppedBitmap = cropImageView.getCroppedImage();
                lastCroppedBitmap = croppedBitmap;
                // Casts the stored base-class reference to reach editor fields such as tempBitmap
                // and shapedImage.
                final NameOnBirthdayActivity editorActivity = (NameOnBirthdayActivity) sourceActivity;
                editorActivity.tempBitmap = lastCroppedBitmap;

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Encodes the crop as JPEG at quality 100, the top of the 0 to 100 range, into an
                // in-memory stream.
                editorActivity.tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                // Every Done press adds a new entry titled "Title" to the shared gallery.
                // insertImage returns null when the insert fails; the editor then shows the crop
                // held in memory.
                String path = MediaStore.Images.Media.insertImage(editorActivity.getContentResolver(),
                        editorActivity.tempBitmap, "Title", null);
                // In the fallback, shapedImage gets the bitmap directly and the activity closes
                // without using the image loader.
                if (path == null) {
                    editorActivity.shapedImage.setImageBitmap(editorActivity.tempBitmap);
                    editorActivity.shapedImage.setVisibility(View.VISIBLE);
                    finish();
                    return;
                }
                // The string returned by insertImage is a content URI for the new gallery entry.
                Uri uri = Uri.parse(path);

                // The image loader has to be initialised before a controller can be built
                ControllerBuilderSupplier builderSupplier = ImageLoaderHolder.controllerBuilderSupplier;
                if (builderSupplier == null) {
                    // When this throws, the image has already been added to the gallery, but
                    // shapedImage has not been updated.
                    throw new NullPointerException();
                }
                // Copies the supplier's context, factory, pipeline and listeners into a new
                // builder. The performance listener is assigned afterwards because it is not a
                // constructor argument.
                ControllerBuilder controllerBuilder = new ControllerBuilder(builderSupplier.context,
                        builderSupplier.controllerFactory, builderSupplier.imagePipeline,
                        builderSupplier.controllerListeners);
                controllerBuilder.perfDataListener = builderSupplier.perfDataListener;
                // The controller loads the image from the gallery URI, so shapedImage shows the
                // stored copy rather than the bitmap in memory.
                ImageController draweeController = controllerBuilder.setUri(uri).build();

                editorActivity.shapedImage.setController(draweeController);
                editorActivity.shapedImage.setVisibility(View.VISIBLE);

                // The editor is only updated here, before the activity closes, so Back returns to
                // it without a new image.
                finish();

            }
        });


        customBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the lock off, the frame can be dragged to any shape.
                cropImageView.setFixedAspectRatio(false);
            }
        });

        squareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each fixed-ratio button re-enables the lock before setting its pair, so it also
                // works after customBtn has unlocked the frame.
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(1, 1);
            }
        });

        // The buttons come in mirrored pairs: ratio1 and ratio2 pass 1,2 and 2,1. The same holds
        // for 3/4, 5/7, 6/10, 8/11 and 14/15, while ratio9 (4,7), ratio12 (5,6) and ratio13 (5,7)
        // have no mirror.
        ratio1Btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // ratio15 passes 16,9, the mirror of ratio14's 9,16.
        ratio15Btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(16, 9);
            }
        });
    }
}
