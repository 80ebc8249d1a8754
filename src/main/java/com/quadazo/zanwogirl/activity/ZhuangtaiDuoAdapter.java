package com.quadazo.zanwogirl.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadazo.zanwogirl.R;

import java.util.List;

/**
 * Choices of a profile item with one answer (feeling, job). The cell equal to the current answer
 * is shown chosen; with no answer yet ("" or "还未填写") the first cell is.
 */
public class ZhuangtaiDuoAdapter extends BaseAdapter {

    private List<String> list;
    private Context context;
    private String current;

    public ZhuangtaiDuoAdapter(List<String> list, Context context, String current) {
        this.list = list;
        this.context = context;
        this.current = current;
    }

    @Override
    public int getCount() {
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
        convertView = LayoutInflater.from(context).inflate(R.layout.label_cell_item, null);
        TextView button = (TextView) convertView.findViewById(R.id.btn_biaoqian);
        button.setText(list.get(position));
        boolean chosen = list.get(position).equals(current)
                || (position == 0 && (current == null || "".equals(current) || "还未填写".equals(current)));
        button.setBackgroundResource(chosen ? R.drawable.anxiazt : R.drawable.juxing);
        return convertView;
    }

}
