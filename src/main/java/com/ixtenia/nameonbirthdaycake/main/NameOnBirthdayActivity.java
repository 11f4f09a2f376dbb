/*
 * Runs the cake editor screen, where a background picture fills mainLayout and movable stickers,
 * text stickers and a shaped user image sit on top of it. onCreate starts the image pipeline,
 * binds every view, fills the font, color, background and sticker pickers, and sets the seek bars
 * to their neutral positions. Taps arrive in onClick, which opens and closes tool panels or starts
 * pickers, TextActivity and the crop screens; their results come back through onActivityResult. A
 * child of stickerContainer counts as selected while its border is visible: seek-bar, font and
 * color edits reach only bordered children, and clearSelection hides every border. Saving draws
 * mainLayout into a bitmap, writes it as a timestamped file, asks the media scanner to index it,
 * and opens ShareActivity once InterstitialManager reports that its ad has finished.
 */
package com.ixtenia.nameonbirthdaycake.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtenia.nameonbirthdaycake.utility.ShapedDraweeView;
import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;
import com.facebook.soloader.SoLoader;
import com.msl.textmodule.TextActivity;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BackButtonListener;
import unnamed.BackgroundAdapter;
import unnamed.BackgroundItemClickListener;
import unnamed.BaseActivity;
import unnamed.BitmapUtils;
import unnamed.CameraClickListener;
import unnamed.ColorChangeListener;
import unnamed.ColorPickerDialog;
import unnamed.ColorSeekBarListener;
import unnamed.ControllerBuilderSupplier;
import unnamed.DimensionUtils;
import unnamed.FrescoState;
import unnamed.GalleryClickListener;
import unnamed.ImagePipelineHolder;
import unnamed.InterstitialManager;
import unnamed.Logger;
import unnamed.PipelineConfig;
import unnamed.PipelineFactory;
import unnamed.StickerAdapter;
import unnamed.StickerComponentInfo;
import unnamed.StickerItemClickListener;
import unnamed.StickerTouchListener;
import unnamed.StickerView;
import unnamed.TextComponentInfo;
import unnamed.TextStickerView;
import unnamed.TouchCallback;
import unnamed.TraceUtils;
import unnamed.ViewUtils;

import uz.shift.colorpicker.LineColorPicker;

public class NameOnBirthdayActivity extends BaseActivity implements View.OnClickListener, StickerView.Callback, TextStickerView.Callback, TouchCallback, SeekBar.OnSeekBarChangeListener {
    /**
     * addStickerView copies this into the source field of each new sticker's component info, so it
     * must hold the right value before that call.
     */
    public String stickerSource;
    /**
     * The bitmap that saveCakeImage compresses to disk. Both save paths in this class assign the
     * fresh capture of mainLayout here just before saving.
     */
    public Bitmap currentBitmap;
    /**
     * Full path of the file most recently written by saveCakeImage. The ad callback reads it
     * later, so ShareActivity receives whatever value it holds when the ad finishes.
     */
    public String savedFilePath;
    /**
     * When true, the next TextActivity result (request 908) rewrites the last child of
     * stickerContainer instead of adding a new text sticker. The code clears it after it handles
     * that result and also when request 908 returns without RESULT_OK.
     */
    public boolean editingExisting = false;
    /**
     * Read only by the request 905 branch of onActivityResult, which loads the image from this
     * file's Uri rather than from the result Intent. It must be set before that result arrives.
     */
    public File cameraFile = null;
    /**
     * Static copy of the last capture of mainLayout. Each capture also goes into currentBitmap
     * before saveCakeImage runs.
     */
    public static Bitmap savedCakeBitmap;
    /**
     * Hand-off slot for the crop screens: onActivityResult fills it with a square bitmap just
     * before starting CropActivity or CropActivityTwo.
     */
    public static Bitmap cropBitmap = null;
    /**
     * Set once in onCreate: the display size, with 105 dp taken off the height, the same amount
     * removed from screenHeight.
     */
    public static int displayWidth, displayHeight;
    /**
     * The tool buttons among these show their selected state through their background:
     * R.drawable.overlay marks the active tool and R.drawable.trans marks the others.
     */
    public RelativeLayout textLayout, mainLayout, stickerContainer, userImageLayout, addTextLayout, addImageLayout, backgroundButtonLayout, stickerLayout, effectsLayout, addStickerLayout, colorLayout, scaleLayout
            , xRotateLayout, yRotateLayout, zRotateLayout, xtRotateLayout, ytRotateLayout, ztRotateLayout, curveRotateLayout;
    public RecyclerView backgroundRecycler, stickerRecycler;
    /**
     * Holds txt1 through txt15 only, filled in onCreate. highlightFontButton recolours just these,
     * so tapping txt16 or any later font button turns all fifteen black and highlights none.
     */
    public TextView[] fontTextViews = new TextView[15];
    public ImageView backgroundImage, toggleButton1, toggleButton2, doneButton, backButton;
    public ShapedDraweeView shapedImage;
    public LineColorPicker colorPicker, secondColorPicker;
    /**
     * Rotation bars are treated as centred on 45 (X and Y) and 180 (Z); the angle sent to a view
     * is that centre minus the progress. The curve bar uses 250 as its zero point.
     */
    public SeekBar textAlphaSeekBar = null, alphaSeekBar, hueSeekBar, xRotateSeekBar, yRotateSeekBar, zRotateSeekBar, scaleSeekBar, xtRotateSeekBar, ytRotateSeekBar, ztRotateSeekBar, curveSeekBar;
    public RelativeLayout centerLayout;
    public LinearLayout textEditLayout, seekBarContainer;
    public Animation slideUpAnim, slideDownAnim;
    public BackgroundAdapter backgroundAdapter;
    public StickerAdapter stickerAdapter;
    /**
     * Static handle to the running activity, assigned near the end of onCreate.
     */
    public static NameOnBirthdayActivity instance;
    /**
     * The view last reported through onTouchDown. A touch on a different view clears the selection
     * and reloads the seek bars from that view; a repeat touch on the same view skips that step.
     */
    public View touchedView;
    public SharedPreferences prefs;
    public Typeface font;
    public float screenWidth, screenHeight;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Last progress of the text-alpha bar (seekBar2). onTouchUp puts it back on that bar when a
     * text sticker is released, unless it is 0.
     */
    public int textAlpha;
    /**
     * Double-back-to-exit flag: onBackPressed sets it on the first press and a Handler clears it
     * 2000 ms later.
     */
    public boolean backPressedOnce = false;
    public Bitmap tempBitmap = null;
    /**
     * 31 entries, parsed in order by Color.parseColor in onCreate and given to both line color
     * pickers. Entry 0 becomes the initial selection of both pickers.
     */
    public String[] colorHexCodes = {"#75091a",
            "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b", "#b8860b",
            "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371",
            "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
            "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"};
    /**
     * Color bar configured in onCreate, with a maximum position of 100 and no alpha bar; its
     * changes go to a ColorSeekBarListener built with this activity.
     */
    public ColorSeekBar colorSlider;
    /**
     * Twenty background drawables for BackgroundAdapter. c1, the first entry, is also decoded
     * directly in onCreate as the starting background.
     */
    public final int[] backgroundDrawables = new int[]{R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5,
            R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10,
            R.drawable.c11, R.drawable.c12, R.drawable.c13, R.drawable.c14, R.drawable.c15,
            R.drawable.c16, R.drawable.c17, R.drawable.c18, R.drawable.c19, R.drawable.c20
    };

    /**
     * 73 sticker drawables handed to StickerAdapter in onCreate, in this order.
     */
    public final int[] stickerDrawables = new int[]{
            R.drawable.sticker_1,
            R.drawable.sticker_2,
            R.drawable.sticker_3,
            R.drawable.sticker_4,
            R.drawable.sticker_5,
            R.drawable.sticker_6,
            R.drawable.sticker_7,
            R.drawable.sticker_8,
            R.drawable.sticker_9,
            R.drawable.sticker_10,
            R.drawable.sticker_11,
            R.drawable.sticker_12,
            R.drawable.sticker_13,
            R.drawable.sticker_14,
            R.drawable.sticker_15,
            R.drawable.sticker_16,
            R.drawable.sticker_17,
            R.drawable.sticker_18,
            R.drawable.sticker_19,
            R.drawable.sticker_20,
            R.drawable.sticker_21,
            R.drawable.sticker_22,
            R.drawable.sticker_23,
            R.drawable.sticker_24,
            R.drawable.sticker_25,
            R.drawable.sticker_26,
            R.drawable.sticker_27,
            R.drawable.sticker_28,
            R.drawable.sticker_29,
            R.drawable.sticker_30,
            R.drawable.sticker_31,
            R.drawable.sticker_32,
            R.drawable.sticker_33,
            R.drawable.sticker_34,
            R.drawable.sticker_35,
            R.drawable.sticker_36,
            R.drawable.sticker_37,
            R.drawable.sticker_38,
            R.drawable.sticker_39,
            R.drawable.sticker_40,
            R.drawable.sticker_41,
            R.drawable.sticker_42,
            R.drawable.sticker_43,
            R.drawable.sticker_44,
            R.drawable.sticker_45,
            R.drawable.sticker_46,
            R.drawable.sticker_47,
            R.drawable.sticker_48,
            R.drawable.sticker_49,
            R.drawable.sticker_50,
            R.drawable.sticker_51,
            R.drawable.sticker_52,
            R.drawable.sticker_53,
            R.drawable.sticker_54,
            R.drawable.sticker_55,
            R.drawable.sticker_56,
            R.drawable.sticker_57,
            R.drawable.sticker_58,
            R.drawable.sticker_59,
            R.drawable.sticker_60,
            R.drawable.sticker_61,
            R.drawable.sticker_62,
            R.drawable.sticker_63,
            R.drawable.sticker_64,
            R.drawable.sticker_65,
            R.drawable.sticker_66,
            R.drawable.sticker_67,
            R.drawable.sticker_68,
            R.drawable.sticker_69,
            R.drawable.sticker_70,
            R.drawable.sticker_71,
            R.drawable.sticker_72,
            R.drawable.sticker_73
    };

