/*
 * Derives view dimensions from the screen size reported by Util. Each is the screen width, or for
 * a few methods the screen height, divided or multiplied by a fixed factor. Methods using a double
 * factor truncate the product to int, while those dividing by an int use integer division. Many
 * also print the computed value to standard output before returning it. setZeroImageHeight and
 * setImageHeightOfVauleImage build on other methods here, and the rest are independent.
 */
package com.evdatix.util;

import android.app.Activity;
import android.content.Context;

/**
 * 尺寸自适应处理
 * 
 */
public class SizeAdaptationUtil {
	
	// 设置屏幕的宽度
	public static int setScreenWidth(Activity activity) {
		System.out.println("屏幕宽度" + Util.getScreenWidth(activity));
		// Util.getScreenWidth is called twice: once for the printout and once for the returned
		// value.
		return Util.getScreenWidth(activity);

	}

	// 设置图片高度
	public static int setImageHeight(Activity activity) {
		System.out.println("屏幕高度" + Util.getScreenWidth(activity) / 2);
		// Integer division drops an odd remainder, so a width of 1081 gives 540.
		return Util.getScreenWidth(activity) / 2;
	}

	// 设置轮播图高度
	public static int setBannerHeight(Activity activity) {
		System.out.println("屏幕高度" + Util.getScreenWidth(activity) / 3);
		return Util.getScreenWidth(activity) / 3;
	}

	// 设置底部菜单的高度
	public static int setBottomMenuHeight(Activity activity) {
		System.out.println("屏幕高度" + Util.getScreenWidth(activity) / 6.5);
		// A width of 1080 gives 1080 / 6.5 = 166.15, cast to 166.
		return (int) (Util.getScreenWidth(activity) / 6.5);
	}
	
	//设置自适应高度
	public static int setAutoHeight( Activity activity ,double e) {
		System.out.println("屏幕高度" + Util.getScreenWidth(activity) / e);
		// An e of 0 makes the double quotient infinite, and the int cast then yields
		// Integer.MAX_VALUE. A negative e gives a negative height.
		return (int) (Util.getScreenWidth(activity) / e);
	}
	
	// 设置我的界面背景高度
	public static int setMineHeight(Activity activity) {
		System.out.println("屏幕高度" + Util.getScreenWidth(activity) / 1.612);
		return (int) (Util.getScreenWidth(activity) / 1.612);
	}

	// 设置0点击经营的价值图片宽度
	public static int setImageWidthOfVauleImage(Context activity) {
		System.out.println("屏幕宽度" + Util.getScreenWidth(activity));
		// Multiplying by 0 makes this return 0 for any screen width.
		return (int) (Util.getScreenWidth(activity) * 0);
	}

	// 设置0点击经营的价值图片高度
	public static int setImageHeightOfVauleImage(Activity activity) {
		System.out.println("屏幕高度" + setImageWidthOfVauleImage(activity) * 0);
		// Also returns 0, since the width it scales is already 0.
		return setImageWidthOfVauleImage(activity) * 0;
	}
	
	//设置图片的等比缩放之后的高度
	public static int setImageHeight2( Context activity,int radio ){
		System.out.println("屏幕高度" + Util.getScreenWidth(activity) /radio );
		// A radio of 0 throws ArithmeticException from integer division. Otherwise the result is
		// truncated, e.g. 1080 / 7 = 154.
		return Util.getScreenWidth(activity) /radio;
	}
	
	// 设置0点击秒杀的图片的宽度
	public static int setZeroImageWidth(Activity activity) {
		System.out.println("屏幕宽度" + Util.getScreenWidth(activity) * 0.83);
		return (int) (Util.getScreenWidth(activity) * 0.83);
	}

	// 设置0点击秒杀的图片的高度
	public static int setZeroImageHeight(Activity activity) {
		System.out.println("屏幕高度" + Util.getScreenWidth(activity) * 1.2);
		// The height is 1.2 times the already truncated width. For 1080, 1080 * 0.83 = 896.4
		// becomes 896, then 896 * 1.2 = 1075.2 becomes 1075.
		return (int) (setZeroImageWidth(activity) * 1.2);
	}
	
	// 设置0点击秒杀的图片按钮高度
	public static int setMainImageButtonHight( Activity activity ){
		System.out.println("ImageButton高度：" +  Util.getScreenWidth(activity) *0.25 );
		return (int) (Util.getScreenWidth(activity) *0.25 );
	}
	
