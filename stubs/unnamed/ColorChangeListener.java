// Stand-in for the LineColorPicker library's OnColorChangedListener, as the editor calls it (with the picker).
package unnamed;

import uz.shift.colorpicker.LineColorPicker;

public interface ColorChangeListener {
    void onColorChanged(LineColorPicker picker, int color);
}
