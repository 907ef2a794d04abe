package in.ixvorio.boom.party.game;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reads the accelerometer for Tap: a reading above 2.7 g is a shake, readings within half a
 * second of the last shake belong to it, and the count starts again after 3 s without one.
 * Times come from the sensor events, in nanoseconds.
 */
public class ShakeDetector implements SensorEventListener {
	private static final float SHAKE_GRAVITY = 2.7f;
	private static final long SAME_SHAKE_NS = 500000000L;
	private static final long COUNT_RESET_NS = 3000000000L;

	private OnShakeListener listener;
	private long lastShake;
	private int count;

	public interface OnShakeListener {
		void onShake(int count);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0] / SensorManager.GRAVITY_EARTH;
		float y = event.values[1] / SensorManager.GRAVITY_EARTH;
		float z = event.values[2] / SensorManager.GRAVITY_EARTH;
		if (listener == null || Math.sqrt(x * x + y * y + z * z) <= SHAKE_GRAVITY) {
			return;
		}
		long now = event.timestamp;
		if (count > 0 && now - lastShake < SAME_SHAKE_NS) {
			return;
		}
		if (count > 0 && now - lastShake > COUNT_RESET_NS) {
			count = 0;
		}
		lastShake = now;
		count++;
		listener.onShake(count);
	}
}