	// 设置点击3：1的图片高度
	public static int setThreeToOneWidth(Activity activity) {
		System.out.println("ImageButton高度：" + Util.getScreenWidth(activity)*0 );
		// Multiplying by 0 returns 0 for every width.
		return Util.getScreenWidth(activity)*0  ;
	}
	
	// 设置其他应用按钮高度
	public static int setOtherAppImageHeight( Activity activity ){
		System.out.println("ImageButton高度：" + Util.getScreenWidth(activity)*0.26 );
		// A width of 1080 gives 280.8, returned as 280.
		return (int) ( Util.getScreenWidth(activity)*0.26);
	}
  
	
	//设置加入页标题下面图片的宽度
    public static int setInnerPicWdith(Context context){
		// Integer division by 4, so 1080 gives 270.
		return Util.getScreenWidth(context)/4;		
    }
    
    
    
    //设置步骤页面背景的高度
    public static int setCircleBgHeiht(Activity activity){
    	int w   = Util.getScreenWidth(activity);
    	// Dividing by 0.65 makes the background taller than the screen is wide: 1080 / 0.65 =
    	// 1661.5, truncated to 1661.
    	int h = (int) (w / 0.65);
    	System.out.println("背景高度："+h);
    	return h;
    }
    
	/************PersonCard===开头******************/
	// 设置与App logo的高度
	public static int setPersonCardheight1(Activity activity) {
		// Integer division, so 1080 / 9 gives 120.
		return Util.getScreenWidth(activity) / 9;
	}

	// 设置与App logo的左右距离
	public static int setPersonCardwidth1(Activity activity) {
		return Util.getScreenWidth(activity) / 8;
	}

	// 设置与导航分割线的上下距离
	public static int setPersonCardheight4(Activity activity) {
		return (int) (Util.getScreenWidth(activity) / 4.4);
	}

	// 设置与标题左边的距离
	public static int setPersonCardwidth4(Activity activity) {
		// The 20 is subtracted before the cast: 1080 / 1.27 = 850.39, minus 20 gives 830.39,
		// returned as 830.
		return (int) (Util.getScreenWidth(activity) / 1.27 - 20);
	}

	// 设置数字转盘高度
	public static int setPersonCardheight5(Activity activity) {
		return Util.getScreenWidth(activity) / 3;
	}
	
	/**
	 * Width over 1.86, so 1080 gives 580.6, returned as 580.
	 */
	public static int setPersonCardheight6(Activity activity) {
		return (int) (Util.getScreenWidth(activity) / 1.86 );
	}

	// 设置数字转盘宽度
	public static int setPersonCardwidth5(Activity activity) {
		return (int) (Util.getScreenWidth(activity) / 1.28);
	}

	// 水平进度条的高度
	public static int setPersonCardheight7(Activity activity) {
		return (int) (Util.getScreenWidth(activity) / 3.27);
	}

	// 水平进度条的宽度
	public static int setPersonCardwidth6(Activity activity) {
		// 1080 / 14.43 = 74.84, returned as 74.
		return (int) (Util.getScreenWidth(activity) / 14.43);
	}

	// 设置进度条文字的高度
	public static int setPersonCardheight8(Activity activity) {
		return (int) (Util.getScreenWidth(activity) / 8);
	}

	// 设置大转盘图片内部的高度.
	public static int setPersonCardheight9(Activity activity) {
		return (int) (Util.getScreenWidth(activity) / 2.68);
	}

	// 设置签到icon的高度
	public static int setPersonCardheight10(Activity activity) {
		return (int) (Util.getScreenWidth(activity) / 7.2);
	}

	// 阅读收益的高度
	public static int setPersonCardheight11(Activity activity) {
		return (int) (Util.getScreenWidth(activity) / 2.05);
	}

	// 签到曝光按钮布局高度
	public static int setPersonCardheight12(Activity activity) {
		return (int) (Util.getScreenWidth(activity) / 3.89);
	}

	/**
	 * Integer division, so 1080 / 7 gives 154.
	 */
	public static int setPersonCardheight13(Activity activity) {
		return Util.getScreenWidth(activity) / 7;
	}

	/**
	 * 1080 / 4.51 = 239.47, returned as 239.
	 */
	public static int setPersonCardwidth7(Activity activity) {
		return (int) (Util.getScreenWidth(activity) / 4.51);
	}

