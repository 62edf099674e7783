/*
 * Probes whether the step detector sensor is usable by registering a listener that ignores all
 * events and unregistering it at once. test() returns true when both calls succeed. If they throw,
 * it returns true only when the package manager reports that the device has no step detector
 * feature.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 初始化步行检测传感器
 */
class StepSensorProbe implements CheckCondition {
    private Context context;

    /**
     * Shared listener that ignores all events; the probe only needs registration to complete, so
     * it never reads any values.
     */
    private static final SensorEventListener NOOP_LISTENER = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    StepSensorProbe(Context context) {
        this.context = context;
    }

    @Override
    public boolean test() throws Throwable {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        try {
            // Any Throwable raised from the lookup, registration or unregistration is caught below
            // instead of reaching the caller.
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            sensorManager.registerListener(NOOP_LISTENER, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.unregisterListener(NOOP_LISTENER, sensor);
            return true;
        } catch (Throwable e) {
            // A failure counts against the check only when the device advertises the step detector
            // feature, because then the sensor exists but could not be used.
            return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR);
        }
    }
}
