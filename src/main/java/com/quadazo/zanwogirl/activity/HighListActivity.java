/*
 * Shows a list of "约high" activity posts inside a pull-to-refresh scroll view, with a grid of
 * twelve category labels above it. getmoreList sends an encrypted request for up to 10 posts of
 * the chosen category, using the creation time of the last post held as the paging cursor.
 * onRequestSuccess appends the decoded posts to the shared list and rebuilds the adapter. Tapping
 * a label or pulling down clears the list and fetches the first page again; pulling up fetches the
 * next page. Tapping a post opens YuehaiXqActivity with that post's highid.
 */
package com.quadazo.zanwogirl.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.MyGridView;
import com.quadazo.zanwogirl.adapter.HighListAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.HighAndMoreRequest;
import com.quadazo.zanwogirl.response.HighAndMoreResponse;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.NetworkUtil;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：约high列表Activity
 */
public class HighListActivity extends BaseFragmentActivity implements OnClickListener,OnRefreshListener2<ScrollView>{

    private ListView listView;
    private TextView txt;
    private ImageView back;
    /**
     * Shared by reference with every HighListAdapter built here. It also supplies the paging
     * cursor and the row lookup for item clicks, so it must stay in the same order as the rows
     * shown.
     */
    private List<HighAndMoreResponse>list;
    private HighListAdapter highListAdapter;
    private PullToRefreshScrollView scrollView;
    private MyGridView gridView;
    private List<String> listLabel;
    private LabelAdapter adapter;
    /**
     * Starts empty, so the first request carries a null type. A label tap sets it to the label
     * text, and getmoreList maps that text to a type code.
     */
    private String typeString="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.high);
        // Must run before the scrollView calls below, because initview is where scrollView is
        // looked up.
        initview();
        // BOTH lets a pull down reload from the start and a pull up append the next page.
        scrollView.setMode(Mode.BOTH);
        scrollView.getLoadingLayoutProxy().setPullLabel("刷新完成");
        scrollView.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
        scrollView.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
        scrollView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                // position indexes list directly, which holds because the adapter is built over
                // that same list.
                intent.setClass(HighListActivity.this.getApplicationContext(), YuehaiXqActivity.class).putExtra("highid", list.get(position).getHighid());
                startActivity(intent);


            }
        });

    }

    private void initdate() {
        // Runs after each successful reply. A new adapter over the grown list replaces the old
        // one, and the ListView is then resized so the scroll view can show every row.
        highListAdapter = new HighListAdapter(getApplicationContext(), list);
        listView.setAdapter(highListAdapter);
        setPullLvHeight(listView);
    }

    /**
     * 功能描述：计算listview的item总高度，动态设置ListView的高度
     *
     * @param pull
     */
    private void setPullLvHeight(ListView pull) {
        ListAdapter adapter = pull.getAdapter();
        int h = 0;
        int len = adapter.getCount();
        // Each row is inflated and measured with unspecified specs to sum the natural heights. For
        // example, three rows of 120px each give h = 360.
        for (int i = 0; i < len; i++) {
            View listItem = adapter.getView(i, null, pull);
            listItem.measure(0, 0);
            h += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = pull.getLayoutParams();
        // Divider space is added for the gaps between rows. initview sets the divider height to 0,
        // so here the height is just the sum of the rows.
        params.height = h + (pull.getDividerHeight() * (pull.getCount() - 1));
        pull.setLayoutParams(params);
    }

    void getmoreList(){
        String type=null;
        // Each of the twelve labels maps to the codes "1" to "12". Any other text, including the
        // initial empty string, leaves type null.
        if (typeString.equals("旅游")) {
            type="1";
        }else if (typeString.equals("音乐")) {
            type="2";
        }else if (typeString.equals("聚餐")) {
            type="3";
        }else if (typeString.equals("游戏")) {
            type="4";
        }else if (typeString.equals("运动")) {
            type="5";
        }else if (typeString.equals("K歌")) {
            type="6";
        }else if (typeString.equals("逛街")) {
            type="7";
        }else if (typeString.equals("电影")) {
            type="8";
        }else if (typeString.equals("读书")) {
            type="9";
        }else if (typeString.equals("讲座")) {
            type="10";
        }else if (typeString.equals("公益")) {
            type="11";
        }else if (typeString.equals("其他")) {
            type="12";
        }
        HighAndMoreRequest request = new HighAndMoreRequest();
        request.setHigh_address("");
        // At most 10 posts are asked for per request.
        request.setIndex(10);
        request.setType(type);
        // An empty list sends a null cursor, so the first page comes back. Otherwise the last
        // post's creation date is sent, and the server continues after it; with 10 posts held, it
        // uses the date of list.get(9).
        request.setLastTime(list.size()==0?null:list.get(list.size()-1).getHigh_createdate());
        String json = JSON.toJSONString(request);
        String jiamiString = new DataHandle().finalResponseHander(json);
        // Request code 1 is the only code that onRequestSuccess and onRequestFailure handle.
        doRequest(1, Url.moreAndmore, jiamiString.getBytes());
    }

    private void initview() {
        list = new ArrayList<HighAndMoreResponse>();
        // A label tap or a pull down tells the adapter of the cleared list even before a reply arrives.
        highListAdapter = new HighListAdapter(getApplicationContext(), list);
        listLabel = new ArrayList<String>();
        // The first page is requested here, before the views below are looked up. Without a
        // connection, the list stays empty until a refresh.
        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
            getmoreList();
        }else {
            Toast.makeText(getApplicationContext(), "请检查网络连接",Toast.LENGTH_LONG).show();
        }
        scrollView = (PullToRefreshScrollView) findViewById(R.id.sc);
        txt = (TextView) findViewById(R.id.top_bar);
        back = (ImageView) findViewById(R.id.back);
        txt.setText("约high");
        back.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.high_lv);
        listView.setDividerHeight(0);
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        gridView = (MyGridView) findViewById(R.id.mygv_ershou);
        listLabel.add("旅游");
        listLabel.add("音乐");
        listLabel.add("聚餐");
        listLabel.add("游戏");
        listLabel.add("运动");
        listLabel.add("K歌");
        listLabel.add("逛街");
        listLabel.add("电影");
        listLabel.add("读书");
        listLabel.add("讲座");
        listLabel.add("公益");
        listLabel.add("其他");
        adapter = new LabelAdapter(listLabel, getApplicationContext());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                LinearLayout tx = null;
                // Every cell of the grid is restyled, so only the tapped label shows the selected
                // background and white text.
                for (int i = 0; i < parent.getCount(); i++) {
                    View v = parent.getChildAt(i);
                    tx = (LinearLayout) v;
                    TextView txView = (TextView) tx.getChildAt(0);
                    if (position == i) {
                        txView.setBackgroundDrawable(getResources().getDrawable(R.drawable.dianjibiaoqian2));
                        txView.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        txView.setBackgroundDrawable(getResources().getDrawable(R.drawable.biaoqian2));
                        txView.setTextColor(getResources().getColor(R.color.zhuti));
                    }
                }
                typeString = (String) gridView.getItemAtPosition(position);
                // Clearing the list first makes getmoreList send a null cursor, so the new
                // category starts from its first page.
                list.clear();
                highListAdapter.notifyDataSetChanged();
                getmoreList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, String body) {
        if (requestCode==1) {
            String jiemiString = new DataHandle().preHandler(body);
            YouthResult result = JSON.parseObject(jiemiString, YouthResult.class);
            // Any result other than 1 is ignored without a message, and the list stays as it was.
            if (result.getResult()==1) {
                Object object = result.getData();
                List<HighAndMoreResponse> list2 = JSON.parseArray(object.toString(),
                        HighAndMoreResponse.class);
                // New posts are appended, never merged, so a repeated reply for the same cursor
                // would show duplicates.
                list.addAll(list2);
                initdate();
            }
        }
    }

    @Override
    public void onRequestFailure(int requestCode) {
        if (requestCode==1) {
            Toast.makeText(getApplicationContext(), "请求失败，请检查网络",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPullDownToRefresh(
            com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... arg0) {
                try {
                    // The background thread only waits 3 seconds. The reload itself runs in
                    // onPostExecute on the UI thread.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    // The list is cleared and the adapter told before the request goes out, so the
                    // old rows vanish before the first page arrives.
                    list.clear();
                    highListAdapter.notifyDataSetChanged();
                    getmoreList();
                }else {
                    Toast.makeText(getApplicationContext(), "请检查网络连接",Toast.LENGTH_LONG).show();
                }
                // The refresh indicator is ended whether or not a request was sent, even before
                // any reply comes back.
                scrollView.onRefreshComplete();
            }
        }.execute();
    }

    @Override
    public void onPullUpToRefresh(
            com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... arg0) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    // The list is not cleared, so the cursor is the last post held and the reply
                    // adds the next page below it.
                    getmoreList();
                }else {
                    Toast.makeText(getApplicationContext(), "请检查网络连接",Toast.LENGTH_LONG).show();
                }
                scrollView.onRefreshComplete();
            }
        }.execute();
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
