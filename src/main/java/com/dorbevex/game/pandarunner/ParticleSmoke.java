/*
 * Small puff: make builds 30 short-lived, fire-textured particles emitted for 0.15 seconds from a
 * single point, shifting from light grey toward black, drawn with normal rather than additive
 * blending.
 */
package com.dorbevex.game.pandarunner;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleSmoke extends QuadParticleSystem {



	public static ParticleSystem make(){ 
		return new ParticleSmoke();
	}
	
	protected ParticleSmoke() {
		this( 30);
	}
	protected ParticleSmoke( int maxParticles )
	{
		// The emission rate divides by particle life rather than duration: 30 / 0.2 = 150 per
		// second, so about 22 particles come out in the 0.15-second burst.
		super( maxParticles);
		// duration
		setDuration(0.15f);

		// 粒子的方向
		setDirectionAngleVariance(70,40);

		// 粒子的位置
		setParticlePositionVariance(0, 0, 0, 0);
		// 粒子的生命
		setLifeVariance(0.2f, 0.1f);
		// 粒子的速度
		setSpeedVariance(80, 30);
		// 粒子大小
		setStartSizeVariance(10, 6);
		
		// emission rate
		setEmissionRate(getMaxParticleCount() / getLife());

		setStartColorVariance(0.8f, 0.8f, 0.8f, 1.0f, 0.02f, 0.02f,0.02f, 0.0f);
		setEndColorVariance(0, 0,0, 1.0f,0, 0, 0, 0f);

		setTexture(Texture2D.makePNG(R.drawable.fire));
		
		// grouped position type
		setPositionType(2);
		
		setBlendAdditive(false);
	}
}
