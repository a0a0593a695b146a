// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.particle;

public class QuadParticleSystem extends ParticleSystem {
    protected QuadParticleSystem(int maxParticles) {
        super(maxParticles);
    }
}
