package com.obnonor.client;

/**
 * The application a component belongs to, given to every component the tag handlers create.
 */
public class ApplicationContext {
}
