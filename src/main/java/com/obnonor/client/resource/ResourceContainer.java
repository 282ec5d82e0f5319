package com.obnonor.client.resource;

public interface ResourceContainer {

}
