package com.obnonor.client.netservice;

public interface NetServiceListener {

}
