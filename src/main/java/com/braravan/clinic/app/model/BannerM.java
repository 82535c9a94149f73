package com.braravan.clinic.app.model;

/**
 * Adds nothing yet and only inherits both API services from BaseM.
 */
public class BannerM extends BaseM {
}
