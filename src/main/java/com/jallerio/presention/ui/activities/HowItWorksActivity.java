/*
 * Shows a three-page introduction in a ViewFlipper that the user pages through with horizontal
 * flings, plus a sign-in button that leaves for the login screen. Touches on the flipper go to a
 * GestureDetector whose FlingListener compares the fling's distance and speed with fixed
 * thresholds. It then steps the flipper forward or back and keeps currentPage in step with the
 * displayed child. After each step checkRadioButton marks the page indicator. ButterKnife.bind
 * must run in onCreate before the touch listener is set, because it is what fills the flipper and
 * radio-button fields.
 */
package com.jallerio.presention.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learningcurve_plp.R;

public class HowItWorksActivity extends BaseActivity {
    private static final String TAG = HowItWorksActivity.class.getSimpleName();
    private Context context;
    /**
     * The detector is built when the instance is created and forwards fling gestures to the inner
     * FlingListener, which reads currentPage and the bound views.
     */
    private final GestureDetector gestureDetector = new GestureDetector(new HowItWorksActivity.FlingListener());
    /**
     * 1-based page index kept between 1 and 3 by the range checks in onFling; it starts at 1 to
     * match the flipper's first child.
     */
    int currentPage = 1;

    @BindView(R.id.view_flipper)
    ViewFlipper mViewFlipper;

    @BindView(R.id.radioButton1)
    RadioButton radioButton1;

    @BindView(R.id.radioButton2)
    RadioButton radioButton2;

    @BindView(R.id.radioButton3)
    RadioButton radioButton3;

    /**
     * Page numbers outside 1 to 3 match no case and leave the indicator unchanged.
     */
    private void checkRadioButton(int page) {
        switch (page) {
            case 1:
                radioButton1.setChecked(true);
                break;

            case 2:
                radioButton2.setChecked(true);
                break;

            case 3:
                radioButton3.setChecked(true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_how_it_works);
        ButterKnife.bind(this);

        context = this;
        // Returning true consumes the touch, so the flipper keeps receiving the full down, move
        // and up sequence that the detector needs to recognise a fling.
        mViewFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
        // Sets 3000 ms between automatic flips, which only takes effect if the flipper is actually
        // auto-flipping.
        mViewFlipper.setFlipInterval(3000);
    }
    @OnClick(R.id.buttonSignIn)
    public void onSignInClick() {

        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes this screen from the back stack, so Back from login does not return to
        // the introduction.
        finish();
    }

    @Override
    protected View getSnackbarAnchor() {
        return null;
    }

    class FlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.i(TAG, "position " + mViewFlipper.getDisplayedChild());
            try {
                // Only horizontal distance is measured, so a diagonal fling counts as long as its
                // x travel passes the threshold.
                if (e1.getX() - e2.getX() > 120) {
                    if (Math.abs(velocityX) > 200) {
                        // The upper bound of 2 stops the counter at 3, the last page.
                        if (currentPage >= 1 && currentPage <= 2) {
                            currentPage++;
                            mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.how_it_works_fade_in));
                            mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.how_it_works_fade_out));
                            mViewFlipper.showNext();
                            checkRadioButton(currentPage);
                        }
                        return true;
                    }
                } else if (e2.getX() - e1.getX() > 120) {
                    if (Math.abs(velocityX) > 200) {
                        // The lower bound of 2 stops the counter at 1, the first page.
                        if (currentPage >= 2 && currentPage <= 3) {
                            currentPage--;
                            mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.how_it_works_fade_in));
                            mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.how_it_works_fade_out));
                            mViewFlipper.showPrevious();
                            checkRadioButton(currentPage);
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    }
}
