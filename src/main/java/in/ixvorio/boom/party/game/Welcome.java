/*
 * Start screen of the game. On creation it loads the shared ads and sounds and seeds a new round
 * by storing a boom turn from 0 to 5 under "val" and a zero counter under "cval". It shows the
 * how-to-play dialog when the "help" flag is set. The random button sets the "rand" flag so the
 * task screen uses the built-in list, and the custom button opens the text-entry screen; each
 * opens its screen when its flip ends. Back shows an exit dialog offering rating or other apps,
 * sharing, and leaving later.
 */
package in.ixvorio.boom.party.game;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Random;

public class Welcome extends Activity implements OnClickListener{
	SharedPreferences shad;
	SharedPreferences.Editor edit;
	Vibrator vib;
	Button random;
	Button custom;
	TextView tv;
	int boomval;
	CheckBox dontShowAgain;
	Random ran;
	// Set while a button flips, so a second tap opens no second screen; cleared when it opens one.
	boolean flipping;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		shad = getSharedPreferences("funnytext", Context.MODE_PRIVATE);
		//load sounds and ads
		Ads.loadAds(this);
		Sound.loadSounds(this);
		String font = "fonts/curlz.ttf";
	    Typeface curlz = Typeface.createFromAsset(getAssets(), font);
		String font1 = "fonts/averia.ttf";
	    Typeface averia = Typeface.createFromAsset(getAssets(), font1);
	    vib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
	    
	    tv = (TextView)findViewById(R.id.ft);
	    random = (Button)findViewById(R.id.random);
	    custom = (Button)findViewById(R.id.custom);
	    random.setOnClickListener(this);
	    custom.setOnClickListener(this);
	    random.setTypeface(averia);
	    custom.setTypeface(averia);
	    tv.setTypeface(curlz);
	    ran = new Random();
	    
				// This is the same reset the task screen does at the end of a round, so the first
				// round also starts with a fresh boom turn and a zero counter.
				boomval = ran.nextInt(6);
				edit = shad.edit();
				edit.putInt("val", boomval);
				edit.commit();
				edit = shad.edit();
				edit.putInt("cval", 0);
				edit.commit();
		
