/*
 * Subclasses FileProvider without adding any behavior, so the app has its own provider class.
 */
package com.braravan.clinic.app.provider;

import android.support.v4.content.FileProvider;

public class CameraFileProvider extends FileProvider {
}
