package com.obnonor.client.tags;

public interface LayoutBridge {
    java.awt.LayoutManager getLayoutManager();
}
