package unnamed;

import uz.shift.colorpicker.LineColorPicker;

public interface ColorChangeListener {
    void onColorChanged(LineColorPicker picker, int color);
}
