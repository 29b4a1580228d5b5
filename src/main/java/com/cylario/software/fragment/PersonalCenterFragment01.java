/*
 * Runs the "Mine" tab. showUser fills the signed-in or signed-out header each time the tab resumes
 * or is shown again, and for a signed-in user fetches credits into a four-column grid. showSkin
 * reflects the current QMUI skin in the night-mode row. onViewClicked sends signed-out users to
 * login, opens wallet and settings, and toggles the skin, after which the host activity is
 * recreated. A null User.getInstance() counts as signed out throughout.
 */
package com.cylario.software.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cylario.software.R;
import com.cylario.software.activity.AccountAndSecurityActivity;
import com.cylario.software.activity.AccountCalls;
import com.cylario.software.activity.MyWalletsActivity;
import com.cylario.software.activity.NewLoginActivity;
import com.cylario.software.adapter.IntegralAdapter;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.Integral;
import com.cylario.software.entity.User;
import com.cylario.software.event.SkinChangeEvent;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import org.greenrobot.eventbus.EventBus;

/** 说明 ：“我的”标签页：登录状态、钱包、积分、夜间模式 */
public class PersonalCenterFragment01 extends Fragment {
    /** 皮肤：1 日间（MyApplication 注册），2 夜间 */
    static final int SKIN_DAY = 1;
    /**
     * Compared with QMUISkinManager's current skin id; any id other than 2 counts as day.
     */
    static final int SKIN_NIGHT = 2;

    SimpleDraweeView head;
    TextView userName;
    TextView attentionNumber;
    TextView subscribeNumber;
    RelativeLayout loginLayout;
    RelativeLayout noLoginLayout;
    LinearLayout message;
    LinearLayout history;
    LinearLayout collect;
    LinearLayout brokeNews;
    LinearLayout myPublish;
    LinearLayout award;
    LinearLayout wallet;
    LinearLayout feedback;
    LinearLayout aboutUs;
    LinearLayout myPromotion;
    LinearLayout darkModel;
    FontIconView darkModelIcon;
    TextView darkModelText;
    QMUIRoundLinearLayout roundLayout01;
    GridLayout roundLayout02;
    LinearLayout attentionLayout;
    LinearLayout subscribeLayout;
    LinearLayout lv_attention_subscription;
    RelativeLayout rl_integral;
    LinearLayout lv_integral1;
    TextView tv_integral;
    SimpleDraweeView iv_integral;
    LinearLayout lv_integral2;
    RecyclerView rv_integral;
    SimpleDraweeView iv_integral_mall;
    TextView civilization_title;
    LinearLayout civilization_out_layout;
    GridLayout civilization_layout;
    LinearLayout civilization_order_record;
    LinearLayout civilization_activity_record;
    LinearLayout civilization_my_team;
    LinearLayout civilization_my_service;
    LinearLayout civilization_claim_mic_wish;
    LinearLayout civilization_claim_mic_wish_order;
    LinearLayout civilization_show_wish;
    FontIconView civilization_qr_code;
    ConstraintLayout civilization_id_layout;
    TextView civilization_id;
    TextView civilization_team_name;
    LinearLayout volunteer_data_layout;
    TextView volunteer_count;
    TextView volunteer_hour;
    TextView volunteer_object;
    LinearLayout certification;
    LinearLayout helper_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center01, container, false);
        ButterKnife.bind(this, view);
        // Credits are laid out four per row.
        rv_integral.setLayoutManager(new GridLayoutManager(getContext(), 4));
        showSkin();
        return view;
    }

    /** 登录页不回传结果，每次回到本页都重新读当前用户 */
    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * When tabs are switched with show and hide, onResume does not run on return, so becoming
     * visible also refreshes the user.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        User user = User.getInstance();
        loginLayout.setVisibility(user != null ? View.VISIBLE : View.GONE);
        noLoginLayout.setVisibility(user != null ? View.GONE : View.VISIBLE);
        // The credits block starts hidden and appears only after a non-empty credit list arrives,
        // so a signed-out user or an unanswered request never sees old credits.
        rl_integral.setVisibility(View.GONE);
        if (user == null) {
            ImageLoader.showThumb(head, R.drawable.ic_user3);
            return;
        }
        // Avatar is requested at 60 dp square, falling back to ic_user3.
        int size = CommonUtils.dip2px(60);
        CommonUtils.showSimpleDraweeView(head, size, size, user.getAvatar(), R.drawable.ic_user3);
        userName.setText(user.getNickname());
        AccountCalls.get(getContext(), ServerInfo.serviceIP + "/credits", null, reply -> {
            // The reply is dropped if the fragment was detached or the user signed out while the
            // request ran.
            if (!isAdded() || User.getInstance() == null) {
                return;
            }
            Integral integral = reply.getJSONObject("data").toJavaObject(Integral.class);
            // A null or empty credit list leaves the block hidden.
            if (integral.getCredits() == null || integral.getCredits().isEmpty()) {
                return;
            }
            rl_integral.setVisibility(View.VISIBLE);
            tv_integral.setText(String.valueOf(integral.getTotal()));
            IntegralAdapter adapter = new IntegralAdapter(integral.getCredits());
            // 积分项的点击：项目里没有说明去向
            adapter.setMyClickListener((v, i) -> {
            });
            rv_integral.setAdapter(adapter);
        });
    }

    private void showSkin() {
        // The label names the mode a tap switches to: in night skin it reads "日间模式".
        boolean night = QMUISkinManager.defaultInstance(getContext()).getCurrentSkin() == SKIN_NIGHT;
        darkModelIcon.setSelected(night);
        darkModelText.setText(night ? "日间模式" : "夜间模式");
    }

    /** 未登录时头像、登录区进登录页；钱包、设置要先登录；夜间模式切换皮肤并按新主题重建本页。其余各项：项目里没有说明去向 */
    public void onViewClicked(View view) {
        int id = view.getId();
        boolean signedIn = User.getInstance() != null;
        // noLoginLayout always opens login; head and loginLayout do so only while signed out.
        if (id == R.id.noLoginLayout || (!signedIn && (id == R.id.head || id == R.id.loginLayout))) {
            startActivity(new Intent(getContext(), NewLoginActivity.class));
        } else if (id == R.id.wallet) {
            startActivity(new Intent(getContext(), signedIn ? MyWalletsActivity.class : NewLoginActivity.class));
        } else if (id == R.id.setting) {
            startActivity(new Intent(getContext(), signedIn ? AccountAndSecurityActivity.class : NewLoginActivity.class));
        } else if (id == R.id.darkModel) {
            QMUISkinManager skinManager = QMUISkinManager.defaultInstance(getContext());
            // The night style is registered right before switching, so changeSkin has it
            // available.
            skinManager.addSkin(SKIN_NIGHT, R.style.AppSkinNight);
            int old = skinManager.getCurrentSkin();
            // Toggle: 2 goes to 1, and any other id goes to 2.
            int next = old == SKIN_NIGHT ? SKIN_DAY : SKIN_NIGHT;
            skinManager.changeSkin(next);
            showSkin();
            // The old and new ids are posted before the activity is recreated to re-inflate with
            // the new theme.
            EventBus.getDefault().post(new SkinChangeEvent(old, next));
            requireActivity().recreate();
        }
    }
}
