package com.msl.textmodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;

/**
 * Text screen: edits the text it was given. Done returns every extra it received, with the text as
 * typed; back returns RESULT_CANCELED.
 */
public class TextActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        final EditText editText = findViewById(R.id.edit_text);
        editText.setText(getIntent().getStringExtra("text"));
        findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent().putExtras(getIntent());
                result.putExtra("text", editText.getText().toString());
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
