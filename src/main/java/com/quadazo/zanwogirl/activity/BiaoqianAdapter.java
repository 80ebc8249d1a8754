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
 * Preset reward amounts of the reward screen, none chosen at first. Each cell is a LinearLayout whose first child is the label, which the screen
 * restyles when a cell is tapped.
 */
public class BiaoqianAdapter extends BaseAdapter {

    List<String> list;
    Context context;

    public BiaoqianAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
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
        TextView label = (TextView) convertView.findViewById(R.id.btn_biaoqian);
        label.setText(list.get(position));
        style(label, position);
        return convertView;
    }

    /** How the label of the cell at position looks before any tap. */
    void style(TextView label, int position) {
        label.setBackgroundResource(R.drawable.biaoqian);
        label.setTextColor(context.getResources().getColor(R.color.huangse));
    }

}
