// Stand-in for Baidu's BaiduMap: records overlays and map status (centre, zoom) and calls the app's listeners; draws nothing.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Also keeps the info window and my-location data the app sets. Listeners are called on the main thread.
 */
public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    static final double METRES_PER_DEGREE = 111319.49;
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;
    /** Size used to fit a span while the map view has not been laid out yet. */
    private static final int DEFAULT_VIEW_SIZE = 1080;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    // Baidu's default view: central Beijing at zoom 12.
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private OnMapLoadedCallback onMapLoadedCallback;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private boolean destroyed;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** The callback runs once, on the main thread after the current message (the stand-in map is "loaded" at once). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapLoadedCallback pending = onMapLoadedCallback;
                onMapLoadedCallback = null;
                if (pending != null && !destroyed) {
                    pending.onMapLoaded();
                }
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** What is on the map now, in the order it was added (for tests; the SDK has no such getter). */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    // The SDK's own spelling.
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        clear();
    }

    /** Moves to the new status and, if it changed, tells the status listener (start, change, finish) on the main thread. */
    private void applyStatus(MapStatusUpdate update) {
        if (update == null || destroyed) {
            return;
        }
        LatLng target = status.target;
        float zoom = status.zoom;
        if (update.bounds != null) {
            target = update.bounds.getCenter();
            zoom = zoomToFit(update.bounds);
        } else {
            if (update.target != null) {
                target = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
            }
        }
        if (target.equals(status.target) && zoom == status.zoom) {
            return;
        }
        final MapStatus newStatus = new MapStatus(target, zoom);
        status = newStatus;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = onMapStatusChangeListener;
                if (listener == null || destroyed) {
                    return;
                }
                listener.onMapStatusChangeStart(newStatus);
                listener.onMapStatusChange(newStatus);
                listener.onMapStatusChangeFinish(newStatus);
            }
        });
    }

    /** The largest zoom at which the box fits into the map view. */
    private float zoomToFit(LatLngBounds bounds) {
        double heightMetres = (bounds.northeast.latitude - bounds.southwest.latitude) * METRES_PER_DEGREE;
        double widthMetres = (bounds.northeast.longitude - bounds.southwest.longitude) * METRES_PER_DEGREE
                * Math.cos(Math.toRadians(bounds.getCenter().latitude));
        int width = viewWidth() > 0 ? viewWidth() : DEFAULT_VIEW_SIZE;
        int height = viewHeight() > 0 ? viewHeight() : DEFAULT_VIEW_SIZE;
        double metresPerPixel = Math.max(widthMetres / width, heightMetres / height);
        if (metresPerPixel <= 0) {
            return MAX_ZOOM;
        }
        float zoom = (float) Math.floor(18 - Math.log(metresPerPixel) / Math.log(2));
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Baidu's scale: one pixel is about one metre at zoom 18, and each level halves or doubles it. */
    static double metresPerPixel(float zoom) {
        return Math.pow(2, 18 - zoom);
    }

    int viewWidth() {
        return mapView.getWidth();
    }

    int viewHeight() {
        return mapView.getHeight();
    }
}
