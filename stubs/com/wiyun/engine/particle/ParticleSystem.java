// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

/** Keeps the settings of a particle effect; no particle is simulated. */
public class ParticleSystem extends Node {
    private final int maxParticles;
    float duration, emissionRate, angle, angleVariance, speed, speedVariance, life, lifeVariance;
    float startSize, startSizeVariance, gravityX, gravityY;
    float[] positionVariance, startColor, endColor;
    Texture2D texture;
    int positionType;
    boolean blendAdditive;

    protected ParticleSystem(int maxParticles) {
        this.maxParticles = maxParticles;
    }

    public int getMaxParticleCount() {
        return maxParticles;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    public float getLife() {
        return life;
    }

    /**
     * Rate, angle, speed, size, gravity, colours, texture, position type and blending are only
     * stored here and change nothing, whereas the engine's particle system uses them to emit and
     * move particles.
     */
    public void setEmissionRate(float rate) {
        emissionRate = rate;
    }

    public void setDirectionAngleVariance(float angle, float variance) {
        this.angle = angle;
        angleVariance = variance;
    }

    public void setSpeedVariance(float speed, float variance) {
        this.speed = speed;
        speedVariance = variance;
    }

    public void setLifeVariance(float life, float variance) {
        this.life = life;
        lifeVariance = variance;
    }

    public void setStartSizeVariance(float size, float variance) {
        startSize = size;
        startSizeVariance = variance;
    }

    public void setParticleGravity(float x, float y) {
        gravityX = x;
        gravityY = y;
    }

    public void setParticlePositionVariance(float x, float y, float xVariance, float yVariance) {
        positionVariance = new float[] { x, y, xVariance, yVariance };
    }

    public void setStartColorVariance(float r, float g, float b, float a, float rVar, float gVar, float bVar, float aVar) {
        startColor = new float[] { r, g, b, a, rVar, gVar, bVar, aVar };
    }

    public void setEndColorVariance(float r, float g, float b, float a, float rVar, float gVar, float bVar, float aVar) {
        endColor = new float[] { r, g, b, a, rVar, gVar, bVar, aVar };
    }

    public void setTexture(Texture2D texture) {
        this.texture = texture;
    }

    public void setPositionType(int type) {
        positionType = type;
    }

    public void setBlendAdditive(boolean additive) {
        blendAdditive = additive;
    }
}
