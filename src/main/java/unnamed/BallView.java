/*
 * Configures and draws one square ball, or a hint item, as a text view that moves inside a
 * container. configure must run first: it sets the size from the container width, height and
 * level, picks a random start height and duration, places the view just off one side, sets the
 * text and layered background, and adds a hidden shadow strip to the container. setCount later
 * changes the number and redraws the background, because the color tier depends on the count.
 * getRect and getCannonRect give the ball's square and the cannon view's bounds, both offset by
 * their parent's position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cib.org.ballsbreaker.R;
import cib.org.ballsbreaker.utils.TextViewCustom;
import cib.org.ballsbreaker.views.Skin;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fields keep Java defaults until configure runs, and the helpers read width, height, level,
 * screenHeight and size, so configure sets them before it calls getMinY, getStartY or
 * buildBackground.
 */
public final class BallView extends TextViewCustom {
   public View cannonParentView;
   public ViewGroup container;
   /**
    * Only the value 1 is tested: 1 starts the ball at -size, left of the area, and any other value
    * starts it at x = width.
    */
   public int direction;
   /**
    * Set in configure to 1500–1599, or that range scaled by 0.8 or 1.5, depending on the variant
    * before the update.
    */
   public long duration;
   public int height;
   public ArrayList items;
   public BallListener listener;
   public int maxCount;
   /**
    * Base height from which getStartY subtracts a random amount.
    */
   public int minY;
   /**
    * configure only replaces a posX of -1, so a caller that sets any other value keeps that
    * starting x.
    */
   public int posX;
   public int posY;
   /**
    * Holds getBallScreenH's result, min(round(width × 1.3), height), not a measured screen height.
    */
   public int screenHeight;
   public View shadowView;
   /**
    * Comes from Skin.mapSkinVariant and selects which layer drawable buildBackground builds.
    */
   public int shape;
   /**
    * Side length in pixels of the square ball, used by getRect, the padding, the shadow width and
    * every layer inset.
    */
   public int size;
   public int startY;
   /**
    * Types 1, 2, 3, 10 and 11 are counted balls, and any other type is drawn as a hint icon.
    */
   public int type;
   public int width;
   public ImageView imageView;
   public int level;
   public int count;
   /**
    * Value 6 swaps all four color sets to the "_b" resources, and values 3 and 4 change the
    * duration.
    */
   public int variant;

   public BallView(Context context) {
      super(context);
   }

   /**
    * Caps a 1.3 × width estimate at the real height, so width 1000 and height 2000 give 1300,
    * while width 1000 and height 1200 give 1200.
    */
   private int getBallScreenH() {
      int n = Math.round((float)this.width * 1.3F);
      int i = this.height;
      if (n > i) {
         n = i;
      }

      return n;
   }

   /**
    * Types 2 and 3 show "?", type 1 its count through Clock.formatNumber, and every other type
    * shows no text.
    */
   private String getBallText() {
      int i = this.type;
      return (i == 3 || i == 2) ? "?" : (i == 1 ? Clock.formatNumber(this.count) : "");
   }

   /**
    * With maxCount ≤ 4 the tier is the count clamped to 1..4; otherwise it is the quarter of
    * maxCount the count falls in, so maxCount 100 and count 30 give tier 2, and count 0 is treated
    * as 1, which gives tier 1.
    */
   private int getColorTier() {
      int i = Math.max(1, this.count);
      int j = this.maxCount;
      return j <= 4 ? Math.min(4, i) : (i <= j / 4 ? 1 : (i <= j / 2 ? 2 : (i <= j * 3 / 4 ? 3 : 4)));
   }

   /**
    * Creates the listener on first use and stores it, so later calls return the same object.
    */
   private BallListener getListener() {
      BallListener ballListener1 = this.listener;
      if (ballListener1 != null) {
         return ballListener1;
      } else {
         BallListener ballListener2 = new BallListener();
         this.listener = ballListener2;
         return ballListener2;
      }
   }

   /**
    * Both branches reduce to (4 − level) × i + max(0, height − screenHeight); with screenHeight
    * 1300, height 2000 and level 2, i = 173, and the result is 346 + 700 = 1046.
    */
   private int getMinY() {
      int i = (int)((float)this.screenHeight / 2.5F / 3.0F);
      int j = this.height;
      int k = this.level;
      return j - this.screenHeight < 0 ? (4 - k) * i - Math.max(0, j - this.screenHeight) : Math.max(0, j - this.screenHeight) + (4 - k) * i;
   }

