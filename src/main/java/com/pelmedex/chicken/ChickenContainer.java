/*
 * Hosts the main chicken and lays a new egg at each press. onLayout places every visible child by
 * a bottom-center point. Eggs use their touch point. The chicken uses centerX and centerY, which
 * the first layout sets to the middle of the container and each press sets to the touch point. A
 * press also replays the chicken's entrance, plays sound 3 and notifies the activity.
 */
package com.pelmedex.chicken;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmedex.common.AdInitializer;

public final class ChickenContainer extends FrameLayout {

    public ChickenContainer(Context context) {
        super(context);
        this.context = context;
        // 初始化广告
        AdInitializer.initialize(this.context);
        // 初始化大鸡鸡
        this.chicken = new BigChicken(this.context);
        // The chicken is the first child, and eggs are inserted before it, so it stays the last
        // child and draws over every egg.
        this.addView(this.chicken, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private Context context = null;
    private BigChicken chicken = null;
    private MainActivity activity = null;
    /**
     * True until the first layout has centered the chicken; after that, only presses move it.
     */
    private boolean firstLayout = true;

    /**
     * Must be called before the first press, because onTouchEvent calls activity.onScreenTouched.
     */
    public final void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    protected final void onLayout(boolean changed, int l,
                                  int t, int r, int b) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            int left;
            int top;
            View currentView = this.getChildAt(i);
            if (currentView.getVisibility() != View.GONE) {
                int width = currentView.getMeasuredWidth();
                int height = currentView.getMeasuredHeight();
                // An egg of 60x80 pressed at (500, 900) gets left 470 and top 820, so its
                // bottom-center sits on the press point.
                if (currentView instanceof Egg) {
                    Egg egg = (Egg) currentView;
                    left = egg.touchX - width / 2;
                    top = egg.touchY - height;
                } else {
                    // Any child that is not an Egg is cast to BigChicken, so adding another kind
                    // of view would make this cast fail.
                    BigChicken chicken = (BigChicken) currentView;
                    if (this.firstLayout) {
                        // For example, a 1080x1920 container and a 400x300 chicken give centerX
                        // 540 and centerY 1110, so top is 810 and the chicken is centered
                        // vertically.
                        chicken.centerX = this.getMeasuredWidth() / 2;
                        chicken.centerY = this.getMeasuredHeight() / 2
                                + height / 2;
                        this.firstLayout = false;
                    }
                    left = chicken.centerX - width / 2;
                    top = chicken.centerY - height;
                }
                currentView.layout(left, top, left + width, top + height);
            }
        }
    }

    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // Only a press lays an egg, not moves or releases.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下时的位置
            float x = event.getX();
            float y = event.getY();
            Egg egg = new Egg(this.context);
            egg.touchX = (int) x;
            egg.touchY = (int) y;

            // Index childCount - 1 puts the egg just before the chicken, so the chicken stays last
            // and on top.
            this.addView(egg, this.getChildCount() - 1,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // 更新大鸡鸡的位置信息
            x = event.getX();
            y = event.getY();
            // playEntrance resets the translation before centerX and centerY change; the layout
            // that addView requested then places the chicken at the press point.
            this.chicken.playEntrance();
            this.chicken.centerX = (int) x;
            this.chicken.centerY = (int) y;
            // 播放蛋生成音乐
            SoundManager.getInstance(this.context).stopSound(3);
            SoundManager.getInstance(this.context).playSound(3, 0);
            this.activity.onScreenTouched();
        }
        return handled;
    }

}
