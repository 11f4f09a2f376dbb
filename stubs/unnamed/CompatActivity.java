// Stand-in for androidx.appcompat's AppCompatActivity (with its OnBackPressedDispatcher), over a plain Activity.
package unnamed;

import android.app.Activity;

public class CompatActivity extends Activity {
    public final BackPressedDispatcher backPressedDispatcher = new BackPressedDispatcher();

    public class BackPressedDispatcher {
        public void onBackPressed() {
            CompatActivity.super.onBackPressed();
        }
    }
}
