package com.obnonor.client.tags.xal;

import java.awt.LayoutManager;

/**
 * A handler of the XAL tag set that lays out the children of a container.
 */
public interface LayoutBridge {

    LayoutManager getLayoutManager();
}
