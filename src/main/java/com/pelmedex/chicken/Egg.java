/*
 * Shows an egg that wobbles, cracks and hatches into a small chicken that slides off screen. A
 * single listener chains three animations and tells them apart by identity. The end of the wobble
 * swaps in the broken image and starts the crack. The end of the crack replaces the image with a
 * half-size BigChicken in mode 2 and starts the slide. The end of the slide removes the egg from
 * its parent and sets the chick busy. ChickenContainer reads touchX and touchY to place the egg.
 */
package com.pelmedex.chicken;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yuqian.hens.R;

public final class Egg extends FrameLayout implements Animator.AnimatorListener {

    public Egg(Context context) {
        super(context);
        this.context = context;

        // 蛋的图片
        this.eggView = new ImageView(this.context);
        this.eggView.setImageResource(R.drawable.egg);
        this.addView(this.eggView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 设置动画
        this.wobbleAnim = ObjectAnimator.ofFloat(this, "rotation",
                new float[] { -30, 30, 0, -30, 30, 0 });
        // The egg sits still for 8 s before the 500 ms wobble.
        this.wobbleAnim.setStartDelay(8000);
        this.wobbleAnim.setDuration(500);
        this.wobbleAnim.start();
        // Adding the listener after start still catches the end, which comes at least 8 s later.
        this.wobbleAnim.addListener(this);
    }

    /**
     * The press point, in container coordinates; ChickenContainer puts the egg's bottom-center
     * here.
     */
    int touchX;
    int touchY;
    private Context context = null;
    private ObjectAnimator wobbleAnim;
    private ObjectAnimator crackAnim;
    private ObjectAnimator slideAnim;
    private ImageView eggView = null;
    private BigChicken chicken;

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    public final void onAnimationEnd(Animator animation) {
        // The animators are compared by reference to find which stage ended, and each stage starts
        // the next.
        if (this.wobbleAnim == animation) {
            // 换图片
            this.eggView.setImageResource(R.drawable.egg_broke);
            // 播放蛋壳破裂的音乐
            SoundManager.getInstance(this.context).playSound(4, 0);

            this.crackAnim = ObjectAnimator.ofFloat(this, "rotation",
                    new float[] { 0, -30, 30, 0 });
            this.crackAnim.setStartDelay(200);
            this.crackAnim.setDuration(200);
            this.crackAnim.start();
            this.crackAnim.addListener(this);
        } else if (this.crackAnim == animation) {
            // 增加一个新的大鸡鸡
            this.chicken = new BigChicken(this.context);
            // Mode 2 makes each peck play sound 1, without the stop that mode 1 does first.
            this.chicken.mode = 2;
            this.chicken.setScaleX(0.5F);
            this.chicken.setScaleY(0.5F);

            // Removes the egg image, so only the chick shows inside this frame.
            removeAllViews();
            this.addView(this.chicken, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // A 1000 ms idle delay plus the 500 ms open mouth makes the chick peck every 1.5 s;
            // calling peck here starts that loop at once.
            this.chicken.idleDelay = 1000;
            this.chicken.peck();
            // 动画
            DisplayMetrics metrics = this.context.getResources()
                    .getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            // 10 ms per density-independent pixel of screen width; for example, 1080 px at density
            // 3.0 gives 360 * 10 = 3600 ms to slide one full width left.
            int duration = (int) (screenWidth / metrics.density) * 10;
            this.slideAnim = ObjectAnimator.ofFloat(this, "translationX",
                    new float[] { 0, -screenWidth });
            this.slideAnim.setStartDelay(100);
            this.slideAnim.setDuration(duration);
            this.slideAnim.start();
            this.slideAnim.addListener(this);
        } else if (this.slideAnim == animation) {
            // 移除蛋，停止小鸡的动作
            ((ViewGroup) getParent()).removeView(this);
            // With busy set, the next queued peck drops message 1 and schedules nothing, so the
            // chick's loop ends.
            this.chicken.busy = true;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

}
