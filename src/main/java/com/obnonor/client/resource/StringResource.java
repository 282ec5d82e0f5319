package com.obnonor.client.resource;

/** A string of a resource container; its toString() is the text shown. */
public interface StringResource {
}
