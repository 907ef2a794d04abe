/*
 * Tells a player they were not boomed and hands the phone on. On creation it reads the tap counter
 * "cval", which the Tap screen has already raised. When that count is a nonzero multiple of 3, it
 * shows a loaded interstitial and starts loading the next one. Pressing Pass plays a sound and
 * flips the button once; when the flip ends, the screen opens the next Tap screen and closes
 * itself.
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
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public class Skip extends Activity implements OnClickListener {
	SharedPreferences shad;
	Vibrator vib;
	int count;
	int oks;
	Button pass;
	// Set by the first Pass, so a second one during the flip opens no second Tap screen.
	boolean flipping;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skip);
		shad = getSharedPreferences("funnytext", Context.MODE_PRIVATE);
		String font = "fonts/curlz.ttf";
	    Typeface curlz = Typeface.createFromAsset(getAssets(), font);
		String font1 = "fonts/averia.ttf";
	    Typeface averia = Typeface.createFromAsset(getAssets(), font1);
		vib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
		TextView youskip = (TextView)findViewById(R.id.youskip);
		pass = (Button)findViewById(R.id.pass);
		youskip.setTypeface(curlz);
		pass.setTypeface(averia);
		pass.setOnClickListener(this);
		
		//ads
		count = shad.getInt("cval", 3);
		// With a count of 3 or 6 an ad is shown, and with 0, 1, 2 or 4 none is. The zero check
		// keeps a freshly reset round from showing one.
		if (count != 0 && count%3 == 0) {
			Ads.showAds();
	    	Ads.loadAds(this);
		    }
				
	}
	
	
	public void shakeAnim(){
		// The flag is only ever set here and never cleared, because the screen finishes when the
		// flip ends.
		if(flipping){
			return;
		}
		flipping = true;
		vib.vibrate(500);
		ObjectAnimator anim =
                (ObjectAnimator) AnimatorInflater.loadAnimator(Skip.this,
                        R.animator.flipper);
        anim.setTarget(pass);
        anim.setDuration(500);
        anim.start();
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            	Intent i = new Intent("in.ixvorio.boom.party.game.TAP");
                startActivity(i);
                finish();
            }
   
        });
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.pass:
			Sound.playSounds(Sound.oks);
			vib.vibrate(500);
			shakeAnim();

			break;
		}
		
	}

}