		//How to play? dailog box
		boolean helplock = shad.getBoolean("help", true);
		if(helplock){
			helpbox();
			edit = shad.edit();
			edit.putBoolean("help", false);
			edit.commit();
			
		}
		
		
		
		
	}
	/**
	 * The dialog appears only if the separate "checkbox" preferences do not hold "checked" under
	 * "skipMessage". Pressing Got it! stores the checkbox state there, so once the box is checked
	 * the help stays hidden even after the "help" flag is set again.
	 */
	private void helpbox() {
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
	    LayoutInflater adbInflater = LayoutInflater.from(this);
	    View checkboxLayout = adbInflater.inflate(R.layout.checkbox, null);
	    dontShowAgain = (CheckBox) checkboxLayout.findViewById(R.id.skip);
	    adb.setView(checkboxLayout);
	    adb.setTitle("How to Play?");
	    String message = "\nMinimum no of players = 2\n\n"
	    		+ "1.choose random task or enter new task\n"
	    		+ "2. Take turns between players\n"
	    		+ "3. Player who gets BOOMED! should do the Task ;)\n";
	    adb.setMessage(message);
	    adb.setNegativeButton("Got it!", new DialogInterface.OnClickListener() {
	      @Override
	      public void onClick(DialogInterface dialog, int which) {
	        String checkBoxResult = "NOT checked";
	        if (dontShowAgain.isChecked())
	          checkBoxResult = "checked";
	        SharedPreferences settings = getSharedPreferences("checkbox", Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = settings.edit();
	        editor.putString("skipMessage", checkBoxResult);
	        editor.commit();
	      }
	    });
	    String checkBoxResult = "NOT checked";
	    SharedPreferences settings = getSharedPreferences("checkbox", Context.MODE_PRIVATE);

	    checkBoxResult = settings.getString("skipMessage", checkBoxResult);
	    if (!checkBoxResult.equals("checked")){
	      adb.show();
	    }
	}
	@Override
	public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	  }

	  @Override
	  public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	  }
	
	@Override
	public void onClick(View v) {
		// A second tap while a flip is running is ignored. Each end listener clears the flag just
		// before opening its screen, so the buttons work again on return.
		if(flipping){
			return;
		}
		flipping = true;
		switch(v.getId()){
		case R.id.random:
			// The task screen reads this flag and clears it, so only the round started from here
			// gets a built-in task.
			edit = shad.edit();
			edit.putBoolean("rand", true);
			edit.commit();
			
			Sound.playSounds(Sound.plays);
			vib.vibrate(500);
			ObjectAnimator anim =
	                (ObjectAnimator) AnimatorInflater.loadAnimator(this,
	                        R.animator.flipper);
	        anim.setTarget(random);
	        anim.setDuration(500);
	        anim.start();
	        anim.addListener(new AnimatorListenerAdapter() {
	            @Override
	            public void onAnimationEnd(Animator animation) {
	                super.onAnimationEnd(animation);
	                flipping = false;
	                Intent i = new Intent("in.ixvorio.boom.party.game.TAP");
	                startActivity(i);
	            }
	   
	        });
			break;
		case R.id.custom:
			Sound.playSounds(Sound.plays);
			vib.vibrate(500);
			ObjectAnimator animi =
	                (ObjectAnimator) AnimatorInflater.loadAnimator(this,
	                        R.animator.flipper);
	        animi.setTarget(custom);
	        animi.setDuration(500);
	        animi.start();
	        animi.addListener(new AnimatorListenerAdapter() {
	            @Override
	            public void onAnimationEnd(Animator animation) {
	                super.onAnimationEnd(animation);
	                flipping = false;
	                Intent i = new Intent("in.ixvorio.boom.party.game.MAINACTIVITY");
	                startActivity(i);
	            }
	   
	        });
			break;
		}
		
	}
	/**
	 * Tries the store app's market: search first, then the web search page, and shows a toast only
	 * if neither can be opened.
	 */
	public void otherApps() {
	Intent intent = new Intent(Intent.ACTION_VIEW);
	intent
	.setData(Uri
	.parse("market://search?q=pub:Example Developer"));
	if (!MyStartActivity(intent)) {
	intent
	.setData(Uri
	.parse("https://play.google.com/store/apps/search?q=pub:Example Developer"));
	if (!MyStartActivity(intent)) {
	Toast.makeText(
	this,
	"Could not open Android market, please install the market app.",
	Toast.LENGTH_SHORT).show();
	}
	}
	}
	
	/**
	 * Returns whether an activity accepted the intent, turning ActivityNotFoundException into
	 * false so the callers can try their fallback.
	 */
	private boolean MyStartActivity(Intent aIntent) {
		try {
		startActivity(aIntent);
		return true;
		} catch (ActivityNotFoundException e) {
		return false;
		}
		}
	/**
	 * Opens this app's store page the same way: the market: address first, then the https page,
	 * then a toast if both fail.
	 */
	public void btnRateAppOnClick() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri
		.parse("market://details?id=in.ixvorio.boom.party.game"));
		if (!MyStartActivity(intent)) {
		intent = new Intent(Intent.ACTION_VIEW);
		intent
		.setData(Uri
		.parse("https://play.google.com/store/apps/details?id=in.ixvorio.boom.party.game"));
		if (!MyStartActivity(intent)) {
		Toast.makeText(
		this,
		"Could not open Android market, please install the market app.",
		Toast.LENGTH_SHORT).show();
		}
		}

	}

	/**
	 * Goes through super.finish, which is the only path in this class that closes the screen,
	 * because finish below is overridden.
	 */
	public void quit(){
    	super.finish();
    }

    /**
     * Left empty, so any call to finish on this activity does nothing and the screen stays open.
     */
    public void finish(){
    	
    }
    
	public void onBackPressed() {
		// Sets the help flag again so the how-to-play dialog shows on the next launch of this
		// screen.
		edit = shad.edit();
		edit.putBoolean("help", true);
		edit.commit();
		
		AlertDialog.Builder adb = new AlertDialog.Builder(Welcome.this);
        adb.setTitle("Do you want to Exit?");
        adb.setMessage("Please share this app to a friend");
        // skipr becomes true once Rate Now! is pressed; after that the positive button offers
        // other apps instead.
        boolean skip = shad.getBoolean("skipr", false);
        if (!skip) {
            adb.setMessage("Please RATE and REVIEW the APP in the Play Store!\n\n");
            adb.setPositiveButton("Rate Now!", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    edit = shad.edit();
					edit.putBoolean("skipr", true); 
					edit.commit();
					btnRateAppOnClick();
                }});
        }
        else {
            adb.setMessage("Check our other apps!\n\n");
            adb.setPositiveButton("Other apps", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                	otherApps();
                }});
        }


        adb.setNeutralButton("Share", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Boom\n");
                String shareMessage = "Try out this app::"
                        + " https://play.google.com/store/apps/details?id=in.ixvorio.boom.party.game";

                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }
        });

        adb.setNegativeButton("Later", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	// Shows a loaded interstitial, if there is one, and then closes the screen through
            	// quit.
            	Ads.showAds();
            	quit();
            }
        });
        adb.show();
		super.onBackPressed();
		
	}	

}
