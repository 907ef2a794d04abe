/*
 * Lets players type their own task. Pressing Play plays a sound, vibrates and saves the entered
 * text under "txt" in the shared "funnytext" preferences, where the task screen reads it. It then
 * starts a flip of the Play button, and when the flip ends the Tap screen is opened through its
 * action string.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

public class MainActivity extends Activity implements OnClickListener  {
	EditText funnytask;
	Button play;
	SharedPreferences shad;
	SharedPreferences.Editor edit;
	Vibrator vib;
	String text;
	int boomval;
	CheckBox dontShowAgain;
	Random ran;
	int booms;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		String font = "fonts/curlz.ttf";
	    Typeface curlz = Typeface.createFromAsset(getAssets(), font);
		String font1 = "fonts/averia.ttf";
	    Typeface averia = Typeface.createFromAsset(getAssets(), font1);
		TextView taskv = (TextView)findViewById(R.id.taskv);
		TextView enter = (TextView)findViewById(R.id.enter);
		funnytask = (EditText)findViewById(R.id.funnytext);
		play = (Button)findViewById(R.id.play);
		play.setOnClickListener(this);
		
		vib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
		// This is the same preference file the other screens use, so the "txt" key written on Play
		// is visible to the task screen.
		shad = getSharedPreferences("funnytext", Context.MODE_PRIVATE);
		enter.setTypeface(averia);
		taskv.setTypeface(curlz);
		funnytask.setTypeface(averia);
		play.setTypeface(curlz);
		funnytask.requestFocus();
		
		
		
	}
	
	public void shakeAnim(){
		ObjectAnimator anim =
                (ObjectAnimator) AnimatorInflater.loadAnimator(MainActivity.this,
                        R.animator.flipper);
        anim.setTarget(play);
        anim.setDuration(500);
        anim.start();
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The welcome and skip screens start their next screen with this same action
                // string.
                Intent i = new Intent("in.ixvorio.boom.party.game.TAP");
                startActivity(i);
            }
   
        });
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.play:
			Sound.playSounds(Sound.plays);
			vib.vibrate(500);
			// Empty text is saved as it is; the task screen replaces an empty value with a prompt.
			text = funnytask.getText().toString();
			edit = shad.edit();
			edit.putString("txt", text);
			edit.commit();
			shakeAnim();
			finish();
			
			
			break;
		}
		
	}
	

}
