/*
 * Player character that circles a wheel until it jumps and then flies freely. attachWheel puts it
 * on a wheel in BS_Stay. step runs with the elapsed time of each frame: on a wheel it turns around
 * the wheel's centre; in flight it moves by its velocity, with gravity G in the two fly states.
 * While flying it points along its velocity and is held inside the OUT_DELTA window margin, and
 * the amount held back goes to the parent's playerOutMove, negated. jump moves the state from Stay
 * to Fly1 to Fly2; selFireBoy launches at double speed. initialize fills the animation that every
 * instance shares.
 */
package com.lansatec.games.ninjaturtlejump.game;

import com.lansatec.games.ninjaturtlejump.R;
import com.lansatec.games.ninjaturtlejump.common.Macros;
import com.lansatec.games.ninjaturtlejump.common.MathUtils;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class PlayerSprite extends CCSprite {

  public static int m_numOfSprites = 11;
  /**
   * Shared by every instance and filled only by initialize, so calling initialize twice adds every
   * frame twice.
   */
  private static CCAnimation m_anim = CCAnimation.animation("Player");

  public static void initialize() {
    // The loop runs m_numOfSprites - 1 = 10 times and adds "boy (1).png" to "boy (10).png".
    for (int i = 0; i < m_numOfSprites - 1; i++) {
      m_anim.addFrame(String.format("boy (%d).png", i + 1));
    }
  }

  public static PlayerSprite sprite(PlayLayer parent) {
    return new PlayerSprite(parent);
  }

  public void startAnimate() {
    CCAction anim = CCAnimate.action(0.5f, m_anim, false);
    this.runAction(anim);
  }


  public void attachWheel(WheelSprite sprtWheel) {
    m_currntActor = sprtWheel;
    m_ksState = BOY_STATE.BS_Stay;
    // Centre of the orbit that step uses while in BS_Stay.
    m_ptOrigin = sprtWheel.getPosition();
    this.m_wheelScaleK = sprtWheel.m_ftScale;
    isEndDown = false;
    sprtWheel.isHomeWheel = true;
    // Starts at angle 0, directly right of the wheel, at a distance of the wheel radius plus the
    // player radius of 28.
    setPosition(CGPoint.ccpAdd(sprtWheel.getPosition(), Macros.LOGICAL_TO_REAL(CGPoint.ccp(sprtWheel.getRadius() + m_nRadius, 0))));
  }

  public void step(float ftInterval) {
    if (m_ksState == BOY_STATE.BS_Die) {
      return;
    }
    if (m_ksState == BOY_STATE.BS_Cannon) {
      setVisible(false);
      return;
    }
    if (m_ksState == BOY_STATE.BS_Stay) {
      m_ftStayTimeCounter += ftInterval;
      // After more than 4 s on one wheel a voice effect plays and the counter restarts; jump also
      // resets it.
      if (m_ftStayTimeCounter > 4.0f) {
        SoundManager.sharedSoundManager().playEffect(R.raw.voice_sodizzy);
        m_ftStayTimeCounter = 0;
      }
      WheelSprite sprtWheel = (WheelSprite) m_currntActor;

      float rot = getRotation();
      rot += sprtWheel.m_ftRotateSpeed * ftInterval;
      setRotation(rot);
      // Rotation is in degrees and grows clockwise, so negating it and converting to radians gives
      // an ordinary angle: rotation 90 gives -π/2, which puts the player directly below the
      // centre.
      float alpha = -getRotation() / 180.0f * 3.1415927f;
      float rRadius = Macros.LOGICAL_TO_REAL_Y(sprtWheel.getRadius() + m_nRadius);
      setTexture(CCTextureCache.sharedTextureCache().addImage("boy (1).png"));
      CGPoint ptNewPos = CGPoint.ccpAdd(m_ptOrigin, CGPoint.ccp(MathUtils.cos(alpha) * rRadius, MathUtils.sin(alpha) * rRadius));
      setPosition(ptNewPos);
      return;
    }

    // Free Fly
    if (isCollidgeBox) return;

    CGPoint ptOldPos;
    CGPoint ptNewPos;

    if (m_ksState == BOY_STATE.BS_Fly1 || m_ksState == BOY_STATE.BS_Fly2) {
      // Gravity applies only in Fly1 and Fly2; in any other flying state, such as BS_Fire, the
      // velocity stays constant.
      m_ptVelocity = CGPoint.ccp(m_ptVelocity.x, m_ptVelocity.y - G * ftInterval);

      ++m_nAniFrameNum;
      // Each image is shown for 10 steps: a frame counter of 25 gives 25/10 % 10 + 1 = 3, so "boy
      // (3).png".
      setTexture(CCTextureCache.sharedTextureCache().addImage(String.format("boy (%d).png", m_nAniFrameNum / 10 % (m_numOfSprites - 1) + 1)));
    }

    ptOldPos = getPosition();
    ptNewPos = CGPoint.ccpAdd(ptOldPos, CGPoint.ccpMult(m_ptVelocity, ftInterval));
    // Turns the direction of travel into clockwise degrees, offset by -90: a straight-up velocity
    // (0, v) gives -90 - 90 = -180.
    setRotation(-MathUtils.atan2(m_ptVelocity.y, m_ptVelocity.x) * 180.0f / 3.1415927f - 90.0f);
    setPosition(ptNewPos);

    // Once isEndDown is set, the margin clamp below is skipped, so the player can leave the
    // window.
    if (isEndDown) {
      return;
    }

    // Keep the player inside the window margin and let the parent scroll by the overflow
    CGPoint ptDelta = CGPoint.zero();
    // Example: window height 480, OUT_DELTA 40 and a new y of 455 give an overflow of 15; y is
    // clamped to 440 and the parent receives -15, so the world scrolls down instead.
    if (ptNewPos.y > Macros.m_szWindow.height - OUT_DELTA) {
      ptDelta.y = ptNewPos.y - (Macros.m_szWindow.height - OUT_DELTA);
      ptNewPos.y = Macros.m_szWindow.height - OUT_DELTA;
    } else if (getPosition().y < OUT_DELTA) {
      ptDelta.y = ptNewPos.y - OUT_DELTA;
      ptNewPos.y = OUT_DELTA;
    }
    if (ptNewPos.x < OUT_DELTA) {
      ptDelta.x = ptNewPos.x - OUT_DELTA;
      ptNewPos.x = OUT_DELTA;
    } else if (ptNewPos.x > Macros.m_szWindow.width - OUT_DELTA) {
      ptDelta.x = ptNewPos.x - (Macros.m_szWindow.width - OUT_DELTA);
      ptNewPos.x = Macros.m_szWindow.width - OUT_DELTA;
    }

    setRotation(-MathUtils.atan2(m_ptVelocity.y, m_ptVelocity.x) * 180.0f / 3.1415927f - 90.0f);
    setPosition(ptNewPos);

    if (ptDelta.x != 0 || ptDelta.y != 0) {
      m_parent.playerOutMove(CGPoint.ccpMult(ptDelta, -1));
    }
  }


  public void jump() {
    m_nAniFrameNum = 0;
    // Only BS_Stay and BS_Fly1 react to a jump; in any other state only the frame counter is
    // reset.
    switch (m_ksState) {
      case BS_Stay:
        m_ftStayTimeCounter = 0;
        if (!GameDoc.m_bEffectMute) {
          SoundManager._sharedSoundManager.playEffect(R.raw.jump3);
        }
        m_ksState = BOY_STATE.BS_Fly1;
        float alpha = -getRotation() / 180.0f * 3.1415927f;
        // The launch direction matches the player's angle around the wheel, so it leaves straight
        // outward: at rotation 0 the velocity is (VO, 0).
        m_ptVelocity = CGPoint.ccp(VO * MathUtils.cos(alpha), VO * MathUtils.sin(alpha));

        startAnimate();
        break;
      case BS_Fly1:
        if (!GameDoc.m_bEffectMute) {
          SoundManager._sharedSoundManager.playEffect(R.raw.jump3);
        }
        m_ksState = BOY_STATE.BS_Fly2;
        // The cast truncates and % keeps the sign, so a negative rotation gives a value in (-360,
        // 0]. Values between -135 and -45 keep the current heading at full speed. Headings past
        // those limits are clamped to -135 or -45, so rotation -30 becomes a 45° launch. Anything
        // else, including positive values, only flips the vertical velocity.
        int realAlpha = (int) getRotation() % 360;
        if (realAlpha > -135 && realAlpha < -45) {
          setRotation(getRotation());
          alpha = -getRotation() / 180.0f * 3.1415927f;
          m_ptVelocity = CGPoint.make(VO * MathUtils.cos(alpha), VO * MathUtils.sin(alpha));
        } else if (realAlpha > -180 && realAlpha <= -135) {
          setRotation(-135);
          alpha = -getRotation() / 180.0f * 3.1415927f;
          m_ptVelocity = CGPoint.make(VO * MathUtils.cos(alpha), VO * MathUtils.sin(alpha));
        } else if (realAlpha >= -45 && realAlpha < 0) {
          setRotation(-45);
          alpha = -getRotation() / 180.0f * 3.1415927f;
          m_ptVelocity = CGPoint.make(VO * MathUtils.cos(alpha), VO * MathUtils.sin(alpha));
        } else {
          setRotation(getRotation());
          m_ptVelocity = CGPoint.make(m_ptVelocity.x, -m_ptVelocity.y);
        }
        break;
      default:
        break;
    }
  }

  public void selFireBoy() {
    if (!GameDoc.m_bEffectMute) {
      SoundManager._sharedSoundManager.playEffect(R.raw.cannon1);
    }
    m_ksState = BOY_STATE.BS_Fire;
    float alpha = -getRotation() / 180.0f * 3.1415927f;
    // Launches along the current rotation at twice the jump speed. The sprite is made visible
    // again because step hides it in BS_Cannon, and the actor it was attached to is marked active.
    m_ptVelocity = CGPoint.make(VO * 2 * MathUtils.cos(alpha), VO * 2 * MathUtils.sin(alpha));
    this.setVisible(true);
    m_currntActor.isActive = true;
  }

  public CGRect rect() {
    CGSize s = getContentSize();
    // An upright box centred on the position with the scaled content size; it ignores rotation.
    return CGRect.make(-s.width * this.getScaleX() / 2 + this.getPosition().x, -s.height * getScaleY() / 2 + this.getPosition().y, s.width * getScaleX(), s.height * getScaleY());
  }

  public final int m_nRadius = 28;
  public final int VO;
  public final int G;
  public final int OUT_DELTA;

  public PlayerSprite(PlayLayer parent) {
    super("boy (1).png");
    // Speed, gravity and margin are 220, 220 and 40 logical units converted to screen pixels and
    // cut to whole numbers; speed and margin use the x scale and gravity uses the y scale.
    VO = (int) Macros.LOGICAL_TO_REAL_X(220.0f);
    G = (int) Macros.LOGICAL_TO_REAL_Y(220.0f);
    OUT_DELTA = (int) Macros.LOGICAL_TO_REAL_X(40.0f);

    m_parent = parent;
    m_nAniFrameNum = 0;
  }

  /**
   * Stays null until attachWheel or selFireBoy sets it, so one of them must run before step or
   * jump.
   */
  public BOY_STATE m_ksState;
  public boolean isRealFly;
  public float m_ftStayTimeCounter;
  /**
   * In BS_Stay, step casts this to WheelSprite, so it must hold a wheel whenever the state is
   * BS_Stay.
   */
  public ActorSprite m_currntActor;
  public float m_wheelScaleK;
  public CGPoint m_ptOrigin;
  public CGPoint m_ptVelocity;
  public boolean isCollidgeBox;
  int m_nAniFrameNum;

  private PlayLayer m_parent = null;
  public boolean isEndDown = false;

}
