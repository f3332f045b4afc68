/*
 * Renders a bouncing-ball game world and also steps its simulation once per display frame through
 * Choreographer. setWorld attaches a BallGameEngine, resets frame timing and posts the first frame
 * callback. doFrame then advances timers, pickup blinking, ball bounce motion, cannon contact,
 * rockets, boss minions, queued spawns and level-end detection by a clamped time step. After that
 * it notifies the frame listener, invalidates, and reposts itself while the world is running.
 * onDraw reads the world's visible lists of balls, trails, rockets and particles and paints them
 * with shared Paint objects and lazily filled drawable caches; these are mutated in place on every
 * frame.
 */
package cib.org.ballsbreaker.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.View;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;

import unnamed.CommonUtils;
import unnamed.ShotUpgrade;
import unnamed.ActivityTask;
import unnamed.MathUtil;
import unnamed.Ball;
import unnamed.CannonState;
import unnamed.Clock;
import unnamed.GameSettings;
import unnamed.Trail;
import unnamed.HomingRocket;
import unnamed.Particle;
import unnamed.BallGameEngine;
import unnamed.BallSpec;
import unnamed.GameCallback;
import unnamed.RemovalFilter;
import unnamed.CallbackTask;
import unnamed.FrameListener;

public final class GameWorldView extends View implements Choreographer.FrameCallback {

	/**
	 * Particle drawing calls this with a start coordinate, a target coordinate and a progress in
	 * 0..1. The arguments go to CommonUtils.interpolate in the order end, start, amount, start.
	 */
	public static float lerp(float start, float end, float amount) {
		return CommonUtils.interpolate(end, start, amount, start);
	}

	/**
	 * Recoloured several times per ball in onDraw: once for the dark base, once for the fill, once
	 * for the highlight and once for the frozen overlay.
	 */
	public final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	/**
	 * Its colour is fixed to translucent black in the constructor and used only for ball shadows.
	 */
	public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * The constructor sets it to white, centred and bold. A drop shadow is added before each ball
	 * label and cleared afterwards, so the shadow does not stay on the shared paint.
	 */
	public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

	public final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Used for the rocket flame dots and for the plain circle drawn when the rocket drawable is
	 * unavailable.
	 */
	public final Paint trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Fills the coloured spark particles of type 2, which are drawn as circles without a sprite.
	 */
	public final Paint dustPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	/**
	 * Reused for the fallback rounded rectangle of trails so onDraw does not allocate a rectangle
	 * per trail.
	 */
	public final RectF tempRect = new RectF();

	/**
	 * Holds mutated trail drawables keyed by resource id. A resource that fails to load is not
	 * cached, so loading is retried on later frames.
	 */
	public final SparseArray<Drawable> objectDrawableCache = new SparseArray<>();

	/**
	 * Holds mutated drawables used by drawSprite, keyed by resource id. mutate() gives each cached
	 * drawable its own state, so the alpha and bounds set here do not leak into other users of the
	 * same resource.
	 */
	public final SparseArray<Drawable> drawableCache = new SparseArray<>();

	/**
	 * Loaded on the first rocket that is drawn. If loading returns null it stays null and is
	 * retried for each rocket.
	 */
	public Drawable rocketDrawable;

	/**
	 * Eleven frames for the type-5 explosion particle, stepped through by particle age over the
	 * first 0.35 s.
	 */
	public final int[] explosionFrames = {
			R.drawable.ex_0,
			R.drawable.ex_1,
			R.drawable.ex_2,
			R.drawable.ex_3,
			R.drawable.ex_4,
			R.drawable.ex_5,
			R.drawable.ex_6,
			R.drawable.ex_7,
			R.drawable.ex_8,
			R.drawable.ex_9,
			R.drawable.ex_10
	};

	/**
	 * While this is null, onDraw draws nothing and doFrame only invalidates.
	 */
	public BallGameEngine world;

	public FrameListener frameListener;

	/**
	 * When false, onDraw skips every ball but still draws trails, rockets, particles and shields.
	 */
	public boolean drawSimulationBalls = true;

	/**
	 * Set when a frame callback is posted and cleared when it runs, so doFrame and setWorld never
	 * queue a second callback.
	 */
	public boolean frameScheduled;

	/**
	 * Timestamp of the previous frame in nanoseconds. Zero marks the first frame, which gets a
	 * step of 0.
	 */
	public long lastFrameTime;

