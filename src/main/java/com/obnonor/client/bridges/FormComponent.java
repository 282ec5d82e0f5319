package com.obnonor.client.bridges;

/** A tag handler whose element a Form submits. */
public interface FormComponent {

    /** @return the values to submit as a flat array: name, value, name, value, ... */
    String[] getFormValues();
}
