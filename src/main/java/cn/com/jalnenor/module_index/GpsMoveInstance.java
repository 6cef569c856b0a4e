/*
 * Plays back a recorded GPS track by sliding a map marker along it. runPlay stores the point list
 * and starts a background thread. For each pair of consecutive points, that thread steps along the
 * straight line between them in fixed-length increments and sleeps between steps. Each marker
 * move, rotation, SeekBarListener callback and camera recentring is posted to the main-thread
 * handler that init creates. The pause flag, resumeIndex and mProgressIndex are shared between the
 * UI thread and the walking thread, so a later runPlay continues from resumeIndex until clear or
 * endPlay resets it.
 */
package cn.com.jalnenor.module_index;

import android.content.Context;
import android.os.Handler;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class GpsMoveInstance {
    /**
     * Milliseconds the walking thread sleeps after each step, so a segment of n steps takes about
     * n times 100 ms.
     */
    private static final int TIME_INTERVAL = 100;
    /**
     * Step length along a segment, in the same degree units as the LatLng coordinates;
     * getXMoveDistance and getYMoveDistance split it into longitude and latitude parts.
     */
    private static final double DISTANCE = 0.5;
    private final float mCurrentZoom = 16;
    private static GpsMoveInstance instance;
    /**
     * Null until init runs; the walking thread posts every marker, camera and listener call
     * through it so they run on the main thread.
     */
    private static Handler mHandler;
    private Context mContext;
    private List<GpsEntity> mPolylines = new ArrayList<GpsEntity>();
    /**
     * Volatile because the UI thread sets it through pause while the walking thread reads it.
     */
    private volatile boolean isPause = false;
    // The thread of the latest runPlay; an older one stops when it sees it was replaced.
    private volatile Thread mThread;
    /**
     * Index of the first segment the next walking thread starts from; it is advanced as segments
     * begin and reset only by clear.
     */
    private int resumeIndex = 0;
    /**
     * Count of segments started since the last clear, changed only inside runnables on the main
     * thread; it drives onSeek and the camera recentring.
     */
    private int mProgressIndex = 0;
    private SeekBarListener mListener=null;
    private GpsMoveInstance() {
    }

    /**
     * Creates the instance on the first call; every later call returns that same object, so its
     * state carries over between plays.
     */
    public static GpsMoveInstance getInstance() {
        if (instance == null) {
            instance = new GpsMoveInstance();
        }
        return instance;
    }


    /**
     * Must run before runPlay, since the runnables the walking thread posts all go through the
     * handler created here.
     */
    public void init(Context context) {
        this.mContext=context;
        mHandler = new Handler(context.getMainLooper());
    }
    private void getPoly(List<GpsEntity> polyline) {
        for (GpsEntity item : polyline) {
            mPolylines.add(item);
        }
    }
    public void setBarListener(SeekBarListener listener){
        mListener=listener;
    }
    /**
     * Stops the walking thread, resets the indices so the next play starts from the first point,
     * then notifies the listener if one is set.
     */
    private void endPlay() {
        pause();
        clear();
        if (mListener == null) {
            return;
        }
        mListener.onEnd();
    }
    public void clear() {
        mProgressIndex = 0;
        resumeIndex = 0;
    }
    public void pause() {
        isPause = true;
    }
    /**
     * Keeps the given list itself and clears the pause flag before starting a new walking thread;
     * resumeIndex is not reset here, so playback continues from the last paused segment unless
     * clear ran first.
     */
    public void runPlay(List<GpsEntity> list, Marker marker, MapView mapView) {
        mPolylines = list;
        isPause = false;
        moveLooper(marker, mapView);
    }
    public void moveLooper(final Marker marker, final MapView mapView) {
        final AMap aMap = mapView.getMap();

        mThread = new Thread() {

            public void run() {
                while (true) {
                    // If pause was called before this thread got here, it exits without moving the
                    // marker.
                    if (!isPause) {

                        // Every segment is walked: with 10 points, i runs 0..8.
                        for (int i = resumeIndex; i < mPolylines.size() - 1; i++) {
                            if (mThread != this) {
                                return;
                            }

                            final LatLng startPoint = mPolylines.get(i).getLatLng();
                            final LatLng endPoint = mPolylines.get(i + 1).getLatLng();

                            final float rotate = mPolylines.get(i).getBearing();

                            // The pause flag is checked only here, once per segment, so a pause
                            // during a segment's steps takes effect when the next segment begins.
                            if (!isPause) {

                                // 移动整个车辆
                                marker.setPosition(startPoint);
                            } else {

                                // Stops the thread mid-track. resumeIndex keeps the resume point
                                // until clear() resets it.
                                pause();

                                return;
                            }
                            // Advanced once the segment is started, so a resumed play starts at
                            // the segment that was not yet begun.
                            resumeIndex = resumeIndex + 1;
                            final int finalI = i;
                            // Runs on the main thread once per segment: turns the marker to the
                            // segment's heading, reports progress and segment index, and recentres
                            // the camera when mProgressIndex reaches 5 and at each multiple of 22
                            // (22, 44, ...).
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    marker.setRotateAngle((float) getAngle(startPoint, endPoint));

                                    mProgressIndex++;
                                    if (mListener != null) {
                                        mListener.onSeek(mProgressIndex, finalI);
                                    }

                                    if (mProgressIndex == 5) {
                                        locateAndZoom(startPoint, aMap, rotate);
                                    }

                                    if (mProgressIndex % 22 == 0) {
                                        locateAndZoom(startPoint, aMap, rotate);
                                    }
                                }
                            });
                            // up is true when latitude decreases along the segment and left when
                            // longitude decreases; they fix the sign of each step so the point
                            // moves toward the end.
                            double slope = getSlope(startPoint, endPoint);

                            boolean up = startPoint.latitude > endPoint.latitude ? true : false;

                            boolean left = startPoint.longitude > endPoint.longitude ? true : false;

                            // Intercept b of latitude = slope * longitude + b, used to derive each
                            // step's longitude from its latitude.
                            double intercept = getInterception(slope, startPoint);

                            // For slope 1 both parts are 0.5 / sqrt(2), about 0.354, so each step
                            // covers 0.5 along the line; vertical and horizontal segments step the
                            // full 0.5 on one axis.
                            double xMoveDistance = getXMoveDistance(slope);
                            if (!left) {
                                xMoveDistance *= -1;
                            }

                            double yMoveDistance = up ? getYMoveDistance(slope) : -1 * getYMoveDistance(slope);

                            // x holds latitude and y longitude throughout the stepping loop.
                            double x = startPoint.latitude;

                            double y = startPoint.longitude;

                            // step along the segment until the point passes the end point
                            while ((x > endPoint.latitude) == up && (y > endPoint.longitude) == left) {

                                LatLng pos = null;

                                // Vertical segment: only latitude moves. Two identical points also
                                // land here with up and left both false, so one step is shown at
                                // the start point before x rises by 0.5 and the loop ends.
                                if (slope == Double.MAX_VALUE) {

                                    pos = new LatLng(x, y);

                                    x -= yMoveDistance;

                                } else if (slope == 0) {

                                    // Horizontal segment: longitude is advanced before the
                                    // position is built, so the first shown point is already one
                                    // step past the start.
                                    pos = new LatLng(x, y -= xMoveDistance);

                                } else {

                                    // General case: the start point lies on the line, so the first
                                    // position equals it; latitude then advances and longitude
                                    // follows from the line equation.
                                    pos = new LatLng(x, (x - intercept) / slope);

                                    x -= yMoveDistance;
                                }

                                // A position of exactly 0,0 is neither shown nor waited on.
                                if (pos.latitude != 0 || pos.longitude != 0) {

                                    final LatLng finalPos = pos;
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            marker.setPosition(finalPos);
                                            marker.setPositionNotUpdate(finalPos);
                                        }
                                    });

                                    try {

                                        Thread.sleep(TIME_INTERVAL);

                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        if (mThread != this) {
                            return;
                        }
                        // The last segment is walked: the car stands on the day's last point and
                        // playback ends.
                        final LatLng lastPoint = mPolylines.get(mPolylines.size() - 1).getLatLng();
                        // Runs on the main thread: puts the marker on the final point, then
                        // endPlay resets both indices and calls onEnd.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                marker.setPosition(lastPoint);
                                endPlay();
                            }
                        });
                        return;
                    } else {

                        return;
                    }
                }
            }
        };
        mThread.start();
    }

    private void locateAndZoom(final LatLng ll, AMap aMap, float rotate) {

        // moveCamera jumps without animation, centred on ll at the fixed zoom of 16.
        CameraPosition cameraPosition = new CameraPosition.Builder().zoom(mCurrentZoom).target(ll).build();

        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Magnitude equals DISTANCE / sqrt(1 + slope²); for slope 3 that is 0.5 / 3.162, about 0.158.
     */
    private double getXMoveDistance(double slope) {

        if (slope == Double.MAX_VALUE || slope == 0) {

            return DISTANCE;
        }

        return Math.abs((DISTANCE / slope) / Math.sqrt(1 / (slope * slope) + 1));
    }

    /**
     * Magnitude equals DISTANCE * |slope| / sqrt(1 + slope²); for slope 3 about 0.474, and 0.158²
     * + 0.474² gives back 0.5².
     */
    private double getYMoveDistance(double slope) {

        if (slope == Double.MAX_VALUE || slope == 0) {

            return DISTANCE;
        }

        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    private double getInterception(double slope, LatLng point) {

        return point.latitude - slope * point.longitude;
    }

    private double getAngle(int startIndex, Polyline polyline) {

        if ((startIndex + 1) >= polyline.getPoints().size()) {

            return -1;
        }

        LatLng startPoint = polyline.getPoints().get(startIndex);

        LatLng endPoint = polyline.getPoints().get(startIndex + 1);

        return getAngle(startPoint, endPoint);
    }

    /**
     * Returns the marker rotation in degrees: 0 for north, 180 for south, -90 for east and 90 for
     * west, with diagonal headings in between.
     */
    private static double getAngle(LatLng startPoint, LatLng endPoint) {

        double slope = getSlope(startPoint, endPoint);

        if (slope == Double.MAX_VALUE) {

            if (endPoint.latitude > startPoint.latitude) {// 向正北

                return 0;

            } else {

                return 180;

            }

        } else if (slope == 0) {

            if (endPoint.longitude > startPoint.longitude) {// 向正東

                return -90;

            } else {

                return 90;

            }
        }

        float deltaAngle = 0;

        // For a north-west step with slope -1, latitude rises along a negative slope, so
        // deltaAngle is 180 and the result is -45 + 180 - 90 = 45, between north (0) and west
        // (90).
        if (((endPoint.latitude - startPoint.latitude) * slope) < 0) {

            deltaAngle = 180;

        }

        double radian = Math.atan(slope);

        // The general case turns the slope into degrees and shifts by -90. For a north-east step
        // with slope 1 it gives 45 - 90 = -45. deltaAngle adds 180 when latitude falls along a
        // positive slope or rises along a negative one.
        return 180 * (radian / Math.PI) + deltaAngle - 90;
    }

    /**
     * Equal longitudes, including identical points, return Double.MAX_VALUE as a vertical marker,
     * which callers compare against instead of dividing by zero.
     */
    private static double getSlope(LatLng fromPoint, LatLng toPoint) {

        if (toPoint.longitude == fromPoint.longitude) {

            return Double.MAX_VALUE;
        }

        return ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
    }
}
