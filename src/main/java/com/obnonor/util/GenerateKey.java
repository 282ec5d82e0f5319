package com.obnonor.util;

public interface GenerateKey {

}
