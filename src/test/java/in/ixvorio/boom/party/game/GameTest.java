package in.ixvorio.boom.party.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Each job played from Welcome, following the intents that the manifest resolves. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * The same Application the screens run in, so shad reads the preferences they write, under
	 * keys such as val, cval, rand, txt, tusks, help and skipr.
	 */
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences shad = app.getSharedPreferences("funnytext", Context.MODE_PRIVATE);

	/** Starts the screen that the manifest resolves the intent to, as the system does. */
	Activity open(Intent intent) throws Exception {
		// Resolving the intent rather than naming a class means a screen absent from the manifest,
		// or an intent nothing matches, fails here.
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// setup takes the screen through create, start and resume, and the intent is passed on so
		// the screen sees its extras.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	Intent launcher() {
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	Activity launch() throws Exception {
		return open(launcher());
	}

	/** Taps the view, lets its 500 ms flip end and opens the screen it starts, if any. */
	Activity click(Activity screen, int id) throws Exception {
		screen.findViewById(id).performClick();
		// idleFor moves the paused main looper's clock forward, so work posted with a delay of up
		// to 500 ms runs before the started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Removes the intent from the screen's queue of started activities, so a later call
		// returns null unless another screen was started.
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next == null ? null : open(next);
	}

	/** Plays turns from a Tap screen until one booms. */
	Boomdo playToBoom(Activity screen) throws Exception {
		// Tap screens get the tap button and Skip screens the pass button; the loop ends only when
		// a turn opens Boomdo.
		while (!(screen instanceof Boomdo)) {
			screen = click(screen, screen instanceof Tap ? R.id.tap : R.id.pass);
		}
		return (Boomdo) screen;
	}

	/**
	 * Presses Back on Welcome. Robolectric's Activity.onBackPressed finishes the screen itself,
	 * where a phone calls Welcome's own finish(), which keeps it open: that is undone here.
	 */
	void back(Activity welcome) {
		welcome.onBackPressed();
		shadowOf(welcome).resetIsFinishing();
	}

	AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs the work the click posted to the main looper before the test reads its results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	boolean played(int raw) {
		return shadowOf(Sound.sp).wasResourcePlayed(raw);
	}

	long vibrated() {
		// The shadow reports the duration of the last vibrate call in milliseconds.
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void startOpensWelcomeWithAFreshRoundAndTheGuide() throws Exception {
		Activity welcome = launch();
		assertTrue(welcome instanceof Welcome);
		assertTrue(Ads.interstitial.isLoaded());
		assertNotNull(((TextView) welcome.findViewById(R.id.ft)).getTypeface());
		// A fresh round stores val between 0 and 5 and cval as 0.
		int val = shad.getInt("val", -1);
		assertTrue(val >= 0 && val <= 5);
		assertEquals(0, shad.getInt("cval", -1));
		assertEquals("How to Play?", shadowOf(dialog()).getTitle());
		assertTrue(dialog().isShowing());
		assertFalse(shad.getBoolean("help", true));
	}

	@Test
	public void howToPlayStaysHiddenOnceChecked() throws Exception {
		Activity welcome = launch();
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		SharedPreferences checkbox = app.getSharedPreferences("checkbox", Context.MODE_PRIVATE);
		assertEquals("NOT checked", checkbox.getString("skipMessage", null));
		back(welcome);
		assertTrue(shad.getBoolean("help", false));

		// Clears the latest dialog so dialog() only sees what the next launch shows, and the null
		// further down means the third launch showed no guide.
		ShadowAlertDialog.reset();
		launch();
		((CheckBox) dialog().findViewById(R.id.skip)).setChecked(true);
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("checked", checkbox.getString("skipMessage", null));

		back(welcome);
		ShadowAlertDialog.reset();
		launch();
		assertNull(dialog());
		assertFalse(shad.getBoolean("help", true));
	}

	@Test
	public void randomTaskFlipsToTheTapScreen() throws Exception {
		Activity welcome = launch();
		// The first call only taps and click taps again; click consumed the one started intent, so
		// the null below shows the second tap started nothing more.
		welcome.findViewById(R.id.random).performClick();
		Activity tap = click(welcome, R.id.random);
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertTrue(shad.getBoolean("rand", false));
		assertTrue(played(R.raw.play));
		assertEquals(500, vibrated());
		assertTrue(tap instanceof Tap);
	}

	@Test
	public void customTaskIsShownOnBoomAndEmptyOneAsksForATask() throws Exception {
		Activity welcome = launch();
		Activity entry = click(welcome, R.id.custom);
		((EditText) entry.findViewById(R.id.funnytext)).setText("sing like a rooster");
		// After play the entered text is saved as txt, the entry screen finishes and Boomdo shows
		// that same text.
		Activity tap = click(entry, R.id.play);
		assertEquals("sing like a rooster", shad.getString("txt", null));
		assertTrue(entry.isFinishing());
		assertEquals("sing like a rooster", text(playToBoom(tap), R.id.task));

		entry = click(welcome, R.id.custom);
		// With the field left empty, txt is stored as an empty string and Boomdo shows a prompt
		// instead.
		tap = click(entry, R.id.play);
		assertEquals("", shad.getString("txt", null));
		assertEquals("enter a task to play", text(playToBoom(tap), R.id.task));
	}

	@Test
	public void turnSkipsUntilCvalReachesVal() throws Exception {
		Activity welcome = launch();
		// With val 1, starting a round sets cval to 1; the first tap skips, and after pass cval is
		// still 1 and the next tap booms.
		shad.edit().putInt("val", 1).commit();
		Activity tap = click(welcome, R.id.random);
		assertEquals(1, shad.getInt("cval", -1));
		tap.findViewById(R.id.tap).performClick();
		Activity skip = click(tap, R.id.tap);
		assertNull(shadowOf(tap).getNextStartedActivity());
		assertTrue(played(R.raw.skip));
		assertFalse(played(R.raw.boom));
		assertTrue(skip instanceof Skip);
		assertTrue(tap.isFinishing());

		tap = click(skip, R.id.pass);
		assertEquals(1, shad.getInt("cval", -1));
		assertTrue(click(tap, R.id.tap) instanceof Boomdo);
		assertTrue(played(R.raw.boom));
	}

	@Test
	public void shakeOnTapPlaysTheTurn() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before the round starts, so it exists when Tap opens.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Activity tap = click(launch(), R.id.random);
		float g = SensorManager.GRAVITY_EARTH;

		// The reading of 3 g on x and 1 g on z has magnitude sqrt(10), about 3.16 g, above
		// ShakeDetector's 2.7 g limit, and with no earlier shake its 2 ns timestamp is not
		// filtered.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {3 * g, 0, g}).setTimestamp(2).build());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Activity next = open(shadowOf(tap).getNextStartedActivity());
		// Either screen passes, since val is not fixed in this test.
		assertTrue(next instanceof Skip || next instanceof Boomdo);
	}

	@Test
	public void interstitialShowsOnTheThirdSkipOnly() throws Exception {
		Activity welcome = launch();
		// val 5 keeps the first three taps skipping; only on the third is the interstitial held
		// before the tap shown, leaving it unloaded, and replaced by a new one.
		shad.edit().putInt("val", 5).commit();
		Activity tap = click(welcome, R.id.random);
		for (int skips = 1; skips <= 3; skips++) {
			InterstitialAd before = Ads.interstitial;
			Activity skip = click(tap, R.id.tap);
			assertEquals(skips == 3, !before.isLoaded());
			assertEquals(skips == 3, before != Ads.interstitial);
			skip.findViewById(R.id.pass).performClick();
			tap = click(skip, R.id.pass);
			assertNull(shadowOf(skip).getNextStartedActivity());
			assertTrue(played(R.raw.ok));
			assertTrue(tap instanceof Tap);
			assertTrue(skip.isFinishing());
		}
	}

	@Test
	public void boomShowsRandomTasksInOrderAndDoneClosesWithAnAd() throws Exception {
		Activity welcome = launch();
		// From 19 this boom leaves tusks at 0 and the next at 1, so the task order wraps around.
		shad.edit().putInt("tusks", 19).commit();
		Boomdo boomdo = playToBoom(click(welcome, R.id.random));
		assertEquals("hug someone and not let go until their turn comes", text(boomdo, R.id.task));
		assertEquals(0, shad.getInt("tusks", -1));
		assertFalse(shad.getBoolean("rand", true));
		assertEquals(0, shad.getInt("cval", -1));
		assertEquals("banner requested", ShadowLog.getLogsForTag("AdView").get(0).msg);

		InterstitialAd before = Ads.interstitial;
		// Done plays its sound, shows the loaded interstitial, puts a new loaded one in
		// Ads.interstitial and finishes Boomdo.
		click(boomdo, R.id.done);
		assertTrue(played(R.raw.done));
		assertFalse(before.isLoaded());
		assertTrue(Ads.interstitial.isLoaded());
		assertTrue(boomdo.isFinishing());

		boomdo = playToBoom(click(welcome, R.id.random));
		assertEquals("call someone and say 'sorry i'm busy i'll call you later'", text(boomdo, R.id.task));
		assertEquals(1, shad.getInt("tusks", -1));
	}

	@Test
	public void exitDialogRatesSharesAndCloses() throws Exception {
		Activity welcome = launch();
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		back(welcome);
		assertTrue(shad.getBoolean("help", false));
		// The neutral button starts a share chooser whose text carries the game's store id.
		press(dialog(), AlertDialog.BUTTON_NEUTRAL);
		Intent share = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("id=in.ixvorio.boom.party.game"));

		// Nothing opens a market: link, and at first nothing opens a web page either.
		shadowOf(app).checkActivities(true);
		back(welcome);
		assertEquals("Please RATE and REVIEW the APP in the Play Store!\n\n", shadowOf(dialog()).getMessage());
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(shad.getBoolean("skipr", false));
		assertEquals("Could not open Android market, please install the market app.",
				ShadowToast.getTextOfLatestToast());

		// A browser for https VIEW intents lets the next positive button open the search page.
		ComponentName browser = new ComponentName("a.browser", "a.browser.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		back(welcome);
		assertEquals("Check our other apps!\n\n", shadowOf(dialog()).getMessage());
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://play.google.com/store/apps/search?q=pub:Example Developer",
				shadowOf(welcome).getNextStartedActivity().getDataString());

		back(welcome);
		InterstitialAd ad = Ads.interstitial;
		// The negative button shows the interstitial and finishes Welcome.
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ad.isLoaded());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void analyticsTracksWelcomeStartAndStop() throws Exception {
		// Built directly rather than through open so the controller can stop it.
		ActivityController<Welcome> welcome = Robolectric.buildActivity(Welcome.class, launcher()).setup();
		welcome.stop();
		assertEquals("activityStart Welcome", ShadowLog.getLogsForTag("EasyTracker").get(0).msg);
		assertEquals("activityStop Welcome", ShadowLog.getLogsForTag("EasyTracker").get(1).msg);
	}
}
