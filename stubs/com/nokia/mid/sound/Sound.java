/*
 * Stand-in for the Nokia UI API's tone player, a device of the phone that no registry serves: it
 * takes the tune and the play and stop calls, and makes no sound.
 */
package com.nokia.mid.sound;

public class Sound
{
	/**
	 * Accepts any type, whereas Nokia's Sound throws IllegalArgumentException on unsupported ones.
	 */
	public Sound(byte[] data, int type)
	{
	}

	public void play(int loops)
	{
	}

	public void stop()
	{
	}
}
