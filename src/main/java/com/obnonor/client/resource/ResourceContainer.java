package com.obnonor.client.resource;

/** A container whose entries are resources (see ResourceBundleContainer). */
public interface ResourceContainer {
}
