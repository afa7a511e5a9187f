/*
 * Shows the main chicken, keeps its feet bobbing for as long as the view exists, and runs its peck
 * loop. playEntrance slides the view with a four-step animation. When that set ends,
 * onAnimationEnd posts message 1 to ChickenHandler, which calls peck. peck opens the mouth and
 * plays a sound; MouthRunnable closes the mouth 500 ms later and reposts message 1 after
 * idleDelay, so pecking repeats until busy is set. The package-visible fields are read or set by
 * ChickenContainer, Egg, MouthRunnable and ChickenHandler.
 */
package com.pelmedex.chicken;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yuqian.hens.R;

public final class BigChicken extends FrameLayout implements
        Animator.AnimatorListener {

    public BigChicken(Context context) {
        super(context);
        this.context = context;
        // 初始化视图
        LayoutInflater.from(context).inflate(R.layout.big_chicken, this);
        findViewById(R.id.main_part);
        this.mouthView = findViewById(R.id.mouth);
        findViewById(R.id.eye);
        this.leftView = findViewById(R.id.left);
        this.rightView = findViewById(R.id.right);
        this.mouthClosed = this.context.getResources()
                .getDrawable(R.drawable.mouth);
        this.mouthOpen = this.context.getResources().getDrawable(
                R.drawable.mouth_open);
        // 初始化左右脚动画
        // 左脚
        final ObjectAnimator left = ObjectAnimator.ofFloat(this.leftView,
                "translationY", new float[] { 0.0F, -10.0F });
        left.setDuration(500L);
        // 右脚
        final ObjectAnimator right = ObjectAnimator.ofFloat(this.rightView,
                "translationY", new float[] { 0.0F, -10.0F });
        right.setDuration(500L);
        // The right foot starts 332 ms after the left, so with 500 ms cycles the two feet rise out
        // of step.
        right.setStartDelay(332L);
        // INFINITE repeats keep the feet moving, and pedalAnimSet is kept only in a local, so
        // nothing in this class can stop it.
        left.setRepeatCount(ValueAnimator.INFINITE);
        right.setRepeatCount(ValueAnimator.INFINITE);
        // 动画集
        final AnimatorSet pedalAnimSet = new AnimatorSet();
        pedalAnimSet.play(left).with(right);
        // AnimatorSet.setDuration applies to every child, so both feet keep 500 ms cycles; the
        // right foot's start delay is unchanged.
        pedalAnimSet.setDuration(500L);
        pedalAnimSet.start();
    }

    private Context context = null;
    /**
     * With mode 1 each peck stops sound 2 and then plays it; with any other value it plays sound
     * 1. Egg sets 2 for hatched chicks.
     */
    int mode = 1;
    /**
     * When true, peck only drops the pending message 1 and schedules nothing, which ends the peck
     * loop.
     */
    boolean busy = false;
    /**
     * Milliseconds from the mouth closing to the next peck; with the default 12000, a full cycle
     * is 12 500 ms including the 500 ms open mouth.
     */
    int idleDelay = 12000;
    ImageView mouthView = null;
    private ImageView leftView = null;
    private ImageView rightView = null;
    Drawable mouthClosed = null;
    private Drawable mouthOpen = null;
    private AnimatorSet animSet = null;
    /**
     * The bottom-center point, in container coordinates, that ChickenContainer.onLayout aligns
     * this view to.
     */
    int centerX;
    int centerY;
    /**
     * Receives message 1 and calls peck; MouthRunnable queues that message after each peck.
     */
    Handler handler = new ChickenHandler(this);

    /**
     * Builds the entrance set once, from the size measured at the first call, so call it only
     * after measuring, or width and height are 0 and nothing moves. Later calls cancel the running
     * set and replay it with the same sizes.
     */
    public final void playEntrance() {
        if (this.animSet == null) {
            // 高度
            int height = this.getMeasuredHeight();
            // 宽带
            int width = this.getMeasuredWidth();

            // 水平位移1
            final ObjectAnimator offXAnim1 = ObjectAnimator.ofFloat(this,
                    "translationX", new float[] { 0, 0 });
            // The single-value animators start from the property's value when they begin. For a
            // 400x300 view the chicken rises 150 px, moves right 200 px, then drops back to
            // translationY 0.
            offXAnim1.setDuration(0);

            // 竖直位移1
            final ObjectAnimator offYAnim1 = ObjectAnimator.ofFloat(this,
                    "translationY", new float[] { -height / 2 });
            offYAnim1.setDuration(100);

            // 水平位移2
            final ObjectAnimator offXAnim2 = ObjectAnimator.ofFloat(this,
                    "translationX", new float[] { 0, width / 2 });
            offXAnim2.setDuration(100);
            // 竖直位移2
            final ObjectAnimator offYAnim2 = ObjectAnimator.ofFloat(this,
                    "translationY", new float[] { 0 });
            offYAnim2.setDuration(100);
            // 初始化动画
            this.animSet = new AnimatorSet();
            // 动画播放顺序
            this.animSet.playSequentially(new Animator[] { offXAnim1, offYAnim1,
                    offXAnim2, offYAnim2 });
            // This duration replaces each child's own, so all four steps last 300 ms each, the
            // zero-length first step included, for 1200 ms in total.
            this.animSet.setDuration(300L);
            // Registered only when the set is built, so the listener is never added twice; its
            // onAnimationEnd starts the peck loop.
            this.animSet.addListener(this);
        } else {
            // Cancelling a running set also fires onAnimationEnd, which queues a peck before the
            // replay starts.
            this.animSet.cancel();
        }
        // 位移
        this.setTranslationY(0.0F);
        this.setTranslationX(0.0F);
        // 播放动画
        this.animSet.start();
    }

    public final void peck() {
        // Removes any queued peck, so a direct call does not leave an extra one pending next to
        // the one MouthRunnable schedules.
        this.handler.removeMessages(1);
        if (!this.busy) {
            // 换图片
            this.mouthView.setImageDrawable(this.mouthOpen);
            // 音乐循环控制
            if (this.mode == 1) {
                SoundManager.getInstance(this.context).stopSound(2);
            }
            // For example, mode 1 gives sound 2 and mode 2 gives sound 1.
            int type = mode == 1 ? 2 : 1;
            SoundManager.getInstance(this.context).playSound(type, 0);
            // Posting on the mouth view runs MouthRunnable on the UI thread after 500 ms, which
            // closes the mouth and schedules the next peck.
            this.mouthView.postDelayed(new MouthRunnable(this), 500L);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    /**
     * Removing the message before sending it keeps at most one message 1 queued, so peck runs
     * once, right after the entrance.
     */
    public final void onAnimationEnd(Animator animation) {
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessage(1);
    }

    public final void onAnimationRepeat(Animator animation) {

    }

    public final void onAnimationStart(Animator animation) {

    }

}
