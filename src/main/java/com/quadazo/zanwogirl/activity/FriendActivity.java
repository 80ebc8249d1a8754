/*
 * Lists people matching saved filters in a pull-to-refresh grid, ten per page, and opens a
 * person's profile on tap. searchHimRecommend fills searchTa with the page counter and the filter
 * values kept in the "mysp" preferences, then posts it to Url.searchHimRecommend under request
 * code 1. Each accepted reply appends to list and advances page. Pull-down and a return from the
 * filter screen start over at page 1 with an empty list, while pull-up and the retry panel request
 * the current page. successRelat, failRelat and viewLayout are shown and hidden together: all
 * three are hidden once a reply arrives, and failRelat with viewLayout mark a failure.
 */
package com.quadazo.zanwogirl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.JiaoYouAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.SearchTa;
import com.quadazo.zanwogirl.response.NearlyResponse;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.NetworkUtil;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FriendActivity extends BaseFragmentActivity implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener2<GridView> {


    private PullToRefreshGridView gridView;
    private List<NearlyResponse> list;
    private JiaoYouAdapter jiaoYouAdapter;
    private ImageView back;
    private TextView textView, city;
    private ImageView friendJianTou;
    private TextView friendQueDing;
    /**
     * One instance reused by every request; searchHimRecommend sets its paging and filter fields
     * again each time.
     */
    private SearchTa searchTa;
    private RelativeLayout failRelat;
    private RelativeLayout successRelat;
    private RelativeLayout viewLayout;
    /**
     * Serves as the request code for the filter screen and also as the result code that
     * onActivityResult expects back.
     */
    private static int REQUEST_CODE = 1;
    private SharedPreferences sharedPreferences;
    /**
     * The next page to request, starting at 1. It rises only after an accepted reply, so after a
     * failure the retry asks for the same page again.
     */
    private int page = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.friend);
        initview();
        // Without a connection no request is made. The retry panel is shown instead, and tapping
        // failRelat calls searchHimRecommend.
        if (NetworkUtil.isNetworkConnected(this)) {
            searchHimRecommend();
        } else {
            successRelat.setVisibility(View.GONE);
            failRelat.setVisibility(View.VISIBLE);
            viewLayout.setVisibility(View.VISIBLE);
            Toast.makeText(this, "请检测网络连接",
                    Toast.LENGTH_LONG).show();
            gridView.onRefreshComplete();
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(),
                        PersonInformationActivity.class);
                // Position is used without offset, so grid cell 0 is list element 0. Its nearly
                // user id goes to the profile screen as the "userinfo_id" extra.
                intent.putExtra("userinfo_id",
                        list.get(position).getNearly_userinfoid());
                startActivity(intent);
            }
        });

    }

    private void initview() {
        gridView = (PullToRefreshGridView) findViewById(R.id.friend_gv);
        textView = (TextView) findViewById(R.id.top_bar);
        friendQueDing = (TextView) findViewById(R.id.friend_que_ding);
        textView.setText("找Ta");
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        friendQueDing.setOnClickListener(this);
        searchTa = new SearchTa();
        sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
        failRelat = (RelativeLayout) findViewById(R.id.fail_relat);
        failRelat.setOnClickListener(this);
        successRelat = (RelativeLayout) findViewById(R.id.success_relat);
        viewLayout = (RelativeLayout) findViewById(R.id.view);
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.getLoadingLayoutProxy().setPullLabel("刷新完成");//显示刷新前的文字
        gridView.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");//显示正在刷新时的文字
        gridView.getLoadingLayoutProxy().setReleaseLabel("放开刷新");//显示释放刷新时的文字
        gridView.setOnRefreshListener(this);
        list = new ArrayList<NearlyResponse>();
    }

    /**
     * Sends the given byte body to Url.nearly under request code 1, so its reply is handled like a
     * search reply. The longitude and latitude arguments are not read.
     */
    void getNearlyPeopleList(double longitude, double latitude,
                             byte[] jieming) {
        doRequest(1, Url.nearly, jieming);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                FriendActivity.this.finish();
                break;
            case R.id.friend_que_ding:
                Intent intent = new Intent(this,
                        ScreenFriendsActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.fail_relat:
                searchHimRecommend();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, String body) {
        if (requestCode == 1) {
            // All three panels are hidden on any code-1 reply before the result is checked. A
            // result other than 1 brings the retry panel back.
            successRelat.setVisibility(View.GONE);
            failRelat.setVisibility(View.GONE);
            viewLayout.setVisibility(View.GONE);

            String json = new DataHandle().preHandler(body);
            YouthResult youthResult = JSON.parseObject(json,
                    YouthResult.class);
            if (youthResult.getResult() == 1) {
                // Example: the first accepted reply answers page 1 and leaves page at 2, so the
                // next pull-up requests page 2.
                page++;
                Object object = youthResult.getData();
                // data is turned back into text with toString and parsed again as a list of
                // NearlyResponse.
                List<NearlyResponse> listfriend = JSON.parseArray(
                        object.toString(), NearlyResponse.class);

                // An empty list means the first load or a reload after clearing. In that case a
                // new JiaoYouAdapter is built on list and attached; otherwise the existing adapter
                // is told about the appended items.
                if (list.size() == 0) {
                    list.addAll(listfriend);
                    jiaoYouAdapter = new JiaoYouAdapter(getApplicationContext(),
                            list);
                    gridView.setAdapter(jiaoYouAdapter);

                } else {
                    list.addAll(listfriend);
                    jiaoYouAdapter.notifyDataSetChanged();

                }

                Log.e("tag", list.toString());
            } else {
                successRelat.setVisibility(View.GONE);
                failRelat.setVisibility(View.VISIBLE);
                viewLayout.setVisibility(View.VISIBLE);
            }

        }
        // Runs for every request code and result, stopping the indicator of whichever gesture
        // started the request.
        gridView.onRefreshComplete();

    }

    @Override
    public void onRequestFailure(int requestCode) {
        // Only stops the indicator; page and list are left untouched, so a retry asks for the same
        // page.
        gridView.onRefreshComplete();
        // A network failure shows the retry panel over the grid, as the other failure branches do.
        successRelat.setVisibility(View.GONE);
        failRelat.setVisibility(View.VISIBLE);
        viewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Sleeps two seconds off the UI thread. The network check and the reload
                    // follow in onPostExecute on the UI thread.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            ;

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    list.clear();
                    // The adapter stays null until the first accepted reply creates it, so this
                    // check covers a pull-down after a failed first load.
                    if (jiaoYouAdapter != null) {
                        jiaoYouAdapter.notifyDataSetChanged();
                    }
                    // Resetting page together with clearing the list makes the next reply rebuild
                    // the grid from the first page.
                    page = 1;
                    searchHimRecommend();
                } else {
                    Toast.makeText(getApplicationContext(), "请检查网络连接",
                            Toast.LENGTH_LONG).show();
                    gridView.onRefreshComplete();
                }
            }


        }.execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            ;

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    // Requests the current page, which already points past the last accepted one,
                    // and its items are appended.
                    searchHimRecommend();
                } else {
                    Toast.makeText(getApplicationContext(), "请检查网络连接",
                            Toast.LENGTH_LONG).show();
                    // When offline, the pull ends with no request and with page and list
                    // unchanged.
                    gridView.onRefreshComplete();
                }
            }

        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(FriendActivity.this.getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(FriendActivity.this.getApplicationContext());
    }

    /**
     * 筛选友么
     */
    public void searchHimRecommend() {
        searchTa.setIndex(10);
        searchTa.setPage(page);
        SharedPreferences sp = getSharedPreferences("mysp",
                Context.MODE_PRIVATE);
        // Each filter is read from "mysp" under its key as spelled there. A missing key puts null
        // into searchTa.
        searchTa.setUserinfo_sex(sp.getString("uese_sex", null));
        searchTa.setAgeType(sp.getString("uese_age", null));
        searchTa.setUserinfo_address(sp.getString("uese_address", null));
        searchTa.setUserinfo_job(sp.getString("uese_jop", null));
        searchTa.setUserinfo_feeling(sp.getString("uese_feeling", null));
        searchTa.setUserinfo_conste(sp.getString("uese_conste", null));

        String json = JSON.toJSONString(searchTa);

        // The JSON passes through DataHandle.finalResponseHander, and the resulting string is sent
        // as bytes in the platform default charset.
        String mi = new DataHandle().finalResponseHander(json);
        doRequest(1, Url.searchHimRecommend, mi.getBytes());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return whose request and result codes both equal 1 reloads. The list and page are
        // reset so the changed filters are searched from the first page, with successRelat and
        // viewLayout shown until the reply arrives.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            list.clear();
            page = 1;
            successRelat.setVisibility(View.VISIBLE);
            failRelat.setVisibility(View.GONE);
            viewLayout.setVisibility(View.VISIBLE);
            searchHimRecommend();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