	public GameWorldView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this the view could skip onDraw, because a plain View that draws nothing may be
		// flagged as not drawing.
		setWillNotDraw(false);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setFakeBoldText(true);
		shadowPaint.setColor(0x55000000);
	}

	/**
	 * Draws one cached sprite centred on the given point. A resource that cannot be loaded makes
	 * the call return without drawing. Width and height are multiplied by scale before the bounds
	 * are rounded; for example, width 40, scale 1.5 and centerX 100 give left 70 and right 130.
	 * Alpha is clamped to 0..1 and mapped to 0..255, so 0.5 becomes 128. Rotation is in degrees
	 * around the centre and is undone by save/restore. Alpha is reset to 255 at the end because
	 * the cached drawable is shared by every later call.
	 */
	public final void drawSprite(Canvas canvas, int drawableId, float centerX, float centerY, float width, float height, float alpha, float rotation, float scale) {
		Drawable drawable = drawableCache.get(drawableId);
		if (drawable == null) {
			Drawable sourceDrawable = getContext().getDrawable(drawableId);
			if (sourceDrawable == null) {
				return;
			}

			drawable = sourceDrawable.mutate();
			drawableCache.put(drawableId, drawable);
		}

		float scaledWidth = width * scale;
		float scaledHeight = height * scale;
		int left = Math.round(centerX - scaledWidth * 0.5f);
		int top = Math.round(centerY - scaledHeight * 0.5f);
		int right = Math.round(centerX + scaledWidth * 0.5f);
		int bottom = Math.round(centerY + scaledHeight * 0.5f);
		int clampedAlpha = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
		drawable.setAlpha(clampedAlpha);
		drawable.setBounds(left, top, right, bottom);

		canvas.save();
		canvas.rotate(rotation, centerX, centerY);
		drawable.draw(canvas);
		canvas.restore();

		drawable.setAlpha(255);
	}

	/**
	 * Draws the translucent shield sprite over one cannon, 1.4 times the given size and centred on
	 * the cannon's top-left offset by half its width and half the size. Hidden or dying cannons
	 * are skipped. The main cannon uses the full cell width for centring and the side cannons use
	 * 60% of it.
	 */
	public final void drawBullet(Canvas canvas, CannonState cannon, float size) {
		if (!cannon.visible || cannon.dying) {
			return;
		}

		float cannonWidth = cannon == world.mainCannon ? world.settings.cellWidth : world.settings.cellWidth * 0.6f;
		float bulletSize = size * 1.4f;
		float alpha = 0.72f;
		// Pulse while the shield is about to run out.
		if (world.shieldTime <= 3f) {
			// pulse runs 0..1 every 0.5 s and is folded into a triangle wave, so alpha dips from
			// 0.72 to 0.20 and back. For example, elapsedTime 1.125 gives pulse 0.25, a dip of
			// 0.26 and an alpha of 0.46.
			float pulse = world.elapsedTime % 0.5f / 0.5f;
			alpha -= (pulse <= 0.5f ? pulse * 2f : (1f - pulse) * 2f) * 0.52f;
		}

		drawSprite(
				canvas,
				R.drawable.transparent_bullet_2,
				cannon.x + cannonWidth * 0.5f,
				cannon.y + size * 0.5f,
				bulletSize,
				bulletSize,
				alpha,
				0f,
				1f
		);
	}

	/**
	 * Draws the world in layers: balls, then trails, then rockets, then particles, then shield
	 * sprites. Later layers appear on top of earlier ones.
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		BallGameEngine world = this.world;
		if (world == null) {
			return;
		}

		GameSettings settings = world.settings;

		for (Ball ball : world.visibleBalls) {
			if (!drawSimulationBalls) {
				continue;
			}

			// posX and y are the ball's top-left corner, so adding the radius gives its centre.
			float centerX = ball.posX + ball.radius;
			float centerY = ball.y + ball.radius;
			// The shadow is a flat ellipse centred just under the ball's bottom edge, with
			// half-axes of 0.82 and 0.16 radius.
			float shadowY = ball.y + ball.radius * 2.08f;
			float shadowX = centerX;
			float shadowWidth = ball.radius * 0.82f;
			float shadowHeight = ball.radius * 0.16f;
			canvas.drawOval(shadowX - shadowWidth, shadowY - shadowHeight, shadowX + shadowWidth, shadowY + shadowHeight, shadowPaint);
			int fill;
			// Types 2 and 3 and bosses get fixed colours. Other balls are coloured by remaining
			// health: 6 of 10 gives a ratio of 0.6 and orange. A maxHealth of 0 gives a ratio of 0
			// and the green end.
			if (ball.type == 2) {
				fill = 0xFF31B84D;
			} else if (ball.type == 3) {
				fill = 0xFFF1A82B;
			} else if (ball.isBoss()) {
				if (ball.type == 11) {
					fill = 0xFFBE273C;
				} else {
					fill = 0xFF7B37C9;
				}
			} else {
				float durabilityRatio = ball.maxHealth == 0 ? 0f : (float) ball.health / ball.maxHealth;
				if (durabilityRatio > 0.75f) {
					fill = 0xFFDD4049;
				} else if (durabilityRatio > 0.5f) {
					fill = 0xFFF09235;
				} else if (durabilityRatio > 0.25f) {
					fill = 0xFFE3C83B;
				} else {
					fill = 0xFF4EBF6A;
				}
			}

			// The base circle uses 52% of each fill channel. The fill circle is 0.9 radius and
			// shifted up-left, so a darker rim shows at the lower right.
			int depth = Color.rgb(
					(int) (Color.red(fill) * 0.52f),
					(int) (Color.green(fill) * 0.52f),
					(int) (Color.blue(fill) * 0.52f)
			);
			ballPaint.setColor(depth);
			canvas.drawCircle(centerX, centerY, ball.radius, ballPaint);
			ballPaint.setColor(fill);
			canvas.drawCircle(centerX - ball.radius * 0.05f, centerY - ball.radius * 0.05f, ball.radius * 0.9f, ballPaint);

			// The highlight moves each channel 55% of the way to 255; a red channel of 221 becomes
			// 239. Its radius is at least 3 px.
			int highlight = Color.rgb(
					Math.min(255, (int) (Color.red(fill) + (255 - Color.red(fill)) * 0.55f)),
					Math.min(255, (int) (Color.green(fill) + (255 - Color.green(fill)) * 0.55f)),
					Math.min(255, (int) (Color.blue(fill) + (255 - Color.blue(fill)) * 0.55f))
			);
			ballPaint.setColor(highlight);
			canvas.drawCircle(centerX - ball.radius * 0.3f, centerY - ball.radius * 0.32f, Math.max(3f, ball.radius * 0.22f), ballPaint);

			if (ball.frozen) {
				ballPaint.setColor(0x805AD7FF);
				canvas.drawCircle(centerX, centerY, ball.radius * 0.92f, ballPaint);
			}

			// Types 2 and 3 show "?" and every other targetable ball shows its health, clamped at
			// 0. Subtracting half of descent plus ascent, where ascent is negative, moves the
			// baseline so the glyphs are vertically centred on the ball.
			if (ball.isTargetable()) {
				float textSize = Math.max(14f, ball.radius * 0.78f);
				textPaint.setTextSize(textSize);
				textPaint.setShadowLayer(4f, 1.5f, 2f, 0xCC000000);
				String label = ball.type == 2 || ball.type == 3 ? "?" : Clock.formatNumber(Math.max(0, ball.health));
				float baseline = centerY - (textPaint.descent() + textPaint.ascent()) * 0.5f;
				canvas.drawText(label, centerX, baseline, textPaint);
				textPaint.clearShadowLayer();
			}
		}

		for (Trail trail : world.visibleTrails) {
			Drawable drawable = objectDrawableCache.get(trail.drawableRes);
			// A drawableRes of 0 means the trail has no drawable. It is drawn as a pale pill whose
			// corner radius is half its shorter side, at least 1 px.
			if (drawable == null && trail.drawableRes != 0) {
				Drawable sourceDrawable = getContext().getDrawable(trail.drawableRes);
				if (sourceDrawable != null) {
					drawable = sourceDrawable.mutate();
					objectDrawableCache.put(trail.drawableRes, drawable);
				}
			}

			int left = Math.round(trail.x);
			int top = Math.round(trail.y);
			int right = Math.round(trail.x + trail.width);
			int bottom = Math.round(trail.y + trail.height);
			if (drawable != null) {
				drawable.setBounds(left, top, right, bottom);
				drawable.draw(canvas);
			} else {
				float radius = Math.max(1f, Math.min(trail.width, trail.height) * 0.5f);
				blockPaint.setColor(0xFFF9FFB0);
				tempRect.set(left, top, right, bottom);
				canvas.drawRoundRect(tempRect, radius, radius, blockPaint);
			}
		}
		
		for (HomingRocket rocket : world.visibleRockets) {
			if (rocketDrawable == null) {
				Drawable sourceDrawable = getContext().getDrawable(R.drawable.rocket);
				rocketDrawable = sourceDrawable == null ? null : sourceDrawable.mutate();
			}

			// forward is (-sin, cos) of the rocket angle. At angle 0 it points down the screen,
			// behind a rocket heading up, so the flame dots trail the rocket.
			float rocketCenterX = rocket.x + rocket.size * 0.5f;
			float rocketCenterY = rocket.y + rocket.size * 0.5f;
			double angleRadians = Math.toRadians(rocket.angle);
			float forwardX = (float) -Math.sin(angleRadians);
			float forwardY = (float) (Math.cos(angleRadians));
			// The loop runs from the farthest dot to the nearest, so brighter near dots are
			// painted over dimmer far ones. i=4 sits 0.56 size away with alpha 49; i=1 sits 0.23
			// size away with alpha 121.
			for (int i = 4; i >= 1; i--) {
				float flameDistance = rocket.size * (0.12f + i * 0.11f);
				float sideSpread = Math.max(1.5f, rocket.size * (0.08f - i * 0.008f));
				int alpha = Math.max(20, 145 - i * 24);
				int flameColor = 0xFFFFD060;
				// The computed alpha replaces the top byte of the flame colour.
				trailPaint.setColor((alpha << 24) | (flameColor & 0x00FFFFFF));
				canvas.drawCircle(rocketCenterX + forwardX * flameDistance, rocketCenterY + forwardY * flameDistance, sideSpread, trailPaint);
			}

			if (rocketDrawable == null) {
				trailPaint.setColor(0xFFFFC43D);
				canvas.drawCircle(rocketCenterX, rocketCenterY, rocket.size * 0.35f, trailPaint);
				continue;
			}

			int left = Math.round(rocket.x);
			int top = Math.round(rocket.y);
			int right = Math.round(rocket.x + rocket.size);
			int bottom = Math.round(rocket.y + rocket.size);
			canvas.save();
			canvas.rotate(rocket.angle, rocketCenterX, rocketCenterY);
			rocketDrawable.setBounds(left, top, right, bottom);
			rocketDrawable.draw(canvas);
			canvas.restore();
		}

		for (Particle particle : world.visibleParticles) {
			// progress is age over lifetime, clamped to 0..1; a non-positive lifetime counts as
			// finished. Rotation grows with progress, so a particle turns through its full
			// rotation over its life.
			float progress = particle.lifetime <= 0f ? 1f : BallGameEngine.clampFloat(particle.age / particle.lifetime, 0f, 1f);
			float particleX = particle.x;
			float particleY = particle.y;
			int drawableId;
			float alpha;
			float scale = 1f;
			float rotation = particle.rotation * progress;

			switch (particle.type) {
				case 1:
					drawableId = R.drawable.shoot_dust;
					// Fades in over 0.2 s and then out over the next 0.2 s. After 0.4 s the value
					// goes negative and is clamped to 0 when drawn.
					alpha = particle.age < 0.2f ? particle.age / 0.2f : 1f - (particle.age - 0.2f) / 0.2f;
					break;
				case 3:
					// Moves with an ease-out over 0.6 s; at age 0.3, remaining is 0.5 and spread
					// is 0.75 of the way to the target.
					float remaining = 1f - Math.min(1f, particle.age / 0.6f);
					float spread = 1f - remaining * remaining;
					particleX = lerp(particle.x, particle.targetX, spread);
					particleY = lerp(particle.y, particle.targetY, spread);
					drawableId = R.drawable.explosion_dust;
					alpha = particle.age < 0.2f ? particle.age / 0.2f : particle.age < 0.4f ? 1f : 1f - (particle.age - 0.4f) / 0.5f;
					break;
				case 4:
					drawableId = R.drawable.star;
					particleX = lerp(particleX, particle.targetX, progress);
					particleY = lerp(particleY, particle.targetY, progress);
					alpha = particle.age < 0.4f ? 1f : 1f - (particle.age - 0.4f) / 0.2f;
					break;
				case 5:
					// Age 0.1 gives 0.1/0.35*11 = 3.14, which is frame 3. Age 0.35 gives 11,
					// clamped to the last index, 10. After that the last frame fades out over 0.15
					// s.
					int frameIndex = Math.min(explosionFrames.length - 1, Math.max(0, (int) (Math.min(0.35f, particle.age) / 0.35f * explosionFrames.length)));
					drawableId = explosionFrames[frameIndex];
					alpha = particle.age <= 0.35f ? 1f : 1f - (particle.age - 0.35f) / 0.15f;
					break;
				case 6:
					drawableId = R.drawable.explode_solid_circle_background;
					// Grows from 1 to 1.7 times its size over 0.5 s while fading in, holding, then
					// fading out.
					scale = 1f + Math.min(1f, particle.age / 0.5f) * 0.7f;
					alpha = particle.age < 0.2f ? particle.age / 0.2f : particle.age < 0.3f ? 1f : 1f - (particle.age - 0.3f) / 0.3f;
					break;
				case 7:
					drawableId = R.drawable.explode_stroke_circle_background;
					// The stroke ring grows to 1.7 times its size over a full second and fades out
					// over 0.8 s after age 0.4.
					scale = 1f + Math.min(1f, particle.age) * 0.7f;
					alpha = particle.age < 0.2f ? particle.age / 0.2f : particle.age < 0.4f ? 1f : 1f - (particle.age - 0.4f) / 0.8f;
					break;
				case 8:
					drawableId = R.drawable.dust;
					// Moves toward its target over 0.8 s while shrinking to nothing.
					float t = Math.min(1f, particle.age / 0.8f);
					particleX = lerp(particle.x, particle.targetX, t);
					particleY = lerp(particle.y, particle.targetY, t);
					scale = 1f - t;
					alpha = particle.age < 0.8f ? 1f : 1f - (particle.age - 0.8f) / 0.3f;
					break;
				case 2:
					// Sparks are plain circles coloured by highlight or level, with the same
					// palette as ball health. They skip the sprite draw through continue.
					particleX = lerp(particle.x, particle.targetX, progress);
					particleY = lerp(particle.y, particle.targetY, progress);
					int sparkColor;
					if (particle.highlighted) {
						sparkColor = 0xFF31B84D;
					} else if (particle.level >= 4) {
						sparkColor = 0xFFDD4049;
					} else if (particle.level == 3) {
						sparkColor = 0xFFF09235;
					} else if (particle.level == 2) {
						sparkColor = 0xFFE3C83B;
					} else {
						sparkColor = 0xFF4EBF6A;
					}
					dustPaint.setColor(sparkColor);
					canvas.drawCircle(particleX, particleY, particle.size * 0.5f, dustPaint);
					continue;
				// Particle types not listed here are not drawn.
				default:
					continue;
			}

			float size = particle.size;
			drawSprite(canvas, drawableId, particleX, particleY, size, size, Math.max(0f, Math.min(1f, alpha)), rotation, Math.max(0f, scale));
		}
		
		// Shields are drawn last, over every other layer. drawBullet itself skips cannons that are
		// hidden or dying.
		if (world.shieldActive) {
			drawBullet(canvas, world.mainCannon, settings.cellHeight);
			drawBullet(canvas, world.leftCannon, settings.cellHeight * 0.6f);
			drawBullet(canvas, world.rightCannon, settings.cellHeight * 0.6f);
		}
	}

	/**
	 * Runs once for each posted Choreographer callback. frameScheduled is cleared first so this
	 * call may repost. With no world, or a world that is not running, it only invalidates and does
	 * not repost, so updates stop until setWorld posts again.
	 */
	@Override
	public final void doFrame(long frameTimeNanos) {
		frameScheduled = false;
		BallGameEngine world = this.world;
		if (world == null || !world.running) {
			invalidate();
			return;
		}

		// The first frame after setWorld has a step of 0. A 16.7 ms gap gives 0.0167 s, and a 200
		// ms stall is capped to 0.05 s by the clamp below.
		float deltaTime = lastFrameTime == 0L ? 0f : (frameTimeNanos - lastFrameTime) / 1_000_000_000f;
		lastFrameTime = frameTimeNanos;

		CannonState mainCannon = world.mainCannon;
		CannonState leftCannon = world.leftCannon;
		CannonState rightCannon = world.rightCannon;
		ArrayList<HomingRocket> rockets = world.rockets;
		GameCallback callback = world.callback;
		GameSettings settings = world.settings;
		ArrayList<Ball> balls = world.balls;

		// Clamp the step so a long stall doesn't make the simulation jump.
		float step = Math.min(0.05f, Math.max(0f, deltaTime));
		// Pausing stops only this block: elapsed time, hit flashes, cannons and particle aging.
		// The branches after it still run with the same step.
		if (!world.paused) {
			ArrayList<Particle> particles = world.effects;
			world.elapsedTime += step;
			int ballCount = balls.size();
			for (int i = 0; i < ballCount; i++) {
				Ball ball = balls.get(i);
				ball.hitFlash = Math.max(0f, ball.hitFlash - step);
			}
			BallGameEngine.updateCannon(step, mainCannon, false);
			BallGameEngine.updateCannon(step, leftCannon, true);
			BallGameEngine.updateCannon(step, rightCannon, true);
			int particleCount = particles.size();
			for (int i = 0; i < particleCount; i++) {
				Particle particle = particles.get(i);
				// Age is capped at lifetime, and finished becomes true on the frame the cap is
				// reached.
				particle.finished = (particle.age = Math.min(particle.lifetime, particle.age + step)) >= particle.lifetime;
			}
			particles.removeIf(new RemovalFilter(6));
		}

		// Once the level is finished or has reached its end, only trails, shots and the slide keep
		// animating. When the world is in game over, none of these branches run.
		if (world.finished) {
			world.updateTrails(step);
			world.updateShots(step);
			world.updateSlide(step);
		} else if (world.endReached) {
			world.updateTrails(step);
			world.updateShots(step);
			world.updateSlide(step);
			// finished is set before the task is posted, so the finish callback is queued once.
			// Posting defers it to the view's message queue instead of running it inside the
			// frame.
			if ((world.finishDelay = Math.max(0f, world.finishDelay - step)) <= 0f && world.running && !world.finished) {
				world.finished = true;
				if (callback != null) {
					((MainActivity) callback.activity).gameWorldView.post(new CallbackTask(18, callback));
				}
			}
		} else if (!world.gameOver) {
			float freezeTime = world.freezeTime;
			// The assignment inside the test stores the decremented time. When it crosses zero,
			// the world and every ball are unfrozen, and the timer is reset to exactly 0.
			if (freezeTime > 0f && (world.freezeTime = freezeTime - step) <= 0f) {
				world.freezeTime = 0f;
				world.frozen = false;
				int ballCount = balls.size();
				for (int i = 0; i < ballCount; i++) {
					balls.get(i).frozen = false;
				}
			}
			float shieldTime = world.shieldTime;
			// The shield expires the same way. Its time goes below 3 s before it ends, which is
			// what triggers the pulse in drawBullet.
			if (shieldTime > 0f && (world.shieldTime = shieldTime - step) <= 0f) {
				world.shieldTime = 0f;
				world.shieldActive = false;
			}
			float boostTime = world.boostTime;
			if (boostTime > 0f) {
				world.boostTime = Math.max(0f, boostTime - step);
			}
			float flashTime = world.flashTime;
			if (flashTime > 0f) {
				world.flashTime = Math.max(0f, flashTime - step);
			}

			// Pickups blink with a shrinking period and vanish once it gets too short.
			int pickupCount = balls.size();
			// Only live, uncollected pickups with a positive blinkDuration blink, and each first
			// waits out its blinkDelay.
			for (int i = 0; i < pickupCount; i++) {
				Ball ball = balls.get(i);
				if (ball.destroyed || ball.isTargetable() || ball.collected) {
					continue;
				}
				float blinkDuration = ball.blinkDuration;
				if (blinkDuration <= 0f) {
					continue;
				}
				float blinkDelay = ball.blinkDelay;
				if (blinkDelay > 0f) {
					ball.blinkDelay = Math.max(0f, blinkDelay - step);
					continue;
				}
				// Each ramp takes blinkDuration, then the direction flips and the duration shrinks
				// by 10%. Starting from 1 s, the 45th ramp is shorter than 0.01 s, so the pickup
				// vanishes after about 10 s. Each ramp also lasts at least one frame.
				float blink = BallGameEngine.clampFloat((ball.blinkTime += step) / blinkDuration, 0f, 1f);
				boolean reversed = ball.blinkReversed;
				ball.blinkAlpha = reversed ? 1f - blink : blink;
				if (blink < 1f) {
					continue;
				}
				float currentDuration = ball.blinkDuration;
				if (currentDuration < 0.01f) {
					ball.blinkAlpha = 0f;
					ball.destroyed = true;
					if (callback != null) {
						callback.onBallVanished();
					}
					continue;
				}
				ball.blinkTime = 0f;
				ball.blinkReversed = !reversed;
				ball.blinkDuration = currentDuration * 0.9f;
			}

			// Trails and shots move before the balls, so ball motion and contact tests below see
			// this frame's shots.
			world.updateTrails(step);
			world.updateShots(step);

			int count = balls.size();
			for (int index = 0; index < count; index++) {
				Ball ball = balls.get(index);
				int type = ball.type;
				float radius = ball.radius;
				if (ball.destroyed) {
					continue;
				}

				// Entering balls only animate their entry. continue skips squash, freezing, motion
				// and cannon contact for them until entry ends.
				if (ball.entering) {
					if (ball.moveMode == 2) {
						world.moveHorizontally(ball, step);
						// moveMode 2 drops in with an ease-out. When it lands, its speed becomes
						// baseSpeed, plus 240 for type 11, keeping the current direction. It then
						// starts a falling leg lasting half of speedFactor, times 1.5 for type 11;
						// with speedFactor 2 and type 11 that is 1.5 s.
						float progress = Math.min(1f, step / Math.max(0.01f, ball.motionDuration) + ball.motionProgress);
						ball.motionProgress = progress;
						float remaining = 1f - progress;
						ball.y = BallGameEngine.lerp(ball.startY, ball.targetY, 1f - remaining * remaining);
						if (progress >= 1f) {
							ball.entering = false;
							ball.frozen = world.frozen;
							float direction = ball.velocityX < 0f ? -1f : 1f;
							float extraSpeed = type == 11 ? 240f : 0f;
							ball.velocityX = (ball.baseSpeed + extraSpeed) * direction;
							float duration = ball.speedFactor * (type == 11 ? 1.5f : 1f) * 0.5f;
							ball.phase = 1;
							float target = type == 10 ? radius * 4f : world.groundY(ball);
							BallGameEngine.startMotion(ball, ball.y, target, duration, true);
						}
					} else {
						// Other balls slide in horizontally over 1 s from just off the side they
						// move away from. A ball moving right goes from -2 radius to 1 radius.
						// After that it falls to the ground over fallDuration.
						float progress = Math.min(1f, ball.enterProgress += step);
						float velocityX = ball.velocityX;
						float startX = velocityX > 0f ? -radius * 2f : settings.boardWidth;
						float endX = velocityX > 0f ? radius : settings.boardWidth - radius * 3f;
						ball.posX = BallGameEngine.lerp(startX, endX, progress);
						if (progress >= 1f) {
							ball.entering = false;
							ball.frozen = world.frozen;
							float fromY = ball.y;
							float target = world.groundY(ball);
							float duration = world.fallDuration();
							ball.phase = 0;
							BallGameEngine.startMotion(ball, fromY, target, duration, true);
						}
					}
					continue;
				}

				float squashTime = ball.squashTime;
				if (squashTime > 0f) {
					// Squash eases the scale from 0.58 back to 1 over 0.22 s; with 0.11 s left the
					// scale is 0.79.
					ball.scale = Math.min(1f, 1f - (ball.squashTime = Math.max(0f, squashTime - step)) / 0.22f) * 0.42f + 0.58f;
				} else {
					ball.scale = 1f;
				}
				// Frozen balls keep their squash animation but do not move and are not tested
				// against the cannons.
				if (ball.frozen) {
					continue;
				}

				world.moveHorizontally(ball, step);
				int mode = ball.moveMode;
				int level = ball.size;
				// Mode 1 runs a one-time sequence. Phase 0 eases out to its target. Phase 1 falls
				// with ease-in for (1 - y/ground)*2 s. Phase 2 hops 150 px up in 0.2 s. Phase 3
				// drops with a bounce over 1 s. Phase 4 rests on the ground with slowTimer 0.8.
				if (mode == 1) {
					if (ball.phase >= 4) {
						ball.y = world.groundY(ball);
					} else {
						float progress = Math.min(1f, step / ball.motionDuration + ball.motionProgress);
						ball.motionProgress = progress;
						int phase = ball.phase;
						float eased;
						if (phase == 1) {
							eased = progress * progress;
						} else if (phase == 3) {
							// Bounce-out easing.
							float bounce = 1.1226f * progress;
							if (bounce < 0.3535f) {
								eased = bounce * bounce * 8f;
							} else if (bounce < 0.7408f) {
								float offset = bounce - 0.54719f;
								eased = offset * offset * 8f + 0.7f;
							} else if (bounce < 0.9644f) {
								float offset = bounce - 0.8526f;
								eased = offset * offset * 8f + 0.9f;
							} else {
								float offset = bounce - 1.0435f;
								eased = offset * offset * 8f + 0.95f;
							}
						} else {
							float remaining = 1f - progress;
							eased = 1f - remaining * remaining;
						}
						float y = BallGameEngine.lerp(ball.startY, ball.targetY, eased);
						ball.y = y;
						if (!(progress < 1f)) {
							int currentPhase = ball.phase;
							if (currentPhase == 0) {
								ball.phase = 1;
								float ground = world.groundY(ball);
								// A ground at or above 0 would divide by zero, so the duration
								// falls back to 0.01 s.
								float duration = ground <= 0f ? 0.01f : Math.max(0.01f, (1f - ball.y / ground) * 2f);
								BallGameEngine.startMotion(ball, ball.y, ground, duration, true);
							} else if (currentPhase == 1) {
								ball.phase = 2;
								BallGameEngine.startMotion(ball, y, Math.max(0f, y - 150f), 0.2f, false);
							} else if (currentPhase == 2) {
								ball.phase = 3;
								BallGameEngine.startMotion(ball, y, world.groundY(ball), 1f, true);
							} else {
								ball.phase = 4;
								ball.slowTimer = 0.8f;
								ball.y = world.groundY(ball);
							}
						}
					}
				} else {
					float previousProgress = ball.motionProgress;
					float motionDuration = ball.motionDuration;
					// Mode 2 alternates between a fall to the ground (phase 1, ease-in) and a rise
					// to apexY (phase 2, ease-out), reusing the same duration each leg. Type 10
					// uses cosine easing and turns at 4 radii instead of the ground. Type 11
					// bounces on every landing.
					if (mode == 2) {
						float progress = Math.min(1f, step / Math.max(0.01f, motionDuration) + previousProgress);
						ball.motionProgress = progress;
						float eased;
						if (type == 10) {
							eased = 0.5f - (float) Math.cos(progress * Math.PI) * 0.5f;
						} else if (ball.phase == 1) {
							eased = progress * progress;
						} else {
							float remaining = 1f - progress;
							eased = 1f - remaining * remaining;
						}
						ball.y = BallGameEngine.lerp(ball.startY, ball.targetY, eased);
						if (!(progress < 1f)) {
							float currentDuration = ball.motionDuration;
							if (ball.phase == 1) {
								if (type == 11) {
									world.onBounce(ball);
								}
								ball.phase = 2;
								BallGameEngine.startMotion(ball, ball.y, world.apexY(level), currentDuration, false);
							} else {
								ball.phase = 1;
								float target = type == 10 ? radius * 4f : world.groundY(ball);
								BallGameEngine.startMotion(ball, ball.y, target, currentDuration, true);
							}
						}
					} else {
						float progress = Math.min(1f, step / Math.max(0.01f, motionDuration) + previousProgress);
						ball.motionProgress = progress;
						float eased;
						if (ball.easeIn) {
							eased = progress * progress;
						} else {
							float remaining = 1f - progress;
							eased = 1f - remaining * remaining;
						}
						float y = BallGameEngine.lerp(ball.startY, ball.targetY, eased);
						ball.y = y;
						if (!(progress < 1f)) {
							float currentDuration = ball.motionDuration;
							int phase = ball.phase;
							if (phase == 0) {
								world.onBounce(ball);
								float fromY = ball.y;
								float apex = world.apexY(level);
								ball.phase = 1;
								BallGameEngine.startMotion(ball, fromY, apex, currentDuration, false);
							} else if (phase == 1) {
								float ground = world.groundY(ball);
								float fall = world.fallDuration();
								ball.phase = 2;
								BallGameEngine.startMotion(ball, y, ground, fall, true);
							} else if (phase == 2) {
								world.onBounce(ball);
								float fromY = ball.y;
								float apex = world.apexY(level);
								ball.phase = 3;
								BallGameEngine.startMotion(ball, fromY, apex, currentDuration, false);
							} else if (phase == 3) {
								float ground = world.groundY(ball);
								ball.phase = 2;
								BallGameEngine.startMotion(ball, y, ground, currentDuration, true);
							} else if (phase == 4) {
								float speed = ball.baseSpeed;
								ball.velocityX = (ball.velocityX < 0f ? -1f : 1f) * speed;
								float ground = world.groundY(ball);
								float fall = world.fallDuration();
								ball.phase = 5;
								BallGameEngine.startMotion(ball, y, ground, fall, true);
							} else if (phase == 5) {
								world.onBounce(ball);
								float fromY = ball.y;
								float apex = world.apexY(level);
								float fall = world.fallDuration();
								ball.phase = 6;
								BallGameEngine.startMotion(ball, fromY, apex, fall, false);
							} else {
								float ground = world.groundY(ball);
								float fall = world.fallDuration();
								ball.phase = 2;
								BallGameEngine.startMotion(ball, y, ground, fall, true);
							}
						}
					}
				}

				// A side-cannon hit takes precedence, and the main hitbox is then not tested for
				// this ball. The main hitbox is tested only while cannonsActive and hitboxEnabled
				// are both set.
				if (world.hitsSideCannon(ball, true)) {
					world.onSideCannonHit(true);
				} else if (world.hitsSideCannon(ball, false)) {
					world.onSideCannonHit(false);
				} else if (world.cannonsActive && settings.hitboxEnabled) {
					float hitWidth = settings.hitWidth;
					float hitHeight = settings.hitHeight;
					float hitLeft = world.boardX + settings.cannonLeft;
					float hitTop = settings.cannonTop;
					float ballCenterX = ball.posX + radius;
					float ballCenterY = ball.y + radius;
					if (settings.roundHitbox) {
						// Round hitbox: a circle with radius half the smaller side, centred in the
						// hit rectangle. A ball of radius 20 against a hit radius of 30 touches
						// when the centres are within 50 px.
						float hitRadius = Math.min(hitWidth, hitHeight) * 0.5f;
						float dx = ballCenterX - (hitWidth * 0.5f + hitLeft);
						float dy = ballCenterY - (hitHeight * 0.5f + hitTop);
						float reach = radius + hitRadius;
						if (!(dy * dy + dx * dx <= reach * reach)) {
							continue;
						}
					} else {
						// Rectangular hitbox: the nearest point of the rectangle to the ball
						// centre is found by clamping. Contact means that point lies within one
						// radius, and a centre inside the rectangle gives distance 0. continue
						// skips the rest of this ball when there is no contact.
						float nearestX = BallGameEngine.clampFloat(ballCenterX, hitLeft, hitWidth + hitLeft);
						float nearestY = BallGameEngine.clampFloat(ballCenterY, hitTop, hitHeight + hitTop);
						float dx = ballCenterX - nearestX;
						float dy = ballCenterY - nearestY;
						if (!(dy * dy + dx * dx <= radius * radius)) {
							continue;
						}
					}

					// Without a shield, touching a breakable ends the game. Turning off
					// cannonsActive skips the hitbox test for every later ball; side-cannon
					// checks still run. With a shield the contact is ignored.
					if (ball.isTargetable()) {
						if (!world.shieldActive) {
							world.cannonsActive = false;
							world.gameOver = true;
							world.updateCanShoot(false);
							if (callback != null) {
								MainActivity activity = (MainActivity) callback.activity;
								activity.gameWorldView.post(new ActivityTask(activity, 5));
							}
						}
					} else if (!ball.collected && !ball.destroyed) {
						// The pickup is marked collected and destroyed at once, so it cannot apply
						// twice. Earn hints are reset on the main cannon and on each visible side
						// cannon.
						ball.collected = true;
						ball.destroyed = true;
						mainCannon.earnHintTime = 0f;
						if (leftCannon.visible) {
							leftCannon.earnHintTime = 0f;
						}
						if (rightCannon.visible) {
							rightCannon.earnHintTime = 0f;
						}
						// Type 5 freezes non-entering targetables for 5 s, type 6 boosts for 8 s,
						// and type 7 shields for 5 s. Type 8 flashes, freezes for at least 1 s,
						// destroys non-boss targetables of size 1 or less, and cuts the rest to 1
						// health.
						if (type == 5) {
							world.frozen = true;
							world.freezeTime = 5f;
							int targetCount = balls.size();
							for (int i = 0; i < targetCount; i++) {
								Ball other = balls.get(i);
								if (other.isTargetable() && !other.entering) {
									other.frozen = true;
								}
							}
						} else if (type == 6) {
							world.boostTime = 8f;
						} else if (type == 7) {
							world.shieldActive = true;
							world.shieldTime = 5f;
						} else if (type == 8) {
							world.flashTime = 0.5f;
							world.frozen = true;
							world.freezeTime = Math.max(world.freezeTime, 1f);
							int targetCount = balls.size();
							for (int i = 0; i < targetCount; i++) {
								Ball other = balls.get(i);
								if (other.isTargetable() && !other.entering) {
									other.frozen = true;
								}
							}
							// The loop walks a copy, so changes damageBall makes to balls do not
							// change which balls are visited.
							ArrayList<Ball> snapshot = new ArrayList<>(balls);
							int snapshotCount = snapshot.size();
							for (int i = 0; i < snapshotCount; i++) {
								Ball other = snapshot.get(i);
								if (!other.destroyed && other.isTargetable() && !other.isBoss()) {
									if (other.size <= 1) {
										world.damageBall(other, other.health);
										continue;
									}
									other.health = 1;
									other.maxHealth = 1;
								}
							}
						} else if (type == 13) {
							// A barrage lasts 7 s, fires its first rocket after 0.4 s, disables
							// the regular rocket timer with -1, and drops any rockets already in
							// flight.
							world.barrageTime = 7f;
							world.barrageTimer = 0.4f;
							world.rocketTimer = -1f;
							rockets.clear();
						}
						if (callback != null) {
							((MainActivity) callback.activity).handleWorldHint(type);
						}
					}
				}
			}

			world.updateSlide(step);

			// Rockets are updated only while shootableFlag is set. When a barrage ends, the
			// regular cooldown restarts if rocketLevel is positive; otherwise the timer is set to
			// -1.
			if (world.shootableFlag) {
				float barrageTime = world.barrageTime;
				if (barrageTime > 0f && (world.barrageTime = Math.max(0f, barrageTime - step)) <= 0f) {
					rockets.clear();
					world.barrageTimer = 0f;
					world.rocketTimer = settings.rocketLevel > 0 ? world.computeRocketCooldown() : -1f;
				}
				int rocketCount = rockets.size();
				for (int i = 0; i < rocketCount; i++) {
					HomingRocket rocket = rockets.get(i);
					if (rocket.done) {
						continue;
					}
					Ball target = rocket.target;
					// A rocket whose target is gone retargets. If findRocketTarget returns null,
					// the rocket is removed.
					if (target == null || target.destroyed || target.health <= 0) {
						if ((rocket.target = world.findRocketTarget(rocket.nearest)) == null) {
							world.removeRocket(rocket);
							continue;
						}
						world.aimRocket(rocket);
					}
					float elapsed = rocket.elapsed = Math.min(rocket.duration, rocket.elapsed + step);
					float duration = rocket.duration;
					float flight = duration <= 0f ? 1f : elapsed / duration;
					Ball current = rocket.target;
					float targetRadius = current.radius;
					float halfSize = rocket.size * 0.5f;
					float aimX = current.posX + targetRadius - halfSize;
					float aimY = current.y + targetRadius - halfSize;
					float clamped = BallGameEngine.clampFloat(flight, 0f, 1f);
					// Easing 0.55t² + 0.45t starts at 45% speed and accelerates; at t=0.5 the
					// rocket is 36.25% of the way there. The aim point follows the target's
					// current centre each frame, so the rocket homes in.
					float eased = 0.55f * clamped * clamped + clamped * 0.45f;
					rocket.x = BallGameEngine.lerp(rocket.startX, aimX, eased);
					rocket.angle = (float) Math.toDegrees(Math.atan2(aimY - (rocket.y = BallGameEngine.lerp(rocket.startY, aimY, eased)),
							aimX - rocket.x)) + 90f;
					if (flight >= 1f) {
						Ball hit = rocket.target;
						// Bosses take a share of max health through computeBound: 3% for type 11
						// and 5% for other bosses. Other balls take their full health. The
						// explosion is centred on the rocket.
						float ratio = hit.type == 11 ? 0.03f : 0.05f;
						int damage = hit.isBoss() ? MathUtil.computeBound(hit.maxHealth, ratio, 1) : hit.health;
						if (damage >= hit.health) {
							hit.poppedByRocket = true;
						}
						float impactHalf = rocket.size * 0.5f;
						world.explodeBall(hit, damage, rocket.x + impactHalf, impactHalf + rocket.y);
						world.removeRocket(rocket);
					}
				}

				// New rockets only launch once every rocket in flight is done.
				boolean rocketInFlight = false;
				int remainingRockets = rockets.size();
				for (int i = 0; i < remainingRockets; i++) {
					if (!rockets.get(i).done) {
						rocketInFlight = true;
						break;
					}
				}
				// During a barrage a failed launch is retried after 0.2 s. Otherwise the regular
				// timer runs only while rocketLevel is positive, and a failed launch is retried
				// after 0.5 s.
				if (!rocketInFlight) {
					if (world.barrageTime > 0f) {
						if ((world.barrageTimer -= step) <= 0f && !world.launchRocket(true)) {
							world.barrageTimer = 0.2f;
						}
					} else if (settings.rocketLevel > 0 && (world.rocketTimer -= step) <= 0f && !world.launchRocket(false)) {
						world.rocketTimer = 0.5f;
					}
				}
			}

			if (world.shootableFlag) {
				Ball boss = null;
				int bossSearchCount = balls.size();
				for (int i = 0; i < bossSearchCount; i++) {
					Ball candidate = balls.get(i);
					if (!candidate.destroyed && candidate.isBoss()) {
						boss = candidate;
						break;
					}
				}
				float minionTimer = world.minionTimer;
				// A negative minionTimer turns minion spawns off. The timer counts down only while
				// a boss and a shot upgrade both exist.
				if (!(minionTimer < 0f)) {
					ShotUpgrade upgrade = settings.shotUpgrade;
					if (upgrade != null && boss != null) {
						float bossRadius = boss.radius;
						// The minion is centred on the boss and clamped inside the board, with 120
						// extra speed. It is then launched as phase 4 up to 4 radii above the
						// boss, at least y 20, over 0.7 s. The timer restarts at least 0.5 s later
						// even when no spec is found.
						if ((world.minionTimer = minionTimer - step) <= 0f) {
							BallSpec spec = MainActivity.findBallSpec(upgrade.specKey);
							if (spec != null) {
								Ball spawned = world.addBall(spec, false);
								float spawnedRadius = spawned.radius;
								spawned.posX = BallGameEngine.clampFloat(boss.posX + bossRadius - spawnedRadius, 0f, Math.max(0f, settings.boardWidth - 2f * spawnedRadius));
								float startY = spawned.y = Math.max(0f, boss.y + bossRadius - spawnedRadius);
								float direction = spawned.velocityX < 0f ? -1f : 1f;
								spawned.velocityX = (spawned.baseSpeed + 120f) * direction;
								spawned.moveMode = 0;
								spawned.frozen = world.frozen;
								float targetY = Math.max(20f, boss.y - spawnedRadius * 4f);
								spawned.phase = 4;
								BallGameEngine.startMotion(spawned, startY, targetY, 0.7f, false);
								spawned.squashTime = 0f;
								spawned.scale = 1f;
							}
							world.minionTimer = Math.max(0.5f, settings.minionIntervalSeconds);
						}
					}
				}
			}

			balls.removeIf(new RemovalFilter(2));
			world.trails.removeIf(new RemovalFilter(3));
			rockets.removeIf(new RemovalFilter(4));

			ArrayDeque<?> spawnQueue = world.spawnQueue;
			HashSet<Integer> spawnTriggers = world.spawnedIds;
			// Trigger ids are collected before any are removed, because removing from a HashSet
			// during its for-each loop would throw ConcurrentModificationException. Each emptied
			// column releases one queued ball.
			if (!settings.infiniteMode && !spawnQueue.isEmpty() && !spawnTriggers.isEmpty()) {
				ArrayList<Integer> readyTriggers = new ArrayList<>();
				for (Integer trigger : spawnTriggers) {
					if (world.isColumnEmpty(trigger)) {
						readyTriggers.add(trigger);
					}
				}
				int readyCount = readyTriggers.size();
				for (int i = 0; i < readyCount; i++) {
					spawnTriggers.remove(readyTriggers.get(i));
					world.spawnQueuedBall();
				}
				// The fallback spawn also counts live pickups among the 3 or fewer balls. It runs
				// only while triggers remain, because of the enclosing check.
				if (!spawnQueue.isEmpty()) {
					int aliveCount = 0;
					int ballCount = balls.size();
					for (int i = 0; i < ballCount; i++) {
						if (!balls.get(i).destroyed) {
							aliveCount++;
						}
					}
					if (aliveCount <= 3) {
						world.spawnQueuedBall();
					}
				}
			}

			if (!settings.endless && !settings.infiniteMode && spawnQueue.isEmpty()) {
				boolean breakableLeft = false;
				int ballCount = balls.size();
				for (int i = 0; i < ballCount; i++) {
					Ball ball = balls.get(i);
					if (!ball.destroyed && ball.isTargetable()) {
						breakableLeft = true;
						break;
					}
				}
				// The level finishes 0.75 s after the queue is empty and no breakable is left. The
				// endReached check keeps the delay from restarting.
				if (!breakableLeft && world.running && !world.endReached) {
					world.endReached = true;
					world.finishDelay = 0.75f;
				}
			}

			// In infinite mode each cleared column earns one spawn, 0.45 s apart. With
			// clearedColumns at 2, spawns happen at 0.45 s and 0.9 s, and the timer then returns
			// to its idle value of -1.
			if (world.shootableFlag && settings.infiniteMode && world.clearedColumns > 0) {
				float bonusTimer = world.bonusSpawnTimer;
				if (bonusTimer < 0f) {
					world.bonusSpawnTimer = 0.45f;
					bonusTimer = 0.45f;
				}
				if ((world.bonusSpawnTimer = bonusTimer - step) <= 0f) {
					world.spawnBall();
					world.bonusSpawnTimer = --world.clearedColumns > 0 ? 0.45f : -1f;
				}
			}
		}

		// The listener sees the world after all of this frame's updates and before the redraw is
		// requested.
		FrameListener listener = frameListener;
		if (listener != null) {
			listener.onFrame(world);
		}
		invalidate();

		// The callback is reposted only while running. The flag keeps setWorld and this method
		// from both queuing one.
		if (world.running && !frameScheduled) {
			frameScheduled = true;
			Choreographer.getInstance().postFrameCallback(this);
		}
	}

	public void setDrawSimulationBalls(boolean drawSimulationBalls) {
		this.drawSimulationBalls = drawSimulationBalls;
	}

	public void setFrameListener(FrameListener frameListener) {
		this.frameListener = frameListener;
	}

	/**
	 * Resets frame timing so the first step after a world change is 0. A frame is posted if none
	 * is pending, even for a null world, and that frame then only invalidates.
	 */
	public void setWorld(BallGameEngine world) {
		this.world = world;
		lastFrameTime = 0L;
		if (!frameScheduled) {
			frameScheduled = true;
			Choreographer.getInstance().postFrameCallback(this);
		}

		invalidate();
	}
}
