package com.obnonor.client.visualeditor;

public interface VisualEditor {

}
