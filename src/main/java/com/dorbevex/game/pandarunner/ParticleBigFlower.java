/*
 * Short star-textured burst: make builds a 50-particle system that emits for 0.2 seconds with
 * random start and end colours.
 */
package com.dorbevex.game.pandarunner;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleBigFlower extends QuadParticleSystem {

	public static ParticleSystem make(){ 
		return new ParticleBigFlower();
	}

	protected ParticleBigFlower() {
		this(50);
	}
	protected ParticleBigFlower(int maxParticles )
	{
		// The emission rate below is max particles over duration, 50 / 0.2 = 250 per second, so
		// the whole pool comes out during the burst.
		super( maxParticles);
		// duration
		setDuration(0.2f);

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

		setTexture(Texture2D.makePNG(R.drawable.star4));
	}
}
