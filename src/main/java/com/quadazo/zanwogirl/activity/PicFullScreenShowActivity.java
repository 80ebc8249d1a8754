/*
 * Full-screen pager for a list of image URLs passed in the Intent extra "imgPath", starting at
 * "startIndex". onCreate reads the screen size before initView builds one Img_Frament per URL and
 * wires the pager adapter. Each time a page is shown, setPicMaxScale starts a background thread
 * that reads that image's pixel size from the network and writes a zoom limit into the static
 * PhotoViewAttacher.DEFAULT_MAX_SCALE. The volatile latestScalePosition lets a thread for an
 * earlier page skip its write.
 */
package com.quadazo.zanwogirl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.FragmentViewPagerAdapter;
import com.quadazo.zanwogirl.fragment.Img_Frament;
import com.quadazo.zanwogirl.huanxinChat.realization.widget.photoview.PhotoViewAttacher;
import com.quadazo.zanwogirl.util.HackyViewPager;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PicFullScreenShowActivity extends FragmentActivity {
	private HackyViewPager viewPager;
	private TextView tv;
	private List<Fragment> totalFragment=new ArrayList<Fragment>();
	private List<String> imgList;
	/**
	 * Zero-based page shown first; it is clamped in onCreate and then used for the counter, the
	 * pager and the first zoom-limit lookup.
	 */
	private int currentIndex=0;
	private int managerWidth;
	private int managerHeight;
	/**
	 * Written on the UI thread, read by the loader threads; volatile so each thread sees the
	 * latest page selected.
	 */
	private volatile int latestScalePosition;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fullscreen_pic_pager);
		Intent i=getIntent();
		imgList=(List<String>) i.getSerializableExtra("imgPath");
		currentIndex=i.getIntExtra("startIndex", 0);
		// An out-of-range start index falls back to the first image.
		if(currentIndex<0||currentIndex>=imgList.size())
			currentIndex=0;

		// Must run before initView, since the first setPicMaxScale thread reads managerWidth and
		// managerHeight.
		getScreenLen();
		initView();
	}

	private void initView() {
		tv=(TextView) findViewById(R.id.tv);
		// Counter is one-based, e.g. index 0 of 5 images shows "1/5".
		tv.setText((currentIndex+1)+"/"+imgList.size());
		viewPager=(HackyViewPager) findViewById(R.id.viewpager);
		for(int i=0;i<imgList.size();i++){
			Img_Frament imgFragemnt=new Img_Frament(imgList.get(i), i);
			totalFragment.add(imgFragemnt);
		}
		FragmentViewPagerAdapter fragmentAdapter=new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, totalFragment, currentIndex);
		viewPager.setAdapter(fragmentAdapter);
		viewPager.setCurrentItem(currentIndex);
		setPicMaxScale(currentIndex);
		fragmentAdapter.setOnExtraPageChangeListener(new FragmentViewPagerAdapter.OnExtraPageChangeListener() {
			@Override
			public void onExtraPageSelected(int i) {
				tv.setText((i+1)+"/"+imgList.size());
				setPicMaxScale(i);
			}
		});
	}
	
	private void getScreenLen(){
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		managerWidth=wm.getDefaultDisplay().getWidth();
		managerHeight=wm.getDefaultDisplay().getHeight();
	}

	// Reads only the image bounds and sets the zoom limit so the picture can fill the screen
	private void setPicMaxScale(final int position){
		// Recorded before the thread starts, so a later selection overrides any thread still
		// loading.
		latestScalePosition=position;
		Thread thread=new Thread(new Runnable() {
			
			@Override
			public void run() {
				InputStream is = null;
				try {
					is = new URL(imgList.get(position)).openStream();
				} catch (MalformedURLException e) {
					e.printStackTrace();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				BitmapFactory.Options tmpOptions=new BitmapFactory.Options();
				// Only the image's width and height are read into tmpOptions; no bitmap is built.
				tmpOptions.inJustDecodeBounds = true; 
				BitmapFactory.decodeStream(is, null, tmpOptions);
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Discards this result if the user has moved to another page while the stream was
				// read.
				if(position!=latestScalePosition){
					return;
				}
				// Example: screen 1080x1920, portrait image 1000x2000 gives
				// 1080*2000/(1920*1000)*1.2 = 1.35; landscape 2000x1000 takes the else branch,
				// 1920*2000/(1080*1000)*1.2 ≈ 4.27.
				if(tmpOptions.outHeight>tmpOptions.outWidth){
					PhotoViewAttacher.DEFAULT_MAX_SCALE=(float)((float)managerWidth*tmpOptions.outHeight/((float)managerHeight*tmpOptions.outWidth)*1.2);
				}else{
					PhotoViewAttacher.DEFAULT_MAX_SCALE=(float)((float)managerHeight*tmpOptions.outWidth/((float)managerWidth*tmpOptions.outHeight)*1.2);
				}
			}
		});
		thread.start();
	}
	
	public void finishDestory(){
		finish();
		overridePendingTransition(0, R.anim.zoom_exit);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) finishes with the zoom_exit animation;
		// held-key repeats are ignored here.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(0, R.anim.zoom_exit);
		}
		return false;
	}

}
