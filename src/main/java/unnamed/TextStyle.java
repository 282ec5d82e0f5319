/*
 * Holds the style of a run of text as plain mutable fields: colors, bold, italic and underline
 * flags, font name and size, and a link target. Setters store values unchanged with no checks;
 * unset colors and names stay null and the font size stays 0.
 */
package unnamed;

import java.awt.Color;

/**
 *  Encapsulates text style
 */
public class TextStyle {

    /**
     * Fields are package-private, so code in the same package may read or set them without the
     * accessors.
     */
    Color foreground = null;
    Color background = null;

    boolean bold = false;
    boolean italic = false;
    boolean underline = false;

    String fontName = null;
    /**
     * Has a setter but no getter, so it can only be read directly from within the package.
     */
    String linkTarget = null;

    int fontSize = 0;

    public void setForeground (Color c) {
        foreground = c;
    }

    public void setBackground(Color c) {
        background = c;
    }

    public void setBold(boolean b) {
        bold = b;
    }

    public void setItalic (boolean b) {
        italic = b;
    }

    public void setUnderline (boolean b) {
        underline = b;
    }

    public void setFontName(String name) {
        this.fontName = name;
    }

    public void setLinkTarget(String target) {
        this.linkTarget = target;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontName() {
        return fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public Color getBackground () {
        return background;
    }

    public Color getForeground () {
        return foreground;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic(){
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    /**  not supported, always false **/
    public boolean isStrikethrough() {
        return false;
    }

    /**  not supported, always false **/
    public boolean isOverline() {
        return false;
    }

    /**  not supported, always false **/
    public boolean isDoubleUnderline() {
        return false;
    }

}
