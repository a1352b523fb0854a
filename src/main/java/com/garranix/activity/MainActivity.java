/*
 * Hosts three tab pages (home, user center, question) in one content container and switches among
 * them when the tab layouts are clicked. onCreate inflates the layout and binds the views.
 * initView then recovers any tab fragments the FragmentManager restored and picks the message
 * icon, initEvent attaches the tab listeners and selects tab 0, and getInfo asks the server
 * whether bottomLl should become visible. Each tab fragment is created once and afterwards only
 * hidden or shown, and it stays linked to its tag (home, userCenter or question). The back key
 * must be pressed twice within 1.5 s to finish the activity.
 */
package com.garranix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garranix.R;
import com.garranix.UtilClass.adapter.JsonCallBack;
import com.garranix.bean.UserInfoBean;
import com.garranix.fragment.HomeFragment;
import com.garranix.fragment.QuestionFragment;
import com.garranix.fragment.UserCenterFragment;
import com.garranix.utils.Comment;
import com.garranix.utils.HttpUtil;
import com.garranix.utils.JsonMananger;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is itself the click listener for the three tab layouts, dispatched by view id in
 * onClick.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    @Bind(R.id.id_tab_home_img)
    ImageView idTabHomeImg;
    @Bind(R.id.id_tab_home_tv)
    TextView idTabHomeTv;
    @Bind(R.id.id_tab_home_ll)
    LinearLayout idTabHomeLl;
    @Bind(R.id.id_tab_UserCenter_img)
    ImageView idTabUserCenterImg;
    @Bind(R.id.id_tab_UserCenter_tv)
    TextView idTabUserCenterTv;
    @Bind(R.id.id_tab_UserCenter_ll)
    LinearLayout idTabUserCenterLl;
    @Bind(R.id.id_tab_question_img)
    ImageView idTabQuestionImg;
    @Bind(R.id.id_tab_question_tv)
    TextView idTabQuestionTv;
    @Bind(R.id.id_tab_question_ll)
    LinearLayout idTabQuestionLl;
    @Bind(R.id.public_ll_layout)
    LinearLayout topLayout;
    @Bind(R.id.public_img_back)
    ImageView publicImgBack;
    @Bind(R.id.public_right_logic)
    ImageView publicRightLogic;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLl;
    /**
     * Looked up by hand in initView instead of through the binder.
     */
    FrameLayout idContent;
    /**
     * Time in milliseconds of the last back press that showed the prompt. It starts at 0, so the
     * first press always only prompts.
     */
    private long exitTime;

    /**
     * These hold the home, user center and question fragments. Each stays null until its tab is
     * first shown or a tagged instance is recovered, and setSelect uses that null check to choose
     * between adding and showing.
     */
    private Fragment mTab01;
    private Fragment mTab02;
    private Fragment mTab03;

    /**
     * Set from the launching intent's userId extra in initView, and null when that extra is
     * absent.
     */
    public String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // bind must come before initView and initEvent, because both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
        // Runs last; its callback writes bottomLl, which has to be bound by then.
        getInfo();
    }

    private void getInfo() {
        Map<String, String> map = new HashMap<String, String>();
        // The request sends Comment.USERID, not the userId field read from the intent.
        map.put("user_id", Comment.USERID);

        HttpUtil.doPost("https://www.app.example/index.php?m=home&c=App&a=checkuser", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                UserInfoBean userInfoBean = JsonMananger.jsonToBean(result, UserInfoBean.class);
                // If any part of the reply is missing (an unparsed body, no data, no level or no
                // step), bottomLl is left as it was.
                if (userInfoBean == null || userInfoBean.getData() == null || userInfoBean.getData().getLevel() == null || userInfoBean.getData().getStep() == null) {
                    return;
                }
                // Only level "3" together with step "5" shows it, compared as strings. For
                // example, level "3" with step "4" changes nothing, and no branch hides it again.
                if (userInfoBean.getData().getLevel().equals("3") && userInfoBean.getData().getStep().equals("5")) {
                    bottomLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failure is only logged, and the views stay unchanged.
                Log.i("TAG", "onFailed: " + e);
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        userId = getIntent().getStringExtra("userId");
        idContent = findViewById(R.id.id_content);
        //重建时取回已恢复的页签
        mTab01 = getSupportFragmentManager().findFragmentByTag("home");
        mTab02 = getSupportFragmentManager().findFragmentByTag("userCenter");
        mTab03 = getSupportFragmentManager().findFragmentByTag("question");
        // Reads the flag isfer from the private preference file "is", defaulting to true. The
        // first launch sees true, shows home_messaged_ico and stores false, so later launches show
        // home_xiaoxi01_ico.
        SharedPreferences shared = getSharedPreferences("is", Activity.MODE_PRIVATE);
        Boolean isfer = shared.getBoolean("isfer", true);
        SharedPreferences.Editor editor = shared.edit();
        if (isfer) {
            //去掉标记
            publicRightLogic.setImageResource(R.mipmap.home_messaged_ico);
            editor.putBoolean("isfer", false);
            // commit writes synchronously, so the flag is stored before onCreate goes on.
            editor.commit();
        } else {
            publicRightLogic.setImageResource(R.mipmap.home_xiaoxi01_ico);
        }
    }

    private void initEvent() {
        idTabHomeLl.setOnClickListener(this);
        idTabUserCenterLl.setOnClickListener(this);
        idTabQuestionLl.setOnClickListener(this);
        // Selects the home tab. After recreation, mTab01 was already recovered by tag, so it is
        // shown instead of being added a second time.
        setSelect(0);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // A repeat count of 0 ignores the auto-repeat events a held key produces.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // Example: exitTime is 0 and back is pressed at t=10000. The gap of 10000 is over
            // 1500, so the toast shows and exitTime becomes 10000. A press at t=11000 gives a gap
            // of 1000, which is not over 1500, so the activity finishes.
            if (System.currentTimeMillis() - exitTime > 1500) {
                Toast.makeText(this, "再点击一次返回", Toast.LENGTH_SHORT)
                        .show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consuming the key stops the default back handling from finishing on the first press.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        // Dims all three tabs first, so only the tab that setSelect highlights stays orange.
        resetImgs();
        switch (v.getId()) {
            case R.id.id_tab_home_ll:
                setSelect(0);
                // The top layout is visible only on the home tab.
                topLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.id_tab_UserCenter_ll:
                setSelect(1);
                topLayout.setVisibility(View.GONE);
                break;
            case R.id.id_tab_question_ll:
                setSelect(2);
                topLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 将三个ImageBotton设置成暗色
     */
    public void resetImgs() {
        idTabHomeImg.setImageResource(R.mipmap.home_normal_icon);
        idTabQuestionImg.setImageResource(R.mipmap.question_normal_icon);
        idTabUserCenterImg.setImageResource(R.mipmap.user_normal_icon);
        idTabHomeTv.setTextColor(getResources().getColor(R.color.fontColor));
        idTabQuestionTv.setTextColor(getResources().getColor(R.color.fontColor));
        idTabUserCenterTv.setTextColor(getResources().getColor(R.color.fontColor));
    }

    /**
     * Hides every created tab, then adds or shows the tab at position, all in one transaction, and
     * highlights that tab's icon and label. For example, the first setSelect(1) hides mTab01 and
     * adds a new UserCenterFragment under the tag userCenter. A position outside 0..2 commits a
     * transaction that only hides.
     */
    public void setSelect(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0:
                if (mTab01 == null) {
                    mTab01 = new HomeFragment();
                    // initView passes this same tag to findFragmentByTag to recover the instance
                    // after recreation, so the two strings must match.
                    transaction.add(R.id.id_content, mTab01, "home");
                } else {
                    transaction.show(mTab01);
                }
                idTabHomeImg.setImageResource(R.mipmap.home_pressed_icon);
                idTabHomeTv.setTextColor(getResources().getColor(R.color.colorOrange));
                break;
            case 1:
                if (mTab02 == null) {
                    mTab02 = new UserCenterFragment();
                    transaction.add(R.id.id_content, mTab02, "userCenter");
                } else {
                    transaction.show(mTab02);
                }
                idTabUserCenterImg.setImageResource(R.mipmap.user_pressed_icon);
                idTabUserCenterTv.setTextColor(getResources().getColor(R.color.colorOrange));
                break;
            case 2:
                if (mTab03 == null) {
                    mTab03 = new QuestionFragment();
                    transaction.add(R.id.id_content, mTab03, "question");
                } else {
                    transaction.show(mTab03);
                }
                idTabQuestionImg.setImageResource(R.mipmap.question_pressed_icon);
                idTabQuestionTv.setTextColor(getResources().getColor(R.color.colorOrange));
                break;
            default:
                break;
        }
        // commit schedules the fragment changes to run later, while the icon and text changes
        // above take effect at once.
        transaction.commit();

    }

    @SuppressLint("ResourceAsColor")
    private void hideFragment(FragmentTransaction transaction) {
        if (mTab01 != null) {
            transaction.hide(mTab01);
            idTabHomeTv.setTextColor(getResources().getColor(R.color.fontColor));
        }
        if (mTab02 != null) {
            transaction.hide(mTab02);
            idTabQuestionTv.setTextColor(getResources().getColor(R.color.fontColor));

        }
        if (mTab03 != null) {
            transaction.hide(mTab03);
            idTabQuestionTv.setTextColor(getResources().getColor(R.color.fontColor));

        }
    }


    @OnClick(R.id.public_right_logic)
    public void onViewClicked() {
        startActivity(new Intent(this,MessageActivity.class));
        publicRightLogic.setImageResource(R.mipmap.home_xiaoxi01_ico);
    }
}
