/*
 * Lists the replies received on the wish wall, ten per page, for the user id stored in the "Login"
 * preferences. myReply encodes a paged request with DataHandle and sends it under request code 1.
 * onRequestSuccess appends the decoded entries to desireList and advances page. Pull-down waits
 * two seconds, clears the list and reloads page 1; pull-up waits two seconds and requests the
 * current page. Tapping a row opens HuiFuActivity with that entry's ids, names and title.
 */
package com.quadazo.zanwogirl.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.ReplyPraiseAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.MyPraisePublishRequest;
import com.quadazo.zanwogirl.response.MyReplyResponse;
import com.quadazo.zanwogirl.response.YouthPraiseReplyResult;
import com.quadazo.zanwogirl.util.LogUtil;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 愿望墙回复
 */
public class YuanWangReplyActivity extends BaseFragmentActivity implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private TextView title;
    private LinearLayout back;
    private PullToRefreshListView listview;
    private ReplyPraiseAdapter replyPraiseAdapter;
    private List<MyReplyResponse> desireList;
    /**
     * Next page to request, starting at 1. It advances only in onRequestSuccess and resets to 1 on
     * pull-down.
     */
    private int page = 1;
    /**
     * Page-size threshold used in onRequestSuccess. Calls to myReply pass a literal 10, so both
     * must change together.
     */
    private final int index = 10;
    private int userinfoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_yuanwangreply);
        initview();
        initdata();

    }

    private void initview() {
        // Falls back to 0 when no "userinfo_id" is stored.
        userinfoId = getSharedPreferences("Login", MODE_PRIVATE).getInt("userinfo_id", 0);
        title = (TextView) this.findViewById(R.id.top_bar);
        title.setText("愿望墙收到回复");
        back = (LinearLayout) this.findViewById(R.id.rl_back);
        back.setOnClickListener(this);
        desireList = new ArrayList<MyReplyResponse>();
        listview = (PullToRefreshListView) this.findViewById(R.id.reply_list);
        // BOTH enables pull-down refresh as well as pull-up paging.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        // 上拉加载更多的时候，进行的网络状态显示的文字
        listview.getLoadingLayoutProxy().setPullLabel("刷新完成");
        listview.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
        listview.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
        // 上拉加载更多和下拉刷新函数
        listview.setOnRefreshListener(this);
        replyPraiseAdapter = new ReplyPraiseAdapter(getApplicationContext(),
                desireList);
        listview.setAdapter(replyPraiseAdapter);
        // 数据
        myReply(page, 10);
        // 初始化数据请求完成
        listview.onRefreshComplete();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions are offset by one: the first data row arrives as position 1 and maps
                // to desireList index 0.
                Intent intent = new Intent(YuanWangReplyActivity.this,
                        HuiFuActivity.class);
                intent.putExtra("reply_userinfo_id",
                        desireList.get(position - 1).getUserinfo_id());
                intent.putExtra("comment_id", desireList.get(position - 1)
                        .getComment_id());
                intent.putExtra("nicknameid",
                        desireList.get(position - 1).getNickname());
                intent.putExtra("title", desireList.get(position - 1).getTitle());
                intent.putExtra("title_id", desireList.get(position - 1)
                        .getTitle_id());
                intent.putExtra("commentUserId",
                        desireList.get(position - 1).getCommentUserId());
                intent.putExtra("type", "2");
                intent.putExtra("reply", "1");
                startActivity(intent);
            }
        });
    }

    // 我的回复
    private void myReply(int page1, int index) {
        // Carries page, page size and user id; the JSON is encoded by finalResponseHander and sent
        // as bytes under request code 1.
        MyPraisePublishRequest request = new MyPraisePublishRequest();
        request.setIndex(index);
        request.setPage(page1);
        request.setUserinfo_id(userinfoId);
        String request_body = JSON.toJSONString(request);
        String body = new DataHandle().finalResponseHander(request_body);
        doRequest(1, Url.myDesirereceivedReply, body.getBytes());
    }

    private void initdata() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
        }
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this.getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this.getApplicationContext());
    }

    // 网络请求成功的话的回调
    @Override
    public void onRequestSuccess(int requestCode, String body) {
        if (requestCode == 1) {
            String dataJson = new DataHandle().preHandler(body);
            YouthPraiseReplyResult desireReplyResult = JSON.parseObject(dataJson,
                    YouthPraiseReplyResult.class);
            if (desireReplyResult.getResult() == 1) {
                int length = desireReplyResult.getData().size();
                // 判断是否取满，如果没有取满那么要刷新完成，因为没有可以加载的了
                if (length < index) {
                    listview.onRefreshComplete();
                }
                // The toast appears only when this reply is empty and nothing has been loaded yet.
                if (length == 0 && desireList.size() == 0) {
                    Toast.makeText(this.getApplicationContext(), "未找到更多信息", Toast.LENGTH_SHORT)
                            .show();
                    listview.onRefreshComplete();
                } else {
                    // Otherwise entries are appended and page advances. This includes an empty
                    // reply when rows already exist, so the next pull-up skips ahead.
                    this.desireList.addAll(desireReplyResult.getData());
                    replyPraiseAdapter.notifyDataSetChanged();
                    page++;
                }
            } else {
                // A result other than 1 leaves the list and page unchanged.
                LogUtil.showToast(this, "查询失败", 1500);
            }
            listview.onRefreshComplete();
        }
    }

    @Override
    public void onRequestFailure(int requestCode) {
        // A failed request leaves page unchanged, so the next pull-up asks for the same page
        // again.
        Toast.makeText(this.getApplicationContext(), "网络连接错误", Toast.LENGTH_SHORT).show();
        listview.onRefreshComplete();
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // 延时两秒后重新加载第一页
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // 网络请求

                page = 1;
                // Clearing before the request makes page 1 replace the old rows instead of being
                // appended after them.
                desireList.clear();
                replyPraiseAdapter.notifyDataSetChanged();
                myReply(page, 10);

            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The two-second pause runs off the UI thread. If the thread is interrupted,
                    // the stack trace is printed and the reload still happens in onPostExecute.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    // 上拉加载更多
    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // 延时两秒后加载下一页
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // Requests whatever page the last successful reply left in page. Before any
                // success that is page 1, which would load it again.
                myReply(page, 10);

            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }
}