   /**
    * Pixels per step scaled from screenHeight and duration, with a floor of 1; 1300 / 1500 × 2.5 ≈
    * 2.17, which rounds to 2.
    */
   private int getSpeedX() {
      return Math.max(1, Math.round((float)this.screenHeight / (float)this.duration * 2.5F));
   }

   /**
    * Lifts the start up to 299 pixels above minY, but never above 0; minY 1046 gives a start
    * between 747 and 1046.
    */
   private int getStartY() {
      return Math.max(0, this.minY - new Random().nextInt(300));
   }

   /**
    * Adds the cannon child's offset to the parent's position and uses the child's measured size,
    * so the rectangle is empty until layout has measured the child.
    */
   public Rect getCannonRect() {
      View v = this.cannonParentView;
      if (v != null) {
         View v2 = v.findViewById(R.id.cannonView);
         if (v2 != null) {
            int x1 = (int)(this.cannonParentView.getX() + v2.getX());
            int y1 = (int)(this.cannonParentView.getY() + v2.getY());
            return new Rect(x1, y1, x1 + v2.getMeasuredWidth(), y1 + v2.getMeasuredHeight());
         }
      }

      // A missing parent or cannon child gives an empty rectangle at the origin instead of null.
      return new Rect(0, 0, 0, 0);
   }

   /**
    * The ball's square at its current posX/posY, with size as both width and height.
    */
   public Rect getRect() {
      int _posX = this.posX;
      int _posY = this.posY;
      int _size = this.size;
      return new Rect(_posX, _posY, _posX + _size, _posY + _size);
   }

   public final void setCount(int count) {
      int i = this.type;
      // Counts matter only for ball types, so hint types ignore the call and keep their text and
      // icon.
      if (i != 10 && i != 11 && i != 1 && i != 3 && i != 2) {
         return;
      }

      // Negative counts are stored as 0, which getColorTier then treats as 1.
      this.count = Math.max(0, count);
      this.setText(this.getBallText());
      // The background is rebuilt because the color tier comes from count and maxCount; for types
      // 10 and 11 it becomes null.
      this.setBackgroundDrawable(this.buildBackground());
   }

   /**
    * Must run before the view is drawn or moved, and must run once per ball, because each call
    * adds another shadow view to the container.
    */
   public final void configure(
           ViewGroup container,
           View cannonView,
           int type,
           int level,
           int count,
           int maxCount,
           int width,
           int height,
           int variant,
           int skin
   )
   {
      this.width = width;
      this.height = height;
      this.container = container;
      this.cannonParentView = cannonView;
      this.type = type;
      this.level = level;
      this.count = count;
      this.maxCount = maxCount;
      // screenHeight is set here because getMinY and getSpeedX read it; f is one fifth of it.
      float f = (this.screenHeight = this.getBallScreenH()) / 5.0F;
      // Each level below 4 removes a fifth of f, so with screenHeight 1300 (f = 260) level 4 gives
      // 260, level 2 gives 156 and level 0 gives 52.
      float f1 = f - (4.0F - (float)level) * (f / 5.0F);
      this.size = Math.round(f1);
      // Order matters: getMinY needs height, level and screenHeight, and getStartY needs minY.
      this.minY = this.getMinY();
      this.startY = this.getStartY();
      // Random base of 1500 to 1599.
      long duration = Math.round(new Random().nextInt(100) + 1500);
      // the previous variant decides the speed modifier
      if (this.variant == 3) {
         duration = (long)((float)duration * 0.8F);
      } else if (this.variant == 4) {
         duration = (long)((float)duration * 1.5F);
      }
      this.duration = duration;

      this.getSpeedX();
      int direction = this.direction;
      // The new variant is stored only now, so buildBackground below already sees it for its
      // variant 6 colors.
      this.variant = variant;
      // -1 means no position has been set yet; a direction of 1 starts the ball one size left of x
      // = 0, and any other direction starts it at the right edge.
      if (this.posX == -1) {
         this.posX = direction == 1 ? -this.size : width;
      }

      // Types 10 and 11 start at the top, and all other types start at the random startY.
      this.posY = this.type != 10 && this.type != 11 ? this.startY : 0;
      // shape must be set before buildBackground, which switches on it.
      this.shape = Skin.mapSkinVariant(skin);
      this.setMaxLines(1);
      this.setLines(1);
      this.setText(this.getBallText());
      this.setTextColor(this.getContext().getColor(R.color.white));
      this.setNewTextSize(1);
      // Equal padding of 10% of size on all sides, so a 156-pixel ball gets 16 pixels.
      this.setPadding(Math.round((float)this.size * 0.1F), Math.round((float)this.size * 0.1F), Math.round((float)this.size * 0.1F), Math.round((float)this.size * 0.1F));
      this.setGravity(Gravity.CENTER);
      this.setBackgroundDrawable(this.buildBackground());
      // The view is added first because it only gets layout params when added, and the next lines
      // change those params.
      container.addView(this.shadowView = new View(this.getContext()));
      // A 12-pixel strip as wide as the ball, placed at the bottom of the given height.
      this.shadowView.setY((float)(height - 12));
      this.shadowView.getLayoutParams().width = this.size;
      this.shadowView.getLayoutParams().height = 12;
      this.shadowView.setBackgroundColor(this.getContext().getColor(R.color.ball_shadow_color));
      // A zero-duration animation to alpha 0 hides the shadow at once, and it stays hidden until
      // something animates it back.
      this.shadowView.animate().alpha(0.0F).setDuration(0L).start();
   }

