/*
 * Animates one butterfly built from a layered frame animation and moves it along a slowly turning
 * path. The constructor loads fly_animation, builds one sprite per layer, and reset() picks a
 * spawn layout, speed, turn rate and size; reset() runs again whenever spawnButterfly reuses the
 * butterfly from a pool. Each update in T advances and applies the animation frame, drops a pooled
 * star behind it every seventeenth update when stars are enabled, steps the position and shrinks
 * the scale. Once more than 202 units off screen, it returns itself to ButterflyPool, updates the
 * owning scene's count and list, and asks for a replacement.
 */
package app.butterfly.fly;

import android.opengl.GLES20;

import app.animation.Frame;
import app.animation.FrameListener;
import app.animation.Layer;
import app.animation.Motion;
import app.bitmap.Assets;
import app.butterfly.ButterflyScene;
import app.butterfly.fly.pool.ButterflyPool;
import app.butterfly.fly.pool.LayoutBase;
import app.butterfly.fly.pool.Settings;
import app.core.App;
import app.geometry.MathUtil;
import app.geometry.Point;
import app.geometry.Rect;
import app.settings.AppSettings;

public class Butterfly extends d.a.c.a_2 implements Pooled {

    /**
     * The animation comes from Settings.animations and is shared; parts holds one child sprite per
     * layer, indexed like animation.layers.
     */
    public Motion animation;
    public d.a.c.b_2[] parts;
    /**
     * Forms part of the lookup key in loadAnimation, so it is 1 when the constructor runs.
     */
    public float animationScale = 1;
    public int frameIndex = 0;
    /**
     * frameTime accumulates fractional progress; frameIndex is its rounded value and indexes each
     * layer's frames.
     */
    public float frameTime = 0;
    public float speedMultiplier = 1;
    public boolean looping = true;
    public boolean frameAdvance = true;
    public boolean animating;
    public FrameListener animationListener;

    public float width;
    public float height;
    public Marker scene;
    public int wingIndex;
    public Rect hitBounds;
    /**
     * radius is the distance moved per update, and baseRadius is the value it decays back to in
     * RUNNING_AWAY. angle is the heading in radians and angularSpeed is its change per update.
     */
    public double radius;
    public double maxRadius;
    public double baseRadius;
    public double angle;
    public double angularSpeed;
    public float scale;

    public Point trailPoint;

    public FlightState state;

    /**
     * Counts updates since the last star; a new star is dropped once it exceeds cooldown.
     */
    public int frameCounter;
    public int cooldown;

    public Butterfly(int wingIndex, Marker scene) {
        super(0, 0);
        this.wingIndex = wingIndex;
        loadAnimation("fly_animation", -10000.0F, null);
        this.scene = scene;
        hitBounds = new Rect();
        reset();
    }

