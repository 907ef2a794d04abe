/*
 * Decides whether the current turn booms. On creation it compares the boom turn "val" with the tap
 * counter "cval": if they are equal the turn booms, and otherwise the counter is raised and
 * stored. A button tap or an accelerometer shake starts a single flip. When the flip ends, the
 * screen plays the matching sound, opens the skip screen or the boom-task screen, and closes.
 */
package in.ixvorio.boom.party.game;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class Tap extends Activity implements OnClickListener{
	Button tap;
	SharedPreferences shad;
	SharedPreferences.Editor edit;
	int boom;
	int counter;
	boolean key;
	Vibrator vib;
	int skips;
	int boomdos;
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	private ShakeDetector mShakeDetector;
	// Set by the first tap or shake, so later ones during the flip open no second screen.
	boolean flipping;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tap);
		String font = "fonts/curlz.ttf";
	    Typeface curlz = Typeface.createFromAsset(getAssets(), font);
		tap = (Button)findViewById(R.id.tap);
		tap.setOnClickListener(this);
		shad = getSharedPreferences("funnytext", Context.MODE_PRIVATE);
		// The defaults apply only when no screen has written these keys yet; the welcome and task
		// screens both store a val of 0 to 5 and a cval of 0.
		boom = shad.getInt("val", 4);
		counter = shad.getInt("cval", 0);
		tap.setTypeface(curlz);
		
		vib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
		
		// Example with val 1: the first visit reads cval 0, stores 1 and skips; the second reads
		// 1, which equals val, and booms. On a boom the counter is left unchanged for the task
		// screen to reset.
		if(boom == counter){
			key = true;
		}
		else{
			counter++;
			key = false;
			edit = shad.edit();
			edit.putInt("cval", counter);
			edit.commit();
		}
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	    mAccelerometer = mSensorManager
	        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	    mShakeDetector = new ShakeDetector();
	    // The shake count is ignored, so any shake starts the same flip as a tap.
	    mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

	        @Override
	        public void onShake(int count) {
	          shakeAnim();
	          }
	    });
		
		
		
		
	
	}
	
	
	
	public void shakeAnim(){
		if(flipping){
			return;
		}
		flipping = true;
		vib.vibrate(500);
		ObjectAnimator anim =
                (ObjectAnimator) AnimatorInflater.loadAnimator(Tap.this,
                        R.animator.flipper);
        anim.setTarget(tap);
        anim.setDuration(500);
        anim.start();
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            	if(key == false){
	            	Sound.playSounds(Sound.skips);
					Intent i = new Intent("in.ixvorio.boom.party.game.SKIP");
					startActivity(i);
					finish();
	            }
	            else{
	            	Sound.playSounds(Sound.booms);
	          		Intent i = new Intent("in.ixvorio.boom.party.game.BOOMDO");
	          		startActivity(i);
	          		finish();
	            }
          		
            }
   
        });
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tap:
			// Both branches start the same flip; the end listener then uses key to choose the
			// route.
			if(key == false){
				shakeAnim();
				
			}
			else{
				shakeAnim();
			}
		}
		
	}
	@Override
	public void onPause() {
	  super.onPause();
	  // The shake listener is active only between onResume and onPause, so shakes while the screen
	  // is in the background do nothing.
	  mSensorManager.unregisterListener(mShakeDetector);
	}
	
	@Override
	public void onResume() {
	  super.onResume();
	  mSensorManager.registerListener(mShakeDetector, mAccelerometer,  SensorManager.SENSOR_DELAY_UI);
	}
}
