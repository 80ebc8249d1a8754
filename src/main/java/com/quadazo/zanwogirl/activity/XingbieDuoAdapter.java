/*
 * Supplies the rows of a sex-choice list: each string becomes a bt_sex row with its text, plus an
 * icon when the string is exactly "男" or "女". The row equal to the stored sex is highlighted with
 * white text and the juxing background. When sex is null or empty, the first row is highlighted
 * instead. When sex is "还未填写", only the first row is highlighted.
 */
package com.quadazo.zanwogirl.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadazo.zanwogirl.R;

import java.util.List;

/**
 * 根据传递过来的性别固定状态的适配器
 */
public class XingbieDuoAdapter extends BaseAdapter {

    private Context context;// 上下文
    private List<String> list;
    // 用来判断需要显示的状态
    private String sex;

    public XingbieDuoAdapter(List<String> list, Context context,
                             String sex) {
        this.list = list;
        this.context = context;
        this.sex = sex;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null; its size sets the row count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and the passed convertView is discarded, so no
        // highlight from an earlier row carries over.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.bt_sex, null);
        if (convertView != null) {
            // textView主要用来显示输入时候的标题
            TextView rb = (TextView) convertView
                    .findViewById(R.id.tv_xingbie);
            LinearLayout linearSex = (LinearLayout) convertView
                    .findViewById(R.id.linearSex);
            rb.setText(list.get(position));
            // 男的图标
            ImageView imaviewSex = (ImageView) convertView
                    .findViewById(R.id.imaviewSex);
            if (list.get(position).equals("男")) {
                imaviewSex.setBackgroundResource(R.drawable.man);
            }
            if (list.get(position).equals("女")) {
                imaviewSex.setBackgroundResource(R.drawable.woman);
            }
            // Examples: with rows ["男", "女"], sex "女" highlights row 1, while sex "还未填写", null or
            // "" highlights row 0.
            if (sex != null && !"".equals(sex)) {
                if (sex.equals(list.get(position))) {
                    rb.setTextColor(Color.WHITE);
                    linearSex.setBackgroundResource(R.drawable.juxing);
                } else if (sex.equals("还未填写") && position == 0) {
                    rb.setTextColor(Color.WHITE);
                    linearSex.setBackgroundResource(R.drawable.juxing);
                }
            } else {
                if (position == 0) {
                    rb.setTextColor(Color.WHITE);
                    linearSex.setBackgroundResource(R.drawable.juxing);
                }
            }

        }
        return convertView;
    }

}
