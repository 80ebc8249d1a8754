/*
 * Shows the reward detail entries of the logged-in user, with the wallet balance passed in by the
 * caller, in a pull-up-to-load list. rewardDetail sends an encrypted request for one page of
 * entries. onRequestSuccess appends the entries and advances page. Loading stops for good once a
 * page comes back with fewer than 20 entries.
 */
package com.quadazo.zanwogirl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.WalletDetailAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.response.YouthRewardDetailResult;
import com.quadazo.zanwogirl.response.YouthWalletDetailResponse;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：打赏明细列表
 */
public class MingXiActivity extends BaseFragmentActivity implements OnClickListener, OnRefreshListener2<ListView> {

    private TextView touTextView;
    private TextView walletBalanceTv;
    private PullToRefreshListView walletbalanceListView;
    private WalletDetailAdapter walletDetailAdapter;
    private LinearLayout linearLayout;
    /**
     * The page number for the next request. It starts at 1 and grows by one only after a page that
     * returns entries.
     */
    private int page = 1;
    /**
     * The page size that is sent, and also the cut-off for deciding that the last page has
     * arrived.
     */
    private int index = 20;
    private List<YouthWalletDetailResponse> list = new ArrayList<>();
    private int userinfoId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ming_xi_activity);
        // Defaults to 0 when no login id is stored. Read before initview, which hands it to the adapter.
        userinfoId = getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id",0);
        initview();

        // The first page is fetched at once; later pages come only from pull-up.
        rewardDetail(page, index);//获取打赏明细


    }

    public void initview() {
        touTextView = (TextView) findViewById(R.id.top_bar);
        walletBalanceTv = (TextView) findViewById(R.id.wallet_balance_tv);

        touTextView.setText("打赏明细");
        linearLayout = (LinearLayout) findViewById(R.id.rl_back);
        walletbalanceListView = (PullToRefreshListView) findViewById(R.id.balance_list);
        linearLayout.setOnClickListener(this);
        // Only pulling from the end is allowed, so pull-up is the only way to load more.
        walletbalanceListView.setMode(Mode.PULL_FROM_END);
        walletbalanceListView.getLoadingLayoutProxy().setPullLabel("刷新完成");
        walletbalanceListView.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
        walletbalanceListView.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
        walletbalanceListView.setOnRefreshListener(this);
        Intent intent = getIntent();
        // The caller must supply extras, since getExtras is used without a check. A missing
        // wallet_balance key reads as 0.0 and shows as "0.0".
        double walletBalance = intent.getExtras().getDouble("wallet_balance");
        walletBalanceTv.setText(walletBalance + "");
        walletDetailAdapter = new WalletDetailAdapter(getApplicationContext(), list, userinfoId);
        walletbalanceListView.setAdapter(walletDetailAdapter);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * 下拉刷新接口
     *
     * @param refreshListener
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshListener) {
        // Nothing is reloaded here; the indicator is just closed.
        walletbalanceListView.onRefreshComplete();
    }

    /**
     * 上拉加载更多接口
     *
     * @param refreshListener
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshListener) {
        // Passes the current page field, so each pull asks for the page after the last one loaded.
        rewardDetail(page, index);//获取打赏明细
    }

    /**
     * 请求回调接口,请求code:1
     *
     * @param requestCode
     * @param body
     */
    @Override
    public void onRequestSuccess(int requestCode, String body) {
        if (requestCode == 1) {
            String json = new DataHandle().preHandler(body);
            YouthRewardDetailResult youthRewardDetailResult = JSON.parseObject(json, YouthRewardDetailResult.class);
            if (youthRewardDetailResult.getResult() == 1) {

                // A short page means no more data. For example, 7 entries against a size of 20 are
                // still appended below, but pulling is switched off.
                if (youthRewardDetailResult.getData().size() < index) {
                    walletDetailAdapter.notifyDataSetChanged();
                    walletbalanceListView.setMode(Mode.DISABLED);
                }
                // An empty page gives a message and disables pulling, and page stays the same.
                if (youthRewardDetailResult.getData().size() == 0) {//当获取不到数据时
                    Toast.makeText(getApplicationContext(), "未找到更多信息", Toast.LENGTH_SHORT).show();
                    walletDetailAdapter.notifyDataSetChanged();
                    walletbalanceListView.setMode(Mode.DISABLED);
                } else {
                    if (list.size() == 0) {
                        list.addAll(youthRewardDetailResult.getData());
                        walletDetailAdapter.notifyDataSetChanged();

                    } else {
                        list.addAll(youthRewardDetailResult.getData());
                        walletDetailAdapter.notifyDataSetChanged();
                    }
                    // Moves to the next page only after entries were added; page 1 with 20 entries
                    // leads to page 2 on the next pull.
                    page++;
                }

            } else {
                Toast.makeText(getApplicationContext(), "明细查询失败", Toast.LENGTH_SHORT).show();
            }
            // Ends the pull indicator whether the result was 1 or not.
            walletbalanceListView.onRefreshComplete();
        }
    }

    /**
     * 请求回调接口,请求code:1
     *
     * @param requestCode
     */
    @Override
    public void onRequestFailure(int requestCode) {
        if (requestCode == 1) {
            Toast.makeText(getApplicationContext(), "明细查询失败", Toast.LENGTH_SHORT).show();
            walletbalanceListView.onRefreshComplete();
        }
    }

    /**
     * 通过当前界面传递userid和pagesize参数去请求返回的是list对象
     *
     * @param page
     * @param index
     */
    public void rewardDetail(int page, int index) {
        Userinfo userinfo = new Userinfo();
        userinfo.setUserinfo_id(userinfoId);
        userinfo.setPage(page);
        userinfo.setIndex(index);
        String json = JSON.toJSONString(userinfo);
        String mi = new DataHandle().finalResponseHander(json);
        // Request code 1 is matched by both response handlers; the JSON passes through DataHandle
        // before being sent as bytes.
        doRequest(1, Url.rewardDetail, mi.getBytes());

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(getApplicationContext());
    }
}
