package com.obnonor.xml.xupdate;

public class XmlUpdate {
    public XmlUpdate() { }
    public XmlUpdate(com.obnonor.xml.Element p0) {  }
    public void execute(com.obnonor.xml.DocumentRegistry p0) throws com.obnonor.xml.xupdate.UpdateException { throw new UnsupportedOperationException("issue 2"); }
    public static void setUiUpdateListener(unnamed.DisplayUiUpdateListener p0) { throw new UnsupportedOperationException("issue 2"); }
}
