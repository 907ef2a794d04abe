/*
 * Feeds ShakeDetector readings along one axis at given milliseconds and records the counts it
 * reports.
 */
package in.ixvorio.boom.party.game;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {
	ShakeDetector detector = new ShakeDetector();

	void read(float g, long millis) {
		detector.onSensorChanged(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {0, g * SensorManager.GRAVITY_EARTH, 0})
				.setTimestamp(millis * 1000000L).build());
	}

	@Test
	public void firmReadingsAreShakesCountedUntilAQuietGap() {
		List<Integer> counts = new ArrayList<>();
		detector.setOnShakeListener(counts::add);
		// 1.1 g is below 2.7 g; 600 ms counts 1; 900 ms is within 500 ms and dropped; 1200 ms
		// counts 2; 5000 ms comes 3800 ms later, over 3 s, so the count restarts at 1.
		read(1.1f, 0);
		read(3, 600);
		read(3, 900);
		read(3, 1200);
		read(3, 5000);
		assertEquals(List.of(1, 2, 1), counts);
	}
}
