/*
 * Runs one round of the jump game as a cocos2d layer. It builds the play field, HUD labels,
 * overlay sprites and menus, then drives PlayLayer through a scheduled onStep tick. A static
 * GameState moves from non-playing to playing and then to paused or game over, and updateButtons
 * maps each state onto which menus, overlays and labels are shown or touchable. Play begins only
 * when the level banner's slide animation calls gameStartFunc. Replay, revive and main-menu paths
 * tear the node tree down with end(), then either call start() again or swap in MenuLayer; the
 * nested HelpLayer and GameOverLayer route their buttons back into this layer's handlers.
 */
package com.lansatec.games.ninjaturtlejump.game;

import android.util.Log;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.lansatec.games.ninjaturtlejump.R;
import com.lansatec.games.ninjaturtlejump.common.Macros;
import com.lansatec.games.ninjaturtlejump.common.MathUtils;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCHide;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GameLayer extends CCLayer {

	/**
	 * Static, so it is shared by every GameLayer and outlives a teardown; start() resets it to
	 * STATE_NON_PLAYING.
	 */
	public static GameState m_GameState = GameState.STATE_NON_PLAYING;
	
	private PlayLayer m_playLayer = null;
	private GameOverLayer m_gameOverLayer = null;  
	private CCSprite m_sprtGrayScreen = null;  
	private CCSprite m_sprtLevelFail = null;
	private CCSprite m_sprtTutorial = null;
	private HelpLayer m_HelpLayer = null;
	private AchiveLayer m_AchiveLayer = null;
	
	/**
	 * m_menuPause holds the resume, menu, replay and help buttons shown only while paused;
	 * m_menuTop holds the pause button and the two mute toggles.
	 */
	CCMenu m_menuPause = null;
	CCMenu m_menuTop = null;
	CCMenuItemImage m_btnPause = null;
	
	/**
	 * Each HUD value is drawn twice: a tinted label sits two units right of and below a white one,
	 * which gives the text a shadow.
	 */
	CCLabel m_lblScore;
	CCLabel m_lblScore1;
	CCLabel m_lblCombos;
	CCLabel m_lblCombos1;
	
	CCLabel m_lblTipCombo;
	CCLabel m_lblTipAddScore;
	
	CCSprite sprtScore;
	CCSprite sprtCombo;
	
	/**
	 * start() must run before the ad call, since it builds every node the later handlers touch.
	 */
	public GameLayer() {
	        start();
	        SpiderBoy.app.setHideAdView(false);
	}
	
	/**
	 * Z orders decide stacking: play 10, gray screen 20, game-over 30, help and achievements 50,
	 * level banner 60. m_gameOverLayer must exist before AchiveLayer, which is handed a reference
	 * to it.
	 */
	public void createSprites()
	{
		m_playLayer = new PlayLayer(this);
		m_playLayer.setPosition(0, 0);
		addChild(m_playLayer, 10);
		
		m_sprtGrayScreen = CCSprite.sprite("blackpaddle.png");
		Macros.LOCATE_NODE_CENTER(m_sprtGrayScreen);
		addChild(m_sprtGrayScreen, 20);
		m_sprtGrayScreen.setVisible(false);
		
		m_sprtLevelFail = CCSprite.sprite("level_failed.png");
		// Starts at logical y -160, below the visible area, so the move-up, hold and move-down
		// sequence in start() shows it briefly and then returns it.
		Macros.LOCATE_NODE(m_sprtLevelFail, 240, -160);
		addChild(m_sprtLevelFail, 60);
		
		m_gameOverLayer = new GameOverLayer(this);
		m_gameOverLayer.setPosition(0, 0);
		addChild(m_gameOverLayer, 30);
		m_gameOverLayer.setIsActive(false);
		
		// The tutorial image appears only while the stored flag is still true (its default), hides
		// itself after 10 seconds, and the flag is then stored as false so later rounds skip it.
		if(GameSetting.getBooleanValue("TUTORIAL_FLAG", true))
		{
			m_sprtTutorial = CCSprite.sprite("help2.png");
			Macros.LOCATE_NODE(m_sprtTutorial, 240, 240);
			addChild(m_sprtTutorial, 10);
			CCDelayTime delay = CCDelayTime.action(10.0f);
			CCHide hide = CCHide.action();
			CCSequence action = CCSequence.actions(delay, hide);
			m_sprtTutorial.runAction(action);
			
			GameSetting.putValue("TUTORIAL_FLAG", false);
		}
		m_HelpLayer = new HelpLayer(this);
		m_HelpLayer.setPosition(0, 0);
		addChild(m_HelpLayer, 50);
		m_HelpLayer.setIsActive(false);
		
		m_AchiveLayer = new AchiveLayer(true,m_gameOverLayer);
		m_AchiveLayer.setPosition(0, 0);
		addChild(m_AchiveLayer, 50);
		m_AchiveLayer.setVisible(false);
	}
	
	/**
	 * Score and combo labels start as "0" and are rewritten by updateScore; the two tip labels
	 * start as a single space and are filled by showEarnScore.
	 */
	public void createNotifications()
	{	
		sprtScore = CCSprite.sprite("score.png");
		Macros.LOCATE_NODE(this, sprtScore, 360, 51);
		sprtCombo = CCSprite.sprite("combo.png");
		Macros.LOCATE_NODE(this, sprtCombo, 360, 31);

		m_lblScore = Macros.MAKE_LABEL("0", "showg.ttf", CCLabel.TextAlignment.LEFT, 18, ccColor3B.ccc3(100, 100 ,250));
		m_lblScore.setAnchorPoint(0, 0.5f);
		Macros.LOCATE_NODE(m_lblScore, 302, 50);
		addChild(m_lblScore,15);
		m_lblScore1 = Macros.MAKE_LABEL("0", "showg.ttf", CCLabel.TextAlignment.LEFT, 18, ccColor3B.ccWHITE);
		m_lblScore1.setAnchorPoint(0, 0.5f);
		Macros.LOCATE_NODE(m_lblScore1, 300, 52);
		addChild(m_lblScore1,15);
		
		m_lblCombos = Macros.MAKE_LABEL("0", "showg.ttf", CCLabel.TextAlignment.LEFT, 18, ccColor3B.ccc3(100, 100 ,250));
		m_lblCombos.setAnchorPoint(0, 0.5f);
		Macros.LOCATE_NODE(m_lblCombos, 302, 30);
		addChild(m_lblCombos,15);
		m_lblCombos1 = Macros.MAKE_LABEL("0", "showg.ttf", CCLabel.TextAlignment.LEFT, 18, ccColor3B.ccWHITE);
		m_lblCombos1.setAnchorPoint(0, 0.5f);
		Macros.LOCATE_NODE(m_lblCombos1, 300, 32);
		addChild(m_lblCombos1,15);
		
		m_lblTipCombo = Macros.MAKE_LABEL(" ", "showg.ttf", 24, ccColor3B.ccRED);	
		// Ratio positions place the tips at three quarters of the width, one at half height and
		// one lower at 0.35.
		Macros.LOCATE_NODE_RATIO(m_lblTipCombo, 0.75f, 0.5f);
		addChild(m_lblTipCombo,15);
		
		m_lblTipAddScore = Macros.MAKE_LABEL(" ", "showg.ttf", 24, ccColor3B.ccBLUE);	
		Macros.LOCATE_NODE_RATIO(m_lblTipAddScore, 0.75f, 0.35f);
		addChild(m_lblTipAddScore,15);
	}
	
	/**
	 * Menu items call their handlers by method name through reflection, so renaming onResume,
	 * onPause, onSound or any other target breaks the button without a compile error.
	 */
	public void createButtons()
	{
		CCMenuItemImage btnResume = CCMenuItemImage.item("resume_nor.png", "resume_sel.png", this, "onResume");
		Macros.CORRECT_SCALE(btnResume);
		CCMenuItemImage btnMenu = CCMenuItemImage.item("menu_nor.png", "menu_sel.png", this, "onMainMenu");
		Macros.CORRECT_SCALE(btnMenu);
		CCMenuItemImage btnReplay = CCMenuItemImage.item("replay_nor.png", "replay_sel.png", this, "onReplay");
		Macros.CORRECT_SCALE(btnReplay);
		CCMenuItemImage btnhelp = CCMenuItemImage.item("help_nor.png", "help_sel.png", this, "onHelp");
		Macros.CORRECT_SCALE(btnhelp);
		m_menuPause = CCMenu.menu(btnResume, btnMenu, btnReplay, btnhelp);
		m_menuPause.alignItemsVertically(Macros.LOGICAL_TO_REAL_Y(5));
		Macros.POSITION_NODE(m_menuPause, Macros.m_ptCenter);
		addChild(m_menuPause, 30);
		m_menuPause.setVisible(false);
		
		m_btnPause = CCMenuItemImage.item("pause_nor.png", "pause_sel.png", this, "onPause");
		Macros.LOCATE_NODE(m_btnPause, 450, 290);
		CCMenuItemToggle btnSound = CCMenuItemToggle.item(this, "onSound", CCMenuItemImage.item("music_nor.png", "music_sel.png"), CCMenuItemImage.item("music_sel.png", "music_nor.png"));
		Macros.LOCATE_NODE(btnSound, 450, 240);
		// Index 1 shows the swapped (selected-looking) image, so the toggle reflects the saved
		// mute state when the round opens.
		btnSound.setSelectedIndex(GameDoc.m_bSoundMute?1:0);
		CCMenuItemToggle btnEffect = CCMenuItemToggle.item(this, "onEffect", CCMenuItemImage.item("sound_nor.png", "sound_sel.png"), CCMenuItemImage.item("sound_sel.png", "sound_nor.png"));
		Macros.LOCATE_NODE(btnEffect, 450, 190);
		btnEffect.setSelectedIndex(GameDoc.m_bEffectMute?1:0);
		m_menuTop = CCMenu.menu(m_btnPause, btnSound, btnEffect);
		m_menuTop.setPosition(0, 0);
		addChild(m_menuTop, 50);
	}
	
	/**
	 * Reads score and combo straight from m_playLayer. A score of zero never overwrites
	 * PlayLayer.m_lastReviveScore, so the last nonzero score is kept. The thresholds are checked
	 * independently: a score of 5200 calls the unlock for 1000 and 5000 on every update, and
	 * nothing here stops repeat calls.
	 */
	public void updateScore()
	{
		m_lblScore.setString("Score  : " + String.format("%d", m_playLayer.m_nScore));
		m_lblScore1.setString("Score  : " + String.format("%d", m_playLayer.m_nScore));
		m_lblCombos.setString("Combo  : " + String.format("%d", m_playLayer.m_nCombo));
		m_lblCombos1.setString("Combo  : " + String.format("%d", m_playLayer.m_nCombo));
		
		if(m_playLayer.m_nScore!=0)
		{
			PlayLayer.m_lastReviveScore=m_playLayer.m_nScore;
		}
		
		int nScore = m_playLayer.m_nScore;
		if (nScore >= 1000) {
			SpiderBoy.achievementUnlocked(SpiderBoy.app.getString(R.string.achievement_score_1000));
		}
		if (nScore >= 5000) {
			SpiderBoy.achievementUnlocked(SpiderBoy.app.getString(R.string.achievement_score_5000));
		}
		if (nScore >= 10000) {
			SpiderBoy.achievementUnlocked(SpiderBoy.app.getString(R.string.achievement_score_10000));
		}
		if (nScore >= 50000) {
			SpiderBoy.achievementUnlocked(SpiderBoy.app.getString(R.string.achievement_score_50000));
		}
		if (nScore >= 100000) {
			SpiderBoy.achievementUnlocked(SpiderBoy.app.getString(R.string.achievement_score_100000));
		}
	}
	
	/**
	 * Opacity is set to zero before the fades so each call restarts both tips from invisible; each
	 * then fades in over one second and out over one second.
	 */
	public void showEarnScore(int addScore)
	{
		m_lblTipCombo.setString(String.format("%d COMBO", m_playLayer.m_nCombo));
		m_lblTipAddScore.setString(String.format("+%d", addScore));
		
		m_lblTipCombo.setOpacity(0);
		m_lblTipAddScore.setOpacity(0);
		
		m_lblTipAddScore.runAction(CCSequence.actions(CCFadeIn.action(1.0f), CCFadeOut.action(1.0f)));
		m_lblTipCombo.runAction(CCSequence.actions(CCFadeIn.action(1.0f), CCFadeOut.action(1.0f)));
	}	
	
	/**
	 * Nodes are created first because updateButtons and the banner action need them. The banner
	 * rises by the window height in 0.5 s, holds 0.5 s and drops back in 0.7 s, so play begins
	 * about 1.7 s after start().
	 */
	public void start()
	{
		createSprites();
		createNotifications();
		createButtons();
		
		startAllTimer();
		
		GameDoc.m_nTotalScore = 0;
		GameDoc.m_nTotalCombo = 0;
		
		m_GameState = GameState.STATE_NON_PLAYING;

		updateButtons();

		SoundManager.sharedSoundManager().playSound(R.raw.a_theme_loop);
		
		// Moving by the full window height makes the up and down moves cancel, leaving the banner
		// back where createSprites put it.
		CCMoveBy actionUp = CCMoveBy.action(0.5f, CGPoint.ccp(0, Macros.m_szWindow.height));
		CCDelayTime actionHold = CCDelayTime.action(0.5f);
		CCMoveBy actionDown = CCMoveBy.action(0.7f, CGPoint.ccp(0, -Macros.m_szWindow.height));
		CCCallFunc actionStart = CCCallFunc.action(this, "gameStartFunc");
		
		m_sprtLevelFail.runAction(CCSequence.actions(actionUp, actionHold, actionDown, actionStart));
	}
	
	/**
	 * Called by the banner sequence, not directly; the state must become STATE_PLAYING before
	 * updateButtons so the pause button is enabled.
	 */
	public void gameStartFunc()
	{
		m_GameState = GameState.STATE_PLAYING;
		updateButtons();
		
		m_playLayer.startPlay();
		// Plays one of the five consecutive raw sounds start1 to start5
    	if(!GameDoc.m_bSoundMute)
        SoundManager.sharedSoundManager().playEffect(R.raw.start1 + MathUtils.random(4));
	}
	
	/**
	 * onStep is scheduled by name and runs every frame, forwarding the elapsed time to PlayLayer.
	 */
	public void startAllTimer()
	{
		schedule("onStep"); 
		setIsTouchEnabled(true); 
	}
	
	public void onStep(float ftInterval)
	{
		m_playLayer.onStep(ftInterval);
	}
	
	/**
	 * Pausing this layer does not pause its children's own schedules and actions, so each direct
	 * child is paused too; touch input is cut off at the same time.
	 */
	private void pauseAllTimer()
	{
		pauseSchedulerAndActions(); 

		for (CCNode child : children_) {
			child.pauseSchedulerAndActions();
		}
		
		setIsTouchEnabled(false); 
	}
	
	private void resumeAllTimer()
	{
		resumeSchedulerAndActions(); 
		for (CCNode child : children_) {
			child.resumeSchedulerAndActions();
		}
		
		setIsTouchEnabled(true); 
	}
	
	/**
	 * Stops and unschedules this layer and each direct child, then removes every child with
	 * cleanup. The fields still point at detached nodes until start() builds new ones.
	 */
	private void end()
	{
		stopAllActions();
		unscheduleAllSelectors();
		
		for (CCNode child : children_) {
			child.stopAllActions();
			child.unscheduleAllSelectors();
		}
		removeAllChildren(true);
		
		if(m_sprtTutorial != null)
			m_sprtTutorial.setVisible(false);
	}
	
	/**
	 * PAUSED and GAMEOVER change only the items listed; the pause menu and overlay layers are
	 * shown by the calling handlers. STATE_GAMEOVER hides the HUD, which comes back only because
	 * start() creates fresh labels.
	 */
	public void updateButtons()
	{
		switch(m_GameState)
		{
		case STATE_NON_PLAYING:
			m_btnPause.setIsEnabled(false); 
			m_sprtGrayScreen.setVisible(false); 
			m_HelpLayer.setIsActive(false);
			m_AchiveLayer.setIsActive(false);
			m_gameOverLayer.setIsActive(false);
			m_menuPause.setVisible(false); 
			m_menuPause.setIsTouchEnabled(false);
			m_menuTop.setVisible(true);
			break;
		case STATE_PLAYING:
			m_btnPause.setIsEnabled(true); 
			m_sprtGrayScreen.setVisible(false); 
			m_HelpLayer.setIsActive(false); 
			m_AchiveLayer.setIsActive(false);
			m_gameOverLayer.setIsActive(false);
			m_menuPause.setVisible(false); 
			m_menuPause.setIsTouchEnabled(false); 
			m_menuTop.setVisible(true);
			break;
		case STATE_PAUSED:
			m_btnPause.setIsEnabled(false); 
			m_sprtGrayScreen.setVisible(true); 
			m_menuTop.setVisible(false);
			break;
		case STATE_GAMEOVER:
			m_btnPause.setIsEnabled(false); 
			m_sprtGrayScreen.setVisible(true); 
			m_menuTop.setVisible(false);
			m_lblScore.setVisible(false);
			m_lblCombos.setVisible(false);
			m_lblScore1.setVisible(false);
			m_lblCombos1.setVisible(false);
			sprtCombo.setVisible(false);
			sprtScore.setVisible(false);
			break;
		}
	}
	
	/**
	 * The total is computed only on the first call while not yet in game over: score 1200 with 15
	 * total combos gives 1200 + 15 * 10 = 1350. It must be set before m_gameOverLayer.setIsActive,
	 * which copies it into a label.
	 */
	public void onGameOver()
	{
		if(m_GameState != GameState.STATE_GAMEOVER)
		{
			GameDoc.m_nTotalScore = m_playLayer.m_nScore + GameDoc.m_nTotalCombo * 10; 
		}	
		
		GameDoc.saveUserInfo();
		
		// The interstitial shows only when PlayLayer.hasAdsShown is false and the play count is
		// even; the flag is set either way, so an odd count also uses up the chance.
		if(!PlayLayer.hasAdsShown)
		{
			if(PlayLayer.m_nPlay % 2 == 0)
			{
				SpiderBoy.app.removeBannerAds();
				SpiderBoy.app.chartboostInterstitial();
			}
			PlayLayer.hasAdsShown=true;
		}
		m_GameState = GameState.STATE_GAMEOVER;
		
		m_gameOverLayer.setIsActive(true);
		updateButtons();
		
		// Pausing comes last so the overlay is already active; the game-over menu keeps its own
		// touch handling, which setIsActive enabled.
		pauseAllTimer();
	}
	
	/**
	 * Timers pause before the state change so no onStep runs in the paused state; user info is
	 * saved while paused.
	 */
	public void onPause(Object sender)
	{
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		pauseAllTimer();
		m_GameState = GameState.STATE_PAUSED;
		m_menuPause.setVisible(true);
		m_menuPause.setIsTouchEnabled(true); 
		updateButtons();
		GameDoc.saveUserInfo();
	}
	
	public void onResume(Object sender)
	{
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		m_GameState = GameState.STATE_PLAYING;
		updateButtons();
		resumeAllTimer();
	}
	
	/**
	 * updateButtons runs before end() because end() removes the nodes it touches; start() then
	 * rebuilds the whole round.
	 */
	public void onReplay(Object sender)
	{
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		m_GameState = GameState.STATE_NON_PLAYING;
		updateButtons();	
		end();
		
		start(); 
		SpiderBoy.app.admobInterstitialChoice();
	}

	/**
	 * On the first press PlayLayer.isRevived is false, so a rewarded video is requested for the
	 * "Default" location; without one an interstitial is shown and a Toast is posted through
	 * runOnUiThread, because Toast must be shown on the Android UI thread. When isRevived is
	 * already true, both revive flags are cleared and the round restarts.
	 */
	public void onRevive(Object sender)
	{
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		if(!PlayLayer.isRevived)
		{
			if(Chartboost.hasRewardedVideo("Default"))
			{
				SpiderBoy.app.chartboostRewardedVideo();
			}
			else
			{
					 SpiderBoy.app.chartboostInterstitial();
					 SpiderBoy.app.runOnUiThread(new Runnable() {
		                   public void run() {
		                    	 Toast.makeText(SpiderBoy.app, "No video reward available!! Please try again later!", Toast.LENGTH_LONG).show();
		                        
		                   }
		            });
			}
		}
		else
		{
			PlayLayer.isRevived=false;
			PlayLayer.isScoreReset=false;
			m_GameState = GameState.STATE_NON_PLAYING;
			updateButtons();	
			end();
			start(); 
		}
	}
	
	/**
	 * Tears down the round before the layer swap so no scheduled onStep or running action still
	 * refers to the removed nodes.
	 */
	public void onMainMenu(Object sender)
	{
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		m_GameState = GameState.STATE_NON_PLAYING;
		updateButtons();
		end();
		Macros.REPLACE_LAYER(this, new MenuLayer());
		SpiderBoy.app.admobInterstitialChoice();
	}  
	
	public void onAchive(Object sender)
	{
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		SpiderBoy.app.showLeaderBoards();
		
	}  
	
	/**
	 * Pause-menu touches are switched off so taps on the help panel do not reach the buttons
	 * beneath; HelpLayer.onClose switches them back on.
	 */
	public void onHelp(Object sender)
	{
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		m_menuPause.setIsTouchEnabled(false); 
		m_HelpLayer.setIsActive(true);
	}  
	
	/**
	 * The click sound plays before the flip, so it follows the effect setting, not the music
	 * setting.
	 */
	public void onSound(Object sender)
	{
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		GameDoc.m_bSoundMute = !GameDoc.m_bSoundMute; 
		SoundManager.sharedSoundManager().setMute(GameDoc.m_bSoundMute);
	}
	
	public void onEffect(Object sender)
	{
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		GameDoc.m_bEffectMute = !GameDoc.m_bEffectMute; 
		SoundManager.sharedSoundManager().setEffectMute(GameDoc.m_bEffectMute);
	}
	
	/**
	 * Full-screen help panel with a single close button; it only toggles visibility and touch, and
	 * closing hands input back to the parent's pause menu.
	 */
	private class HelpLayer extends CCLayer
	{
		private CCMenu m_menu = null; 
		private GameLayer m_parent = null;
		
		public HelpLayer(GameLayer parent)
		{
			m_parent = parent;

			CCSprite sprtBack = CCSprite.sprite("help1.png");
			Macros.LOCATE_NODE_CENTER(this, sprtBack);
			
			CCMenuItemImage btnClose = CCMenuItemImage.item("close.png", "close.png", this, "onClose");
			Macros.LOCATE_NODE(this, btnClose, 400, 260);
			
			m_menu = CCMenu.menu(btnClose);
			m_menu.setPosition(0, 0);
			addChild(m_menu);
		}
		
		public void setIsActive(boolean bActive)
		{
			setVisible(bActive);
			m_menu.setIsTouchEnabled(bActive); 
		}
		
		public void onClose(Object sender)
		{
			SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
			setIsActive(false);
			m_parent.m_menuPause.setIsTouchEnabled(true); 
		}
	}
	
	/**
	 * Every button targets the parent GameLayer, so its handlers run there and not on this layer.
	 */
	public class GameOverLayer extends CCLayer
	{
		private CCMenu m_menu = null;
		
		private GameLayer m_parent = null;
		
		private CCLabel lblScore;
		private CCLabel lblComboBounds;
		private CCLabel lblCombos;
		private CCLabel lblTotalScore;
		
		public GameOverLayer(GameLayer parent)
		{
			m_parent = parent;

			CCSprite sprtBack = CCSprite.sprite("complete_panel.png");
			Macros.LOCATE_NODE_CENTER(this, sprtBack);
			
			lblScore = Macros.MAKE_LABEL(" ", "showg.ttf", CCLabel.TextAlignment.LEFT, 14, ccColor3B.ccc3(90, 20, 16));
			lblScore.setAnchorPoint(0.5f, 0.5f);
			Macros.LOCATE_NODE(this, lblScore, 205, 160);
			
			lblComboBounds = Macros.MAKE_LABEL(" ", "showg.ttf", CCLabel.TextAlignment.LEFT, 14, ccColor3B.ccc3(90, 20, 16));
			lblComboBounds.setAnchorPoint(0.5f, 0.5f);
			Macros.LOCATE_NODE(this, lblComboBounds, 205, 120);

			lblCombos = Macros.MAKE_LABEL(" ", "showg.ttf", CCLabel.TextAlignment.LEFT, 14, ccColor3B.ccc3(90, 20, 16));
			lblCombos.setAnchorPoint(0.5f, 0.5f);
			Macros.LOCATE_NODE(this, lblCombos, 325, 160);
			
			lblTotalScore = Macros.MAKE_LABEL(" ", "showg.ttf", CCLabel.TextAlignment.LEFT, 14, ccColor3B.ccc3(90, 20, 16));
			lblTotalScore.setAnchorPoint(0.5f, 0.5f);
			Macros.LOCATE_NODE(this, lblTotalScore, 325, 120);
			
			CCMenuItemImage btnAchive = CCMenuItemImage.item("achivement_def.png", "achivement_sel.png", parent, "onAchive");
			Macros.LOCATE_NODE(btnAchive, 275, 205);
			CCMenuItemImage btnReplay = CCMenuItemImage.item("replay_nor.png", "replay_sel.png", parent, "onReplay");
			Macros.LOCATE_NODE(btnReplay, 300, 85);
			CCMenuItemImage btnRevive = CCMenuItemImage.item("revive_nor.png", "revive_sel.png", parent, "onRevive");
			Macros.LOCATE_NODE(btnRevive, 180, 85);
			CCMenuItemImage btnClose = CCMenuItemImage.item("close.png", "close.png", parent, "onMainMenu");
			Macros.LOCATE_NODE(btnClose, 345, 260);
			
			m_menu = CCMenu.menu(btnAchive, btnReplay, btnRevive, btnClose);
			m_menu.setPosition(0, 0);
			addChild(m_menu);
		}
		
		/**
		 * Labels are refreshed on every call, deactivation included, from the parent's current
		 * score and GameDoc totals. adsCountGameLayer advances on each call and cycles 0 to 9, so
		 * showing and hiding both count.
		 */
		public void setIsActive(boolean bActive)
		{
			setVisible(bActive);
			m_menu.setIsTouchEnabled(bActive); 
			lblScore.setString(String.valueOf(m_parent.m_playLayer.m_nScore));
			lblComboBounds.setString(String.valueOf(GameDoc.m_nTotalCombo * 10));
			lblCombos.setString(String.valueOf(GameDoc.m_nTotalCombo));
			lblTotalScore.setString(String.valueOf(GameDoc.m_nTotalScore));
			Log.i("hammy_test","bactive"+bActive);
			SpiderBoy.adsCountGameLayer = (SpiderBoy.adsCountGameLayer+1)%10;	
		}
	}
	
	/**
	 * Order of play: NON_PLAYING until the banner finishes, then PLAYING, which can go to PAUSED
	 * and back, or on to GAMEOVER.
	 */
	enum GameState {
		STATE_NON_PLAYING, 
		STATE_PLAYING, 
		STATE_PAUSED, 
		STATE_GAMEOVER
	}
	
}
