package com.obnonor.client.bridges;

public interface FormComponent {
    java.lang.String[] getFormValues();
}
