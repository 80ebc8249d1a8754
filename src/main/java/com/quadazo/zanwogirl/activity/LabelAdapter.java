package com.quadazo.zanwogirl.activity;

import android.content.Context;
import android.widget.TextView;

import com.quadazo.zanwogirl.R;

import java.util.List;

/**
 * Activity kinds above the high list, none chosen at first. Each cell is a LinearLayout whose first child is the label, which the screen
 * restyles when a cell is tapped.
 */
public class LabelAdapter extends BiaoqianAdapter {

    public LabelAdapter(List<String> list, Context context) {
        super(list, context);
    }

    @Override
    void style(TextView label, int position) {
        label.setBackgroundResource(R.drawable.biaoqian2);
        label.setTextColor(context.getResources().getColor(R.color.zhuti));
    }

}