    //basic function for animating sprites
    private void loadAnimation(String file, float size, FrameListener listener) {
        if (listener != null)
            animationListener = listener;

        //references to animation existing in the animation pool
        animation = Settings.animations.get(file + animationScale);
        // The key is the file name followed by the float scale, for example fly_animation1.0 at
        // scale 1. A missing entry throws rather than leaving animation null.
        if (animation == null)
            throw new RuntimeException("The " + file + animationScale + " does not exist");
        parts = new d.a.c.b_2[animation.layerCount];

        //if autosize is enabled, the scale is not calculated but set to 1
        //autosize is enabled if size is -10000
        if (size == -10000.0F) {
            height = animation.height;
            animationScale = 1;
        } else {
            // For example, size 100 with an animation height of 300 gives 0.3333, which rounds to
            // 0.33.
            height = size;
            //the scale is rounded to two decimal places
            animationScale = (float) (Math.rint(size / animation.height * 100.0) / 100.0);
        }
        //the width follows the same scale as the height
        width = animationScale * animation.width;

        //add each layer of the animation to the group, its depth is the index of the layer

        for (int a = 0; a < animation.layerCount; ++a)
        {
            Layer motionLayer = animation.layers[a];
            String partTexture = motionLayer.texture;
            boolean isTiled = motionLayer.tile;
            // Wing textures are per type; for example, wingIndex 3 turns wing into wing_3.
            if (partTexture.equals("wing"))
                partTexture = partTexture + "_" + wingIndex;
            d.a.c.e.a_2 bitmap;
            // Tiled layers use d.a.c.e.b_2 from Assets.tiledRegions, whose X applyFrame steps;
            // other layers use Assets.regions.
            if (isTiled) {
                bitmap = new d.a.c.e.b_2(0, 0,
                        Assets.tiledRegions.get(partTexture), App.getScene());
                // Layers flagged hasAlpha get GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, the usual
                // factor pair for alpha blending.
                if (animation.layers[a].hasAlpha) {
                    bitmap.Q = GLES20.GL_SRC_ALPHA;
                    bitmap.R = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                }
            } else {
                bitmap = new d.a.c.e.a_2(0, 0,
                        Assets.regions.get(partTexture), App.getScene());
                if (animation.layers[a].hasAlpha) {
                    bitmap.Q = GLES20.GL_SRC_ALPHA;
                    bitmap.R = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                }
            }
            float x = motionLayer.anchorX;
            float y = motionLayer.anchorY;
            bitmap.m = x;
            bitmap.n = y;
            bitmap.o = bitmap.q * x;
            bitmap.p = bitmap.r * y;
            bitmap.H = true;
            bitmap.I = true;
            bitmap.t = bitmap.m;
            bitmap.u = bitmap.n;
            bitmap.v = bitmap.o;
            bitmap.w = bitmap.p;
            bitmap.H = true;
            bitmap.I = true;
            bitmap.z = bitmap.m;
            bitmap.A = bitmap.n;
            bitmap.B = bitmap.o;
            bitmap.C = bitmap.p;
            bitmap.H = true;
            bitmap.I = true;
            bitmap.D = bitmap.m;
            bitmap.E = bitmap.n;
            bitmap.F = bitmap.o;
            bitmap.G = bitmap.p;
            bitmap.H = true;
            bitmap.I = true;
            // c0 receives the part's q and r multiplied by animationScale; at a scale of 0.5 each
            // is halved.
            bitmap.c0(bitmap.q * animationScale, bitmap.r * animationScale);
            bitmap.d_4 = true;
            bitmap.g = a;
            O(bitmap);
            parts[a] = bitmap;
        }
        // Applies the current frame, which is 0 for a new butterfly, before the first update.
        applyFrame();
        f_3 = true;
    }

    public final void advanceFrame(float deltaTime) {
        // Each call adds speedMultiplier to frameTime, regardless of deltaTime, and rounds the
        // result. At 0.98, frameTime runs 0.98, 1.96, 2.94, giving frames 1, 2, 3.
        frameIndex = Math.round(frameTime += speedMultiplier);
        // With 24 frames per layer, frameTime reaching 24 wraps to 0 and fires onRepeat when
        // looping. Otherwise it clamps to frame 23, stops animating and fires onEnd.
        if (frameIndex >= animation.framesPerLayer)
            if (looping) {
                frameIndex = 0;
                frameTime = 0;
                if (animationListener != null)
                    animationListener.onRepeat(this);
            } else {
                frameIndex = animation.framesPerLayer - 1;
                frameTime = frameIndex;
                if (animating) {
                    animating = false;
                    applyFrame();
                }
                if (animationListener != null)
                    animationListener.onEnd(this);
            }
    }

    public void updateAnimation(float deltaTime) {
        // onStart is called on every animating update, not only the first.
        if (animating) {
            advanceFrame(deltaTime);
            applyFrame();
            if (animationListener != null)
                animationListener.onStart(this);
        }
        // super.T runs whether or not the animation is playing.
        super.T(deltaTime);
    }

