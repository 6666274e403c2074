package com.lansatec.games.ninjaturtlejump.game;

import android.view.MotionEvent;

import com.lansatec.games.ninjaturtlejump.common.Macros;
import com.lansatec.games.ninjaturtlejump.common.MathUtils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

import java.util.ArrayList;

/**
 * The round: wheels and cannons stacked upward, the player jumping between them, the score, and
 * the world scrolling while the player climbs.
 */
public class PlayLayer extends CCLayer {
	public static int m_lastReviveScore = 0;
	public static boolean isRevived = false;
	public static boolean isScoreReset = false;
	public static boolean hasAdsShown = false;
	public static long m_nPlay = 0;

	public int m_nScore;
	public int m_nCombo = 0;

	private GameLayer m_parent = null;
	private PlayerSprite m_player = null;
	/** Wheels and cannons, lowest first. */
	private ArrayList<ActorSprite> m_actors = new ArrayList<ActorSprite>();

	public PlayLayer(GameLayer parent) {
		m_parent = parent;
		// A revive rebuilds the round from the last score; every other round starts at 0.
		m_nScore = isScoreReset ? 0 : m_lastReviveScore;
		isScoreReset = true;

		WheelSprite sprtFirst = WheelSprite.sprite(MathUtils.random(2));
		sprtFirst.isActive = true;
		sprtFirst.setPosition(Macros.LOGICAL_TO_REAL(CGPoint.ccp(240, 80)));
		addChild(sprtFirst, 1);
		m_actors.add(sprtFirst);
		fillActors();

		m_player = PlayerSprite.sprite(this);
		Macros.CORRECT_SCALE(m_player);
		addChild(m_player, 2);
		m_player.attachWheel(sprtFirst);
	}

	/**
	 * Places actors above the top one until they reach past the window. The gap is one a jump, or
	 * a jump and the second one, can climb; now and then a cannon stands in for a wheel.
	 */
	private void fillActors() {
		float ftTop = m_actors.get(m_actors.size() - 1).getPosition().y;
		while (ftTop < Macros.m_szWindow.height + Macros.LOGICAL_TO_REAL_Y(100)) {
			ftTop += Macros.LOGICAL_TO_REAL_Y(130 + MathUtils.random(40.0f));
			ActorSprite actor;
			if (MathUtils.random(5) == 0)
				actor = new ActorSprite("cannon.png");
			else
				actor = WheelSprite.sprite(MathUtils.random(2));
			actor.setPosition(Macros.LOGICAL_TO_REAL_X(80 + MathUtils.random(320.0f)), ftTop);
			addChild(actor, 1);
			m_actors.add(actor);
		}
	}

	public void startPlay() {
		m_nPlay++;
		hasAdsShown = false;
		setIsTouchEnabled(true);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Touches stay on while the round is paused or over; only play takes them.
		if (GameLayer.m_GameState != GameLayer.GameState.STATE_PLAYING)
			return false;
		switch (m_player.m_ksState) {
		case BS_Stay:
		case BS_Fly1:
			m_player.jump();
			break;
		case BS_Cannon:
			aimAtNextActor();
			m_player.selFireBoy();
			break;
		default:
			break;
		}
		return true;
	}

	/** Turns the player in the cannon toward the actor above it. */
	private void aimAtNextActor() {
		int index = m_actors.indexOf(m_player.m_currntActor);
		if (index < 0 || index + 1 >= m_actors.size())
			return;
		m_player.setRotation(rotationToward(m_player.getPosition(), m_actors.get(index + 1).getPosition()));
	}

	/** The rotation, in clockwise degrees, that faces from one point to the other. */
	private static float rotationToward(CGPoint ptFrom, CGPoint ptTo) {
		return -MathUtils.atan2(ptTo.y - ptFrom.y, ptTo.x - ptFrom.x) * 180.0f / 3.1415927f;
	}

	public void onStep(float ftInterval) {
		for (ActorSprite actor : m_actors) {
			if (actor instanceof WheelSprite)
				actor.setRotation(actor.getRotation() + ((WheelSprite) actor).m_ftRotateSpeed * ftInterval);
		}
		BOY_STATE state = m_player.m_ksState;
		m_player.step(ftInterval);
		if (state != BOY_STATE.BS_Fly1 && state != BOY_STATE.BS_Fly2 && state != BOY_STATE.BS_Fire)
			return;

		CGRect rect = m_player.rect();
		for (ActorSprite actor : m_actors) {
			if (actor.isHomeWheel || !touches(actor, rect))
				continue;
			if (actor instanceof WheelSprite) {
				m_player.setRotation(rotationToward(actor.getPosition(), m_player.getPosition()));
				for (ActorSprite other : m_actors)
					other.isHomeWheel = false;
				m_player.attachWheel((WheelSprite) actor);
			} else if (!actor.isActive) {
				m_player.m_ksState = BOY_STATE.BS_Cannon;
				m_player.m_currntActor = actor;
				m_player.setPosition(actor.getPosition());
			} else {
				continue;
			}
			land(actor, state);
			return;
		}

		float ftLowest = Float.MAX_VALUE;
		for (ActorSprite actor : m_actors)
			ftLowest = Math.min(ftLowest, actor.getPosition().y - radius(actor));
		if (rect.origin.y + rect.size.height < ftLowest)
			m_player.isEndDown = true;
		if (m_player.isEndDown && rect.origin.y + rect.size.height < 0) {
			m_player.m_ksState = BOY_STATE.BS_Die;
			m_parent.onGameOver();
		}
	}

	/** Scores a landing on an actor not used before; a landing from the first jump alone keeps the combo going. */
	private void land(ActorSprite actor, BOY_STATE from) {
		if (actor.isActive)
			return;
		actor.isActive = true;
		m_nCombo = from == BOY_STATE.BS_Fly1 ? m_nCombo + 1 : 1;
		int nAdd = 100 * m_nCombo;
		m_nScore += nAdd;
		if (m_nCombo > 1)
			GameDoc.m_nTotalCombo++;
		m_parent.showEarnScore(nAdd);
		m_parent.updateScore();
	}

	/** In real units: a wheel's own radius, half a cannon's width. */
	private float radius(ActorSprite actor) {
		if (actor instanceof WheelSprite)
			return Macros.LOGICAL_TO_REAL_Y(((WheelSprite) actor).getRadius());
		return actor.getContentSize().width * actor.getScaleX() / 2;
	}

	/** Whether the player's box reaches the actor's circle. */
	private boolean touches(ActorSprite actor, CGRect rect) {
		CGPoint ptCenter = actor.getPosition();
		float dx = ptCenter.x - Math.max(rect.origin.x, Math.min(ptCenter.x, rect.origin.x + rect.size.width));
		float dy = ptCenter.y - Math.max(rect.origin.y, Math.min(ptCenter.y, rect.origin.y + rect.size.height));
		float ftRadius = radius(actor);
		return dx * dx + dy * dy <= ftRadius * ftRadius;
	}

	/**
	 * The player stays at the margin and the world moves by delta instead. Actors that leave the
	 * window at the bottom are dropped and new ones placed above the top.
	 */
	public void playerOutMove(CGPoint delta) {
		for (ActorSprite actor : new ArrayList<ActorSprite>(m_actors)) {
			actor.setPosition(CGPoint.ccpAdd(actor.getPosition(), delta));
			if (actor.getPosition().y + radius(actor) < 0 && m_actors.size() > 1) {
				m_actors.remove(actor);
				removeChild(actor, true);
			}
		}
		fillActors();
	}
}
