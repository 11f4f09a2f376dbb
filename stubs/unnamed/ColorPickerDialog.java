// Stand-in for the app's wrapper of the served colour picker (yuku.ambilwarna.AmbilWarnaDialog): it builds that dialog
// and hands its answer on as onColorSelected / onCancel.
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
