package com.quadazo.zanwogirl.activity;

import android.content.Context;
import android.widget.TextView;

import com.quadazo.zanwogirl.R;

import java.util.List;

/**
 * Choices of a profile item with one answer (feeling, job). The cell equal to the current answer
 * is shown chosen; with no answer yet ("" or "还未填写") the first cell is.
 */
public class ZhuangtaiDuoAdapter extends BiaoqianAdapter {

    private String current;

    public ZhuangtaiDuoAdapter(List<String> list, Context context, String current) {
        super(list, context);
        this.current = current;
    }

    @Override
    void style(TextView button, int position) {
        boolean chosen = list.get(position).equals(current)
                || (position == 0 && (current == null || "".equals(current) || "还未填写".equals(current)));
        button.setBackgroundResource(chosen ? R.drawable.anxiazt : R.drawable.juxing);
    }

}
