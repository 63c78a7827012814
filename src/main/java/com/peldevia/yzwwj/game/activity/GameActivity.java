/*
 * Hosts the game screen: it reads the room info and booked flag from its intent, builds the
 * GamePresenter, attaches or reuses GameFragment as the presenter's view, and forwards lifecycle
 * calls and back presses to the presenter. It answers the presenter's view calls with dialogs and
 * runs the screen-capture prompt, keeping the granted MediaProjection for the presenter's
 * recordings. Leaving goes through the presenter, which quits the chat group; the group callbacks
 * then dismiss the waiting dialog and finish the activity.
 */
package com.peldevia.yzwwj.game.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseShareActivity;
import com.peldevia.yzwwj.game.GameContract;
import com.peldevia.yzwwj.game.GamePresenter;
import com.peldevia.yzwwj.game.bean.RoomInfoBean;
import com.peldevia.yzwwj.game.dialog.CountDownDialog;
import com.peldevia.yzwwj.game.fragment.GameFragment;
import com.peldevia.yzwwj.home.widget.CatchFailureDialog;
import com.peldevia.yzwwj.home.widget.CatchSuccessDialog;
import com.peldevia.yzwwj.home.widget.ThrowTipDialog;
import com.peldevia.yzwwj.record.callback.RequestRecordCallback;

/**
 * 游戏房间: hosts GameFragment and its presenter; dialogs, screen capture and sharing.
 */
public class GameActivity extends BaseShareActivity implements GameContract.ActivityView {
    /**
     * Request code that picks out the capture prompt's answer in onActivityResult.
     */
    private static final int REQUEST_RECORD = 1001;

    private GamePresenter mPresenter;
    private GameFragment mGameFragment;
    private MediaProjectionManager mProjectionManager;
    private MediaProjection mMediaProjection;
    private RequestRecordCallback mRecordCallback;

    /**
     * The extra keys must match those read in afterSetContentView; the room info is read back as a
     * Serializable.
     */
    public static Intent newIntent(Context context, RoomInfoBean.Info info, boolean startGame) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("room", info);
        intent.putExtra("startGame", startGame);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_game;
    }

    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);
        // Not null-checked, so the activity must be opened with a room extra, as newIntent
        // provides.
        RoomInfoBean.Info info = (RoomInfoBean.Info) getIntent().getSerializableExtra("room");
        mPresenter = new GamePresenter(this, info, getIntent().getBooleanExtra("startGame", false));
        ((TextView) findViewById(R.id.tv_room_name)).setText(info.room_name);
        // Set before any group call, since onStart joins the group.
        mPresenter.setGroupActionCallback(new GameContract.GroupActionCallback() {
            @Override
            public void onJoinGroupSuccess() {
            }

            @Override
            public void onJoinGroupFailure() {
                showToast(getString(R.string.game_join_failed));
            }

            @Override
            public void beforeLeaveGroup() {
                showWaitingDialog(R.string.wait, false);
            }

            @Override
            public void onLeaveGroupSuccess() {
                // Success and failure both close the screen, so a failed quit cannot keep the user
                // in the room.
                dismissWaitingDialog();
                finish();
            }

            @Override
            public void onLeaveGroupFailure() {
                dismissWaitingDialog();
                finish();
            }
        });

        // A fragment restored by the system gets the new presenter before its view is made.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        // On recreation the restored fragment is reused rather than added twice; only a fresh
        // start adds a new one.
        mGameFragment = fragment instanceof GameFragment ? (GameFragment) fragment : new GameFragment();
        mGameFragment.setGamePresenter(mPresenter);
        mPresenter.setGameView(mGameFragment);
        if (fragment == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container, mGameFragment).commit();
        }

        findViewById(R.id.btn_game_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the on-screen button gets the same leave dialog
                // as the back key.
                onBackPressed();
            }
        });
        findViewById(R.id.btn_switch_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toSwitchCamera();
            }
        });
        findViewById(R.id.btn_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGameFragment.getImeDialog().show();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after super.onStart, so the presenter joins the group once the activity has
        // started.
        mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter goes first so its recording is stopped before the projection is stopped,
        // then super tears the activity down.
        mPresenter.onDestroy();
        if (mMediaProjection != null) {
            mMediaProjection.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The presenter always returns true, so super is never reached and the activity finishes
        // from the leave-group callbacks.
        if (!mPresenter.onBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showLeaveDialog(@StringRes int stringRes, @Nullable DialogInterface.OnClickListener positive, @Nullable DialogInterface.OnClickListener negative) {
        showLeaveDialog(getString(stringRes), positive, negative);
    }

    @Override
    public void showLeaveDialog(String text, @Nullable DialogInterface.OnClickListener positive, @Nullable DialogInterface.OnClickListener negative) {
        // A null listener on either button only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(text)
                .setPositiveButton(R.string.sure, positive)
                .setNegativeButton(R.string.game_cancel, negative)
                .show();
    }

    @Override
    public void showSuccessDialog(String title, String h2Content, String content, int spend, CatchSuccessDialog.SuccessDialogListener listener) {
        // The presenter fills these slots with the gift name, the prize image, the game id and
        // RESULT_SECONDS.
        new CatchSuccessDialog(this).showResult(title, h2Content, content, spend, listener);
    }

    @Override
    public void showFailedDialog(int countSpend, CatchFailureDialog.FailureDialogListener listener) {
        new CatchFailureDialog(this).showFailure(countSpend, listener);
    }

    @Override
    public void showCountDownDialog(int countDown, CountDownDialog.CountDownListener listener) {
        new CountDownDialog(this).showCountDown(countDown, listener);
    }

    @Override
    public void showThrowDialog(int countDown, ThrowTipDialog.ThrowTipDialogListener listener) {
        // The presenter passes the room's coin price as countDown.
        new ThrowTipDialog(this).showTip(countDown, listener);
    }

    /** Opens the system's screen-capture prompt; its answer comes back in onActivityResult. */
    @Override
    public void requestRecord(@Nullable RequestRecordCallback callback) {
        // Only one pending callback is kept; a second request replaces the first.
        mRecordCallback = callback;
        // Kept in a field because onActivityResult needs it to turn the answer into a projection.
        mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(mProjectionManager.createScreenCaptureIntent(), REQUEST_RECORD);
    }

    @Nullable
    @Override
    public MediaProjection getMediaProjection() {
        return mMediaProjection;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD) {
            // A refusal or an empty answer leaves the projection as it was, so the callback
            // reports no grant when none exists.
            if (resultCode == RESULT_OK && data != null) {
                mMediaProjection = mProjectionManager.getMediaProjection(resultCode, data);
            }
            if (mRecordCallback != null) {
                // A grant means a projection now exists; the callback is cleared so it fires only
                // once.
                mRecordCallback.onRequestRecord(mMediaProjection != null);
                mRecordCallback = null;
            }
        }
    }
}
