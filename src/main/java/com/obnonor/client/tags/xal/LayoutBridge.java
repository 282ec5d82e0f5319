package com.obnonor.client.tags.xal;

public interface LayoutBridge {
    java.awt.LayoutManager getLayoutManager();
}
