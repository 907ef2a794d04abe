/*
 * Prints the game's first screen to standard output: it reuses GameTest's launch, names the app
 * label and screen class, walks the content view, and if the latest dialog is showing, prints its
 * title, message, custom view and negative button.
 */
package in.ixvorio.boom.party.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts Boom as a phone does, under Robolectric: the launcher intent, resolved through the
 * manifest, opens the first screen, and what it shows is printed. The README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		Activity screen = new GameTest().launch();
		System.out.println("== " + app.getApplicationInfo().loadLabel(app.getPackageManager()) + ": "
				+ screen.getClass().getSimpleName() + " screen");
		print(screen.findViewById(android.R.id.content));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog: " + shadowOf(dialog).getTitle());
			System.out.println(shadowOf(dialog).getMessage());
			print(shadowOf(dialog).getView());
			print(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		}
	}

	/**
	 * Visits children depth first in layout order; only a leaf's own visibility is checked, and
	 * buttons print in brackets to set them apart from plain text.
	 */
	static void print(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			String text = ((TextView) view).getText().toString();
			System.out.println(view instanceof Button ? "[ " + text + " ]" : text);
		}
	}
}