    /**
     * Routes every picker, crop and text-editor result. Requests 1 and 2 are handled before
     * resultCode is looked at. RESULT_OK results then go through a null-data check and branches
     * for 908, 907 and 905. Results other than RESULT_OK reach only 809 and 908. Every bitmap for
     * a crop screen is loaded at screen size and scaled with screenWidth as both target sizes.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2 is "Add Sticker Image" from the add_image menu. The pick is scaled to a screenWidth
        // square and cropped in CropActivityTwo. If data or its Uri is missing, the exception
        // is only logged and no crop screen opens.
        if (requestCode == 2) {
            try {
                Bitmap sourceBitmap = BitmapUtils.loadBitmap(this, data.getData(), screenWidth, screenHeight);
                cropBitmap = BitmapUtils.scaleBitmap(sourceBitmap, (int) screenWidth, (int) screenWidth);
                startActivity(new Intent(this, CropActivityTwo.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Handles the "Add Image" pick the same way as request 2, except that CropActivity opens
        // instead of CropActivityTwo. Like request 2, it runs without checking resultCode, so any
        // exception from a cancelled pick is only logged.
        if (requestCode == 1) {
            try {
                Bitmap sourceBitmap = BitmapUtils.loadBitmap(this, data.getData(), screenWidth, screenHeight);
                cropBitmap = BitmapUtils.scaleBitmap(sourceBitmap, (int) screenWidth, (int) screenWidth);
                startActivity(new Intent(this, CropActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // For every successful result, the sticker seek-bar panel and its toggle are hidden first.
        // A missing Intent shows the "pick an image" dialog, except for request 905, which reads
        // cameraFile, and request 908.
        if (resultCode == RESULT_OK) {
            seekBarContainer.setVisibility(View.GONE);
            toggleButton1.setVisibility(View.GONE);
            if (data == null && requestCode != 905 && requestCode != 908) {
                final AlertDialog alertDialog = new AlertDialog.Builder(NameOnBirthdayActivity.this, android.R.style.Theme_DeviceDefault_Dialog).setMessage(
                        getString(R.string.picUpImg)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
                // Window animations are set on the dialog's window attributes before show(), so
                // they apply to this dialog's entry and exit.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
                alertDialog.show();
            } else {
                // Result of TextActivity, started by add_text with the same keys. Each
                // default here only applies if that screen left a key out.
                if (requestCode == 908) {
                    TextComponentInfo textInfo = new TextComponentInfo();
                    Bundle extras = data.getExtras();
                    textInfo.x = extras.getInt("X", 0);
                    textInfo.y = extras.getInt("Y", 0);
                    textInfo.width = extras.getInt("wi", DimensionUtils.dpToPx(this, 200));
                    textInfo.height = extras.getInt("he", DimensionUtils.dpToPx(this, 200));
                    textInfo.text = extras.getString("text", "");
                    textInfo.fontName = extras.getString("fontName", "");
                    textInfo.textColor = extras.getInt("tColor", Color.parseColor("#4149b6"));
                    textInfo.textAlpha = extras.getInt("tAlpha", 100);
                    textInfo.shadowColor = extras.getInt("shadowColor", Color.parseColor("#7641b6"));
                    textInfo.shadowProg = extras.getInt("shadowProg", 0);
                    textInfo.bgColor = extras.getInt("bgColor", Color.TRANSPARENT);
                    textInfo.bgDrawable = extras.getString("bgDrawable", "0");
                    textInfo.bgAlpha = extras.getInt("bgAlpha", 255);
                    textInfo.rotation = extras.getFloat("rotation", 0f);

                    // Edit mode assumes the last child of stickerContainer is the TextStickerView
                    // being edited; if it is another type, the casts throw. The sticker's current
                    // rotation and curve progress are copied into textInfo, so setTextInfo keeps
                    // them, and the text seek bars are moved to match.
                    if (editingExisting) {
                        textInfo.xRotateProg = ((TextStickerView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1)).getXRotateProg();
                        textInfo.yRotateProg = ((TextStickerView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1)).getYRotateProg();
                        textInfo.zRotateProg = ((TextStickerView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1)).getZRotateProg();
                        textInfo.curveRotateProg = ((TextStickerView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1)).getCurveRotateProg();
                        xtRotateSeekBar.setProgress(((TextStickerView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1)).getXRotateProg());
                        ytRotateSeekBar.setProgress(((TextStickerView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1)).getYRotateProg());
                        ztRotateSeekBar.setProgress(((TextStickerView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1)).getZRotateProg());
                        curveSeekBar.setProgress(((TextStickerView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1)).getCurveRotateProg());
                        ((TextStickerView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1)).setTextInfo(textInfo, false);
                        // Hides and then re-shows the border of the last child, so the edited
                        // sticker ends up bordered and stays the target of later seek-bar, font
                        // and color changes.
                        int last = stickerContainer.getChildCount();
                        if (last != 0) {
                            View view = stickerContainer.getChildAt(last - 1);
                            if (view instanceof TextStickerView) {
                                TextStickerView sticker = (TextStickerView) view;
                                sticker.setBorderVisibility(false);
                                if (!sticker.getBorderVisibility()) {
                                    sticker.setBorderVisibility(true);
                                }
                            }
                        }
                        editingExisting = false;
                    } else {
                        // A new text sticker starts at the neutral bar positions: 45 - 45 gives 0
                        // degrees on X and Y, and 180 - 180 gives 0 on Z. The curve bar goes to
                        // 250 while curveRotateProg is 0; onTouchDown maps a stored 0 to 250 in
                        // the same way, so 250 - 250 gives no curve.
                        textInfo.xRotateProg = 45;
                        textInfo.yRotateProg = 45;
                        textInfo.zRotateProg = 180;
                        textInfo.curveRotateProg = 0;
                        xtRotateSeekBar.setProgress(45);
                        ytRotateSeekBar.setProgress(45);
                        ztRotateSeekBar.setProgress(180);
                        curveSeekBar.setProgress(250);
                        // The view is added to stickerContainer before setTextInfo is called.
                        // Setting callback routes this sticker's touch events to onTouchDown and
                        // onTouchUp here.
                        TextStickerView sticker = new TextStickerView(this);
                        stickerContainer.addView(sticker);
                        sticker.setTextInfo(textInfo, false);
                        sticker.callback = this;

                        sticker.textView.invalidate();

                        sticker.setBorderVisibility(false);
                        // The sticker records mainLayout's current size as its parent bounds. If
                        // mainLayout has not been laid out yet, these values are 0.
                        sticker.parentWidth = mainLayout.getWidth();
                        sticker.parentHeight = mainLayout.getHeight();
                        int last = stickerContainer.getChildCount();
                        if (last != 0) {
                            View view = stickerContainer.getChildAt(last - 1);
                            if (view instanceof TextStickerView) {
                                TextStickerView sticker1 = (TextStickerView) view;
                                if (!sticker1.getBorderVisibility()) {
                                    sticker1.setBorderVisibility(true);
                                }
                            }
                        }
                    }

                    // If the text edit panel is closed, it slides up with its toggle, and the text
                    // tool gets the highlighted background while the other three tools are
                    // cleared.
                    if (textEditLayout.getVisibility() == View.GONE) {
                        backgroundButtonLayout.setBackgroundResource(R.drawable.trans);
                        userImageLayout.setBackgroundResource(R.drawable.trans);
                        textLayout.setBackgroundResource(R.drawable.overlay);
                        addStickerLayout.setBackgroundResource(R.drawable.trans);
                        textEditLayout.setVisibility(View.VISIBLE);
                        textEditLayout.startAnimation(slideUpAnim);
                        toggleButton2.setVisibility(View.VISIBLE);
                        toggleButton2.startAnimation(slideUpAnim);
                    }
                }

                // Handles a pick under request 907 like request 2, except that it only runs for
                // RESULT_OK with non-null data.
                if (requestCode == 907) {
                    try {
                        Bitmap sourceBitmap = BitmapUtils.loadBitmap(this, data.getData(), screenWidth, screenHeight);
                        cropBitmap = BitmapUtils.scaleBitmap(sourceBitmap, (int) screenWidth, (int) screenWidth);
                        startActivity(new Intent(this, CropActivityTwo.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A camera capture: the photo is read from cameraFile rather than from the Intent,
                // and like the other picks it goes on to CropActivityTwo.
                if (requestCode == 905) {
                    try {
                        Bitmap sourceBitmap = BitmapUtils.loadBitmap(this, Uri.fromFile(cameraFile), screenWidth, screenHeight);
                        cropBitmap = BitmapUtils.scaleBitmap(sourceBitmap, (int) screenWidth, (int) screenWidth);
                        startActivity(new Intent(this, CropActivityTwo.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 809) {
            savedCakeBitmap = captureView(mainLayout);
            currentBitmap = savedCakeBitmap;
            saveCakeImage(true);
        } else if (requestCode == 908) {
            // A cancelled TextActivity must not leave edit mode on; otherwise the next new-text
            // result would overwrite the last sticker.
            editingExisting = false;
        }
    }

    /**
     * Closes the topmost open panel in this order: text edit, sticker picker, effects. Only when
     * all three are closed does back count toward exit: a second press within 2000 ms hands off to
     * backPressedDispatcher, and a first press shows a toast and arms backPressedOnce.
     */
    @Override
    public void onBackPressed() {
        if (textEditLayout.getVisibility() == View.VISIBLE) {
            textEditLayout.startAnimation(slideDownAnim);
            textEditLayout.setVisibility(View.GONE);
            toggleButton2.startAnimation(slideDownAnim);
            toggleButton2.setVisibility(View.GONE);
        } else if (stickerLayout.getVisibility() == View.VISIBLE) {
            stickerLayout.setVisibility(View.GONE);
            addStickerLayout.setBackgroundResource(R.drawable.trans);
        } else if (effectsLayout.getVisibility() == View.VISIBLE) {
            effectsLayout.startAnimation(slideDownAnim);
            effectsLayout.setVisibility(View.GONE);
        } else {

            backgroundButtonLayout.setBackgroundResource(R.drawable.trans);
            userImageLayout.setBackgroundResource(R.drawable.trans);
            textLayout.setBackgroundResource(R.drawable.trans);
            addStickerLayout.setBackgroundResource(R.drawable.trans);
            if (backPressedOnce) {
                backPressedDispatcher.onBackPressed();
                return;
            } else {
                backPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit",
                        Toast.LENGTH_SHORT).show();

                // new Handler() binds to the looper of the calling thread, the main thread here,
                // so the reset runs on the UI thread after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000L);
            }
        }
    }

    /**
     * Dispatches every click registered with this activity by view id. Each tool case first clears
     * the other tools' highlights and panels, so only one panel is open at a time.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        final Intent intent;
        switch (v.getId()) {
            // Done: clearSelection hides every sticker border before mainLayout is drawn into a
            // bitmap, then the capture is saved as PNG. Any exception from captureView is not
            // caught here.
            case R.id.btn_done:
                effectsLayout.setVisibility(View.INVISIBLE);
                backgroundButtonLayout.setBackgroundResource(R.drawable.trans);
                textLayout.setBackgroundResource(R.drawable.trans);
                userImageLayout.setBackgroundResource(R.drawable.trans);
                addStickerLayout.setBackgroundResource(R.drawable.trans);
                clearSelection();
                if (textEditLayout.getVisibility() == View.VISIBLE) {
                    textEditLayout.startAnimation(slideDownAnim);
                    textEditLayout.setVisibility(View.INVISIBLE);
                    toggleButton2.startAnimation(slideDownAnim);
                    toggleButton2.setVisibility(View.VISIBLE);
                }
                prefs.getString("r", null);
                savedCakeBitmap = captureView(mainLayout);
                currentBitmap = savedCakeBitmap;
                saveCakeImage(true);
                break;
            // Toggles the effects (background) panel; its button is highlighted only while that
            // panel is open.
            case R.id.select_backgnd:
                clearSelection();
                seekBarContainer.setVisibility(View.GONE);
                toggleButton1.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                if (effectsLayout.getVisibility() != View.VISIBLE) {
                    backgroundButtonLayout.setBackgroundResource(R.drawable.overlay);
                    effectsLayout.setVisibility(View.VISIBLE);
                    effectsLayout.startAnimation(slideUpAnim);
                } else {
                    backgroundButtonLayout.setBackgroundResource(R.drawable.trans);
                    effectsLayout.startAnimation(slideDownAnim);
                    effectsLayout.setVisibility(View.GONE);
                }
                userImageLayout.setBackgroundResource(R.drawable.trans);
                textLayout.setBackgroundResource(R.drawable.trans);
                addStickerLayout.setBackgroundResource(R.drawable.trans);
                if (textEditLayout.getVisibility() == View.VISIBLE) {
                    textEditLayout.startAnimation(slideDownAnim);
                    textEditLayout.setVisibility(View.GONE);
                    toggleButton2.startAnimation(slideDownAnim);
                    toggleButton2.setVisibility(View.GONE);
                }
                break;
            // Opens a no-title chooser dialog. The camera and gallery listeners get both this
            // activity and the dialog, so they can start a pick and dismiss the chooser.
            case R.id.user_image:
                clearSelection();
                seekBarContainer.setVisibility(View.GONE);
                effectsLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                toggleButton1.setVisibility(View.GONE);
                backgroundButtonLayout.setBackgroundResource(R.drawable.trans);
                userImageLayout.setBackgroundResource(R.drawable.overlay);
                textLayout.setBackgroundResource(R.drawable.trans);
                addStickerLayout.setBackgroundResource(R.drawable.trans);
                if (textEditLayout.getVisibility() == View.VISIBLE) {
                    textEditLayout.startAnimation(slideDownAnim);
                    textEditLayout.setVisibility(View.GONE);
                    toggleButton2.startAnimation(slideDownAnim);
                    toggleButton2.setVisibility(View.GONE);
                }
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog);
                // The header font is loaded from the assets on every tap of this button.
                Typeface custom_font = Typeface.createFromAsset(getAssets(), "OPENSANS-SEMIBOLD.ttf");

                TextView txt_dilaog = dialog.findViewById(R.id.txt_title);
                txt_dilaog.setTypeface(custom_font);

                ImageButton imgbtnCamera = dialog.findViewById(R.id.img_camera);
                imgbtnCamera.setOnClickListener(new CameraClickListener(this, dialog));

                ImageButton imgbtnGallery = dialog.findViewById(R.id.img_gallery);
                imgbtnGallery.setOnClickListener(new GalleryClickListener(this, dialog));

                dialog.show();
                break;
            // Toggles the sticker picker panel and highlights its button only while the panel is
            // open.
            case R.id.add_sticker:
                clearSelection();
                seekBarContainer.setVisibility(View.GONE);
                effectsLayout.setVisibility(View.GONE);
                toggleButton1.setVisibility(View.GONE);

                backgroundButtonLayout.setBackgroundResource(R.drawable.trans);
                userImageLayout.setBackgroundResource(R.drawable.trans);
                textLayout.setBackgroundResource(R.drawable.trans);
                if (textEditLayout.getVisibility() == View.VISIBLE) {
                    textEditLayout.startAnimation(slideDownAnim);
                    textEditLayout.setVisibility(View.GONE);
                    toggleButton2.startAnimation(slideDownAnim);
                    toggleButton2.setVisibility(View.GONE);
                }

                if (stickerLayout.getVisibility() != View.VISIBLE) {
                    addStickerLayout.setBackgroundResource(R.drawable.overlay);
                    stickerLayout.setVisibility(View.VISIBLE);
                    stickerLayout.startAnimation(slideUpAnim);
                } else {
                    addStickerLayout.setBackgroundResource(R.drawable.trans);
                    stickerLayout.startAnimation(slideDownAnim);
                    stickerLayout.setVisibility(View.GONE);
                }
                break;
            // A tap on the centre area closes every panel, clears all tool highlights and
            // deselects every sticker.
            case R.id.center_rel:
                effectsLayout.setVisibility(View.GONE);
                seekBarContainer.setVisibility(View.GONE);
                toggleButton1.setVisibility(View.GONE);
                backgroundButtonLayout.setBackgroundResource(R.drawable.trans);
                userImageLayout.setBackgroundResource(R.drawable.trans);
                textLayout.setBackgroundResource(R.drawable.trans);
                addStickerLayout.setBackgroundResource(R.drawable.trans);

                stickerLayout.setVisibility(View.GONE);

                if (textEditLayout.getVisibility() == View.VISIBLE) {
                    textEditLayout.startAnimation(slideDownAnim);
                    textEditLayout.setVisibility(View.GONE);
                    toggleButton2.startAnimation(slideDownAnim);
                    toggleButton2.setVisibility(View.GONE);
                }
                clearSelection();
                break;
            // Opens TextActivity under request 908 with the settings for a blank text box 200 dp
            // square, centred in stickerContainer: X = width / 2 - 100 dp. For example, if
            // dpToPx(100) returns 300, a container 1080 px wide gives X = 540 - 300 = 240.
            // onActivityResult reads the same keys back.
            case R.id.add_text:
                clearSelection();
                seekBarContainer.setVisibility(View.GONE);
                toggleButton1.setVisibility(View.GONE);
                effectsLayout.setVisibility(View.GONE);
                backgroundButtonLayout.setBackgroundResource(R.drawable.trans);
                userImageLayout.setBackgroundResource(R.drawable.trans);
                addStickerLayout.setBackgroundResource(R.drawable.trans);
                textLayout.setBackgroundResource(R.drawable.trans);
                stickerLayout.setVisibility(View.GONE);

                intent = new Intent(this, TextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("X", stickerContainer.getWidth() / 2 - DimensionUtils.dpToPx(NameOnBirthdayActivity.this, 100));
                bundle.putInt("Y", stickerContainer.getHeight() / 2 - DimensionUtils.dpToPx(NameOnBirthdayActivity.this, 100));
                bundle.putInt("wi", DimensionUtils.dpToPx(NameOnBirthdayActivity.this, 200));
                bundle.putInt("he", DimensionUtils.dpToPx(NameOnBirthdayActivity.this, 200));
                bundle.putString("text", "");
                bundle.putString("fontName", "ffont1.otf");
                bundle.putInt("tColor", Color.BLACK);
                bundle.putInt("tAlpha", 100);
                bundle.putInt("shadowColor", Color.WHITE);
                bundle.putInt("shadowProg", 0);
                bundle.putString("bgDrawable", "0");
                bundle.putInt("bgColor", Color.BLACK);
                bundle.putInt("bgAlpha", 0);
                bundle.putFloat("rotation", 0f);
                bundle.putString("view", "mosaic");
                intent.putExtras(bundle);
                startActivityForResult(intent, 908);
                break;
            // Shows or hides the four sticker rows (X, Y, Z rotation and scale). The toggle swaps
            // between its plus and minus icons and spins over 500 ms.
            case R.id.btn_up_down:
                if (xRotateLayout.getVisibility() == View.VISIBLE) {
                    xRotateLayout.setVisibility(View.GONE);
                    yRotateLayout.setVisibility(View.GONE);
                    scaleLayout.setVisibility(View.GONE);
                    zRotateLayout.setVisibility(View.GONE);
                    toggleButton1.animate().setDuration(500).rotation(180f).start();
                    toggleButton1.setBackgroundResource(R.drawable.ic_plus);
                } else {
                    xRotateLayout.setVisibility(View.VISIBLE);
                    yRotateLayout.setVisibility(View.VISIBLE);
                    zRotateLayout.setVisibility(View.VISIBLE);
                    scaleLayout.setVisibility(View.VISIBLE);
                    toggleButton1.animate().setDuration(500).rotation(-360f).start();
                    toggleButton1.setBackgroundResource(R.drawable.ic_minus);
                }
                break;
            // The text-row toggle. The Z-rotation row stays GONE in both branches, so only the X,
            // Y and curve rows ever appear.
            case R.id.btn_up_down1:
                if (xtRotateLayout.getVisibility() == View.VISIBLE) {
                    xtRotateLayout.setVisibility(View.GONE);
                    ytRotateLayout.setVisibility(View.GONE);
                    ztRotateLayout.setVisibility(View.GONE);
                    curveRotateLayout.setVisibility(View.GONE);
                    toggleButton2.animate().setDuration(500).rotation(180f).start();
                    toggleButton2.setBackgroundResource(R.drawable.ic_plus);
                } else {
                    xtRotateLayout.setVisibility(View.VISIBLE);
                    ytRotateLayout.setVisibility(View.VISIBLE);
                    ztRotateLayout.setVisibility(View.GONE);
                    curveRotateLayout.setVisibility(View.VISIBLE);
                    toggleButton2.animate().setDuration(500).rotation(-360f).start();
                    toggleButton2.setBackgroundResource(R.drawable.ic_minus);
                }
                break;
            // Each choice is matched by comparing the label string with the items array, so
            // renaming an entry means changing both places.
            case R.id.add_image:
                final CharSequence[] items = new CharSequence[]{"Add Sticker Image", "Add Image", "Remove Image", "Cancel"};
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Image!");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (items[which].equals("Add Sticker Image")) {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            // Request code 2 leads to CropActivityTwo, and 1 (below) leads to
                            // CropActivity.
                            startActivityForResult(Intent.createChooser(intent, "Select File"), 2);
                        } else if (items[which].equals("Add Image")) {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, "Select File"), 1);

                        } else if (items[which].equals("Remove Image")) {
                            // Only hides the shaped user image; the view and its picture stay in
                            // place.
                            shapedImage.setVisibility(View.GONE);
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
                break;
            // The three color buttons open the same ColorPickerDialog, starting from color 0. A
            // chosen color goes through setColorForActivity to setColorForItems, so it reaches
            // only bordered stickers and text stickers.
            case R.id.btnColor:
                new ColorPickerDialog(this, 0, new ColorPickerDialog.Listener() {
                    @Override
                    public void onColorSelected(ColorPickerDialog dialog, int color) {
                        setColorForActivity(NameOnBirthdayActivity.this, color);
                    }

                    @Override
                    public void onCancel(ColorPickerDialog dialog) {
                    }
                }).dialog.show();
                break;
            case R.id.btn_txtColor:
                new ColorPickerDialog(this, 0, new ColorPickerDialog.Listener() {
                    @Override
                    public void onColorSelected(ColorPickerDialog dialog, int color) {
                        setColorForActivity(NameOnBirthdayActivity.this, color);
                    }

                    @Override
                    public void onCancel(ColorPickerDialog dialog) {
                    }
                }).dialog.show();
                break;
            case R.id.btn_txtColor1:
                new ColorPickerDialog(this, 0, new ColorPickerDialog.Listener() {
                    @Override
                    public void onColorSelected(ColorPickerDialog dialog, int color) {
                        setColorForActivity(NameOnBirthdayActivity.this, color);
                    }

                    @Override
                    public void onCancel(ColorPickerDialog dialog) {
                    }
                }).dialog.show();
                break;
            // The layout has no txt19, so from txt20 onward the asset number is one less than the
            // id number: txt20 uses text19.otf and txt37 uses text36.ttf. These pairs match the
            // font chain in onCreate.
            case R.id.txt1:
                highlightFontButton(R.id.txt1);
                applyTextFont("text1.otf");
                break;
            case R.id.txt2:
                highlightFontButton(R.id.txt2);
                applyTextFont("text2.otf");
                break;
            case R.id.txt3:
                highlightFontButton(R.id.txt3);
                applyTextFont("text3.otf");
                break;
            case R.id.txt4:
                highlightFontButton(R.id.txt4);
                applyTextFont("text4.ttf");
                break;
            case R.id.txt5:
                highlightFontButton(R.id.txt5);
                applyTextFont("text5.otf");
                break;
            case R.id.txt6:
                highlightFontButton(R.id.txt6);
                applyTextFont("text6.ttf");
                break;
            case R.id.txt7:
                highlightFontButton(R.id.txt7);
                applyTextFont("text7.otf");
                break;
            case R.id.txt8:
                highlightFontButton(R.id.txt8);
                applyTextFont("text8.ttf");
                break;
            case R.id.txt9:
                highlightFontButton(R.id.txt9);
                applyTextFont("text9.otf");
                break;
            case R.id.txt10:
                highlightFontButton(R.id.txt10);
                applyTextFont("text10.ttf");
                break;
            case R.id.txt11:
                highlightFontButton(R.id.txt11);
                applyTextFont("text11.otf");
                break;
            case R.id.txt12:
                highlightFontButton(R.id.txt12);
                applyTextFont("text12.otf");
                break;
            case R.id.txt13:
                highlightFontButton(R.id.txt13);
                applyTextFont("text13.otf");
                break;
            case R.id.txt14:
                highlightFontButton(R.id.txt14);
                applyTextFont("text14.otf");
                break;
            case R.id.txt15:
                highlightFontButton(R.id.txt15);
                applyTextFont("text15.otf");
                break;
            case R.id.txt16:
                highlightFontButton(R.id.txt16);
                applyTextFont("text16.otf");
                break;
            case R.id.txt17:
                highlightFontButton(R.id.txt17);
                applyTextFont("text17.ttf");
                break;
            case R.id.txt18:
                highlightFontButton(R.id.txt18);
                applyTextFont("text18.ttf");
                break;
            case R.id.txt20:
                highlightFontButton(R.id.txt20);
                applyTextFont("text19.otf");
                break;
            case R.id.txt21:
                highlightFontButton(R.id.txt21);
                applyTextFont("text20.ttf");
                break;
            case R.id.txt22:
                highlightFontButton(R.id.txt22);
                applyTextFont("text21.ttf");
                break;
            case R.id.txt23:
                highlightFontButton(R.id.txt23);
                applyTextFont("text22.ttf");
                break;
            case R.id.txt24:
                highlightFontButton(R.id.txt24);
                applyTextFont("text23.ttf");
                break;
            case R.id.txt25:
                highlightFontButton(R.id.txt25);
                applyTextFont("text24.ttf");
                break;
            case R.id.txt26:
                highlightFontButton(R.id.txt26);
                applyTextFont("text25.ttf");
                break;
            case R.id.txt27:
                highlightFontButton(R.id.txt27);
                applyTextFont("text26.ttf");
                break;
            case R.id.txt28:
                highlightFontButton(R.id.txt28);
                applyTextFont("text27.TTF");
                break;
            case R.id.txt29:
                highlightFontButton(R.id.txt29);
                applyTextFont("text28.ttf");
                break;
            case R.id.txt30:
                highlightFontButton(R.id.txt30);
                applyTextFont("text29.ttf");
                break;
            case R.id.txt31:
                highlightFontButton(R.id.txt31);
                applyTextFont("text30.otf");
                break;
            case R.id.txt32:
                highlightFontButton(R.id.txt32);
                applyTextFont("text31.TTF");
                break;
            case R.id.txt33:
                highlightFontButton(R.id.txt33);
                applyTextFont("text32.TTF");
                break;
            case R.id.txt34:
                highlightFontButton(R.id.txt34);
                applyTextFont("text33.ttf");
                break;
            case R.id.txt35:
                highlightFontButton(R.id.txt35);
                applyTextFont("text34.otf");
                break;
            case R.id.txt36:
                highlightFontButton(R.id.txt36);
                applyTextFont("text35.ttf");
                break;
            case R.id.txt37:
                highlightFontButton(R.id.txt37);
                applyTextFont("text36.ttf");
                break;
        }
    }

    /**
     * Marks the font button with the given id in the dark primary color and turns the rest black,
     * but only among the fifteen views in fontTextViews.
     */
    public void highlightFontButton(int id) {
        for (int i = 0; i < fontTextViews.length; i++) {
            if (fontTextViews[i].getId() == id) {
                fontTextViews[i].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            } else {
                fontTextViews[i].setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * The order matters: the image pipeline and SoLoader are set up before any drawee loads an
     * image, the views are bound before any listener or adapter uses them, and the seek bars get
     * listeners before their starting positions are set. A failure in SoLoader.init is rethrown as
     * a RuntimeException, which ends onCreate.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_cake);

        Context context = getApplication();

        TraceUtils.trace();
        // FrescoState.initialized only prevents setting the flag twice; a repeat run logs a
        // warning, and the pipeline setup below still runs.
        if (FrescoState.initialized) {
            Logger.warn(FrescoState.TAG, "Fresco has already been initialized! `Fresco.initialize(...)` " + "should only be called 1 single time to avoid memory leaks!");
        } else {
            FrescoState.initialized = true;
        }

        try {
            TraceUtils.trace();
            SoLoader.init(context, 0);
            TraceUtils.trace();
        } catch (IOException e) {
            TraceUtils.trace();
            throw new RuntimeException("Could not initialize SoLoader", e);
        }

        Context applicationContext = context.getApplicationContext();
        // Locking on PipelineFactory.class stops two threads from running the pipeline's one-time
        // initialisation at the same moment.
        synchronized (PipelineFactory.class) {
            TraceUtils.trace();
            PipelineConfig.Builder configBuilder = new PipelineConfig.Builder(applicationContext, null);
            PipelineFactory.initialize(new PipelineConfig(configBuilder, null));
            TraceUtils.trace();
        }
        TraceUtils.trace();

        // The supplier is kept in FrescoState.builderSupplier and also given to
        // ImagePipelineHolder, so both refer to the same instance.
        ImagePipelineHolder.setFactory(FrescoState.builderSupplier = new ControllerBuilderSupplier(applicationContext));

        TraceUtils.trace();
        TraceUtils.trace();

        PreferenceManager.getDefaultSharedPreferences(this);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;
        // The screen height here is reduced by 105 dp, matching the screenHeight value computed
        // below.
        displayHeight = size.y - DimensionUtils.dpToPx(this, 105);

        centerLayout = findViewById(R.id.center_rel);
        mainLayout = findViewById(R.id.main_rel);
        backgroundImage = findViewById(R.id.background_img);

        stickerContainer = findViewById(R.id.txt_stkr_rel);
        userImageLayout = findViewById(R.id.user_image);
        backgroundButtonLayout = findViewById(R.id.select_backgnd);
        addStickerLayout = findViewById(R.id.add_sticker);
        addImageLayout = findViewById(R.id.add_image);
        textLayout = findViewById(R.id.add_text);
        stickerLayout = findViewById(R.id.lay_sticker);
        seekBarContainer = findViewById(R.id.seekbar_container);
        alphaSeekBar = findViewById(R.id.alpha_seekBar);
        hueSeekBar = findViewById(R.id.hue_seekBar);
        effectsLayout = findViewById(R.id.lay_effects);
        alphaSeekBar.setOnSeekBarChangeListener(this);
        hueSeekBar.setOnSeekBarChangeListener(this);
        doneButton = findViewById(R.id.btn_done);
        backButton = findViewById(R.id.btn_back);
        doneButton.setOnClickListener(this);
        userImageLayout.setOnClickListener(this);
        backgroundButtonLayout.setOnClickListener(this);
        addStickerLayout.setOnClickListener(this);
        addImageLayout.setOnClickListener(this);
        textLayout.setOnClickListener(this);
        centerLayout.setOnClickListener(this);
        textEditLayout = findViewById(R.id.lay_textEdit);
        slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        // Only the first fifteen font buttons are kept in this array; highlightFontButton depends
        // on it.
        fontTextViews[0] = findViewById(R.id.txt1);
        fontTextViews[1] = findViewById(R.id.txt2);
        fontTextViews[2] = findViewById(R.id.txt3);
        fontTextViews[3] = findViewById(R.id.txt4);
        fontTextViews[4] = findViewById(R.id.txt5);
        fontTextViews[5] = findViewById(R.id.txt6);
        fontTextViews[6] = findViewById(R.id.txt7);
        fontTextViews[7] = findViewById(R.id.txt8);
        fontTextViews[8] = findViewById(R.id.txt9);
        fontTextViews[9] = findViewById(R.id.txt10);
        fontTextViews[10] = findViewById(R.id.txt11);
        fontTextViews[11] = findViewById(R.id.txt12);
        fontTextViews[12] = findViewById(R.id.txt13);
        fontTextViews[13] = findViewById(R.id.txt14);
        fontTextViews[14] = findViewById(R.id.txt15);
        // Each call sets the font on the given view and returns the view with the next id
        ((TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text36.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text35.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text34.otf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text33.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text32.TTF", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text31.TTF", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text30.otf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text29.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text28.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text27.TTF", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text26.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text25.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text24.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text23.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text22.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text21.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text20.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text19.otf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text18.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text17.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text16.otf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text15.otf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text14.otf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text13.otf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text12.otf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text11.otf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text10.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text9.otf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text8.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text7.otf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text6.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text5.otf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text4.ttf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text3.otf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text2.otf", (TextView) ViewUtils.applyFont(NameOnBirthdayActivity.this, "text1.otf", (TextView) findViewById(R.id.txt1), R.id.txt2), R.id.txt3), R.id.txt4), R.id.txt5), R.id.txt6), R.id.txt7), R.id.txt8), R.id.txt9), R.id.txt10), R.id.txt11), R.id.txt12), R.id.txt13), R.id.txt14), R.id.txt15), R.id.txt16), R.id.txt17), R.id.txt18), R.id.txt20), R.id.txt21), R.id.txt22), R.id.txt23), R.id.txt24), R.id.txt25), R.id.txt26), R.id.txt27), R.id.txt28), R.id.txt29), R.id.txt30), R.id.txt31), R.id.txt32), R.id.txt33), R.id.txt34), R.id.txt35), R.id.txt36), R.id.txt37), R.id.txt1)).setOnClickListener(this);

        // txt1 got its listener from the result of the font chain above, so the listeners here
        // start at txt2. txt19 is skipped because the layout has no such id.
        findViewById(R.id.txt2).setOnClickListener(this);
        findViewById(R.id.txt3).setOnClickListener(this);
        findViewById(R.id.txt4).setOnClickListener(this);
        findViewById(R.id.txt5).setOnClickListener(this);
        findViewById(R.id.txt6).setOnClickListener(this);
        findViewById(R.id.txt7).setOnClickListener(this);
        findViewById(R.id.txt8).setOnClickListener(this);
        findViewById(R.id.txt9).setOnClickListener(this);
        findViewById(R.id.txt10).setOnClickListener(this);
        findViewById(R.id.txt11).setOnClickListener(this);
        findViewById(R.id.txt12).setOnClickListener(this);
        findViewById(R.id.txt13).setOnClickListener(this);
        findViewById(R.id.txt14).setOnClickListener(this);
        findViewById(R.id.txt15).setOnClickListener(this);
        findViewById(R.id.txt16).setOnClickListener(this);
        findViewById(R.id.txt17).setOnClickListener(this);
        findViewById(R.id.txt18).setOnClickListener(this);
        findViewById(R.id.txt20).setOnClickListener(this);
        findViewById(R.id.txt21).setOnClickListener(this);
        findViewById(R.id.txt22).setOnClickListener(this);
        findViewById(R.id.txt23).setOnClickListener(this);
        findViewById(R.id.txt24).setOnClickListener(this);
        findViewById(R.id.txt25).setOnClickListener(this);
        findViewById(R.id.txt26).setOnClickListener(this);
        findViewById(R.id.txt27).setOnClickListener(this);
        findViewById(R.id.txt28).setOnClickListener(this);
        findViewById(R.id.txt29).setOnClickListener(this);
        findViewById(R.id.txt30).setOnClickListener(this);
        findViewById(R.id.txt31).setOnClickListener(this);
        findViewById(R.id.txt32).setOnClickListener(this);
        findViewById(R.id.txt33).setOnClickListener(this);
        findViewById(R.id.txt34).setOnClickListener(this);
        findViewById(R.id.txt35).setOnClickListener(this);
        findViewById(R.id.txt36).setOnClickListener(this);
        findViewById(R.id.txt37).setOnClickListener(this);
        // Text opacity bar; its progress is stored in textAlpha and applied to bordered text
        // stickers.
        textAlphaSeekBar = findViewById(R.id.seekBar2);
        textAlphaSeekBar.setOnSeekBarChangeListener(this);
        colorPicker = findViewById(R.id.picker);
        secondColorPicker = findViewById(R.id.picker1);
        colorLayout = findViewById(R.id.lay_color);
        // The starting look: the sticker seek-bar panel is hidden, and the background tool is
        // highlighted while the other three tools are cleared.
        seekBarContainer.setVisibility(View.GONE);
        backgroundButtonLayout.setBackgroundResource(R.drawable.overlay);
        userImageLayout.setBackgroundResource(R.drawable.trans);
        textLayout.setBackgroundResource(R.drawable.trans);
        addStickerLayout.setBackgroundResource(R.drawable.trans);
        colorSlider = findViewById(R.id.colorSlider);
        // Set to a 10 px bar, a 30 px thumb and positions from 0 to 100, with the alpha bar turned
        // off.
        colorSlider.setBarHeight(10);
        colorSlider.setMaxPosition(100);
        colorSlider.setShowAlphaBar(false);
        colorSlider.setThumbHeight(30);
        colorSlider.setOnColorChangeListener(new ColorSeekBarListener(this));
        backButton.setOnClickListener(new BackButtonListener(this));
        instance = this;
        // The preference file and its editor point to the same private store; the editor writes
        // "r" at the end of onCreate.
        this.prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        this.prefsEditor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        // screenWidth and screenHeight set the size of every bitmap loaded from a pick and of the
        // scaled background.
        screenHeight = metrics.heightPixels - DimensionUtils.dpToPx(NameOnBirthdayActivity.this, 105);
        font = Typeface.createFromAsset(getAssets(), "OPENSANS-SEMIBOLD.ttf");
        ((TextView) findViewById(R.id.txtheader)).setTypeface(font);

        // Parses each hex code in order, so colors[i] matches colorHexCodes[i]; a malformed code
        // would make Color.parseColor throw here.
        int[] colors = new int[colorHexCodes.length];

        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(colorHexCodes[i]);
        }

        colorPicker.setColors(colors);
        secondColorPicker.setColors(colors);

        colorPicker.setSelectedColor(colors[0]);
        secondColorPicker.setSelectedColor(colors[0]);

        int currentColor = colorPicker.getColor();
        int secondColor = secondColorPicker.getColor();

        // setColorForItems only changes bordered children of stickerContainer, so at start-up it
        // affects only children already there with a visible border.
        setColorForItems(currentColor);
        setColorForItems(secondColor);

        ColorPickerListener listener = new ColorPickerListener();

        // The same listener serves both pickers, so a choice in either one recolours the selected
        // items.
        colorPicker.setOnColorChangedListener(listener);
        secondColorPicker.setOnColorChangedListener(listener);

        // The first background is decoded from c1 and sized by setBackgroundBitmap, which also
        // resizes mainLayout to match.
        setBackgroundBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.c1));

        backgroundRecycler = findViewById(R.id.sticker_bakgrnds);
        stickerRecycler = findViewById(R.id.sticker_Bdayrecyclerview);


        stickerRecycler.setHasFixedSize(true);
        backgroundRecycler.setHasFixedSize(true);

        // The orientation is set to horizontal on the next line, so the list scrolls sideways
        // whatever value the constructor received.
        final LinearLayoutManager backgroundLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        backgroundLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        backgroundRecycler.setLayoutManager(backgroundLayoutManager);

        final LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        stickerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerRecycler.setLayoutManager(stickerLayoutManager);


        // BackgroundAdapter gets the shared preferences as well as the drawable list;
        // StickerAdapter gets only its drawables.
        backgroundAdapter = new BackgroundAdapter(this, backgroundDrawables, prefs);
        stickerAdapter = new StickerAdapter(this, stickerDrawables);

        backgroundRecycler.setAdapter(backgroundAdapter);
        stickerRecycler.setAdapter(stickerAdapter);
        stickerRecycler.setVisibility(View.VISIBLE);

        // Click handlers are assigned as adapter fields after the adapters are attached; both
        // listeners are built with this activity.
        backgroundAdapter.itemClickListener = new BackgroundItemClickListener(this);
        stickerAdapter.itemClickListener = new StickerItemClickListener(this);

        toggleButton1 = findViewById(R.id.btn_up_down);
        toggleButton2 = findViewById(R.id.btn_up_down1);
        xRotateSeekBar = findViewById(R.id.XRote_seekBar);
        yRotateSeekBar = findViewById(R.id.YRote_seekBar);
        zRotateSeekBar = findViewById(R.id.ZRote_seekBar);
        scaleSeekBar = findViewById(R.id.Scale_seekBar);
        xtRotateSeekBar = findViewById(R.id.XTRote_seekBar);
        ytRotateSeekBar = findViewById(R.id.YTRote_seekBar);
        ztRotateSeekBar = findViewById(R.id.ZTRote_seekBar);
        curveSeekBar = findViewById(R.id.CurveTRote_seekBar);
        xRotateLayout = findViewById(R.id.lay_XRoatate);
        yRotateLayout = findViewById(R.id.lay_YRoatate);
        zRotateLayout = findViewById(R.id.lay_ZRoatate);
        scaleLayout = findViewById(R.id.lay_Scale);
        xtRotateLayout = findViewById(R.id.lay_XTRoatate);
        ytRotateLayout = findViewById(R.id.lay_YTRoatate);
        ztRotateLayout = findViewById(R.id.lay_ZTRoatate);
        curveRotateLayout = findViewById(R.id.lay_CurveTRoatate);

        shapedImage = findViewById(R.id.shapedDraweeView);
        // The shaped user image gets its own StickerTouchListener and does not report through
        // onTouchDown and onTouchUp.
        shapedImage.setOnTouchListener(new StickerTouchListener());
        xRotateSeekBar.setOnSeekBarChangeListener(this);
        yRotateSeekBar.setOnSeekBarChangeListener(this);
        zRotateSeekBar.setOnSeekBarChangeListener(this);
        scaleSeekBar.setOnSeekBarChangeListener(this);
        xtRotateSeekBar.setOnSeekBarChangeListener(this);
        ytRotateSeekBar.setOnSeekBarChangeListener(this);
        ztRotateSeekBar.setOnSeekBarChangeListener(this);
        curveSeekBar.setOnSeekBarChangeListener(this);

        // Neutral positions: 45 and 45 give 0 degrees on X and Y, 180 gives 0 on Z, scale starts
        // at 10, and curve starts at 250. Listeners are already attached, so each change may reach
        // onProgressChanged, which only edits children whose border is visible.
        xRotateSeekBar.setProgress(45);
        yRotateSeekBar.setProgress(45);
        zRotateSeekBar.setProgress(180);
        scaleSeekBar.setProgress(10);
        xtRotateSeekBar.setProgress(45);
        ytRotateSeekBar.setProgress(45);
        ztRotateSeekBar.setProgress(180);
        curveSeekBar.setProgress(250);

        // The empty click listeners make both panels clickable, so taps on a panel stop there and
        // do not reach the centre area behind it, which would close every panel.
        textEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekBarContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // apply() writes the change in the background without blocking onCreate.
        prefsEditor.putString("r", "yes");
        prefsEditor.apply();
    }

    /**
     * A touch on a new view first deselects everything, then loads that view's stored settings
     * into the matching seek bars. Touches on StickerView or TextStickerView then close every
     * panel, and onTouchUp opens the right one again.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onTouchDown(View v) {

        if (v != touchedView) {
            clearSelection();
            touchedView = v;
            if (touchedView instanceof StickerView) {
                alphaSeekBar.setProgress(((StickerView) v).getAlphaProg());
                hueSeekBar.setProgress(((StickerView) touchedView).getHueProg());
                xRotateSeekBar.setProgress(((StickerView) touchedView).getXRotateProg());
                yRotateSeekBar.setProgress(((StickerView) touchedView).getYRotateProg());
                zRotateSeekBar.setProgress(((StickerView) touchedView).getZRotateProg());
                scaleSeekBar.setProgress(((StickerView) touchedView).scaleProg);
            } else if (touchedView instanceof TextStickerView) {
                xtRotateSeekBar.setProgress(((TextStickerView) v).getXRotateProg());
                ytRotateSeekBar.setProgress(((TextStickerView) touchedView).getYRotateProg());
                ztRotateSeekBar.setProgress(((TextStickerView) touchedView).getZRotateProg());
                // A stored curve of 0 is shown as 250, the flat position; otherwise the stored
                // progress is used as it is.
                if (((TextStickerView) touchedView).getCurveRotateProg() == 0) {
                    curveSeekBar.setProgress(250);
                } else {
                    curveSeekBar.setProgress(((TextStickerView) touchedView).getCurveRotateProg());
                }
            } else {
                seekBarContainer.setVisibility(View.GONE);
                toggleButton1.setVisibility(View.GONE);
            }
        }
        if (touchedView instanceof StickerView) {
            effectsLayout.setVisibility(View.GONE);
            textEditLayout.setVisibility(View.GONE);
            stickerLayout.setVisibility(View.GONE);
            seekBarContainer.setVisibility(View.GONE);
            toggleButton2.setVisibility(View.GONE);
            toggleButton1.setVisibility(View.GONE);
        }
        if (touchedView instanceof TextStickerView) {
            effectsLayout.setVisibility(View.GONE);
            textEditLayout.setVisibility(View.GONE);
            stickerLayout.setVisibility(View.GONE);
            seekBarContainer.setVisibility(View.GONE);
            toggleButton2.setVisibility(View.GONE);
            toggleButton1.setVisibility(View.GONE);
        }
    }

    /**
     * On release, a text sticker opens the text edit panel and gets its stored opacity back, while
     * a sticker opens the seek-bar panel. The color row appears only when getColorType() turns
     * into the string "white"; String.valueOf turns a null into "null", so a null type hides the
     * row.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onTouchUp(View v) {
        if (touchedView instanceof TextStickerView) {
            if (this.textEditLayout.getVisibility() == View.GONE) {
                this.backgroundButtonLayout.setBackgroundResource(R.drawable.trans);
                this.userImageLayout.setBackgroundResource(R.drawable.trans);
                this.textLayout.setBackgroundResource(R.drawable.overlay);
                this.addStickerLayout.setBackgroundResource(R.drawable.trans);
                this.textEditLayout.setVisibility(View.VISIBLE);
                this.textEditLayout.startAnimation(this.slideUpAnim);
                this.toggleButton2.setVisibility(View.VISIBLE);
                this.toggleButton2.startAnimation(this.slideUpAnim);
            }

            // A textAlpha of 0 is treated as "not set yet", so an opacity of 0 is never put back
            // on the bar.
            if (textAlpha != 0) {
                textAlphaSeekBar.setProgress(textAlpha);
            }
        }
        if (touchedView instanceof StickerView) {
            if (String.valueOf(((StickerView) touchedView).getColorType()).equals("white")) {
                colorLayout.setVisibility(View.VISIBLE);
            } else {
                colorLayout.setVisibility(View.GONE);
            }

            if (seekBarContainer.getVisibility() == View.GONE) {
                backgroundButtonLayout.setBackgroundResource(R.drawable.trans);
                userImageLayout.setBackgroundResource(R.drawable.trans);
                textLayout.setBackgroundResource(R.drawable.trans);
                addStickerLayout.setBackgroundResource(R.drawable.overlay);
                seekBarContainer.setVisibility(View.VISIBLE);
                seekBarContainer.startAnimation(slideUpAnim);
                toggleButton1.setVisibility(View.VISIBLE);
                toggleButton1.startAnimation(slideUpAnim);
            }
        }
    }

    /**
     * Every case applies the new value to each child of the matching type whose border is visible,
     * so several bordered children change together. The rotation, scale and curve bars ignore
     * progress 0; alpha, hue and text opacity apply it.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()) {
            case R.id.alpha_seekBar:
                int stickerCount = stickerContainer.getChildCount();
                for (int i = 0; i < stickerCount; i++) {
                    View childView = stickerContainer.getChildAt(i);
                    if ((childView instanceof StickerView)) {
                        StickerView stickerView = (StickerView) childView;
                        if (stickerView.getBorderVisbilty()) {
                            stickerView.setAlphaProg(progress);
                        }
                    }
                }
                break;
            case R.id.hue_seekBar:
                int stickerCount1 = stickerContainer.getChildCount();
                for (int i = 0; i < stickerCount1; i++) {
                    View childView = stickerContainer.getChildAt(i);
                    if ((childView instanceof StickerView)) {
                        StickerView stickerView = (StickerView) childView;
                        if (stickerView.getBorderVisbilty()) {
                            stickerView.setHueProg(progress);
                        }
                    }
                }
                break;
            case R.id.Scale_seekBar:
                if (progress != 0) {
                    int stIcounter = stickerContainer.getChildCount();
                    for (int i = 0; i < stIcounter; i++) {
                        View childView = stickerContainer.getChildAt(i);
                        if ((childView instanceof StickerView)) {
                            StickerView stickerView = (StickerView) childView;
                            if (stickerView.getBorderVisbilty()) {
                                stickerView.setScaleViewProg(progress);
                            }
                        }
                    }
                }
                break;
            // The angle is 45 - progress, so 30 gives 15 and 60 gives -15. Progress from 42 to 48
            // snaps to 45, or 0 degrees. setProgress(45) re-enters this case once with 45, which
            // lands in the band again and does not change the value, so the loop stops there. The
            // raw progress values are passed as the last three arguments so onTouchDown can
            // restore them later.
            case R.id.XRote_seekBar:
                if (progress != 0) {
                    int stIcounter = stickerContainer.getChildCount();
                    for (int i = 0; i < stIcounter; i++) {
                        View childView = stickerContainer.getChildAt(i);
                        if ((childView instanceof StickerView)) {
                            StickerView stickerView = (StickerView) childView;
                            if (stickerView.getBorderVisbilty()) {
                                int xRotate;
                                if (progress >= 42 && progress <= 48) {
                                    xRotate = 0;
                                    xRotateSeekBar.setProgress(45);
                                } else {
                                    xRotate = 45 - progress;
                                }
                                int yRotate = 45 - yRotateSeekBar.getProgress();
                                int zRotate = 180 - zRotateSeekBar.getProgress();
                                stickerView.setRotation(xRotate, yRotate, zRotate, xRotateSeekBar.getProgress(), yRotateSeekBar.getProgress(), zRotateSeekBar.getProgress());
                            }
                        }
                    }
                }
                break;
            // Same snap band and formula as the sticker X bar. Text stickers also get the current
            // curve: 250 minus the curve progress, then the raw curve progress.
            case R.id.XTRote_seekBar:
                if (progress != 0) {
                    int stIcounter = stickerContainer.getChildCount();
                    for (int i = 0; i < stIcounter; i++) {
                        View childView = stickerContainer.getChildAt(i);
                        if ((childView instanceof TextStickerView)) {
                            TextStickerView textStickerView = (TextStickerView) childView;
                            if (textStickerView.getBorderVisibility()) {
                                if (progress >= 42 && progress <= 48) {
                                    xtRotateSeekBar.setProgress(45);
                                    textStickerView.setRotation(0, 45 - ytRotateSeekBar.getProgress(), 180 - ztRotateSeekBar.getProgress(), xtRotateSeekBar.getProgress(), ytRotateSeekBar.getProgress(), ztRotateSeekBar.getProgress(), 250 - curveSeekBar.getProgress(), curveSeekBar.getProgress());
                                } else {
                                    textStickerView.setRotation(45 - progress, 45 - ytRotateSeekBar.getProgress(), 180 - ztRotateSeekBar.getProgress(), xtRotateSeekBar.getProgress(), ytRotateSeekBar.getProgress(), ztRotateSeekBar.getProgress(), 250 - curveSeekBar.getProgress(), curveSeekBar.getProgress());
                                }
                            }
                        }
                    }
                }
                break;
            // Y works like X: progress from 42 to 48 snaps to 45, otherwise the angle is 45 -
            // progress, so 20 gives 25. X and Z are read again from their own bars.
            case R.id.YRote_seekBar:
                if (progress != 0) {
                    int stIcounter = stickerContainer.getChildCount();
                    for (int i = 0; i < stIcounter; i++) {
                        View childView = stickerContainer.getChildAt(i);
                        if ((childView instanceof StickerView)) {
                            StickerView stickerView = (StickerView) childView;
                            if (stickerView.getBorderVisbilty()) {
                                int xRotate;
                                int yRotate;
                                if (progress >= 42 && progress <= 48) {
                                    yRotate = 0;
                                    yRotateSeekBar.setProgress(45);
                                    xRotate = 45 - xRotateSeekBar.getProgress();
                                } else {
                                    xRotate = 45 - xRotateSeekBar.getProgress();
                                    yRotate = 45 - progress;
                                }
                                int zRotate = 180 - zRotateSeekBar.getProgress();
                                stickerView.setRotation(xRotate, yRotate, zRotate, xRotateSeekBar.getProgress(), yRotateSeekBar.getProgress(), zRotateSeekBar.getProgress());
                            }
                        }
                    }
                }
                break;
            // The text version of the Y bar, using the text bars for X and Z and passing the curve
            // the same way as XT.
            case R.id.YTRote_seekBar:
                if (progress != 0) {
                    int stIcounter = stickerContainer.getChildCount();
                    for (int i = 0; i < stIcounter; i++) {
                        View childView = stickerContainer.getChildAt(i);
                        if ((childView instanceof TextStickerView)) {
                            TextStickerView textStickerView = (TextStickerView) childView;
                            if (textStickerView.getBorderVisibility()) {
                                int xRotate;
                                int yRotate;
                                if (progress >= 42 && progress <= 48) {
                                    yRotate = 0;
                                    ytRotateSeekBar.setProgress(45);
                                    xRotate = 45 - xtRotateSeekBar.getProgress();
                                } else {
                                    xRotate = 45 - xtRotateSeekBar.getProgress();
                                    yRotate = 45 - progress;
                                }
                                int zRotate = 180 - ztRotateSeekBar.getProgress();
                                textStickerView.setRotation(xRotate, yRotate, zRotate, xtRotateSeekBar.getProgress(), ytRotateSeekBar.getProgress(), ztRotateSeekBar.getProgress(), 250 - curveSeekBar.getProgress(), curveSeekBar.getProgress());
                            }
                        }
                    }
                }
                break;
            // The Z snap band is wider, 175 to 185 around 180. Outside it the angle is 180 -
            // progress, so 120 gives 60 and 240 gives -60.
            case R.id.ZRote_seekBar:
                if (progress != 0) {
                    int stIcounter = stickerContainer.getChildCount();
                    for (int i = 0; i < stIcounter; i++) {
                        View childView = stickerContainer.getChildAt(i);
                        if ((childView instanceof StickerView)) {
                            StickerView stickerView = (StickerView) childView;
                            if (stickerView.getBorderVisbilty()) {
                                int xRotate;
                                int yRotate;
                                int zRotate;
                                if (progress >= 175 && progress <= 185) {
                                    zRotate = 0;
                                    zRotateSeekBar.setProgress(180);
                                    xRotate = 45 - xRotateSeekBar.getProgress();
                                    yRotate = 45 - yRotateSeekBar.getProgress();
                                } else {
                                    xRotate = 45 - xRotateSeekBar.getProgress();
                                    yRotate = 45 - yRotateSeekBar.getProgress();
                                    zRotate = 180 - progress;
                                }
                                stickerView.setRotation(xRotate, yRotate, zRotate, xRotateSeekBar.getProgress(), yRotateSeekBar.getProgress(), zRotateSeekBar.getProgress());
                            }
                        }
                    }
                }
                break;
            // The text version of the Z bar, with the same 175 to 185 band snapping to 180.
            case R.id.ZTRote_seekBar:

                if (progress != 0) {
                    int stIcounter = stickerContainer.getChildCount();
                    for (int i = 0; i < stIcounter; i++) {
                        View childView = stickerContainer.getChildAt(i);
                        if ((childView instanceof TextStickerView)) {
                            TextStickerView textStickerView = (TextStickerView) childView;
                            if (textStickerView.getBorderVisibility()) {
                                int xRotate;
                                int yRotate;
                                int zRotate;
                                if (progress >= 175 && progress <= 185) {
                                    zRotate = 0;
                                    ztRotateSeekBar.setProgress(180);
                                    xRotate = 45 - xtRotateSeekBar.getProgress();
                                    yRotate = 45 - ytRotateSeekBar.getProgress();
                                } else {
                                    xRotate = 45 - xtRotateSeekBar.getProgress();
                                    yRotate = 45 - ytRotateSeekBar.getProgress();
                                    zRotate = 180 - progress;
                                }
                                textStickerView.setRotation(xRotate, yRotate, zRotate, xtRotateSeekBar.getProgress(), ytRotateSeekBar.getProgress(), ztRotateSeekBar.getProgress(), 250 - curveSeekBar.getProgress(), curveSeekBar.getProgress());
                            }
                        }
                    }
                }
                break;
            // a = 250 - progress sets the bend, and each edge value is a fixed share of it, using
            // integer division: 60, 40, 50, 80 and 20 percent. Progress 150 gives a = 100 and
            // edges 60, 40, 50, 80, 20; progress 200 gives a = 50 and edges 30, 20, 25, 40, 10.
            // Progress above 250 gives negative values.
            case R.id.CurveTRote_seekBar:
                if (progress != 0) {
                    int stIcounter = stickerContainer.getChildCount();
                    for (int i = 0; i < stIcounter; i++) {
                        View childView = stickerContainer.getChildAt(i);
                        if ((childView instanceof TextStickerView)) {
                            TextStickerView textStickerView = (TextStickerView) childView;
                            if (textStickerView.getBorderVisibility()) {
                                int a = 250 - progress;
                                textStickerView.curveProgress = progress;
                                textStickerView.curveBottomValue = (a * 60) / 100;
                                textStickerView.curveLeftValue = (a * 40) / 100;
                                textStickerView.curveMidValue = (a * 50) / 100;
                                textStickerView.curveRightValue = (a * 80) / 100;
                                textStickerView.curveTopValue = (a * 20) / 100;
                                textStickerView.textView.setTextCurveRotateProg(250 - progress);
                                textStickerView.textView.invalidate();
                            }
                        }
                    }
                }
                break;
            // textAlpha is updated even when no text sticker is selected, so the value carries
            // over to the next one released in onTouchUp.
            case R.id.seekBar2:
                textAlpha = progress;
                int stIcounter = stickerContainer.getChildCount();
                for (int i = 0; i < stIcounter; i++) {
                    View childView = stickerContainer.getChildAt(i);
                    if ((childView instanceof TextStickerView)) {
                        TextStickerView textStickerView = (TextStickerView) childView;
                        if (textStickerView.getBorderVisibility()) {
                            textStickerView.setTextAlpha(progress);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Adds a 200 dp sticker centred on mainLayout at the neutral rotation (45, 45, 180), scale 10
     * and alpha 100. It deselects the others first and then borders the new one, so it becomes the
     * only selected item. touchedView is set here, so the first touch on the new sticker skips the
     * seek-bar reload in onTouchDown.
     */
    public final void addStickerView(int drawableId, Bitmap shapedBitmap) {
        StickerComponentInfo componentInfo = new StickerComponentInfo();
        componentInfo.x = this.mainLayout.getWidth() / 2 - DimensionUtils.dpToPx(this, 100);
        componentInfo.y = this.mainLayout.getHeight() / 2 - DimensionUtils.dpToPx(this, 100);
        componentInfo.width = DimensionUtils.dpToPx(this, 200);
        componentInfo.height = DimensionUtils.dpToPx(this, 200);
        componentInfo.rotation = 0.0f;
        componentInfo.drawableId = drawableId;
        componentInfo.bitmap = shapedBitmap;
        componentInfo.source = stickerSource;
        componentInfo.type = "STICKER";
        componentInfo.alpha = 100;
        componentInfo.xRotate = 45;
        componentInfo.yRotate = 45;
        componentInfo.zRotate = 180;
        componentInfo.scale = 10;
        StickerView sticker = new StickerView(this);
        sticker.setComponentInfo(componentInfo);
        this.stickerContainer.addView(sticker);
        sticker.callback = this;
        clearSelection();
        touchedView = sticker;
        sticker.setBorderVisibility(true);
    }

    /**
     * A static entry point that the anonymous dialog listeners in onClick use to reach
     * setColorForItems.
     */
    public static void setColorForActivity(NameOnBirthdayActivity activity, int color) {
        activity.setColorForItems(color);
    }

    /**
     * Writes currentBitmap to getSavePath() as Cake_ plus the current time in milliseconds, with
     * .png or .jpg. Both callers in this class pass true. JPEG has no alpha, so that path draws
     * the bitmap onto a white canvas first and then frees the copy. Any exception is only logged;
     * when that happens before the ad call, ShareActivity does not open.
     */
    public final void saveCakeImage(boolean isPNG) {
        try {
            File imageDir = new File(this.getSavePath());
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
            String timeSuffix = "Cake_" + System.currentTimeMillis();

            String fileName;
            if (isPNG) {
                fileName = timeSuffix + ".png";
            } else {
                fileName = timeSuffix + ".jpg";
            }

            this.savedFilePath = imageDir.getPath() + File.separator + fileName;
            File file = new File(this.savedFilePath);

            try {
                if (!file.exists()) {
                    file.createNewFile();
                }

                // try-with-resources closes the stream even when compress throws; the outer catch
                // then logs the error.
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    if (isPNG) {
                        currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    } else {
                        Bitmap temp = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), currentBitmap.getConfig());
                        Canvas canvas = new Canvas(temp);
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(currentBitmap, 0, 0, null);
                        temp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        temp.recycle();
                    }
                    outputStream.flush();
                }
                // Asks the media scanner to index the new file so gallery apps can see it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                InterstitialManager.getInstance().showAd(new InterstitialManager.AdFinishedListener() {
                    @Override
                    public void onAdFinished() {
                        // ShareActivity receives the saved file path as a plain string under
                        // "uri", along with "way" set to "cake".
                        Intent intent = new Intent(NameOnBirthdayActivity.this, ShareActivity.class);
                        intent.putExtra("uri", savedFilePath);
                        intent.putExtra("way", "cake");
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the picture to screenWidth by screenHeight and gives mainLayout's layout params the
     * scaled size. requestLayout is needed to apply the new size; setting the params fields alone
     * does not relayout the view.
     */
    public final void setBackgroundBitmap(Bitmap sourceBitmap) {
        final Bitmap scaledBitmap = BitmapUtils.scaleBitmap(sourceBitmap, (int) screenWidth, (int) screenHeight);
        mainLayout.getLayoutParams().width = scaledBitmap.getWidth();
        mainLayout.getLayoutParams().height = scaledBitmap.getHeight();
        mainLayout.postInvalidate();
        mainLayout.requestLayout();
        backgroundImage.setImageBitmap(scaledBitmap);
    }

    /**
     * Sends the asset file name to every bordered text sticker; plain stickers are not affected.
     */
    public final void applyTextFont(String path) {
        int stIcounter = stickerContainer.getChildCount();
        for (int i = 0; i < stIcounter; i++) {
            View childView = stickerContainer.getChildAt(i);
            if ((childView instanceof TextStickerView)) {
                TextStickerView textStickerView = (TextStickerView) childView;
                if (textStickerView.getBorderVisibility()) {
                    textStickerView.setTextFont(path);
                }
            }
        }
    }

    /**
     * A single color reaches both kinds of children: bordered text stickers get it as their text
     * color and bordered stickers through setColor.
     */
    public final void setColorForItems(int color) {
        int stIcounter = stickerContainer.getChildCount();
        for (int i = 0; i < stIcounter; i++) {
            View childView = stickerContainer.getChildAt(i);
            if ((childView instanceof TextStickerView)) {
                TextStickerView textStickerView = (TextStickerView) childView;
                if (textStickerView.getBorderVisibility()) {
                    textStickerView.setTextColor(color);
                }
            }

            if ((childView instanceof StickerView)) {
                StickerView stickerView = (StickerView) childView;
                if (stickerView.getBorderVisbilty()) {
                    stickerView.setColor(color);
                }
            }
        }
    }

    /**
     * An inner (non-static) class, so each instance is tied to this activity and its
     * setColorForItems call acts on this activity's stickers.
     */
    public class ColorPickerListener implements ColorChangeListener {

        @Override
        public void onColorChanged(LineColorPicker picker, int color) {
            setColorForItems(color);
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size; a view with zero
     * width or height makes createBitmap throw. There is no catch, so any error reaches the
     * caller, while the finally block still calls destroyDrawingCache.
     */
    public final Bitmap captureView(View v) {
        try {
            Bitmap bm = Bitmap.createBitmap(v.getWidth(),
                    v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bm);
            v.draw(c);
            return bm;
        } finally {
            v.destroyDrawingCache();
        }
    }

    /**
     * Tries three folders in turn: Name_on_Birthday_Cake at the external storage root, then the
     * same name under Android/Data/<package>, then the app's own external files folder. A folder
     * that already exists is used as it is. java.io.File drops the trailing slash of the second
     * path, so savedFilePath gets a single separator.
     */
    public String getSavePath() {
        String path = Environment.getExternalStorageDirectory() + "/Name_on_Birthday_Cake";
        File dir = new File(path);
        boolean cancreate = true;
        if (!dir.exists()) {
            cancreate = dir.mkdirs();
        }
        if (!cancreate) {
            path = Environment.getExternalStorageDirectory() + "/Android/Data/" + getPackageName() + "/Name_on_Birthday_Cake/";
            File dir2 = new File(path);
            boolean canCreateSecondPath = true;
            if (!dir2.exists()) {
                canCreateSecondPath = dir2.mkdirs();
            }
            if (!canCreateSecondPath) {
                path = getExternalFilesDir("Name_on_Birthday_Cake") + "";
                File dir3 = new File(path);
                if (!dir3.exists()) {
                    dir3.mkdirs();
                }
            }
        }
        return path;
    }

    /**
     * Closes the seek-bar and text edit panels with both toggles and clears every tool highlight,
     * but leaves the effects and sticker panels and the selection as they are.
     */
    @SuppressLint("WrongConstant")
    public void hideControls() {
        seekBarContainer.setVisibility(View.GONE);
        textEditLayout.setVisibility(View.GONE);
        backgroundButtonLayout.setBackgroundResource(R.drawable.trans);
        userImageLayout.setBackgroundResource(R.drawable.trans);
        textLayout.setBackgroundResource(R.drawable.trans);
        addStickerLayout.setBackgroundResource(R.drawable.trans);
        toggleButton1.setVisibility(View.GONE);
        toggleButton2.setVisibility(View.GONE);
    }

    /**
     * Hides the border of every sticker and text sticker, which deselects them for all later
     * edits. touchedView is left unchanged.
     */
    public void clearSelection() {
        int stIcounter = stickerContainer.getChildCount();
        for (int i = 0; i < stIcounter; i++) {
            View childView = stickerContainer.getChildAt(i);
            if (childView instanceof TextStickerView) {
                ((TextStickerView) childView).setBorderVisibility(false);
            }

            if (childView instanceof StickerView) {
                ((StickerView) childView).setBorderVisibility(false);
            }
        }
    }
}
