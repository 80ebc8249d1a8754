/*
 * Drives the left slide-out menu, which shows the login state, an avatar and nickname, and a list
 * of seven entries that open account pages. Login state comes from the "userinfo_id" int in the
 * "Login" preferences, read into userinfoId when the view is built. onResume either rebuilds the
 * fragment or calls releaseCount. releaseCount sends an encoded request through the inherited
 * doRequest, and the reply arrives in onRequestSuccess or onRequestFailure, which fill in the
 * header and rebuild the list with counts. The item-click switch depends on the order in which
 * initdata adds rows. logout signs out of the chat SDK, clears the stored credentials and opens
 * LoginActivity.
 */
package com.quadazo.zanwogirl.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.easemob.EMCallBack;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.CeHuaCollectionActivity;
import com.quadazo.zanwogirl.activity.CeHuaInformationActivity;
import com.quadazo.zanwogirl.activity.CeHuaLoginActivity;
import com.quadazo.zanwogirl.activity.CeHuaReleaseActivity;
import com.quadazo.zanwogirl.activity.CeHuaReplyActivity;
import com.quadazo.zanwogirl.activity.CeHuaSettingsActivity;
import com.quadazo.zanwogirl.adapter.LeftCehuaAdapter;
import com.quadazo.zanwogirl.base.BaseFragment;
import com.quadazo.zanwogirl.content.Constant;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.DemoHXSDKHelper;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.response.YouthCountResult;
import com.quadazo.zanwogirl.user.ItemCategoryModel;
import com.quadazo.zanwogirl.util.jiami.DataHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * 左边菜单fragment
 */
