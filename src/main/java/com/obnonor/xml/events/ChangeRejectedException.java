package com.obnonor.xml.events;

/**
 * Thrown by a listener that refuses a change to a document.
 */
public class ChangeRejectedException extends RuntimeException {
}
