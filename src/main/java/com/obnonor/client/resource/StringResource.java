package com.obnonor.client.resource;

public interface StringResource {

}
