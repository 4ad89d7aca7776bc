/*
 * Scales a Bitmap to fit within a target size and derives view sizes from fixed fractions of the
 * screen height or width reported by Util. Each of those sizes is truncated to an int.
 */
package com.evdatix.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 关于Bitmap操作的类
 */
public class ImageUtil {
	
	/**
     * 将传入Bitmap根据传入的宽、高进行等比缩放
     * 
     * @param bm
     *        针对的Bitmap
     * @param newWidth
     *        缩放的宽
     * @param newHeight
     *        缩放的高
     * @return
     */
    public static Bitmap resizeBitmap( Bitmap bm, int newWidth , int newHeight) { 
    	  int width = bm.getWidth(); 
    	  int height = bm.getHeight(); 
    	  float scaleWidth = ((float) newWidth) / width; 
    	  float scaleHeight = ((float) newHeight) / height; 
    	  Matrix matrix = new Matrix(); 
    	  
    	  // Applying the smaller factor to both axes keeps the aspect ratio and fits the result
    	  // inside newWidth by newHeight. For example, 400x200 into 100x100 gives factors 0.25 and
    	  // 0.5, so 0.25 is used and the result is 100x50.
    	  if( scaleWidth <= scaleHeight ){
    		  matrix.postScale( scaleWidth, scaleWidth ); 
    	  }else{
    		  matrix.postScale( scaleHeight, scaleHeight ); 
    	  }
    	  Bitmap resizedBitmap = Bitmap.createBitmap( bm, 0, 0, 
    	    width, height, matrix, true); 
    	  return resizedBitmap; 
    	 } 
    
    
    // 设置头像高度
 	public static int setPersonIdHeight(Activity activity) {
 		// The int cast truncates, so a height of 1920 gives 1920 / 3.7 = 518.9, returned as 518.
 		return (int) (Util.getScreenHeight(activity) / 3.7);
 	}
 	
 	//设置head——photo高 和 宽  一个值
 	public static int setPersonheadHeight(Activity activity){
 		return (int) (Util.getScreenHeight(activity) /9);
 	}

 	// 设置签到关闭图片宽度
 	public static int setSignCloseWidth(Activity activity) {
 		// Width-based like the methods below it, so 1080 / 1.62 = 666.7 is returned as 666.
 		return (int) (Util.getScreenWidth(activity) / 1.62);
 	}
 	
 	//设置 昨日签到的左间距
 	public static int setYesterdayLeft(Activity activity){
 		return (int) (Util.getScreenWidth(activity) / 6.01);
 	}
 	//设置 今日签到的左间距
 	public static int setTodayLeft(Activity activity){
 		return (int) (Util.getScreenWidth(activity) / 1.59);
 	}
 	
 	//设置 昨日签到的左间距
 	public static int setYesterdayTLeft(Activity activity){
 		return (int) (Util.getScreenWidth(activity) / 5.65);
 	}
 	//设置 今日签到的左间距
 	public static int setTodayTLeft(Activity activity){
 		return (int) (Util.getScreenWidth(activity) / 1.55);
 	}
    
}
