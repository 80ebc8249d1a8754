/*
 * Saves a Bitmap as a JPEG at quality 100 under one fixed file name inside the
 * Constant.SDPATH_SHARE directory. download does this on a new background thread, while saveBitmap
 * does it on the calling thread. Each save replaces the previous file, and failures are only
 * printed, so callers get no signal of success.
 */
package com.quadazo.zanwogirl.util;

import android.graphics.Bitmap;

import com.quadazo.zanwogirl.content.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片的工具类
 */
public class DownloadImg {
	   //保存文件


	   public static void download(final Bitmap mBitmap){
	      
	      Runnable saveFileRunnable = new Runnable(){
	           

				@Override
				public void run() {
					saveBitmap(mBitmap);
				}
	      };
	      
	      // A new thread starts for every call, so two quick calls write the same file at the same
	      // time.
	      new Thread(saveFileRunnable).start();
	   }
	   
	  
		  
		  //保存文件
	   public static void saveBitmap(Bitmap bm) {
		   
		   
			try {  
	            File f = new File(Constant.SDPATH_SHARE);  
	            if (!f.exists()) {  
	                f.mkdir();  
	            }  
	            FileOutputStream out = new FileOutputStream(f.getAbsolutePath()+ "/"+"qingchunfan" + ".jpg");  
	            try {
	                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);  
	                out.flush();  
	            } finally {
	                out.close();  
	            }
	            String loalPath = f.getAbsolutePath()+ "/"+"qingchunfan" + ".jpg";  
	        } catch (FileNotFoundException e) {  
	            e.printStackTrace();  
	        } catch (IOException e) {  
	            e.printStackTrace();  
	        }  
			
	 }  

}
