/*
 * Lazily built singleton that loads every non-zero raw resource in SOUNDS into one SoundPool when
 * it is constructed, then plays the loaded sounds by their array index.
 */
package com.seltavio.situps;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

/**
 * Plays the short exercise sounds by index: 0 and 1 count, 11 to 13 end a set, 14 ends a rest and
 * 15 to 20 call out the last six of a set.
 */
public final class SoundPlayer {
	/**
	 * Zeros at indices 2 to 10 are empty slots; the constructor skips them and their soundIds stay
	 * 0.
	 */
	private static final int[] SOUNDS = { R.raw.count_ten, R.raw.count_one, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			R.raw.set_done1, R.raw.set_done2, R.raw.set_done3, R.raw.rest_done, R.raw.left1,
			R.raw.left2, R.raw.left3, R.raw.left4, R.raw.left5, R.raw.left6 };
	private static SoundPlayer instance = null;

	/**
	 * At most four streams play at once, on the music stream.
	 */
	private final SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private final int[] soundIds = new int[SOUNDS.length];

	private SoundPlayer(Context context) {
		for (int i = 0; i < SOUNDS.length; i++) {
			if (SOUNDS[i] != 0)
				soundIds[i] = soundPool.load(context, SOUNDS[i], 1);
		}
	}

	public static synchronized SoundPlayer getInstance(Context context) {
		if (instance == null)
			instance = new SoundPlayer(context.getApplicationContext());
		return instance;
	}

	/**
	 * rate is the playback speed, from 0.5 to 2.0.
	 */
	public final void play(int index, float rate) {
		// Plays both channels at full volume with priority 0 and no loop.
		soundPool.play(soundIds[index], 1.0F, 1.0F, 0, 0, rate);
	}
}