	/**
	 * 1080 / 1.43 = 755.24, returned as 755.
	 */
	public static int setPersonCardwidth8(Activity activity) {
		return (int) (Util.getScreenWidth(activity) / 1.43);
	}

    //IllustrationActivity的签到
	public static int setPersonCardwidth9(Activity activity) {
		// Unlike most methods here, this one and the next two scale the screen height. For
		// example, 1920 / 1.7 = 1129.4 becomes 1129.
		return (int) (Util.getScreenHeight(activity) / 1.7);
	}
	// IllustrationActivity的签到不同的身高比例
	public static int setPersonCardwidth10(Activity activity) {
		// 1920 / 9.76 = 196.72, returned as 196.
		return (int) (Util.getScreenHeight(activity) / 9.76);
	}

	public static int setPersonCardwidth11(Activity activity) {
		return (int) (Util.getScreenHeight(activity) / 1.92);
	}

	// 设置列表的高度
	public static int setPersonCardheight14(Activity activity) {
		return (int) (Util.getScreenWidth(activity) / 3.5);
	}

	// 设置收益高度
	public static int setPersonCardheight15(Activity activity) {
		return (int) (Util.getScreenWidth(activity) / 4.1);
	}

	// 设置大转盘的高度
	public static int setPersonCardheight16(Activity activity) {
		return (int) (Util.getScreenWidth(activity) / 3.6);
	}

	// 设置字体大小
	public static int setPersonCardheight17(Activity activity) {
		// Truncated like the others: 1080 / 6.61 = 163.39 gives 163.
		return (int) (Util.getScreenWidth(activity) / 6.61);
	}
	/************PersonCard===结尾******************/
	
	/** Card4页面使用 **/
	// 设置Card的长度
	public static int setCard4Wdith1(Context  activity){
		// 1080 * 0.77 = 831.6, returned as 831.
		return (int) (Util.getScreenWidth( activity ) * 0.77);
	}
	// 设置Card的高度
	public static int setCard4Height1( Context context ){
		return (int) (Util.getScreenWidth( context ) * 0.32);
	}
	
	// 设置card的上边距高度
	public static int setCard4MarginHeight( Context context ){
		return (int)(Util.getScreenWidth(context)*0.14);
	}
	//设置Card头像的边长
	public static int setCard4HeaderImgWdith( Context context ){
		return (int)(Util.getScreenWidth(context)*0.3);
	}
	
	//设置QrCodeImage的边长
	public static int setCard4QrCodeWdith( Context context ){
		return (int)(Util.getScreenWidth(context)*0.168);
	}
	
	//设置Card的左padding的宽度
	public static int setCard4MarginLeft( Context context){
		return (int)(Util.getScreenWidth(context)*0.11);
	}
	
	//设置Card下方的分享按钮分界的上padding高度
	public static int setCard4MidleMarginTop( Context context ){
		return  (int)(Util.getScreenWidth(context)*0.6);
	}
	
	//设置Card下方的分享按钮下方的padding高度
	public static int setCard4MarginBottom( Context context ){
		return  (int)(Util.getScreenWidth(context)*0.091);
	}
	
	//文字分享按钮的左边距   
	public static int setCard4BottomMarginLeft( Context context ){
		// 1080 * 0.266 = 287.28, returned as 287.
		return  (int)(Util.getScreenWidth(context)*0.266); 
	}
	
	//文字分享的信息的宽度  
	public static int setCard4BottomWidth( Context context ){
		return (int)(Util.getScreenWidth(context)*0.476);
	}
	
	
	
	/** Card5页面使用 **/
	//设置Card5左右两边距
    public static int setCard5MarginLeft( Context context ){
		// The Card5 margins all scale with width: 1080 * 0.056 = 60.48, returned as 60.
		return (int)(Util.getScreenWidth(context)*0.056);
	}
	//设置Card5上边距
    public static int setCard5MarginTop( Context context ){
		return (int)(Util.getScreenWidth(context)*0.07);
	}
    //设置Card5中部的边距
    public static int setCard5CenterMarginTop( Context context ){
		// 1080 * 0.455 = 491.4, returned as 491.
		return (int)(Util.getScreenWidth(context)*0.455);
	}
    
    //设置下方信息的底边距
    public static int setCard5MarginBottom( Context context ){
		// 1080 * 0.042 = 45.36, returned as 45.
		return (int)(Util.getScreenWidth(context)*0.042);
	}
    
    
    
    
	
}
