package unnamed;

public class BorderPainter {
    public BorderPainter() { }
    public void setBorderWidths(int[] p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setBorderStyles(short[] p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setBorderColors(java.awt.Color[] p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setBorderCorners(int[] p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setMargins(int[] p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setPaddings(int[] p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setTitle(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setCaption(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setTitlePosition(short p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setTitleJustification(short p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setTitleAlignment(short p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setCaptionColor(java.awt.Color p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setCaptionFontFamily(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setCaptionFontWeight(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setCaptionFontStyle(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setCaptionFontSize(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setShadowOffset(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setShadowColor(java.awt.Color p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setDropShadowOffset(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setDropShadowColor(java.awt.Color p0) { throw new UnsupportedOperationException("issue 3"); }
}
