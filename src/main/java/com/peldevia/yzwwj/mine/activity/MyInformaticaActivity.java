/*
 * Loads the current user's info once at start to fill the avatar, nickname and the two sex
 * buttons, then sends each change as its own request. Nickname and sex changes share one callback,
 * mSaved, which only toasts the outcome. An avatar change goes through the system content picker:
 * the picked content is copied into a fixed cache file, that file is uploaded, and on success the
 * avatar is reloaded from the URL the server returns.
 */
package com.peldevia.yzwwj.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.Glide;
import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.mine.bean.GetHeadingBean;
import com.peldevia.yzwwj.mine.bean.GetInfoBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;
import com.peldevia.yzwwj.utils.helper.UserHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人资料: shows my avatar, nickname and sex; tapping the avatar picks an image and uploads it,
 * "保存" sends the nickname, tapping 男/女 sends the sex.
 */
public class MyInformaticaActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_PICK = 1;
    private ImageView mAvatar;
    private EditText mNickname;
    private RadioButton mMan;
    private RadioButton mWoman;

    /**
     * Shared by the nickname and sex requests; on failure the message is toasted and the fields
     * are left as the user set them.
     */
    private final HttpProtocol.Callback<BaseBean> mSaved = new HttpProtocol.Callback<BaseBean>() {
        @Override
        public void onSuccess(BaseBean bean) {
            showToast("修改成功");
        }

        @Override
        public void onFailed(int code, ErrorMsgException e) {
            showToast(e.getMessage());
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_informatica;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titleBar)).leftExit(this);
        mAvatar = (ImageView) findViewById(R.id.image);
        mNickname = (EditText) findViewById(R.id.name);
        mMan = (RadioButton) findViewById(R.id.man);
        mWoman = (RadioButton) findViewById(R.id.woman);
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK);
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname is trimmed before sending; an empty value is not checked for here.
                MineNetWorkHttp.get().getNickname(mNickname.getText().toString().trim(), mSaved);
            }
        });
        // One listener serves both buttons: v == mMan sends 1, and any other view sends 2, which
        // here can only be mWoman.
        View.OnClickListener sex = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 男 2 女
                MineNetWorkHttp.get().getSex(v == mMan ? 1 : 2, mSaved);
            }
        };
        mMan.setOnClickListener(sex);
        mWoman.setOnClickListener(sex);
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean bean) {
                showAvatar(bean.data.avatar);
                mNickname.setText(bean.data.user_nicename);
                // Sex arrives as a string; a value other than "1" or "2" leaves both buttons
                // unchecked.
                mMan.setChecked("1".equals(bean.data.sex));
                mWoman.setChecked("2".equals(bean.data.sex));
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void showAvatar(String url) {
        // Used both for the URL from the initial info and for the URL returned by the upload.
        Glide.with(this).load(url).placeholder(R.drawable.default_avatar).transform(new CircleTransform(this)).into(mAvatar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for another request code, a cancelled pick or a missing result Intent.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The picked content is copied to a cache file, which is what the upload sends.
        File file = new File(getCacheDir(), "avatar.jpg");
        // Every pick overwrites the same avatar.jpg in the cache dir; try-with-resources closes
        // both streams even when the copy fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, so the > 0 test ends the loop there.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy returns here, so no upload is attempted.
            showToast(e.getMessage());
            return;
        }
        MineNetWorkHttp.get().getHeading(file, new HttpProtocol.Callback<GetHeadingBean>() {
            @Override
            public void onSuccess(GetHeadingBean bean) {
                // bean.data is the new avatar URL and goes straight to Glide.
                showAvatar(bean.data);
                showToast("头像已更新");
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }
}
