/*
 * Wheel sprite built from one of three images. A random size factor is applied on top of the base
 * scale, and getRadius reports the radius scaled by the same factor.
 */
package com.lansatec.games.ninjaturtlejump.game;

import com.lansatec.games.ninjaturtlejump.common.MathUtils;

public class WheelSprite extends ActorSprite
{
	public float		m_ftRotateSpeed;
	public int			m_nRadius;
	public float		m_ftScale;

	public enum Type
	{
		Type_1,
		Type_2,
		Type_3,

	}

	/**
	 * Maps an index to the Type enum; an index outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static WheelSprite sprite(int nType)
	{
		return sprite(Type.values()[nType]);
	}

	public static WheelSprite sprite(Type type)
	{
		WheelSprite sprtWheel = null;

		switch (type)
		{
		case Type_1:
			sprtWheel = new WheelSprite("wheel1.png");
			break;

		case Type_2:
			sprtWheel = new WheelSprite("wheel2.png");
			break;

		case Type_3:
			sprtWheel = new WheelSprite("wheel3.png");
		}

		return sprtWheel;
	}

	public WheelSprite(String filePath)
	{
		super(filePath);

		m_ftRotateSpeed = 80.0f;
		m_nRadius = 38;
		// The factor multiplies whatever scale ActorSprite already set, and getRadius uses the
		// same factor, e.g. a factor of 1.5 turns the base radius of 38 into 57.
		m_ftScale = MathUtils.random(1.0f) + 1.0f;

		float ftScale = getScaleY();
		setScaleX(ftScale * m_ftScale);
		setScaleY(ftScale * m_ftScale);
	}

	public float getRadius()
	{
		return m_nRadius * m_ftScale;
	}

}
