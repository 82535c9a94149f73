package com.braravan.clinic.app;

/**
 * Build constants. FLAVOR picks the data set of model.LocalDataBuild ("product", "pre_product" or
 * "stg"); a normal build is the product flavour.
 */
public final class BuildConfig {
    public static final String FLAVOR = "product";
}
