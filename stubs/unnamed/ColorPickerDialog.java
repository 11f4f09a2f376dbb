// Stand-in for the colour picker library's AmbilWarnaDialog as the editor calls it: it builds the served
// yuku.ambilwarna.AmbilWarnaDialog and hands its answer on as onColorSelected / onCancel.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ColorPickerDialog {
    public interface Listener {
        void onColorSelected(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }

    public final AlertDialog dialog;

    public ColorPickerDialog(Context context, int initialColor, final Listener listener) {
        dialog = new AmbilWarnaDialog(context, initialColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
                listener.onColorSelected(ColorPickerDialog.this, color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
                listener.onCancel(ColorPickerDialog.this);
            }
        }).getDialog();
    }
}
