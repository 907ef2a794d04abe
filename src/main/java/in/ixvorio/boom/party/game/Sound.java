/*
 * Holds one SoundPool and the IDs of five clips in static fields. loadSounds must run before
 * playSounds, because sp stays null until then, and the pool plays at most one stream at a time.
 */
package in.ixvorio.boom.party.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class Sound {
	static int booms;
	static int dones;
	static int oks;
	static int plays;
	static int skips;
	static SoundPool sp;
	
	public static void loadSounds(Context con){
		sp = new SoundPool( 1, AudioManager.STREAM_MUSIC, 0);
		booms = sp.load(con, R.raw.boom, 0);
		dones = sp.load(con, R.raw.done, 0);
		oks = sp.load(con, R.raw.ok, 0);
		plays = sp.load(con, R.raw.play, 0);
		skips = sp.load(con, R.raw.skip, 0);
		
	}
	public static void playSounds(int val){
		sp.play(val, 1, 1, 0, 0, 1);
	}
	

}
