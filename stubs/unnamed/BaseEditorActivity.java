// Stand-in for androidx.appcompat's AppCompatActivity as the editor's base (the same thing as CompatActivity).
package unnamed;

public class BaseEditorActivity extends CompatActivity {
}
