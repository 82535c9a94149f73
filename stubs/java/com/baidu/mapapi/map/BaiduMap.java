/*
 * STAND-IN for the Baidu Map / Location SDK, which no registry serves. Written from the calls the
 * app makes; only those members exist. Not the SDK: positions come from android.location,
 * addresses and POIs from the small place table /com/baidu/mapapi/places.json (stubs/resources).
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a MapView: its type, status (centre and zoom), overlays and status listener. A
 * status change, set by the app or by dragging the view, is reported to the listener as start,
 * change and finish.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    /**
     * Told when the map status changes.
     */
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /**
     * Reason codes of onMapStatusChangeStart(MapStatus, int).
     */
    static final int REASON_GESTURE = 1;
    static final int REASON_DEVELOPER = 3;

    private final MapView view;
    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus status = new MapStatus.Builder().build();
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private OnMapStatusChangeListener listener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public int getMapType() {
        return mapType;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.status, REASON_DEVELOPER);
    }

    /**
     * Moves to the new status at once (the stand-in draws no animation).
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.status, REASON_DEVELOPER);
    }

    void changeStatus(MapStatus newStatus, int reason) {
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChangeStart(status, reason);
        }
        status = newStatus;
        if (listener != null) {
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
        redraw();
    }

    void moveDuring(MapStatus newStatus) {
        status = newStatus;
        if (listener != null) {
            listener.onMapStatusChange(status);
        }
        redraw();
    }

    void gestureStart() {
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChangeStart(status, REASON_GESTURE);
        }
    }

    void gestureFinish() {
        if (listener != null) {
            listener.onMapStatusChangeFinish(status);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        redraw();
        return overlay;
    }

    List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    void redraw() {
        view.postInvalidate();
    }
}
