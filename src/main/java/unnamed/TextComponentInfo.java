package unnamed;

/**
 * Everything a text sticker shows, as sent to and returned by the text screen (request 908), plus
 * the positions of the text rotation and curve sliders.
 */
public class TextComponentInfo {
    public int x, y, width, height;
    public String text, fontName;
    public int textColor, textAlpha, shadowColor, shadowProg, bgColor;
    public String bgDrawable;
    public int bgAlpha;
    public float rotation;
    public int xRotateProg, yRotateProg, zRotateProg, curveRotateProg;
}