public class LeftCategoryFragment extends BaseFragment implements View.OnClickListener {
    private View myView;
    private ImageView imgTouXiang;
    private Button dengLuButton, zhuxiaoButton;
    private ListView leftListView;
    /**
     * The same list instance is handed to LeftCehuaAdapter, so clearing and refilling it, followed
     * by notifyDataSetChanged, updates the menu.
     */
    private List<ItemCategoryModel> list;
    private TextView nameTextView, cehuaTv;
    private LeftCehuaAdapter leftCehuaAdapter;
    /**
     * Snapshot of the stored id taken in onCreateView; onResume compares it with the preference to
     * detect a login or logout.
     */
    private int userinfoId;
    private YouthCountResult youthResult;
    /**
     * The count strings are empty until a successful reply arrives; initdata copies them into the
     * rows, so they must be set before it runs.
     */
    private String collectionNum = "";
    private String releaseNum = "";
    private String replyNum = "";
    /**
     * The server's type value; 1 drops the last menu row in onRequestSuccess.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.left_category, container, false);
        // initview creates the list, so it must run before initdata adds rows to it.
        initview();
        initdata();
        // A userinfo_id of 0 in the "Login" preferences means logged out; logout writes 0 back.
        // onResume rebuilds this view when the value has changed since.
        int userId = getActivity().getSharedPreferences("Login",
                Context.MODE_PRIVATE).getInt("userinfo_id", 0);
        userinfoId = userId;
        if (userinfoId != 0) {
            imgTouXiang.setVisibility(View.VISIBLE);
            cehuaTv.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(R.drawable.default_img).asBitmap().into(imgTouXiang);
            nameTextView.setVisibility(View.VISIBLE);
            dengLuButton.setVisibility(View.GONE);
        }
        // The adapter keeps a reference to list, which is why later changes need only
        // notifyDataSetChanged.
        leftCehuaAdapter = new LeftCehuaAdapter(getActivity(), list);
        leftListView.setAdapter(leftCehuaAdapter);
        return myView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Constant.cehua mirrors the hidden state, and the toast shows "true" or "false".
        Constant.cehua = hidden;
        Toast.makeText(getActivity(), hidden + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        // userinfoId is already set, because onCreateView runs before onResume. After a login or
        // logout that returns to this MainActivity the view is built again for the new state;
        // otherwise the counts are refetched on every resume, but only when logged in.
        if (userinfoId != getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0)) {
            // The counts are cleared because detach/attach runs onCreateView again, and initdata
            // would otherwise show the previous account's numbers.
            collectionNum = releaseNum = replyNum = "";
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        } else if (userinfoId != 0) {
            releaseCount();
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the login button reaches this branch; the avatar's listener is replaced in
        // initview, and a click on the name matches nothing here.
        if (v.getId() == R.id.cehua_denglu) {
            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("cuhua", "1"));
            getActivity().finish();
        }
    }

    public void initview() {
        leftListView = (ListView) myView.findViewById(R.id.left_lv);
        imgTouXiang = (ImageView) myView.findViewById(R.id.cehua_touxiang);
        dengLuButton = (Button) myView.findViewById(R.id.cehua_denglu);
        nameTextView = (TextView) myView.findViewById(R.id.cehua_name);
        cehuaTv = (TextView) myView.findViewById(R.id.cehua_tv);
        // setOnClickListener keeps only the last listener, so the anonymous one set below is what
        // the avatar uses.
        imgTouXiang.setOnClickListener(this);
        dengLuButton.setOnClickListener(this);
        nameTextView.setOnClickListener(this);
        list = new ArrayList<ItemCategoryModel>();
        imgTouXiang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userinfoId == 0) {
                    tiShi();
                } else {
                    startActivity(new Intent(getActivity(), CeHuaInformationActivity.class));
                }
            }
        });
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order in initdata: 0 information, 1 the placeholder dialog
                // from tishi, 2 releases with type "1", 3 replies, 4 collection, 5 settings, which
                // is open even when logged out, and 6 CeHuaLoginActivity. Every other case asks a
                // logged-out user to log in.
                switch (position) {
                    case 0:
                        if (userinfoId == 0) {
                            tiShi();
                        } else {
                            startActivity(new Intent(getActivity(), CeHuaInformationActivity.class));
                        }
                        break;
                    case 1:
                        if (userinfoId == 0) {
                            tiShi();
                        } else {
                            tishi();
                        }
                        break;
                    case 2:
                        if (userinfoId == 0) {
                            tiShi();
                        } else {
                            startActivity(new Intent(getActivity(), CeHuaReleaseActivity.class).putExtra("type", "1"));
                        }
                        break;
                    case 3:
                        if (userinfoId == 0) {
                            tiShi();
                        } else {
                            startActivity(new Intent(getActivity(), CeHuaReplyActivity.class));
                        }
                        break;
                    case 4:
                        if (userinfoId == 0) {
                            tiShi();
                        } else {
                            startActivity(new Intent(getActivity(), CeHuaCollectionActivity.class));

                        }
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), CeHuaSettingsActivity.class));
                        break;
                    case 6:
                        if (userinfoId == 0) {
                            tiShi();
                        } else {
                            startActivity(new Intent(getActivity(), CeHuaLoginActivity.class));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void initdata() {
        // Seven rows are built; only rows 2 to 4 carry counts, and the rest get empty strings.
        ItemCategoryModel itemCategoryModel4 = new ItemCategoryModel(R.drawable.geren, "个人信息",
                "");
        list.add(itemCategoryModel4);
        ItemCategoryModel itemCategoryModel5 = new ItemCategoryModel(R.drawable.qianbao, "钱包",
                "");
        list.add(itemCategoryModel5);
        ItemCategoryModel itemCategoryModel = new ItemCategoryModel(R.drawable.fabu, "我的发布",
                releaseNum);
        list.add(itemCategoryModel);
        ItemCategoryModel itemCategoryModel2 = new ItemCategoryModel(R.drawable.huifu_cehua, "收到回复",
                replyNum);
        list.add(itemCategoryModel2);
        ItemCategoryModel itemCategoryModel3 = new ItemCategoryModel(R.drawable.shoucang, "我的收藏",
                collectionNum);
        list.add(itemCategoryModel3);
        ItemCategoryModel itemCategoryModel6 = new ItemCategoryModel(R.drawable.shzhi, "通用设置",
                "");
        list.add(itemCategoryModel6);
        ItemCategoryModel itemCategoryModel7 = new ItemCategoryModel(R.drawable.cehua_gaimi, "修改密码",
                "");
        list.add(itemCategoryModel7);
    }

    @Override
    public void onRequestSuccess(int requestCode, String body) {
        // The body goes through DataHandle().preHandler before fastjson parses it into
        // YouthCountResult.
        String json = new DataHandle().preHandler(body);
        youthResult = JSON.parseObject(json, YouthCountResult.class);
        // A result of 1 fills the header and counts; any other value leaves the list unchanged and
        // shows an error in the name field.
        if (youthResult.getResult() == 1) {
            Glide.with(getActivity()).load(youthResult.getData().getUserinfo_headimg() + "").asBitmap().placeholder(R.drawable.default_img).into(imgTouXiang);
            nameTextView.setText(youthResult.getData().getUserinfo_nickname());
            // The counts become strings, so a collect count of 3 shows as "3" in its row.
            collectionNum = youthResult.getData().getCollectCount() + "";
            releaseNum = youthResult.getData().getReleaseCount() + "";
            replyNum = youthResult.getData().getReceiveReplyCount() + "";
            type = youthResult.getData().getType();
            // The rows are rebuilt rather than edited, because each ItemCategoryModel receives its
            // count string when it is constructed.
            list.clear();
            initdata();
            // With type 1 the last row, CeHuaLoginActivity at position 6, is removed, which leaves
            // six rows, so case 6 of the click switch cannot be reached.
            if (type == 1) {
                list.remove(list.size() - 1);
            }
            leftCehuaAdapter.notifyDataSetChanged();
        } else {
            nameTextView.setText("网络连接错误");
        }
    }

    @Override
    public void onRequestFailure(int requestCode) {
        // A failed request only changes the name text; the counts and rows keep their previous
        // values.
        nameTextView.setText("网络连接错误");
    }

    /**
     * 退出登录
     */

