package com.obnonor.client.tags.xal;

/**
 * A handler of the XAL tag set that lays out the children of a container.
 */
public interface LayoutBridge extends com.obnonor.client.tags.LayoutBridge {
}
