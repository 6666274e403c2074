package com.lansatec.games.ninjaturtlejump.game;

import android.media.MediaPlayer;

/**
 * One looping music track at a time, and one-shot effects; each kind can be muted.
 */
public class SoundManager {
	public static SoundManager _sharedSoundManager = null;

	private MediaPlayer m_music = null;
	private boolean m_bMute = false;
	private boolean m_bEffectMute = false;

	public static SoundManager sharedSoundManager() {
		if (_sharedSoundManager == null)
			_sharedSoundManager = new SoundManager();
		return _sharedSoundManager;
	}

	/**
	 * Loops the track in place of the last one. While muted it is kept ready but silent.
	 */
	public void playSound(int resId) {
		if (m_music != null)
			m_music.release();
		m_music = MediaPlayer.create(SpiderBoy.app, resId);
		if (m_music == null)
			return;
		m_music.setLooping(true);
		if (!m_bMute)
			m_music.start();
	}

	public void playEffect(int resId) {
		if (m_bEffectMute)
			return;
		MediaPlayer effect = MediaPlayer.create(SpiderBoy.app, resId);
		if (effect == null)
			return;
		effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		effect.start();
	}

	public void setMute(boolean bMute) {
		m_bMute = bMute;
		if (m_music == null)
			return;
		if (bMute)
			m_music.pause();
		else
			m_music.start();
	}

	public void setEffectMute(boolean bMute) {
		m_bEffectMute = bMute;
	}
}