    public void logout() {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        // The progress dialog cannot be dismissed by touching outside it; each of the two
        // callbacks below dismisses it.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // Both callbacks switch to the UI thread through runOnUiThread before they touch the
        // dialog or the views.
        DemoHXSDKHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        // 重新显示登陆页面
                        SharedPreferences preferences = getActivity().getSharedPreferences("Login",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("user_id", "0");
                        editor.putString("user_psw", "0");
                        // The id of 0 written here is what onCreateView and onResume treat as
                        // logged out.
                        editor.putInt("userinfo_id", 0);
                        editor.commit();
                        getActivity().finish();
                        startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("cuhua",
                                "1"));

                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        Toast.makeText(getActivity(), "unbind devicetokens failed",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public void releaseCount() {
        Userinfo userinfo = new Userinfo();
        // Only the user id is set, so the JSON sent carries just that field before
        // finalResponseHander encodes it.
        userinfo.setUserinfo_id(userinfoId);
        String json = JSON.toJSONString(userinfo);
        String mi = new DataHandle().finalResponseHander(json);
        // Request code 1 is the only one sent here, so onRequestSuccess ignores requestCode;
        // getBytes() uses the platform default charset.
        doRequest(1, Url.releaseCount, mi.getBytes());
    }

    public void tishi() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // show() comes first because AlertDialog installs its own layout when it is first shown;
        // setContentView afterwards replaces that layout with the custom one.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_shan_chu);
        TextView tvTitle = (TextView) window.findViewById(R.id.delete);
        tvTitle.setText("敬请期待");
        TextView tvMessage = (TextView) window.findViewById(R.id.quxiao);
        tvMessage.setText("确定");
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });
        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Login prompt shown for entries that need an account. Confirming opens LoginActivity without
     * finishing the host activity, unlike the login button in onClick.
     */
    public void tiShi() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_login);
        TextView button = (TextView) window.findViewById(R.id.quxiao);
        TextView button2 = (TextView) window.findViewById(R.id.queren);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("cuhua",
                        "1"));
                alertDialog.dismiss();
            }
        });
    }
}
