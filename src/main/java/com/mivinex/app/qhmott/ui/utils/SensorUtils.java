/*
 * Turns accelerometer readings into a forced screen orientation for one activity. The sensor
 * listener converts each reading to a rotation angle in degrees and posts it as a message to
 * mHandler. The handler maps angle bands to reverse landscape, landscape or portrait, and calls
 * setRequestedOrientation only when the band differs from currentState. A single instance is kept;
 * start must be called with the activity before readings arrive, and stop unregisters the
 * listener.
 */
package com.mivinex.app.qhmott.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class SensorUtils {
    private static final String TAG = "SensorUtils";
    private static final int MSG_SWITCH_SCREEN = 101;
    private static final int STATE_PORTRAIT = 101;
    private static final int STATE_LANDSCAPE = 102;
    private static final int STATE_REVERSE_LANDSCAPE = 103;
    private static SensorUtils mInstance;
    private SensorManager sensorManager;
    private Sensor sensor;
    private OrientationSensorListener listener;
    /**
     * Starts at 0, which matches no state constant, so the first reading inside a handled band
     * applies its orientation.
     */
    private int currentState;
    private Activity mActivity;

    private SensorUtils(Context mContext) {
        this.sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        this.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // mHandler is an instance field initializer, which runs before this constructor body, so
        // the listener receives a non-null handler.
        listener = new OrientationSensorListener(mHandler);
    }

    public static SensorUtils init(Context mContext) {
        synchronized (SensorUtils.class) {
            // Only the first call creates the instance; the Context passed on later calls is
            // ignored.
            if (mInstance == null) {
                mInstance = new SensorUtils(mContext);
            }
        }
        return mInstance;
    }

    public void start(Activity activity) {
        Log.d(TAG, "start orientation listener.");
        // Set before registering, so the handler has an activity by the time the first reading is
        // posted.
        this.mActivity = activity;
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        Log.d(TAG, "stop orientation listener.");
        sensorManager.unregisterListener(listener);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SWITCH_SCREEN:
                    int rotation = msg.arg1;
                    // Angles in the gaps between bands, such as 30, and the unknown value -1 leave
                    // the orientation unchanged.
                    if (rotation > 75 && rotation < 105) {
                        if (currentState != STATE_REVERSE_LANDSCAPE) {
                            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            currentState = STATE_REVERSE_LANDSCAPE;
                        }
                    } else if (rotation > 155 && rotation < 205) {
                        if (currentState != STATE_LANDSCAPE) {
                        }
                    } else if (rotation > 255 && rotation < 285) {
                        if (currentState != STATE_LANDSCAPE) {
                            // Example: a reading of x = 9.8, y = 0 gives X = -9.8 and atan2(0,
                            // -9.8) = 180 degrees, so orientation is 90 - 180 = -90, normalized to
                            // 270, which lands here.
                            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            currentState = STATE_LANDSCAPE;
                        }
                    } else if ((rotation > 335 && rotation < 360) || (rotation > 0 && rotation < 25)) {
                        if (STATE_PORTRAIT != currentState) {
                            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            currentState = STATE_PORTRAIT;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 重力感应监听
     */
    public class OrientationSensorListener implements SensorEventListener {

        public static final int ORIENTATION_UNKNOWN = -1;

        private static final int _DATA_X = 0;
        private static final int _DATA_Y = 1;
        private static final int _DATA_Z = 2;

        private Handler rotateHandler;

        public OrientationSensorListener(Handler handler) {
            rotateHandler = handler;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int orientation = ORIENTATION_UNKNOWN;
            float X = -values[_DATA_X];
            float Y = -values[_DATA_Y];
            float Z = -values[_DATA_Z];
            // The angle is used only when four times this horizontal magnitude is at least Z
            // squared; a phone lying flat, with gravity mostly on z, reports ORIENTATION_UNKNOWN.
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the z value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                // atan2 gives degrees from -180 to 180, so 90 minus it ranges from -90 to 270, and
                // the loops below bring that into 0 to 359.
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            if (rotateHandler != null) {
                rotateHandler.obtainMessage(MSG_SWITCH_SCREEN, orientation, 0).sendToTarget();


            }
        }
    }
}
