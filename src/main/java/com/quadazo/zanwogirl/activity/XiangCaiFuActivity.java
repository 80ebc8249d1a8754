/*
 * Shows one ranking in detail: the "type" extra picks one of four requests, each encoded with
 * DataHandle and sent through doRequest under request code 1 to 4. onRequestSuccess decodes the
 * reply for that code. For codes 2 to 4 it shows the last entry as the current user ("我"), sizes a
 * progress bar by that entry's count relative to the first entry's, and lists the remaining
 * entries through PopularityAdapter. The type field set in onCreate is read again when the failure
 * panel is tapped, so a retry resends the same request. The three RelativeLayout panels are
 * switched by success, failure and retry.
 */
package com.quadazo.zanwogirl.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.PopularityAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.model.About;
import com.quadazo.zanwogirl.request.Paging;
import com.quadazo.zanwogirl.request.YouthRichList;
import com.quadazo.zanwogirl.response.RichListResponse;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.DpUtil;
import com.quadazo.zanwogirl.util.Utility;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 排行榜详情页面
 */
public class XiangCaiFuActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    private TextView touTextView;
    private LinearLayout linearLayout;
    // LinearLayout下面的ListView
    private ListView listView;
    // 集合：所有的
    private List<RichListResponse> richListlist;
    // 集合：所有的
    private List<RichListResponse> popularitylist;
    // 展现排行榜详情的适配器
    private PopularityAdapter popularityAdapter;
    // 判断传递过来的排名方式：发人气，和发帖的，用type来判断
    private String type;
    /**
     * Panel state rules: a successful result hides all three, while a failed result or failed
     * request shows loading and failRelat and hides successRelat. Tapping failRelat triggers a
     * retry.
     */
    private RelativeLayout loading, failRelat, successRelat;

    /**
     * Its width is set in onRequestSuccess to the user's count as a fraction of the first entry's
     * count.
     */
    private ProgressBar progressHorizontal;

    /**
     * img, caiName and shuoMu display the last entry of a ranking response, labelled as the
     * current user.
     */
    private CircleImageView img;
    private TextView caiName, shuoMu;
    /**
     * Banner image, loaded only for types 2, 3 and 4.
     */
    private ImageView bangDanImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, or it throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.xiangcaifuactivity);
        // initview must run before the branches below, because they load images into bangDanImg
        // and issue requests whose replies use the bound views.
        initview();
        touTextView.setText("榜单详情");
        // The extras must contain "type"; a value other than "1" to "4" sends no request. onClick
        // also reads this value when retrying.
        type = this.getIntent().getExtras().getString("type");
        if (type.equals("1")) {
            // Type 1 sends an About with an empty name. It is encoded by finalResponseHander and
            // sent as the string's bytes in the platform default charset under request code 1.
            About about = new About();
            about.setName("");
            String userinfoId = JSON.toJSONString(about);
            String request = new DataHandle().finalResponseHander(userinfoId);
            doRequest(1, Url.loadRichList, request.getBytes());
        } else if (type.equals("2")) {
            Glide.with(this).load(R.drawable.ren_qi_bang).asBitmap()
                    .into(bangDanImg);
            loadPopularityList();
        } else if (type.equals("3")) {
            Glide.with(this).load(R.drawable.fa_tie_bang).asBitmap()
                    .into(bangDanImg);
            findCircleList();
        } else if (type.equals("4")) {
            Glide.with(this).load(R.drawable.dian_zan_bang).asBitmap()
                    .into(bangDanImg);
            findRePraiseList();
        }
    }

    /**
     * Binds the views and attaches onClick only to the back bar and the failure panel.
     */
    void initview() {
        progressHorizontal = (ProgressBar) this
                .findViewById(R.id.progress_horizontal);

        img = (CircleImageView) findViewById(R.id.tou_xiang1);
        caiName = (TextView) findViewById(R.id.cai_name);
        shuoMu = (TextView) findViewById(R.id.bangdan_shuo);

        failRelat = (RelativeLayout) findViewById(R.id.fail_relat);
        successRelat = (RelativeLayout) findViewById(R.id.success_relat);
        loading = (RelativeLayout) findViewById(R.id.loading);
        touTextView = (TextView) findViewById(R.id.top_bar);
        linearLayout = (LinearLayout) findViewById(R.id.rl_back);

        listView = (ListView) findViewById(R.id.caifu_list);
        bangDanImg = (ImageView) findViewById(R.id.bang_dan_img);

        linearLayout.setOnClickListener(this);
        failRelat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only rl_back and fail_relat are handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.fail_relat:
                // A retry resends the same request as onCreate for the stored type but does not
                // reload the banner image.
                if (type.equals("1")) {
                    About about = new About();
                    about.setName("");
                    String userinfoId = JSON.toJSONString(about);
                    String request = new DataHandle()
                            .finalResponseHander(userinfoId);
                    doRequest(1, Url.loadRichList, request.getBytes());
                } else if (type.equals("2")) {
                    loadPopularityList();
                } else if (type.equals("3")) {
                    findCircleList();
                } else if (type.equals("4")) {
                    findRePraiseList();
                }
                // The panels switch as soon as the request is sent; a later failure callback shows
                // failRelat again.
                failRelat.setVisibility(View.GONE);
                successRelat.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 网络请求成功的话的回调
    @Override
    public void onRequestSuccess(int requestCode, String body) {
        // The bar's full span is the screen width minus 82 dp. If 82 dp comes to 246 px on a 1080
        // px screen, the span is 834 px.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        width -= DpUtil.Dp2Px(this, 82);
        ViewGroup.LayoutParams para = progressHorizontal.getLayoutParams();
        // Code 1 only stores its data in popularitylist; it updates no views and sets no adapter.
        if (requestCode == 1) {
            String dataJson = new DataHandle().preHandler(body);
            YouthRichList list = JSON
                    .parseObject(dataJson, YouthRichList.class);
            popularitylist = list.getData();
        } else if (requestCode == 2) {
            String dataJson = new DataHandle().preHandler(body);
            YouthRichList list = JSON
                    .parseObject(dataJson, YouthRichList.class);
            // For codes 2 to 4 the data list must hold at least one entry, because the last entry
            // fills the user's row and the first entry's count scales the bar.
            if (list.getResult() == 1) {
                successRelat.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                failRelat.setVisibility(View.GONE);
                Glide.with(this)
                        .load(list.getData().get(list.getData().size() - 1)
                                .getUserinfo_headimg()).asBitmap()
                        .placeholder(R.drawable.default_img).into(img);
                richListlist = list.getData();
                caiName.setText("我");
                shuoMu.setText(list.getData().get(list.getData().size() - 1)
                        .getAddFriendNum()
                        + "");
                double dou = 0;
                // A zero count in the first entry gives a ratio of 0, which avoids dividing by
                // zero. Otherwise the ratio is last divided by first: 30 / 120 = 0.25 turns an 834
                // px span into (int) 208.5 = 208 px.
                if (list.getData().get(0).getAddFriendNum() == 0) {
                    dou = 0;
                } else {
                    dou = Double.parseDouble(list.getData()
                            .get(list.getData().size() - 1).getAddFriendNum()
                            + "")
                            / list.getData().get(0).getAddFriendNum();
                }
                String topone = list.getData()
                        .get(list.getData().size() - 1).getAddFriendNum()
                        + "";
                shuoMu.setText(topone);
                para.width = (int) (width * dou);
                progressHorizontal.setLayoutParams(para);
                // Drops the last entry, already shown in the user's row, so the adapter lists only
                // the others.
                richListlist.remove(list.getData().size() - 1);
                // The mode argument is 1 here, 2 for code 3 and 3 for code 4.
                popularityAdapter = new PopularityAdapter(
                        getApplicationContext(), richListlist, 1);
                listView.setAdapter(popularityAdapter);
            } else {
                Toast.makeText(getApplicationContext(), "获取发人气榜失败",
                        Toast.LENGTH_SHORT).show();
                loading.setVisibility(View.VISIBLE);
                failRelat.setVisibility(View.VISIBLE);
                successRelat.setVisibility(View.GONE);
            }
        } else if (requestCode == 3) {
            String dataJson = new DataHandle().preHandler(body);
            YouthRichList list = JSON
                    .parseObject(dataJson, YouthRichList.class);
            // Same flow as code 2, with getCircleNum supplying the counts and adapter mode 2.
            if (list.getResult() == 1) {
                successRelat.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                failRelat.setVisibility(View.GONE);
                richListlist = list.getData();
                Glide.with(this)
                        .load(list.getData().get(list.getData().size() - 1)
                                .getUserinfo_headimg()).asBitmap()
                        .placeholder(R.drawable.default_img).into(img);
                richListlist = list.getData();
                caiName.setText("我");

                shuoMu.setText(list.getData().get(list.getData().size() - 1)
                        .getCircleNum()
                        + "");
                double dou = 0;
                if (list.getData().get(0).getCircleNum() == 0) {
                    dou = 0;
                } else {
                    dou = Double.parseDouble(list.getData()
                            .get(list.getData().size() - 1).getCircleNum()
                            + "")
                            / list.getData().get(0).getCircleNum();
                }
                String topone = list.getData()
                        .get(list.getData().size() - 1).getCircleNum()
                        + "";
                shuoMu.setText(topone);
                para.width = (int) (width * dou);
                progressHorizontal.setLayoutParams(para);
                richListlist.remove(list.getData().size() - 1);
                popularityAdapter = new PopularityAdapter(
                        getApplicationContext(), richListlist, 2);
                listView.setAdapter(popularityAdapter);
            } else {
                Toast.makeText(getApplicationContext(), "获取发帖榜失败",
                        Toast.LENGTH_SHORT).show();
                loading.setVisibility(View.VISIBLE);
                failRelat.setVisibility(View.VISIBLE);
                successRelat.setVisibility(View.GONE);
            }
        } else if (requestCode == 4) {
            String dataJson = new DataHandle().preHandler(body);
            YouthRichList list = JSON
                    .parseObject(dataJson, YouthRichList.class);
            // Same flow again, with getDianzan supplying the counts and adapter mode 3.
            if (list.getResult() == 1) {
                successRelat.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                failRelat.setVisibility(View.GONE);
                richListlist = list.getData();
                Glide.with(this)
                        .load(list.getData().get(list.getData().size() - 1)
                                .getUserinfo_headimg()).asBitmap()
                        .placeholder(R.drawable.default_img).into(img);
                richListlist = list.getData();
                caiName.setText("我");

                shuoMu.setText(list.getData().get(list.getData().size() - 1)
                        .getDianzan()
                        + "");
                double dou = 0;
                if (list.getData().get(0).getDianzan() == 0) {
                    dou = 0;
                } else {
                    dou = Double.parseDouble(list.getData()
                            .get(list.getData().size() - 1).getDianzan()
                            + "")
                            / list.getData().get(0).getDianzan();
                }
                String topone = list.getData()
                        .get(list.getData().size() - 1).getDianzan()
                        + "";
                shuoMu.setText(topone);
                para.width = (int) (width * dou);
                progressHorizontal.setLayoutParams(para);
                richListlist.remove(list.getData().size() - 1);
                popularityAdapter = new PopularityAdapter(
                        getApplicationContext(), richListlist, 3);
                listView.setAdapter(popularityAdapter);
            } else {
                Toast.makeText(getApplicationContext(), "获取点赞榜失败",
                        Toast.LENGTH_SHORT).show();
                loading.setVisibility(View.VISIBLE);
                failRelat.setVisibility(View.VISIBLE);
                successRelat.setVisibility(View.GONE);
            }
        }
        // Runs after every request code, including failed results and code 1, so the list height
        // is recomputed from whatever adapter is currently set.
        Utility.setListViewHeightBasedOnChildren(listView);
    }

    @Override
    public void onRequestFailure(int requestCode) {
        // Shows the failure panel, whose click handler resends the request for the stored type.
        loading.setVisibility(View.VISIBLE);
        failRelat.setVisibility(View.VISIBLE);
        successRelat.setVisibility(View.GONE);

    }

    // 发人气榜
    public void loadPopularityList() {
        // Reads the static WealthlistActivity.USERINFOID, so that field must hold the user id
        // before this runs. Request code 2 selects the matching branch in onRequestSuccess.
        Paging paging = new Paging();
        paging.setUserinfo_id(WealthlistActivity.USERINFOID);
        String userinfoId = JSON.toJSONString(paging);
        String request = new DataHandle().finalResponseHander(userinfoId);
        doRequest(2, Url.loadPopularityList, request.getBytes());
    }

    /**
     * 发帖榜
     */
    public void findCircleList() {
        // Same request shape as loadPopularityList, sent under request code 3 to the circle-list
        // URL.
        Paging paging = new Paging();
        paging.setUserinfo_id(WealthlistActivity.USERINFOID);
        String userinfoId = JSON.toJSONString(paging);
        String request = new DataHandle().finalResponseHander(userinfoId);
        doRequest(3, Url.findCircleList, request.getBytes());
    }

    /**
     * 点赞榜
     */
    public void findRePraiseList() {
        // Same request shape again, sent under request code 4 to the praise-list URL.
        Paging paging = new Paging();
        paging.setUserinfo_id(WealthlistActivity.USERINFOID);
        String userinfoId = JSON.toJSONString(paging);
        String request = new DataHandle().finalResponseHander(userinfoId);
        doRequest(4, Url.findRePraiseList, request.getBytes());
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call below, so Umeng receives each resume and
        // pause of this screen.
        MobclickAgent.onResume(this.getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this.getApplicationContext());
    }
}
