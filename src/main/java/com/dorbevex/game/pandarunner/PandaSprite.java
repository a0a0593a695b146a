/*
 * Panda player sprite run as a small state machine through the public status field: run, jump,
 * down, falldown, highjump and fly each clear the panda's actions, swap its texture and start new
 * engine actions. Child sprites for the ring, two headbands and a cloak sit behind the body and
 * are shown, hidden or re-animated to match the state. fly schedules cancelfly by name, and shoot
 * throws the ring out and back. jump starts only from running and down only from running or
 * jumping, while highjump and fly switch state without any check.
 */
package com.dorbevex.game.pandarunner;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.JumpBy;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.actions.ease.EaseOut;
import com.wiyun.engine.nodes.ActionManager;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class PandaSprite extends Sprite implements Animation.IAnimationCallback {
	static final int STATUS_RUNNING = 0;// 正常奔跑
	static final int STATUS_JUMP = 1;// 跳跃
	static final int STATUS_FALL_DOWN = 2;// 跌倒
	/**
	 * Entered by down and left only through run, highjump, fly or cancelfly; falldown ignores it.
	 */
	static final int STATUS_DOWN = 3;// 下降
	static final int STATUS_FLYING = 4;

	public Sprite ringS;
	public int status = STATUS_RUNNING;

	static final int FLY_DOWN = 0; // 向下飞
	static final int FLY_UP = 1; // 向上飞
	public int flydirection = FLY_DOWN;

	protected PandaSprite(Texture2D texture) {
		super(texture);
		// 加圈
		addRing();
		// 加束发带
		headbandS1 = Sprite.make(R.drawable.headband1);
		headbandS1.setAnchorPercent(1, 1);
		headbandS1.setRotation(5);
		headbandS1.setPosition(this.getWidth() * 0.25f, this.getHeight() * 0.85f);
		// Z order -1 draws the headband behind the body; the ring at -2 sits further back.
		addChild(headbandS1, -1);
		IntervalAction action1 = (IntervalAction) ScaleBy.make(0.15f, 0.96f, 1.04f).autoRelease();
		// The reversed scale undoes the 0.96 by 1.04 stretch, so each 0.3-second cycle returns to
		// the original size and the endless loop does not drift.
		IntervalAction a1 = (IntervalAction) action1.reverse().autoRelease();
		IntervalAction a11 = (IntervalAction) Sequence.make(action1, a1).autoRelease();
		
		Action repeat11 = (Action) RepeatForever.make(a11).autoRelease();
		
		headbandS1.runAction(repeat11);
		
		headbandS2 = Sprite.make(R.drawable.headband2);
		headbandS2.setAnchorPercent(1, 1);
		headbandS2.setRotation(-5);
		headbandS2.setPosition(this.getWidth() * 0.25f, this.getHeight() * 0.8f);
		addChild(headbandS2, -1);
		// A 0.2-second step gives a 0.4-second cycle, out of step with the first headband.
		IntervalAction action2 = (IntervalAction) ScaleBy.make(0.2f, 0.96f, 1.04f).autoRelease();
		IntervalAction a2 = (IntervalAction) action2.reverse().autoRelease();
		IntervalAction a22 = (IntervalAction) Sequence.make(action2, a2).autoRelease();
		
		Action repeat22 = (Action) RepeatForever.make(a22).autoRelease();
		headbandS2.runAction(repeat22);

		// 加翅膀
		cloakS = Sprite.make(R.drawable.cloak);
		cloakS.setAnchorPercent(1, 1);
		cloakS.setRotation(5);
		cloakS.setPosition(this.getWidth() * 0.55f, this.getHeight() * 0.5f);
		addChild(cloakS, -1);
		IntervalAction action3 = (IntervalAction) ScaleBy.make(0.15f, 0.96f, 1.04f)
				.autoRelease();
		IntervalAction a3 = (IntervalAction) action3.reverse().autoRelease();
		IntervalAction a33 = (IntervalAction) Sequence.make(action3, a3)
				.autoRelease();
		Action repeat33 = (Action) RepeatForever.make(a33).autoRelease();
		cloakS.runAction(repeat33);
		// The cloak pulses from the start but stays hidden until fly shows it.
		cloakS.setVisible(false);
	}

	public void addRing() {
		ringS = Sprite.make(R.drawable.ring);
		ringS.setPosition(this.getWidth() * 0.26f, this.getHeight() * 0.51f);
		this.addChild(ringS, -2);
	}

	Sprite headbandS1;
	Sprite headbandS2;
	Sprite cloakS;

	public void run() {
		status = STATUS_RUNNING;
		// Only the panda's own actions are cleared; child sprites keep theirs.
		ActionManager.getInstance().removeAllActions(this);
		// 切换跑的动画
		final Animation run = (Animation) new Animation(0, 0.1f,
				new int[] { R.drawable.panda1, R.drawable.panda2,
						R.drawable.panda3, R.drawable.panda4 }).autoRelease();

		// Four frames at 0.1 seconds each make a 0.4-second loop that lasts until the next
		// removeAllActions.
		Animate animate = (Animate) Animate.make(run).autoRelease();
		Action repeat1 = (Action) RepeatForever.make(animate).autoRelease();
		this.runAction(repeat1);
		headbandS1.setVisible(true);
		headbandS2.setVisible(true);
		ringS.setVisible(true);
	}

	// 跳跃高度由图片高度决定
	public void jump(float duration) {
		// Ignored unless running, so a second tap in mid-air does nothing.
		if (status == STATUS_RUNNING) {
			Audio.playJump();
			// Status stays JUMP after landing; only run, cancelfly or another state method changes
			// it.
			status = STATUS_JUMP;
			ActionManager.getInstance().removeAllActions(this);
			this.setTexture(Texture2D.makePNG(R.drawable.panda3)); // 跳跃
			// jump
			this.runAction((Action) EaseOut.make(
					(IntervalAction) JumpBy.make(duration, 0, 0,
							this.getHeight() * 2, 1).autoRelease(), 1.2f)
					.autoRelease());
			// Headband swing: wait 0.2d, turn -10 over 0.2d, +30 over 0.6d and -20 over 0.4d, 1.4d
			// in all with a net turn of zero, so the bands end at their starting angle; with d =
			// 0.5 the swing lasts 0.7 s, longer than the hop of twice the sprite height.
			FiniteTimeAction actiondelay3 = (FiniteTimeAction) DelayTime.make(
					duration * 0.2f).autoRelease();
			IntervalAction actionUp3 = (IntervalAction) RotateBy.make(
					duration * 0.2f, -10).autoRelease();
			IntervalAction actionUp4 = (IntervalAction) RotateBy.make(
					duration * 0.6f, 30).autoRelease();
			IntervalAction actionUp5 = (IntervalAction) RotateBy.make(
					duration * 0.4f, -20).autoRelease();
			// 转动束发带
			IntervalAction headband3 = (IntervalAction) Sequence.make(
					actiondelay3, actionUp3, actionUp4, actionUp5)
					.autoRelease();
			headbandS1.runAction(headband3);
			// The second headband gets its own copy instead of sharing the first one's action
			// object.
			IntervalAction headband4 = (IntervalAction) headband3.copy()
					.autoRelease();
			headbandS2.runAction(headband4);
		}
	}

	public void falldown() {
		// Flying counts too, so a fall ends fly mode; a panda that is already down or fallen is
		// ignored.
		if (status == STATUS_RUNNING || status == STATUS_JUMP
				|| status == STATUS_FLYING) {
			status = STATUS_FALL_DOWN;
			ActionManager.getInstance().removeAllActions(this);
			this.setTexture(Texture2D.makePNG(R.drawable.panda6));
			this.setRotation(0);
			// Lowering the sprite by half its height while moving the anchor to the bottom edge
			// keeps the image in place if the old anchor was vertically centred, and makes the
			// 70-degree tip-over pivot on the bottom edge.
			this.setPosition(getPositionX(), getPositionY() - this.getHeight()
					* 0.5f);
			this.setAnchorPercent(0.5f, 0);

			IntervalAction movedown = (IntervalAction) RotateBy.make(0.1f, 70)
					.autoRelease();
			this.runAction(movedown);
			cloakS.setVisible(false);
			headbandS1.setVisible(true);
			headbandS2.setVisible(true);
			// The headbands' pulse loops are dropped so only the -90 and -70 degree swings play.
			ActionManager.getInstance().removeAllActions(headbandS1);
			ActionManager.getInstance().removeAllActions(headbandS2);
			IntervalAction headband5 = (IntervalAction) RotateBy.make(0.5f,
					-90).autoRelease();
			headbandS1.runAction(headband5);
			IntervalAction headband6 = (IntervalAction) RotateBy.make(0.5f,
					-70).autoRelease();
			headbandS2.runAction(headband6);
			IntervalAction ringRotate = (IntervalAction) RotateBy.make(0.3f,
					-40).autoRelease();
			ringS.runAction(ringRotate);
		}
	}

	public void down(float downdistance) {
		if (status == STATUS_RUNNING || status == STATUS_JUMP) {
			status = STATUS_DOWN;
			ActionManager.getInstance().removeAllActions(this);
			this.setTexture(Texture2D.makePNG(R.drawable.panda3));
			// Takes 0.2 seconds per sprite height of drop: height 100 and downdistance 250 give
			// 2.5 × 0.2 = 0.5 s.
			IntervalAction movedown = (IntervalAction) MoveBy.make(
					(downdistance / (this.getHeight())) * 0.2f, 0, -downdistance)
					.autoRelease();
			this.runAction(movedown);
		}
	}

	public void shoot(float speed) {
		// The ring's earlier flight is cancelled and it is reset to its rest offset and angle, so
		// each shot starts fresh.
		if (status != STATUS_FALL_DOWN && ringS != null) {
			Audio.playShoot();
			ActionManager.getInstance().removeAllActions(ringS);

			ringS.setPosition(this.getWidth() * 0.26f,
					this.getHeight() * 0.51f);
			ringS.setRotation(0);
			ringS.setVisible(true);
			// Outward path: 0.7 widths right in 0.005×speed, a 100-degree turn in another
			// 0.005×speed, then 5.4 widths right and 7.2 heights up in 0.35×speed, 0.36×speed in
			// all.
			IntervalAction shootRingFly = (IntervalAction) MoveBy.make(
					0.005f * speed, this.getWidth() * 0.7f, 0).autoRelease();
			IntervalAction shootRingRotate1 = (IntervalAction) RotateBy.make(
					0.005f * speed, 100).autoRelease();
			IntervalAction shootRingFly1 = (IntervalAction) MoveBy.make(
					0.35f * speed, this.getWidth() * 5.4f,
					this.getHeight() * 7.2f).autoRelease();
			IntervalAction a1 = (IntervalAction) Sequence.make(shootRingFly,
					shootRingRotate1, shootRingFly1).autoRelease();
			// Playing the reverse brings the ring back to its start, so a shot lasts 0.72×speed;
			// speed 2 gives 1.44 s.
			IntervalAction shootRingBack = (IntervalAction) a1.reverse()
					.autoRelease();
			IntervalAction shootRing = (IntervalAction) Sequence.make(a1,
					shootRingBack).autoRelease();
			ringS.runAction(shootRing);
		}
	}

	public void highjump(float speed, float startpos_x, float startpos_y,
			float endpos_x, float endpos_y, float height) {
		status = STATUS_JUMP;
		ActionManager.getInstance().removeAllActions(this);
		this.setTexture(Texture2D.makePNG(R.drawable.panda7));
		headbandS1.setVisible(false);
		headbandS2.setVisible(false);
		// One arc from the start point to the end point over speed seconds, while RotateTo spins
		// the panda to 1080 degrees, three full turns; Spawn runs both together under an ease-out
		// of rate 1.2.
		IntervalAction jump = (IntervalAction) JumpTo.make(speed, startpos_x,
				startpos_y, endpos_x, endpos_y, height, 1).autoRelease();
		IntervalAction rotateaction = (IntervalAction) RotateTo.make(speed,
				0, 360 * 3).autoRelease();
		Spawn spawn = (Spawn) Spawn.make(jump, rotateaction).autoRelease();
		this.runAction((Action) EaseOut.make((Spawn) spawn, 1.2f).autoRelease());

	}

	// 变成GOD,持续一段时间后自动取消
	public void fly(float duration) {
		// Clearing actions also drops any cancelfly still pending, so calling fly again restarts
		// the full timer.
		ActionManager.getInstance().removeAllActions(this);
		this.setTexture(Texture2D.makePNG(R.drawable.panda8));
		this.setRotation(0);
		headbandS1.setVisible(false);
		headbandS2.setVisible(false);
		ringS.setVisible(false);
		cloakS.setVisible(true);
		status = STATUS_FLYING;
		FiniteTimeAction delaycancelfly = (FiniteTimeAction) DelayTime.make(
				duration).autoRelease();
		// cancelfly is looked up by its method name, so it must keep exactly this name.
		CallFunc cancelfly = (CallFunc) CallFunc.make(this, "cancelfly")
				.autoRelease();
		IntervalAction delaycancel = (IntervalAction) Sequence.make(
				delaycancelfly, cancelfly).autoRelease();
		this.runAction(delaycancel);

	}

	// 取消飞行
	public void cancelfly() {
		// Reached through the CallFunc set up in fly; it restores the running state's visible
		// parts but starts no running animation.
		ActionManager.getInstance().removeAllActions(this);
		this.setTexture(Texture2D.makePNG(R.drawable.panda7));
		headbandS1.setVisible(true);
		headbandS2.setVisible(true);
		ringS.setVisible(true);
		cloakS.setVisible(false);
		status = STATUS_RUNNING;
	}

	// 播放声音
	public void die(float duration) {
		// Plays the death sound only; the sprite itself is left unchanged.
		Audio.playDie();
	}

	@Override
	public void onAnimationEnded(int i) {
	}

	@Override
	public void onAnimationFrameChanged(int i, int j) {
	}

}
