package com.obnonor.client;

public class ApplicationContext {
    public ApplicationContext() { }
}
