/*
 * A ball that is first pulled 75 units up the screen and then flies along a vertical parabola
 * worked out in launch and sampled in predictPosition. State 1 is a scoring throw: when the flight
 * time reaches the apex time, it adds points, starts the camera sway, spawns a pillar, lands on
 * the timing bar and bursts dust, then moves to state 100. State 2 is a failing throw that falls
 * back past its start, goes to state 199 at y 478 and, at y 615, opens the ResultPopup and stops
 * in state 200. The dust effects are updated and drawn in every state while they are active.
 */
package com.telsanix.mightyworld.ui;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.core2.GlCamera;
import com.telsanix.mightyworld.core2.SoundId;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.widget.GameObject;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Ball extends GameObject {
	AnimatedText sprite;

	public int state;
	int phase;

	float velocityX;
	float velocityY;
	float gravity;
	float flightTime;
	float riseDistance;
	float startOffset;
	float launchY;
	int pointsValue;

	PointF launchPoint = new PointF();
	PointF startPoint = new PointF();
	float elapsed = 0;
	float apexY = 70f;
	float peakFactor = 1f;
	
	PointF triggerPoint;
	
	DustEffect[] dust;

	public Ball(int layer, float x) {
		this.flags = 13;

		this.layer = layer;

		sprite = new AnimatedText();
		sprite.addFrame("images/ingame/ball.png");
		sprite.setPosition(x, 600f);
		sprite.setAnchorMode(7);

		state = 0;
		phase = 0;

		triggerPoint = new PointF();

		sprite.setDragging(true);
		
		// Gives three to five dust puffs.
		int count = new Random().nextInt(3) + 3;
		dust = new DustEffect[count];
		for(int i = 0; i < dust.length; i++) {
			dust[i] = new DustEffect(layer);
		}
	}

	/**
	 * Levels 1 to 15 pay 50 times the level plus 50, for example level 4 pays 250; any other level
	 * leaves the 0 set by launch.
	 */
	void computePoints() {
		switch(GameState.getInstance().level) {
		case 1:
			pointsValue = 100;
			break;
		case 2:
			pointsValue = 150;
			break;
		case 3:
			pointsValue = 200;
			break;
		case 4:
			pointsValue = 250;
			break;
		case 5:
			pointsValue = 300;
			break;
		case 6:
			pointsValue = 350;
			break;
		case 7:
			pointsValue = 400;
			break;
		case 8:
			pointsValue = 450;
			break;
		case 9:
			pointsValue = 500;
			break;
		case 10:
			pointsValue = 550;
			break;
		case 11:
			pointsValue= 600;
			break;
		case 12:
			pointsValue = 650;
			break;
		case 13:
			pointsValue = 700;
			break;
		case 14:
			pointsValue = 750;
			break;
		case 15:
			pointsValue = 800;
			break;
		}
	}

	@Override public void update(float dt) {
		for(int i = 0; i < dust.length; i++) {
			if(dust[i].state == 1) {
				dust[i].update(dt);
			}
		}
		
		if(state == 1) {
			if(phase == 0) {
				triggerPoint.set(sprite.position.x, sprite.position.y - 75f);
				phase = 1;
			}
			else if(phase == 1) {
				// Once the pull-up reaches the trigger point, the flight is set up from that spot.
				if(sprite.dragTo(triggerPoint.x, triggerPoint.y, 0.45f, dt)) {
					phase = 2;
					launch(state);
					SoundManager.getInstance().playRandomSound(SoundId.THROW_0, SoundId.THROW_1);
					SoundManager.getInstance().playRandomSound(SoundId.VOICE_THROW_0, SoundId.VOICE_THROW_1, SoundId.VOICE_THROW_2, SoundId.VOICE_THROW_3, SoundId.VOICE_THROW_4, SoundId.VOICE_THROW_5, SoundId.VOICE_THROW_6);
				}
			}
			else if(phase == 2) {
				// Each call moves elapsed forward, so it must run exactly once per frame.
				PointF location = predictPosition(dt);

				if(location != null) {
					// The physics height grows upward, so it is mirrored about the launch height
					// into screen y, which grows downward.
					sprite.position.y = launchY - (location.y-launchY);

					// By the way launch derives gravity, the apex is reached exactly when elapsed
					// equals peakFactor.
					if(elapsed >= peakFactor) {
						SoundManager.getInstance().playRandomSound(SoundId.BALL_KOONG);
						computePoints();
						
						if(GameState.getInstance().phase == 1) {
							// Points are doubled when the global phase is 1.
							GameState.getInstance().score += pointsValue * 2;
						} else {
							GameState.getInstance().score += pointsValue;
						}
						
						GlCamera.getInstance().dragTracker.swaying = true;
						
						GameState.getInstance().spawnPillar();
						state = 100;
						sprite.position.y = GameState.getInstance().timingBarTop;

						for(int i = 0; i < dust.length; i++) {
							dust[i].spawn(sprite.position.x, sprite.position.y);
						}
					}
				}
			}
		}
		else if(state != 100) {
			if(state == 2) {
				if(phase == 0) {
					triggerPoint.set(sprite.position.x, sprite.position.y - 75f);
					phase = 1;
				}
				else if(phase == 1) {
					if(sprite.dragTo(triggerPoint.x, triggerPoint.y, 0.45f, dt)) {
						phase = 2;
						SoundManager.getInstance().playRandomSound(SoundId.THROW_0, SoundId.THROW_1);
						SoundManager.getInstance().playRandomSound(SoundId.VOICE_THROW_0, SoundId.VOICE_THROW_1, SoundId.VOICE_THROW_2, SoundId.VOICE_THROW_3, SoundId.VOICE_THROW_4, SoundId.VOICE_THROW_5, SoundId.VOICE_THROW_6);
						launch(state);
					}
				}
				else if(phase == 2) {
					PointF location = predictPosition(dt);

					if(location != null) {
						sprite.position.y = launchY - (location.y-launchY);

						// Physics height below the launch height means the ball has fallen back
						// past its start.
						if(location.y - launchY < 0) {
							this.layer = 8;
							
							if(sprite.position.y >= 478f) {
								SoundManager.getInstance().playRandomSound(SoundId.VOICE_SHIT_0, SoundId.VOICE_SHIT_1);
								state = 199;
							}
						}
					}
				}
			}
			else if(state == 199) {
				PointF location = predictPosition(dt);

				if(location != null) {
					sprite.position.y = launchY - (location.y-launchY);

					if(sprite.position.y >= 615) {
						SoundManager.getInstance().playSound(SoundId.DIE);
						ObjectManager.getInstance().add(new ResultPopup(500));
						GlCamera.getInstance().dragTracker.swaying = true;
						sprite.position.y = 615;
						state = 200;
					}
				}
			}
		}
	}

	/**
	 * Worked example for a scoring throw: with y 500 and a timing bar top of 200, the distance is
	 * 300, so apexY is 800 and peakFactor is 0.8. Gravity is then 600 / 0.64 = 937.5 and velocityY
	 * is sqrt(2 * 937.5 * 300) = 750, and 750 / 937.5 = 0.8, the apex time.
	 */
	void launch(int prevState) {
		pointsValue = 0;
		launchY = sprite.position.y;
		
		// calcu max height to jump (px)
		if(prevState == 1) {
			apexY = sprite.position.y + (sprite.position.y-GameState.getInstance().timingBarTop);
			peakFactor = ((sprite.position.y-GameState.getInstance().timingBarTop)/600f) + 0.3f;
		}
		else if(prevState == 2) {
			// A failing throw rises by the absolute distance to the timing marker instead.
			apexY = sprite.position.y + Math.abs(sprite.position.y - GameState.getInstance().timingMarker);
			peakFactor = (Math.abs(sprite.position.y-GameState.getInstance().timingMarker)/600f) + 0.3f;
		}

		launchPoint.set(sprite.position.x, sprite.position.y);

		elapsed = 0;
		startPoint.set(sprite.position.x, sprite.position.y);

		// Both points are set from the same position just above, so this offset is 0 and
		// flightTime works out to twice peakFactor, for example 1.6.
		startOffset = launchPoint.y - startPoint.y;

		// compute gravity and starting velocity required to reach the apex
		riseDistance = apexY - startPoint.y;
		gravity = (2 * riseDistance) / (peakFactor * peakFactor);
		velocityY = (float)Math.sqrt(2 * gravity * riseDistance);
	
		// compute time of flight
		float p = -(2 * velocityY);
		float q = startOffset * 2;
		flightTime = (-p + (float)Math.sqrt(p * p - q * (4 * gravity))) / (2 * gravity);

		// compute velocity X
		velocityX = -(startPoint.x - launchPoint.x) / flightTime;
	}

	@Override public void handleTouch(MotionEvent event) {}

	@Override public void draw(GL10 gl) {
		sprite.drawFirstFrame(gl);
		
		for(int i = 0; i < dust.length; i++) {
			if(dust[i].state == 1) {
				dust[i].draw(gl);
			}
		}
	}

	@Override public boolean onCollide(GameObject obj, int entId) { return false; }

	/**
	 * Uses the standard projectile formula from startPoint and returns a new point on every call.
	 */
	PointF predictPosition(float dt) {
		elapsed += dt;
		float x = startPoint.x + velocityX * elapsed;
		float y = startPoint.y + velocityY * elapsed - 0.5f * gravity * elapsed * elapsed;

		return new PointF(x, y);
	}

}
