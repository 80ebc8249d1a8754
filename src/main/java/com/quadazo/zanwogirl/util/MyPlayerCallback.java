/*
 * A listener with two no-argument callbacks, one for playback preparation and one for playback
 * completion.
 */
package com.quadazo.zanwogirl.util;

public interface MyPlayerCallback {
		
	//在准备播放音乐的时候可以启动UI上的loading指示器
	public void onPrepared();
	
	//在音乐播放完成的时候回来到这个接口 ，在这个接口中进行UI上loading的关闭或其他操作
	public void onCompletion();
	
	
}
