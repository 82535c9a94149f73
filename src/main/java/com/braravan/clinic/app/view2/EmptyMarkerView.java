package com.braravan.clinic.app.view2;

/** 空占位视图（仅承载加载状态，无额外回调）。 */
public interface EmptyMarkerView extends LoadingView {
}