   /**
    * Picks four RGB sets (two solid fills, two stroke colors) for ball types, then fills and
    * positions the layers of the shape's layer drawable; other types get a fixed hint drawable.
    */
   public final Drawable buildBackground() {
      int t = this.type;
      boolean isBall = t == 10 || t == 11 || t == 1 || t == 3 || t == 2;

      if (isBall) {
         // Types 10 and 11 count as balls for text and setCount but have no background at all.
         if (t == 10 || t == 11) {
            return null;
         }

         // Each of the four color sets is picked the same way: variant 6 first, then type 2 with
         // fixed tier-1 resources, then the count tier.
         int[] color_3;
         if (this.variant == 6) {
            int color = this.getContext().getColor(R.color.ball_solid_color_b);
            color_3 = ColorUtil.toRgb(this, R.color.ball_solid_color_b, color);
         } else if (t == 2) {
            int color = this.getContext().getColor(R.color.ball_solid_color_1);
            color_3 = ColorUtil.toRgb(this, R.color.ball_solid_color_1, color);
         } else {

            // Tier n passes the resource of tier n − 1 and the resolved color of tier n to
            // ColorUtil.toRgb; tier 4 and any other value take the default branch.
            switch(this.getColorTier()) {
               case 1:
                  color_3 = ColorUtil.toRgb(this, R.color.ball_solid_color_0, this.getContext().getColor(R.color.ball_solid_color_1));
                  break;
               case 2:
                  color_3 = ColorUtil.toRgb(this, R.color.ball_solid_color_1, this.getContext().getColor(R.color.ball_solid_color_2));
                  break;
               case 3:
                  color_3 = ColorUtil.toRgb(this, R.color.ball_solid_color_2, this.getContext().getColor(R.color.ball_solid_color_3));
                  break;
               default:
                  color_3 = ColorUtil.toRgb(this, R.color.ball_solid_color_3, this.getContext().getColor(R.color.ball_solid_color_4));
            }
         }

         int[] color_1;
         if (this.variant == 6) {
            int color = this.getContext().getColor(R.color.ball_solid_1_color_b);
            color_1 = ColorUtil.toRgb(this, R.color.ball_solid_1_color_b, color);
         } else if (this.type == 2) {
            int color = this.getContext().getColor(R.color.ball_solid_1_color_1);
            color_1 = ColorUtil.toRgb(this, R.color.ball_solid_1_color_1, color);
         } else {
            switch(this.getColorTier()) {
               case 1:
                  color_1 = ColorUtil.toRgb(this, R.color.ball_solid_1_color_0, this.getContext().getColor(R.color.ball_solid_1_color_1));
                  break;
               case 2:
                  color_1 = ColorUtil.toRgb(this, R.color.ball_solid_1_color_1, this.getContext().getColor(R.color.ball_solid_1_color_2));
                  break;
               case 3:
                  color_1 = ColorUtil.toRgb(this, R.color.ball_solid_1_color_2, this.getContext().getColor(R.color.ball_solid_1_color_3));
                  break;
               default:
                  color_1 = ColorUtil.toRgb(this, R.color.ball_solid_1_color_3, this.getContext().getColor(R.color.ball_solid_1_color_4));
            }
         }

         int[] color_2;
         if (this.variant == 6) {
            int color = this.getContext().getColor(R.color.ball_stroke_color_b);
            color_2 = ColorUtil.toRgb(this, R.color.ball_stroke_color_b, color);
         } else if (t == 2) {
            int color = this.getContext().getColor(R.color.ball_stroke_color_1);
            color_2 = ColorUtil.toRgb(this, R.color.ball_stroke_color_1, color);
         } else {
            switch(this.getColorTier()) {
               case 1:
                  color_2 = ColorUtil.toRgb(this, R.color.ball_stroke_color_0, this.getContext().getColor(R.color.ball_stroke_color_1));
                  break;
               case 2:
                  color_2 = ColorUtil.toRgb(this, R.color.ball_stroke_color_1, this.getContext().getColor(R.color.ball_stroke_color_2));
                  break;
               case 3:
                  color_2 = ColorUtil.toRgb(this, R.color.ball_stroke_color_2, this.getContext().getColor(R.color.ball_stroke_color_3));
                  break;
               default:
                  color_2 = ColorUtil.toRgb(this, R.color.ball_stroke_color_3, this.getContext().getColor(R.color.ball_stroke_color_4));
            }
         }

         int[] stroke1;
         if (this.variant == 6) {
            int color = this.getContext().getColor(R.color.ball_stroke_1_color_b);
            stroke1 = ColorUtil.toRgb(this, R.color.ball_stroke_1_color_b, color);
         } else if (t == 2) {
            int color = this.getContext().getColor(R.color.ball_stroke_1_color_1);
            stroke1 = ColorUtil.toRgb(this, R.color.ball_stroke_1_color_1, color);
         } else {

            switch(this.getColorTier()) {
               case 1:
                  stroke1 = ColorUtil.toRgb(this, R.color.ball_stroke_1_color_0, this.getContext().getColor(R.color.ball_stroke_1_color_1));
                  break;
               case 2:
                  stroke1 = ColorUtil.toRgb(this, R.color.ball_stroke_1_color_1, this.getContext().getColor(R.color.ball_stroke_1_color_2));
                  break;
               case 3:
                  stroke1 = ColorUtil.toRgb(this, R.color.ball_stroke_1_color_2, this.getContext().getColor(R.color.ball_stroke_1_color_3));
                  break;
               default:
                  stroke1 = ColorUtil.toRgb(this, R.color.ball_stroke_1_color_3, this.getContext().getColor(R.color.ball_stroke_1_color_4));
            }
         }

         int dx = this.getContext().getColor(R.color.black);
         // The shadow offset grows with the ball, so a 156-pixel ball gets a shadow offset of
         // about 0.78 by 2.34 pixels under its text.
         this.setShadowLayer(5.0F, (float)this.size * 0.005F, (float)this.size * 0.015F, dx);

         // the layer drawable depends on the skin shape
         switch (this.shape) {
            case 1: {
               LayerDrawable drawable = (LayerDrawable) this.getContext().getDrawable(R.drawable.ball_layer);
               if (drawable != null) {
                  // With size 156, inset = 20, half = 78 and edge = 5.
                  int inset = Math.round((float)this.size * 0.13F);
                  int half = this.size / 2;
                  int edge = inset / 4;
                  GradientDrawable layer1 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.color1);
                  layer1.setColor(Color.rgb(color_2[0], color_2[1], color_2[2]));
                  layer1.setSize(half, this.size);
                  GradientDrawable layer2 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.color2);
                  layer2.setColor(Color.rgb(stroke1[0], stroke1[1], stroke1[2]));
                  layer2.setSize(half, this.size);
                  GradientDrawable layer3 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.color3);
                  layer3.setColor(Color.rgb(color_3[0], color_3[1], color_3[2]));
                  layer3.setSize(half, this.size);
                  GradientDrawable layer4 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.color4);
                  layer4.setColor(Color.rgb(color_1[0], color_1[1], color_1[2]));
                  layer4.setSize(half, this.size);
                  // Insets are left, top, right and bottom: layers 0 and 1 cover the left and
                  // right halves inside a thin edge, and layers 2 and 3 cover the same halves with
                  // the larger inset.
                  drawable.setLayerInset(0, edge, edge, half, edge);
                  drawable.setLayerInset(1, half, edge, edge, edge);
                  drawable.setLayerInset(2, inset, inset, half, inset);
                  drawable.setLayerInset(3, half, inset, inset, inset);
               }
               return drawable;
            }
            case 2:
            case 4:
            case 6: {
               // These two shades are fixed for this shape, so only the two solid layers follow
               // the tier colors.
               int[] leftShade = {74, 66, 140};
               int[] rightShade = {57, 51, 107};
               LayerDrawable drawable = (LayerDrawable) this.getContext().getDrawable(R.drawable.ball_layer_angle);
               if (drawable != null) {
                  // With size 156, margin = 16, corner = 31, offset = 23, far = 54 and halfMargin
                  // = 8.
                  int margin = Math.round((float)this.size * 0.1F);
                  int corner = this.size / 5;
                  int offset = Math.round((float)this.size * 0.15F);
                  GradientDrawable topLeftBottom = (GradientDrawable) drawable.findDrawableByLayerId(R.id.topLeftBottom);
                  topLeftBottom.setColor(Color.rgb(leftShade[0], leftShade[1], leftShade[2]));
                  topLeftBottom.setSize(corner, corner);
                  GradientDrawable topLeftTop = (GradientDrawable) drawable.findDrawableByLayerId(R.id.topLeftTop);
                  topLeftTop.setColor(Color.rgb(leftShade[0], leftShade[1], leftShade[2]));
                  topLeftTop.setSize(corner, corner);
                  GradientDrawable topRightBottom = (GradientDrawable) drawable.findDrawableByLayerId(R.id.topRightBottom);
                  topRightBottom.setColor(Color.rgb(rightShade[0], rightShade[1], rightShade[2]));
                  topRightBottom.setSize(corner, corner);
                  GradientDrawable topRightTop = (GradientDrawable) drawable.findDrawableByLayerId(R.id.topRightTop);
                  topRightTop.setColor(Color.rgb(rightShade[0], rightShade[1], rightShade[2]));
                  topRightTop.setSize(corner, corner);
                  GradientDrawable bottomLeftBottom = (GradientDrawable) drawable.findDrawableByLayerId(R.id.bottomLeftBottom);
                  bottomLeftBottom.setColor(Color.rgb(leftShade[0], leftShade[1], leftShade[2]));
                  bottomLeftBottom.setSize(corner, corner);
                  GradientDrawable bottomLeftTop = (GradientDrawable) drawable.findDrawableByLayerId(R.id.bottomLeftTop);
                  bottomLeftTop.setColor(Color.rgb(leftShade[0], leftShade[1], leftShade[2]));
                  bottomLeftTop.setSize(corner, corner);
                  GradientDrawable bottomRightBottom = (GradientDrawable) drawable.findDrawableByLayerId(R.id.bottomRightBottom);
                  bottomRightBottom.setColor(Color.rgb(rightShade[0], rightShade[1], rightShade[2]));
                  bottomRightBottom.setSize(corner, corner);
                  GradientDrawable bottomRightTop = (GradientDrawable) drawable.findDrawableByLayerId(R.id.bottomRightTop);
                  bottomRightTop.setColor(Color.rgb(rightShade[0], rightShade[1], rightShade[2]));
                  bottomRightTop.setSize(corner, corner);
                  GradientDrawable centerLeft = (GradientDrawable) drawable.findDrawableByLayerId(R.id.centerLeft);
                  centerLeft.setColor(Color.rgb(leftShade[0], leftShade[1], leftShade[2]));
                  centerLeft.setSize(this.size / 2, this.size);
                  GradientDrawable centerRight = (GradientDrawable) drawable.findDrawableByLayerId(R.id.centerRight);
                  centerRight.setColor(Color.rgb(rightShade[0], rightShade[1], rightShade[2]));
                  centerRight.setSize(this.size / 2, this.size);
                  int halfMargin = margin / 2;
                  GradientDrawable solidLeft = (GradientDrawable) drawable.findDrawableByLayerId(R.id.solidLeft);
                  solidLeft.setColor(Color.rgb(color_3[0], color_3[1], color_3[2]));
                  solidLeft.setSize(this.size / 2 - halfMargin, this.size - margin);
                  GradientDrawable solidRight = (GradientDrawable) drawable.findDrawableByLayerId(R.id.solidRight);
                  solidRight.setColor(Color.rgb(color_1[0], color_1[1], color_1[2]));
                  solidRight.setSize(this.size / 2 - halfMargin, this.size - margin);
                  int far = corner + offset;
                  // Each of layers 0–7 is a corner-sized square near one corner; layer 0 gets
                  // insets (0, 23, 125, 102), which leaves a 31 × 31 square at the left edge, 23
                  // pixels down.
                  drawable.setLayerInset(0, 0, offset, this.size - corner, this.size - far);
                  drawable.setLayerInset(1, offset, 0, this.size - far, this.size - corner);
                  drawable.setLayerInset(2, this.size - corner, offset, 0, this.size - far);
                  drawable.setLayerInset(3, this.size - far, 0, offset, this.size - corner);
                  drawable.setLayerInset(4, offset, this.size - corner, this.size - far, 0);
                  drawable.setLayerInset(5, 0, this.size - far, this.size - corner, offset);
                  drawable.setLayerInset(6, this.size - far, this.size - corner, offset, 0);
                  drawable.setLayerInset(7, this.size - corner, this.size - far, 0, offset);
                  // Layers 8 and 9 fill the left and right halves completely.
                  drawable.setLayerInset(8, 0, 0, this.size / 2, 0);
                  drawable.setLayerInset(9, this.size / 2, 0, 0, 0);
                  // Layers 10 and 11 are the two halves shrunk by halfMargin on their outer sides,
                  // so the shaded halves show as a border around them.
                  drawable.setLayerInset(10, halfMargin, halfMargin, this.size / 2, halfMargin);
                  drawable.setLayerInset(11, this.size / 2, halfMargin, halfMargin, halfMargin);
               }
               return drawable;
            }
            case 3:
            case 5: {
               LayerDrawable drawable = (LayerDrawable) this.getContext().getDrawable(R.drawable.ball_layer_circle);
               if (drawable != null) {
                  // With size 156, margin = 16, and the rim below is (int)(16 × 0.75) = 12.
                  int margin = Math.round((float)this.size * 0.1F);
                  GradientDrawable topLeft = (GradientDrawable) drawable.findDrawableByLayerId(R.id.topLeft);
                  topLeft.setColor(Color.rgb(color_2[0], color_2[1], color_2[2]));
                  topLeft.setSize(this.size / 2, this.size / 2);
                  GradientDrawable top1 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.top1);
                  top1.setColor(Color.rgb(color_2[0], color_2[1], color_2[2]));
                  top1.setSize(this.size / 4, this.size / 2);
                  GradientDrawable top2 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.top2);
                  top2.setColor(Color.rgb(stroke1[0], stroke1[1], stroke1[2]));
                  top2.setSize(this.size / 4, this.size / 2);
                  GradientDrawable topRight = (GradientDrawable) drawable.findDrawableByLayerId(R.id.topRight);
                  topRight.setColor(Color.rgb(stroke1[0], stroke1[1], stroke1[2]));
                  topRight.setSize(this.size / 2, this.size / 2);
                  GradientDrawable bottom1 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.bottom1);
                  bottom1.setColor(Color.rgb(color_2[0], color_2[1], color_2[2]));
                  bottom1.setSize(this.size / 4, this.size / 2);
                  GradientDrawable bottom2 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.bottom2);
                  bottom2.setColor(Color.rgb(stroke1[0], stroke1[1], stroke1[2]));
                  bottom2.setSize(this.size / 4, this.size / 2);
                  GradientDrawable left = (GradientDrawable) drawable.findDrawableByLayerId(R.id.left);
                  left.setColor(Color.rgb(color_2[0], color_2[1], color_2[2]));
                  left.setSize(this.size / 2, this.size / 2);
                  GradientDrawable right = (GradientDrawable) drawable.findDrawableByLayerId(R.id.right);
                  right.setColor(Color.rgb(stroke1[0], stroke1[1], stroke1[2]));
                  right.setSize(this.size / 2, this.size / 2);
                  GradientDrawable solidLeft = (GradientDrawable) drawable.findDrawableByLayerId(R.id.solidLeft);
                  solidLeft.setColor(Color.rgb(color_3[0], color_3[1], color_3[2]));
                  solidLeft.setSize(this.size / 2 - margin, this.size - margin * 2);
                  GradientDrawable solidRight = (GradientDrawable) drawable.findDrawableByLayerId(R.id.solidRight);
                  solidRight.setColor(Color.rgb(color_1[0], color_1[1], color_1[2]));
                  solidRight.setSize(this.size / 2 - margin, this.size - margin * 2);
                  int rim = (int)((float)margin * 0.75F);
                  // Layers 0 and 3 are the left and right halves inside the rim; layers 1, 2, 4
                  // and 5 are quarter-width strips above and below the center; layers 6 and 7 are
                  // half-height side pieces; layers 8 and 9 are the inner solid halves inset by
                  // margin.
                  drawable.setLayerInset(0, rim, rim, this.size / 2 - rim, rim);
                  drawable.setLayerInset(1, this.size / 4, 0, this.size / 2, this.size / 2);
                  drawable.setLayerInset(2, this.size / 2, 0, this.size / 4, this.size / 2);
                  drawable.setLayerInset(3, this.size / 2 - rim, rim, rim, rim);
                  drawable.setLayerInset(4, this.size / 4, this.size / 2, this.size / 2, 0);
                  drawable.setLayerInset(5, this.size / 2, this.size / 2, this.size / 4, 0);
                  drawable.setLayerInset(6, 0, this.size / 4, this.size / 2, this.size / 4);
                  drawable.setLayerInset(7, this.size / 2, this.size / 4, 0, this.size / 4);
                  drawable.setLayerInset(8, margin, margin, this.size / 2, margin);
                  drawable.setLayerInset(9, this.size / 2, margin, margin, margin);
               }
               return drawable;
            }
            default: {
               // Any other shape uses the bordered drawable: layer 0 is a full-size fixed-color
               // backing, and layers 1–4 repeat the shape 1 layout.
               LayerDrawable drawable = (LayerDrawable) this.getContext().getDrawable(R.drawable.ball_layer_black_margin);
               if (drawable != null) {
                  int inset = Math.round((float)this.size * 0.13F);
                  int half = this.size / 2;
                  int edge = inset / 4;
                  GradientDrawable border = (GradientDrawable) drawable.findDrawableByLayerId(R.id.colorB);
                  border.setColor(Color.rgb(57, 51, 107));
                  border.setSize(half, this.size);
                  GradientDrawable layer1 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.color1);
                  layer1.setColor(Color.rgb(color_2[0], color_2[1], color_2[2]));
                  layer1.setSize(half, this.size);
                  GradientDrawable layer2 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.color2);
                  layer2.setColor(Color.rgb(stroke1[0], stroke1[1], stroke1[2]));
                  layer2.setSize(half, this.size);
                  GradientDrawable layer3 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.color3);
                  layer3.setColor(Color.rgb(color_3[0], color_3[1], color_3[2]));
                  layer3.setSize(half, this.size);
                  GradientDrawable layer4 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.color4);
                  layer4.setColor(Color.rgb(color_1[0], color_1[1], color_1[2]));
                  layer4.setSize(half, this.size);
                  drawable.setLayerInset(0, 0, 0, 0, 0);
                  drawable.setLayerInset(1, edge, edge, half, edge);
                  drawable.setLayerInset(2, half, edge, edge, edge);
                  drawable.setLayerInset(3, inset, inset, half, inset);
                  drawable.setLayerInset(4, half, inset, inset, inset);
               }
               return drawable;
            }
         }
      }

      // Only non-ball types reach this point; types 13, 4, 6, 7 and 8 each have their own icon.
      switch(t) {
         case 13:
            return this.getContext().getDrawable(R.drawable.hint_rocket);
         case 4:
            return this.getContext().getDrawable(R.drawable.hint_bonus);
         case 6:
            return this.getContext().getDrawable(R.drawable.hint_bullets);
         case 7:
            return this.getContext().getDrawable(R.drawable.hint_protect);
         case 8:
            return this.getContext().getDrawable(R.drawable.hint_bomb);
         // Every other non-ball type, for example 5 or 9, shows the frozen hint icon.
         default:
            return this.getContext().getDrawable(R.drawable.hint_frozen);
      }
   }
}
