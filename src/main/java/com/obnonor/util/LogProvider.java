package com.obnonor.util;

public interface LogProvider {

}
