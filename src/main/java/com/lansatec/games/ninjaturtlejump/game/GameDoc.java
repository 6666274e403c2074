package com.lansatec.games.ninjaturtlejump.game;

/**
 * The totals of the round and the two mute flags, kept in GameSetting.
 */
public class GameDoc {
	public static int m_nTotalScore = 0;
	public static int m_nTotalCombo = 0;
	public static boolean m_bSoundMute = false;
	public static boolean m_bEffectMute = false;

	public static void initialize() {
		m_bSoundMute = GameSetting.getBooleanValue("SOUND_MUTE", false);
		m_bEffectMute = GameSetting.getBooleanValue("EFFECT_MUTE", false);
		SoundManager.sharedSoundManager().setMute(m_bSoundMute);
		SoundManager.sharedSoundManager().setEffectMute(m_bEffectMute);
		PlayerSprite.initialize();
	}

	/**
	 * Keeps the best total under "TOTAL_SCORE", which the menu shows, and the mute flags.
	 */
	public static void saveUserInfo() {
		if (m_nTotalScore > GameSetting.getIntValue("TOTAL_SCORE", 0))
			GameSetting.putValue("TOTAL_SCORE", m_nTotalScore);
		GameSetting.putValue("SOUND_MUTE", m_bSoundMute);
		GameSetting.putValue("EFFECT_MUTE", m_bEffectMute);
	}

	/**
	 * Only saves, so the game stays usable when onResume follows onPause without onStart.
	 */
	public static void uninitialize() {
		saveUserInfo();
	}
}
