/*
 * Static entry points that either forward straight to Base (its own static methods or its ad and
 * iap members) or return a fixed number, giving callers one flat set of names for operator lookup,
 * alerts, sharing, ads, store pages, channel and version info, and purchases. The class keeps no
 * state of its own, so every result and side effect comes from Base. A few methods never consult
 * Base and always answer with a constant.
 */
package com.fentavik;

import android.util.Log;

//扩展类库
public class Fentavik {
	
	public static int c2d_get_operator() {
		return Base.android_operator();
	}
	
	public static void c2d_alert(String title, String msg){
		Base.android_alert(title, msg);
	}
	
	public static boolean c2d_NameShield(String sname){
		return Base.equalsName(sname);
	}
	
	public static boolean c2d_canEveryDay(){
		return Base.and_canEveryDay();
	}
	
	public static boolean c2d_canComment(){
		return Base.and_canComment();
	}
	
	public static void c2d_goShare() {
		Log.e("c2d_goShare", "c2d_goShare");
		Base.android_goShare();
	}
	
	/**
	 * Same as the no-argument share, but hands the caller's quantity to Base unchanged.
	 */
	public static void c2d_goShare(int cquantity) {
		Log.e("c2d_goShare", "c2d_goShare");
		Base.android_goShare(cquantity);
	}
	
	public static void c2d_restore() {//还原
		Log.e("c2d_restore", "c2d_restore");
		Base.android_restore();
	}
	
	public static void c2d_showAd() {
		Base.ad.and_showAd();
	}
	
	public static void c2d_hideAd() {
		Base.ad.and_hideAd();
	}
	
	public static void c2d_ShowInterstitialAd() {
		Base.showfull();
	}
	
	
	
	public static int c2d_get_ismusic() {
		// Always reports 1, without asking Base or any settings.
		return 1;
	}	
	

	
	public static int c2d_howManyqiang() {
		return Base.and_howManyQiang();
	}
	
	public static int c2d_monthNumsShowAds(){
		// Fixed at 0; no Base lookup happens.
		return 0;
	}

	
	/**
	 * The id argument is ignored: every call opens the same view through Base.android_open_ow.
	 */
	public static void c2d_showWhichQiang(int id) {
		Base.android_open_ow();
	}
	
	public static int c2d_canShowQiang(){
		return Base.and_canShowQiang();
	}
	public static boolean c2d_canshowOw(){
		return Base.and_canshowOw();
	}
	//是否可以播放tv视频
	public static boolean c2d_canshowTV(){
		return Base.and_canshowTV();
	}
	//播放视频tv
	public static void c2d_showTV(){
		Base.ad.and_showTV();
	}
	
	public static int c2d_qudao(){
		// Constant 4, independent of the operator value from c2d_get_operator.
		return 4;
	}
	
	public static boolean c2d_freeCoin() {
		return Base.csfree();
	}
	
	public static String c2d_get_umeng_channel() {
		return Base.android_get_umeng_channel();
	}
	
	public static String c2d_get_game_version() {
		return Base.android_get_game_version();
	}
	
	public static String c2d_get_game_code() {
		return Base.android_get_game_code();		
	}
	
	public static void c2d_redeem() {
		Base.android_redeem();
	}
	public static void c2d_goContact() {
		Base.and_goContact();
	}
	
	public static void c2d_pay(final int productId) {				
		Log.e("c2d_pay", "productId:"+productId);
		// Goes through Base.iap, so Base.iap must be set before any purchase call. A Fiap there
		// starts the flow in Fiap.android_pay, whose product numbering begins at 1.
		Base.iap.android_pay(productId);
	
	}
	
	public static String c2d_get_price(int gid) {
		return Base.iap.get_price(gid);
	}
	
	public static void c2d_moregames() {
		Base.and_mgame();
	}
	
	public static void c2d_comment() {
		Base.and_comment();
	}
	
	public static void c2d_exit_game() {
		Base.and_exit_game();
	}
	
	public static void c2d_facebookAttention() {
		Base.and_facebookAttention();
	}
	
	public static void everyDayPopBox(){
		Base.showDayPopBox();
	}
	public static int c2d_isGameExitAlert(){
		// Always 1; no Base lookup happens.
		return 1;
	}
	
	public static boolean everyDayPopBoxOnOff(){
		return Base.canShowPopBox();
	}
	
	public static void c2d_goYinsi(){
		Base.android_goYinSi();
	}

	public static int c2d_canShowGBA(){
		return Base.and_canShowGBA();
	}
	
	public static void c2d_showGBA(){
		Base.and_showGBA();
	}


}
