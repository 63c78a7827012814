// Stand-in for the kongqw RockerLibrary: a joystick; the finger's angle from the centre gives a direction.
package com.kongqw.rockerlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RockerView extends View {

    /** MOVE reports the direction on every move, STATE_CHANGE only when it changes. */
    public enum CallBackMode { CALL_BACK_MODE_MOVE, CALL_BACK_MODE_STATE_CHANGE }

    public enum DirectionMode { DIRECTION_4_ROTATE_45 }

    public enum Direction { DIRECTION_UP, DIRECTION_DOWN, DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_CENTER }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBackMode mCallBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private OnShakeListener mListener;
    private Direction mLast = Direction.DIRECTION_CENTER;
    private float mKnobX;
    private float mKnobY;

    public RockerView(Context context) {
        super(context);
    }

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBackMode(CallBackMode mode) {
        mCallBackMode = mode;
    }

    /**
     * The mode is ignored here, so directions always come from four 90-degree sectors; the
     * library's RockerView uses the mode to choose its direction sectors.
     */
    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        mListener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLast = Direction.DIRECTION_CENTER;
                if (mListener != null) {
                    mListener.onStart();
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                move(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mKnobX = 0;
                mKnobY = 0;
                invalidate();
                if (mListener != null) {
                    mListener.onFinish();
                }
        }
        return true;
    }

    private void move(float dx, float dy) {
        double distance = Math.hypot(dx, dy);
        float reach = radius() * 2 / 3;
        float scale = distance > reach ? (float) (reach / distance) : 1f;
        mKnobX = dx * scale;
        mKnobY = dy * scale;
        invalidate();

        Direction direction = Direction.DIRECTION_CENTER;
        if (distance >= radius() / 4) {
            // Screen y grows downward, so -dy points up; 0 degrees = right, counter-clockwise.
            double angle = (Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360;
            if (angle < 45 || angle >= 315) {
                direction = Direction.DIRECTION_RIGHT;
            } else if (angle < 135) {
                direction = Direction.DIRECTION_UP;
            } else if (angle < 225) {
                direction = Direction.DIRECTION_LEFT;
            } else {
                direction = Direction.DIRECTION_DOWN;
            }
        }
        boolean changed = direction != mLast;
        mLast = direction;
        if (mListener != null && (changed || mCallBackMode == CallBackMode.CALL_BACK_MODE_MOVE)) {
            mListener.direction(direction);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Colours are fixed here, and the AttributeSet only reaches the View constructor; the
        // library's RockerView takes its area and knob backgrounds from XML attributes.
        mPaint.setColor(0xFFB0BEC5);
        canvas.drawCircle(cx, cy, radius(), mPaint);
        mPaint.setColor(0xFF37474F);
        canvas.drawCircle(cx + mKnobX, cy + mKnobY, radius() / 3, mPaint);
    }
}
