package com.braravan.clinic.app.hybird;

public interface JsBridge {
    // Marker for objects whose declared methods can be called from page scripts
}
