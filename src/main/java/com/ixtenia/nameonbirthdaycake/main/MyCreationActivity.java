/*
 * Lists every entry in the app's save directory as paths in a two-column grid, in reverse string
 * order, and hides the empty-state text layout when there is at least one entry.
 * getOrCreateSaveDirectory picks the directory, trying up to three locations in turn. A banner ad
 * is reloaded into its container on every resume.
 */
package com.ixtenia.nameonbirthdaycake.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtenia.nameonbirthdaycake.utility.MyApps;
import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.BaseCompatActivity;
import unnamed.CreationAdapter;

public class MyCreationActivity extends BaseCompatActivity implements CreationAdapter.ItemListener {
    public RecyclerView creationsList;
    /**
     * Full path strings of the save directory's entries, filled once in onCreate.
     */
    public ArrayList<String> creationPaths;
    public CreationAdapter creationsAdapter;
    public TextView noImageText;
    public RelativeLayout textLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creations);
        creationsList = findViewById(R.id.rvMyCreation);
        noImageText = findViewById(R.id.no_image);
        textLayout = findViewById(R.id.rel_text);

        noImageText.setTypeface(Typeface.createFromAsset(getAssets(), "OPENSANS-SEMIBOLD.ttf"));

        TextView headerText = findViewById(R.id.SavedPictures);
        headerText.setTypeface(Typeface.createFromAsset(getAssets(), "OPENSANS-SEMIBOLD.ttf"));

        findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {

            creationPaths = new ArrayList<String>();
            creationPaths.clear();

            // The helper may already have created the directory; the exists check makes the mkdirs
            // here run only if it is still missing.
            File directory = new File(this.getOrCreateSaveDirectory());

            if (!directory.exists()) {
                directory.mkdirs();
            }

            // listFiles returns subdirectories as well as files, and every entry's path is added.
            File allFiles[] = directory.listFiles();
            for (int i = 0; i < allFiles.length; i++) {
                creationPaths.add(allFiles[i].getPath());
            }

            // When the list is empty, the text layout keeps the visibility set by the layout file.
            if (creationPaths.size() != 0) {
                textLayout.setVisibility(View.GONE);
            }

            // Sorting is by string, not by date: "img_9" comes before "img_10" because the
            // character '9' is greater than '1'.
            Collections.sort(creationPaths, Collections.reverseOrder());

            creationsAdapter = new CreationAdapter(this, this, creationPaths);
            creationsList.setHasFixedSize(true);
            // Lays the creations out in two columns.
            creationsList.setLayoutManager(new GridLayoutManager(this, 2));
            creationsList.setAdapter(creationsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LinearLayout adContainer = findViewById(R.id.adBanner);
        // Clearing first keeps repeated resumes from stacking banners in the container.
        adContainer.removeAllViews();
        ((MyApps) getApplicationContext()).loadBannerAd(this, adContainer);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Tries a folder at the external storage root, then
     * Android/Data/<package>/Name_on_Birthday_Cake/, then the app's external files directory. An
     * existing first folder is returned at once, without a trailing slash, while the second path
     * ends with a slash.
     */
    public String getOrCreateSaveDirectory() {
        String filePath;
        File file;
        filePath = Environment.getExternalStorageDirectory() + "/" + "Name_on_Birthday_Cake";
        file = new File(filePath);
        if (!file.exists()) {
            if (file.mkdirs()) {
                return filePath;
            } else {
                filePath = Environment.getExternalStorageDirectory() + "/" + "Android/Data" + "/" + getPackageName() + "/" + "Name_on_Birthday_Cake" + "/";
                file = new File(filePath);
                if (!file.exists()) {
                    if (file.mkdirs()) {
                        return filePath;
                    } else {
                        // The third choice comes from getExternalFilesDir, converted to a string.
                        filePath = String.valueOf(this.getExternalFilesDir("Name_on_Birthday_Cake"));
                        file = new File(filePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    }

                }
            }

        }
        return filePath;
    }

}
