/*
 * Shows a pull-to-refresh list of wishes, loaded ten at a time from Url.moreDesire and appended to
 * desireList, which DreamAdapter renders. moreDesire builds each request from the current list.
 * The create date of the last loaded wish marks where the next batch starts, and an empty list
 * sends null instead. Every request uses code 1, so the two reply callbacks act only on that code
 * and both end the refresh animation. Pulling down clears the list before reloading, pulling up
 * asks for the next batch, and tapping a row opens that wish's detail screen.
 */
package com.quadazo.zanwogirl.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.DreamAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.PraisecommentListRequest;
import com.quadazo.zanwogirl.response.YouthDesireRecommendResponse;
import com.quadazo.zanwogirl.response.YouthListDesireRecommendResult;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DreamActivity extends BaseFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private PullToRefreshListView listView;
    private ImageView back;
    /**
     * Handed to DreamAdapter in initview and changed only in place, each change followed by
     * notifyDataSetChanged. Its size and last element decide what moreDesire sends next.
     */
    private List<YouthDesireRecommendResponse> desireList;//愿望集合
    private TextView txt;
    private final int index = 10; //访问更多愿望传递的分页条件
    private DreamAdapter dreamAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dream);
        initview();
        moreDesire();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one from position to map the tapped row back into desireList, so
                // position 1 reads element 0. That wish's id goes to the detail screen as the
                // "desire_id" extra.
                startActivity(new Intent(DreamActivity.this, GongYiYuanWangDetailActivity.class).
                        putExtra("desire_id", desireList.get(position - 1).getDesire_id()));
            }
        });
    }

    private void initview() {
        back = (ImageView) findViewById(R.id.back);
        txt = (TextView) findViewById(R.id.top_bar);
        listView = (PullToRefreshListView) findViewById(R.id.dream_lv);
        txt.setText("许愿墙");
        back.setOnClickListener(this);
        desireList = new ArrayList<YouthDesireRecommendResponse>();
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy().setPullLabel("刷新完成");//显示刷新前的文字
        listView.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");//显示正在刷新时的文字
        listView.getLoadingLayoutProxy().setReleaseLabel("放开刷新");//显示释放刷新时的文字
        listView.setOnRefreshListener(this);
        dreamAdapter = new DreamAdapter(getApplicationContext(), desireList);
        listView.setAdapter(dreamAdapter);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, String body) {
        // The raw body goes through DataHandle.preHandler, and only the returned string is parsed
        // as JSON.
        String jiemiString = new DataHandle().preHandler(body);
        if (requestCode == 1) {
            YouthListDesireRecommendResult resultRecommend = JSON.parseObject(jiemiString, YouthListDesireRecommendResult.class);
            // A result of 1 with an empty data list leaves desireList unchanged and shows the same
            // toast as any other result value.
            if (resultRecommend.getResult() == 1) {
                if (resultRecommend.getData().size() == 0) {
                    Toast.makeText(getApplicationContext(), "未找到更多愿望", Toast.LENGTH_SHORT).show();
                } else {
                    desireList.addAll(resultRecommend.getData());
                    dreamAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(getApplicationContext(), "未找到更多愿望", Toast.LENGTH_SHORT).show();
            }
            // Called on every code-1 reply, accepted or not, so the indicator started by either
            // pull gesture stops.
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onRequestFailure(int requestCode) {
        if (requestCode == 1) {
            Toast.makeText(getApplicationContext(), "请求失败，请检查网络", Toast.LENGTH_SHORT).show();
            listView.onRefreshComplete();
        }
    }

    public void moreDesire() {
        PraisecommentListRequest youthDesireRecommendRequest = new PraisecommentListRequest();
        youthDesireRecommendRequest.setIndex(index);
        // Example: with 20 wishes loaded, lastTime is element 19's create date. With none loaded
        // it is null, which is the case after onCreate and after a pull-down clears the list.
        youthDesireRecommendRequest.setLastTime(desireList.size() == 0 ? null : desireList.get(desireList.size() - 1).getDesire_createdate());
        String json = JSON.toJSONString(youthDesireRecommendRequest);
        // The JSON passes through DataHandle.finalResponseHander, and the resulting string's bytes
        // in the platform default charset form the request body.
        String jiamiString = new DataHandle().finalResponseHander(json);
        doRequest(1, Url.moreDesire, jiamiString.getBytes());
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... params) {
                try {
                    // Sleeps two seconds off the UI thread. The list is touched only afterwards,
                    // in onPostExecute, which runs on the UI thread.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            ;

            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Clearing before moreDesire makes lastTime null, so the reload asks for the first
                // batch rather than the one after the old last wish.
                desireList.clear();
                dreamAdapter.notifyDataSetChanged();
                moreDesire();
            }
        }.execute();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... params) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            ;

            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Nothing is cleared here, so the request carries the current last wish's date and
                // its results are appended.
                moreDesire();
            }
        }.execute();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(DreamActivity.this.getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(DreamActivity.this.getApplicationContext());
    }
}
