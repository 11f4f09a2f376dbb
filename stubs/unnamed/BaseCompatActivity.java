// Stand-in for androidx.appcompat's AppCompatActivity as the share and creations screens' base (the same thing as CompatActivity).
package unnamed;

public class BaseCompatActivity extends CompatActivity {
}
