package com.obnonor.client.tags;

import java.awt.LayoutManager;

/**
 * A handler that lays out the children of its parent container.
 */
public interface LayoutBridge {

    LayoutManager getLayoutManager();
}
