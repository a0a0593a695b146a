/*
 * Star-textured burst pulled downward by gravity: make builds 100 particles emitted over 0.8
 * seconds, with the same spread, speed, life, size and colours as ParticleBigFlower.
 */
package com.dorbevex.game.pandarunner;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleExplosion extends QuadParticleSystem {

	public static ParticleSystem make(){ 
		return new ParticleExplosion();
	}

	protected ParticleExplosion() {
		this( 100);
	}
	protected ParticleExplosion( int maxParticles )
	{
		// The emission rate below is 100 / 0.8 = 125 per second, which releases the full pool once
		// over the duration.
		super( maxParticles);
		// duration
		setDuration(0.8f);

		// gravity
		setParticleGravity(0,-100);

		setDirectionAngleVariance(90,360);
		// Speed of particles
		setSpeedVariance(140, 40);

		// life of particles
		setLifeVariance(6, 2);

		setStartSizeVariance(25, 10);

		// emission rate
		setEmissionRate(getMaxParticleCount() / getDuration());

		setStartColorVariance(0.7f, 0.1f, 0.2f, 1.0f, 0.5f, 0.5f, 0.5f, 0.0f);
		setEndColorVariance(0.5f, 0.5f, 0.5f, 0, 0.5f, 0.5f, 0.5f, 0);

		setTexture(Texture2D.makePNG(R.drawable.star2));
	}
}
