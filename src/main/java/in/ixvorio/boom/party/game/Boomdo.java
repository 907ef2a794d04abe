/*
 * Shows the task the boomed player must do, and ends the round. On creation it draws a new boom
 * turn from 0 to 5 into "val" and resets the tap counter "cval" to 0 in the shared "funnytext"
 * preferences, which Tap reads on the next round. The task comes from the built-in list when the
 * random flag is set, cycling through it with the stored index "tusks"; otherwise it is the custom
 * text saved by the entry screen. Pressing Done plays a sound and flips the button, then shows any
 * loaded interstitial, loads the next one and closes the screen.
 */
package in.ixvorio.boom.party.game;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class Boomdo extends Activity implements OnClickListener {
	TextView boom;
	int boomval;
	int dones;
	TextView display;
	Button done;
	String task;
	SharedPreferences shad;
	SharedPreferences.Editor edit;
	Vibrator vib;
	Random ran;
	Typeface curlz;
	String tasks[];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boomdo);
		shad = getSharedPreferences("funnytext", Context.MODE_PRIVATE);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		
			// The array length is the wrap point for the stored "tusks" index, so a stored index
			// must stay below it or the lookup below runs past the end.
			tasks = new String[20];
			tasks[0] = "call someone and say 'sorry i'm busy i'll call you later'";
			tasks[1] = "go stand facing the wall for this round! comeback on ur turn";
			tasks[2] = "post 'i dont care' as a status on facebook right now";
			tasks[3] = "do the Gangnam Dance for 1 minute";
			tasks[4] = "whatsapp 'sorry i'm busy, cant talk now' to 10 contacts of opposite gender";
			tasks[5] = "call someone and sing twinkle twinkle little star song.";
			tasks[6] = "Breakdance to the person sitting opposite to you";
			tasks[7] = "talk in the opposite gender voice for the rest of the game";
			tasks[8] = "Act like a baby for the next round with thumb in mouth";
			tasks[9] = "on a scale of 1-10 rate your own looks";
			tasks[10] = "crow like a rooster for rest of the game in your turn";
			tasks[11] = "call the 10th contact in your phone and say 'i'll be back' in terminator style";
			tasks[12] = "do the coackroach upside down on the floor for this round";
			tasks[13] = "dance crazy for a song of other player's choice";
			tasks[14] = "lucky you are! go eat something and come (you skip)";
			tasks[15] = "do the chicken dance flapping feathers";
			tasks[16] = "show your teeth for till next turn";
			tasks[17] = "share this app in whatsapp to everyone";
			tasks[18] = "sing your favorite song";
			tasks[19] = "hug someone and not let go until their turn comes";
			ran = new Random();
					// nextInt(6) gives 0 to 5, and Tap booms on the visit whose counter already
					// equals this value: with 2, the counter reads 0 and then 1 on the first two
					// Tap screens, which skip, and 2 on the third, which booms.
					boomval = ran.nextInt(6);
					edit = shad.edit();
					edit.putInt("val", boomval);
					edit.commit();
					edit = shad.edit();
					edit.putInt("cval", 0);
					edit.commit();
			String font = "fonts/curlz.ttf";
			curlz = Typeface.createFromAsset(getAssets(), font);
			
			String font1 = "fonts/averia.ttf";
		    Typeface averia = Typeface.createFromAsset(getAssets(), font1);
			
			TextView dot = (TextView)findViewById(R.id.dot);
			boom = (TextView)findViewById(R.id.boom);
			display = (TextView)findViewById(R.id.task);
			done = (Button)findViewById(R.id.done);
			done.setOnClickListener(this);
			
			vib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
			// The random flag is used up here and cleared below, so later rounds show the custom
			// text unless the welcome screen's random button sets it again.
			boolean ranc = shad.getBoolean("rand", false);
			if(ranc){
				
				int tno = shad.getInt("tusks", 0);
				task = tasks[tno];
				// Wraps after the last task, e.g. index 19 shows tasks[19] and stores 0.
				tno = tno + 1;
				if(tno == tasks.length){
					tno = 0;
				}
				edit = shad.edit();
				edit.putInt("tusks", tno);
				edit.putBoolean("rand", false);
				edit.commit();
			}
			else{
				task = shad.getString("txt", "");
	            // An empty custom text is swapped for a prompt rather than shown as a blank task.
	            if(task.equals("")){
	            	task = "enter a task to play";
	            }
			}
			
			display.setText(task);
			boom.setTypeface(curlz);
			dot.setTypeface(averia);
			display.setTypeface(averia);
			done.setTypeface(curlz);
						
		
		

	}
	
	
	
	
	/**
	 * The ad and finish happen in the end listener rather than on the click, so the flip plays out
	 * before the screen closes; showAds does nothing if no ad has loaded yet.
	 */
	public void shakeAnim(){
		vib.vibrate(500);
		ObjectAnimator anim =
                (ObjectAnimator) AnimatorInflater.loadAnimator(Boomdo.this,
                        R.animator.flipper);
        anim.setTarget(done);
        anim.setDuration(500);
        anim.start();
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            	Ads.showAds();
            	Ads.loadAds(Boomdo.this);
                finish();
            }
   
        });
	}
	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.done:
			// Sound.dones holds an ID only after Sound.loadSounds has run, which the welcome
			// screen does in its onCreate.
			Sound.playSounds(Sound.dones);
			vib.vibrate(500);
			shakeAnim();

			break;
		}
		
	}
	
}
