/*
 * Builds the title menu: it starts the title music, places the background and a title that slides
 * back and forth, shows the stored best score, and wires five buttons to the handler methods below
 * by name. Each caption and the score are drawn twice, a dark copy and then a white copy offset by
 * two units, so the white text sits over a shadow. The handlers play a click and then start the
 * game layer, open a link, show the leaderboards, or flip the shared GameDoc mute flags and pass
 * them to the sound manager. The two toggle buttons read those same flags when built, so their
 * images match the current mute state.
 */
package com.lansatec.games.ninjaturtlejump.game;

import android.content.Intent;
import android.net.Uri;

import com.lansatec.games.ninjaturtlejump.R;
import com.lansatec.games.ninjaturtlejump.common.Macros;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MenuLayer extends CCLayer {

  CCLabel m_lblScore = null;
  CCLabel m_lblScore1 = null;

  public MenuLayer() {
    SoundManager.sharedSoundManager().playSound(R.raw.a_titleloop);
    // background
    CCSprite sprtBackground = new CCSprite("menu_back.png");
    Macros.LOCATE_NODE_CENTER(this, sprtBackground);
    // title
    CCSprite sprtTitle = new CCSprite("title.png");
    Macros.LOCATE_NODE_RATIO(this, sprtTitle, 0.45f, 0.7f);

    // Each move lasts 0.5 s and the two offsets cancel out (+20 then -20 logical units), so each
    // repeat brings the title back to its start and it never drifts.
    CCSequence actionSequence = CCSequence.actions(
        CCMoveBy.action(0.5f, Macros.LOGICAL_TO_REAL(CGPoint.make(20, 0))),
        CCMoveBy.action(0.5f, Macros.LOGICAL_TO_REAL(CGPoint.make(-20, 0)))
    );
    sprtTitle.runAction(CCRepeatForever.action(actionSequence));
    // The dark copy is added before the white copy and sits 2 units right and 2 units down from
    // it, so the white text draws on top with a shadow below it.
    Macros.LOCATE_NODE(this, Macros.MAKE_LABEL("Your Best", "showg.ttf", 15, ccColor3B.ccc3(63, 63, 63)), 112, 40);
    Macros.LOCATE_NODE(this, Macros.MAKE_LABEL("Score is:", "showg.ttf", 15, ccColor3B.ccc3(63, 63, 63)), 112, 24);
    Macros.LOCATE_NODE(this, Macros.MAKE_LABEL("Your Best", "showg.ttf", 15, ccColor3B.ccWHITE), 110, 42);
    Macros.LOCATE_NODE(this, Macros.MAKE_LABEL("Score is:", "showg.ttf", 15, ccColor3B.ccWHITE), 110, 26);
    // score
    int nBestScore = GameSetting.getIntValue("TOTAL_SCORE", 0);
    // The best score defaults to 0 when nothing is stored, and it is sent to the leaderboard every
    // time this menu is built.
    SpiderBoy.app.submitScoreOnLeaderBoards(nBestScore);

    m_lblScore = Macros.MAKE_LABEL(String.valueOf(nBestScore), "showg.ttf", 34, ccColor3B.ccc3(63, 63, 63));
    // With the anchor at the left middle, the score grows to the right from x = 184 as it gains
    // digits, instead of spreading both ways.
    m_lblScore.setAnchorPoint(0, 0.5f);
    Macros.LOCATE_NODE(this, m_lblScore, 184, 32);

    m_lblScore1 = Macros.MAKE_LABEL(String.valueOf(nBestScore), "showg.ttf", 34, ccColor3B.ccWHITE);
    m_lblScore1.setAnchorPoint(0, 0.5f);
    Macros.LOCATE_NODE(this, m_lblScore1, 182, 34);
    // button
    CCMenuItemImage btnMore = CCMenuItemImage.item("more_nor_v2.png", "more_sel_v2.png", this, "onMoreGames");
    Macros.LOCATE_NODE_RATIO(btnMore, 0.83f, 0.22f);
    CCMenuItemImage btnPlay = CCMenuItemImage.item("play_nor.png", "play_sel.png", this, "onPlay");
    Macros.LOCATE_NODE_RATIO(btnPlay, 0.83f, 0.11f);
    CCMenuItemImage btnAchive = CCMenuItemImage.item("achivement_def.png", "achivement_sel.png", this, "onAchive");
    Macros.LOCATE_NODE_RATIO(btnAchive, 0.06f, 0.44f);

    // Index 0 uses the images in their normal order and index 1 swaps them, so the selected index
    // shows whether music is muted.
    CCMenuItemToggle btnSound = CCMenuItemToggle.item(this, "onSound", CCMenuItemImage.item("music_nor.png", "music_sel.png"), CCMenuItemImage.item("music_sel.png", "music_nor.png"));
    Macros.LOCATE_NODE_RATIO(btnSound, 0.06f, 0.28f);
    btnSound.setSelectedIndex(GameDoc.m_bSoundMute ? 1 : 0);

    CCMenuItemToggle btnEffect = CCMenuItemToggle.item(this, "onEffect", CCMenuItemImage.item("sound_nor.png", "sound_sel.png"), CCMenuItemImage.item("sound_sel.png", "sound_nor.png"));
    Macros.LOCATE_NODE_RATIO(btnEffect, 0.06f, 0.12f);
    btnEffect.setSelectedIndex(GameDoc.m_bEffectMute ? 1 : 0);

    CCMenu menu = CCMenu.menu(btnMore, btnPlay, btnAchive, btnSound, btnEffect);
    // The menu sits at the origin, so the ratio positions given to the items are also positions
    // within this layer.
    menu.setPosition(0, 0);
    this.addChild(menu);

    SpiderBoy.app.setHideAdView(true);
  }

  public void onPlay(Object sender) {
    SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
    Macros.REPLACE_LAYER(this, new GameLayer());
  }

  public void onMoreGames(Object sender) {
    SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
    // Opens the address held in the more_apps string resource with a view intent.
    SpiderBoy.app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SpiderBoy.app.getResources().getString(R.string.more_apps))));
  }

  public void onAchive(Object sender) {
    SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
    SpiderBoy.app.showLeaderBoards();
  }

  public void onSound(Object sender) {
    SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
    // The toggle's index and this flag change on the same tap, so they stay matched only because
    // the constructor set the index from this flag.
    GameDoc.m_bSoundMute = !GameDoc.m_bSoundMute;
    SoundManager.sharedSoundManager().setMute(GameDoc.m_bSoundMute);
  }

  public void onEffect(Object sender) {
    SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
    GameDoc.m_bEffectMute = !GameDoc.m_bEffectMute;
    SoundManager.sharedSoundManager().setEffectMute(GameDoc.m_bEffectMute);
  }

}
