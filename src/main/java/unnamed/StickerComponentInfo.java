package unnamed;

import android.graphics.Bitmap;

/**
 * What a new StickerView starts from: its box, its picture (drawableId, or bitmap when that is 0) and the starting
 * slider positions (alpha, x/y/z rotation, scale).
 */
public class StickerComponentInfo {
    public int x, y, width, height;
    public float rotation;
    public int drawableId;
    public Bitmap bitmap;
    public String source;
    public String type;
    public int alpha;
    public int xRotate, yRotate, zRotate;
    public int scale;
}
