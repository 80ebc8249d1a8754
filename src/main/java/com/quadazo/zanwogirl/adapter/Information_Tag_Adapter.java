/*
 * Shows a list of tag strings as ToggleButtons and preselects one: when i is 2 the first tag is
 * checked, otherwise the tag equal to HightypeString. Each button click is passed to the listener
 * set through setOnItemClickListener, together with the row position and the button's checked
 * state.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quadazo.zanwogirl.R;

import java.util.List;

public class Information_Tag_Adapter extends BaseAdapter{
    List<String> list;
    Context context;
    private OnItemClickListener mOnItemClickListener;          
    String HightypeString;
    int i;
	public Information_Tag_Adapter(List<String> list, Context context,String Hightypestring,int i) {
		super();
		this.list = list;
		this.context = context;
		this.HightypeString=Hightypestring;
		this.i=i;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused, so the checked state is
		// recomputed from the constructor values each time.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_biaoqian_item, null);
		if(view != null){
			TextView btn_biaoqian =(TextView)view.findViewById(R.id.btn_biaoqian);
			ToggleButton btn_button=(ToggleButton) view.findViewById(R.id.toggle_button);
			btn_button.setText(list.get(position));
			btn_button.setOnClickListener(new ToggleClickListener(position));
			if( i==2){
				if(position==0){
					btn_button.setChecked(true);
				}
			}else{
				// Every tag equal to HightypeString is checked, so duplicate strings in the list
				// would all be checked.
				if(HightypeString.equals(list.get(position))){
					btn_button.setChecked(true);
				}
			}
		}
		return view;
	}
    public void setOnItemClickListener(OnItemClickListener l){
        mOnItemClickListener = l;
    }
    public interface OnItemClickListener {
        void onItemClick(ToggleButton toggleButton, int position,boolean isOpen);
    }
	private class ToggleClickListener implements OnClickListener {
        int position;
        public ToggleClickListener(int position){
        	this.position = position;
        }
        @Override
        public void onClick(View v) {
            if(v instanceof ToggleButton){
                ToggleButton toggleButton = (ToggleButton) v;
                // The position check skips clicks on rows whose index is no longer inside the
                // list.
                if(list != null && mOnItemClickListener != null && position < list.size()){
                	// ToggleButton flips its state before the click listener runs, so isChecked
                	// gives the state after the tap.
                	mOnItemClickListener.onItemClick(toggleButton, position,toggleButton.isChecked());
                }
            }
        }
    }
	
	
	
}
