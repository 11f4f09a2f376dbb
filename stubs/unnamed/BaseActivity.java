// Stand-in for androidx.appcompat's AppCompatActivity as NameOnBirthdayActivity's base (the same thing as CompatActivity).
package unnamed;

public class BaseActivity extends BaseEditorActivity {
}
