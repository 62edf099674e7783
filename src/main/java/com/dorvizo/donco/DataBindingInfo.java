/*
 * Empty marker class annotated with BindingBuildInfo for the data binding build.
 */
package com.dorvizo.donco;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