    //updating the sprite after updating the parameters on the animations
    public final void applyFrame() {
        for (int a = 0; a < parts.length; ++a) {
            d.a.c.b_2 part = parts[a];
            // Parts whose N() returns non-null are hidden instead of animated.
            if (part.N() == null) {
                // A null frame leaves the part's current state in place.
                Frame frame = animation.layers[a].frames[frameIndex];
                if (frame != null)
                    switch (frame.type) {
                        case 0:
                            part.setVisible(true);
                            part.d(frame.alpha);
                            part.C(frame.x);
                            part.q(frame.scaleX);
                            part.n(frame.rotation);
                            part.u(frame.y);
                            part.z(frame.scaleY);
                            part.n(part.y());
                            // Tiled parts step X from 0 to h0()-1 and wrap, so with h0() of 4 the
                            // sequence is 0, 1, 2, 3, 0. Setting frameAdvance to false holds X
                            // where it is.
                            if (part instanceof d.a.c.e.b_2 && frameAdvance) {
                                d.a.c.e.b_2 sprite = (d.a.c.e.b_2) part;
                                if (sprite.X != sprite.h0() - 1)
                                    sprite.X++;
                                else
                                    sprite.X = 0;
                            }
                            break;
                        case 1:
                            part.setVisible(false);
                            break;
                        case 2:
                            part.setVisible(true);
                            break;
                    }
                else if (part.isVisible() && part instanceof d.a.c.e.b_2 && frameAdvance) {
                    d.a.c.e.b_2 sprite = (d.a.c.e.b_2) part;
                    if (sprite.X != sprite.h0() - 1)
                        sprite.X++;
                    else
                        sprite.X = 0;
                }
            } else
                part.setVisible(false);
        }
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public void reset() {
        // A reused butterfly whose animation stopped on its last frame restarts from frame 0 and
        // plays again.
        speedMultiplier = 1;
        boolean loop = looping;
        if (!animating) {
            if (frameIndex == animation.framesPerLayer - 1) {
                frameIndex = 0;
                frameTime = 0;
            }
            animating = true;
            looping = loop;
        }

        d_4 = false;
        c_4 = true;

        int positionId = MathUtil.randomInt(0, 3);
        // Picks one of four spawn layouts; the angle comes from each layout's angle range.
        LayoutBase position = ButterflyPool.layouts[positionId];

        float currentX = MathUtil.randomFloat(position.minX, position.maxX);
        float currentY = MathUtil.randomFloat(position.minY, position.maxY);

        angle = MathUtil.randomFloat(position.minAngle, position.maxAngle);

        X(currentX, currentY);
        // radius starts equal to baseRadius, drawn from minSpeed..maxSpeed; maxRadius is drawn
        // from four times that range.
        baseRadius = radius = MathUtil.randomDouble(AppSettings.minSpeed, AppSettings.maxSpeed);
        maxRadius = MathUtil.randomDouble(AppSettings.minSpeed * 4, AppSettings.maxSpeed * 4);
        // The turn rate is 0.0005 to 0.003 radians per update, and a random sign picks the turning
        // direction. For example, a step of 2 at 0.002 traces a circle of radius 2 / 0.002 = 1000.
        angularSpeed = MathUtil.randomDouble(0.0005, 0.003);
        if (Math.random() > 0.5) {
            angularSpeed *= -1;
        }
        scale = MathUtil.randomFloat(AppSettings.minSize, AppSettings.maxSize);
        // Each spawn starts FLYING with the counter cleared and cooldown 16, so its first star
        // comes on the seventeenth update.
        state = FlightState.FLYING;
        frameCounter = 0;
        cooldown = 16;
    }

    @Override
    public void release() {
        // A playing animation is stopped and its current frame applied once more; d_4 and c_4 are
        // then set to the opposite of what reset sets.
        if (animating) {
            animating = false;
            applyFrame();
        }
        d_4 = true;
        c_4 = false;
    }

    @Override
    public void T(float deltaTime)
    {
        updateAnimation(deltaTime);
        if (AppSettings.starsEnabled)
        {
            ++frameCounter;
            if (frameCounter > cooldown)
            {
                float x = k;
                float y = l;

                // hitBounds still holds the previous update's bounds here, because it is
                // recomputed at the end of T. The trail point sits 0.75 of halfHeight behind the
                // heading: halfHeight 40 at angle 0 puts it 30 back along x from k, l. Each axis
                // is then jittered by up to 30.
                float trailOffset = -hitBounds.halfHeight * 0.75f;
                float a = (float) angle;
                trailPoint = new Point();
                trailPoint.x = x + trailOffset * (float) Math.cos(a);
                trailPoint.y = y + trailOffset * (float) Math.sin(a);

                float rx = MathUtil.randomFloat(trailPoint.x - 30.0f, trailPoint.x + 30.0f);
                float ry = MathUtil.randomFloat(trailPoint.y - 30.0f, trailPoint.y + 30.0f);

                //a star is taken from the pool or created, then placed behind the butterfly
                ButterflyScene owner = (ButterflyScene) scene;
                // Star reuse mirrors spawnButterfly: the last pooled star is moved to
                // Settings.active and reset, or else a new Star is built for this scene.
                if (Settings.pool.size() > 0)
                {
                    Settings.current = Settings.pool.get(Settings.pool.size() - 1);
                    Settings.pool.remove(Settings.current);
                    Settings.active.add(Settings.current);
                    Settings.current.reset();
                }
                else
                {
                    Settings.current = new Star(owner);
                    Settings.active.add(Settings.current);
                }
                Star star = (Star) Settings.current;
                if (!star.R())
                    owner.effectLayer.O(star);
                // owner.stars must not be null here, which is why ReloadTask and RestartTask call
                // createStars after releasing.
                owner.stars.add(star);
                star.k = rx;
                star.l = ry;
                star.H = true;
                star.I = true;
                frameCounter = 0;
            }
        }

        angle = angle + angularSpeed;
        // X gets k and l moved by radius along the new angle, so radius is the step length per
        // update. The rotation after it is 90 minus the angle in degrees; for example, angle 0
        // gives 90 and angle pi/2 gives 0.
        X(
                k + (float) (radius * Math.cos(angle)),
                l + (float) (radius * Math.sin(angle))
        );
        //the rotation follows the direction of flight
        n(90.0F - (float) (angle * 180.0 / Math.PI));

        // Scale shrinks by 0.0005 per update down to 0.1; starting from 1.0 it bottoms out after
        // 1800 updates.
        scale -= 0.0005f;
        if (scale <= 0.1f)
            scale = 0.1f;
        x = scale; y = scale;
        H = true; I = true;

        // RUNNING_AWAY cuts radius and animation speed by 2% per update until radius is back at
        // baseRadius. From four times baseRadius this takes about 69 updates, after which FLYING
        // resumes with cooldown reset.
        if (state == FlightState.RUNNING_AWAY)
        {
            radius *= 0.98;
            speedMultiplier *= 0.98f;
            if (radius <= baseRadius)
            {
                state = FlightState.FLYING;
                radius = baseRadius;
                speedMultiplier = 1;
                cooldown = 16;
            }
        }

        // The bounds use width and height times x and y, which both hold scale, so the hit area
        // shrinks with the butterfly.
        hitBounds.setBounds(k, l, width * x, height * y);
        //once far enough off screen the butterfly goes back to the pool and a new one is spawned
        if (hitBounds.centerX < -202.0F ||
                hitBounds.centerX > Settings.width + 180.0F + 22.0F ||
                hitBounds.centerY < -202.0F ||
                hitBounds.centerY > Settings.height + 180.0F + 22.0F)
        {
            // The count is lowered before spawnButterfly is called, so its guard lets the
            // replacement through.
            ButterflyScene owner = (ButterflyScene) scene;
            ButterflyPool.release(this);
            owner.butterflyCount--;
            owner.activeButterflies.remove(this);
            owner.spawnButterfly();
        }
    }

    @Override
    public void destroy() {
        // hitBounds becomes null, so a destroyed butterfly must not receive T again.
        scene = null;
        hitBounds = null;
        P();
        g();
    }

    @Override
    public int getWingIndex() {
        return wingIndex;
    }
}
