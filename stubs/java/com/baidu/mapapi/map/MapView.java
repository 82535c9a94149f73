/*
 * STAND-IN for the Baidu Map / Location SDK, which no registry serves. Written from the calls the
 * app makes; only those members exist. Not the SDK: positions come from android.location,
 * addresses and POIs from the small place table /com/baidu/mapapi/places.json (stubs/resources).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * A plain view showing its map: a grid background and the markers placed around the centre in
 * Web Mercator scale for the zoom level. Dragging pans the map. Keeps its lifecycle state
 * (resumed, paused, destroyed).
 */
public class MapView extends View {
    /**
     * Draws the map's markers over a plain grid, each placed from the status centre by longitude
     * and Mercator latitude at the zoom scale, and turns drags into status changes through the
     * map's gesture calls; the SDK's MapView renders map tiles and handles pinch zoom, which this
     * stub does not.
     */
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> icons = new SparseArray<Bitmap>();
    private boolean resumed;
    private boolean destroyed;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls only set flags in this stub, while the SDK's MapView also resumes,
     * pauses and releases its map rendering.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        destroyed = true;
    }

    public boolean isResumed() {
        return resumed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Pixels per degree of longitude at the zoom level (256 px tiles, zoom 1 = whole world). */
    private double scale() {
        return 256d * Math.pow(2d, map.getMapStatus().zoom - 1d) / 360d;
    }

    private static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85d, Math.min(85d, latitude))));
        return Math.toDegrees(0.5d * Math.log((1 + s) / (1 - s)));
    }

    private static double latitudeOf(double mercY) {
        return Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(mercY))) - Math.PI / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(242, 239, 233));
        paint.setColor(Color.rgb(220, 216, 208));
        paint.setStrokeWidth(1f);
        for (int x = 0; x < getWidth(); x += 64) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int y = 0; y < getHeight(); y += 64) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        LatLng center = map.getMapStatus().target;
        if (center == null) {
            return;
        }
        double scale = scale();
        for (Overlay overlay : map.getOverlays()) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            float x = (float) (getWidth() / 2d + (marker.getPosition().longitude - center.longitude) * scale);
            float y = (float) (getHeight() / 2d - (mercatorY(marker.getPosition().latitude) - mercatorY(center.latitude)) * scale);
            Bitmap icon = icons.get(marker.icon.resourceId);
            if (icon == null) {
                icon = BitmapFactory.decodeResource(getResources(), marker.icon.resourceId);
                if (icon != null) {
                    icons.put(marker.icon.resourceId, icon);
                }
            }
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, 12f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LatLng center = map.getMapStatus().target;
        if (center == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                map.gestureStart();
                return true;
            case MotionEvent.ACTION_MOVE: {
                double scale = scale();
                double lng = center.longitude - (event.getX() - lastX) / scale;
                double lat = latitudeOf(mercatorY(center.latitude) + (event.getY() - lastY) / scale);
                lastX = event.getX();
                lastY = event.getY();
                map.moveDuring(new MapStatus.Builder().target(new LatLng(lat, lng)).zoom(map.getMapStatus().zoom).build());
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.gestureFinish();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
