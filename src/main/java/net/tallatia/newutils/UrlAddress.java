/*
 * Server base address, app-type values and endpoint URLs built from it at class load. APPTYPE_1
 * ("user") is the type ReqUtils sends with every request.
 */
package net.tallatia.newutils;

public class UrlAddress {
	// 正式服务器地址
	public final static String IP = "http://www.service-host.example/energyBar";

	public final static String APPTYPE_1 = "user";
	public final static String APPTYPE_0 = "mechanic";
	public final static String SYSTEM_MAIN = IP + "/webapp/login/map.jhtml";
	public final static String TEST = IP + "/common/car/toSelectBrand.jhtml";
	/**
	 * MAIN_UI fixes the _appType query parameter to "2" in the URL itself.
	 */
	public final static String MAIN_UI = IP + "/common/main.jhtml?_appType="
			+ "2";
	// 判断是否需要更新版本号的地址
	public final static String SYSTEM_VERSION = IP + "/appversion/update.jhtml";

	public final static String SYSTEM_TEST = IP + "/common/main/getTest.jhtml";

	// 下载广告的地址
	public final static String SYSTEM_AD = IP + "/webapp/login/getad.jhtml";
	/**
	 * 上报位置间隔时间
	 */
	public static final int REQ_UPDATE_POS_INTERVAL = 60000;
	
	public final static String Test = IP + "/webapp/login/testpay.jhtml";
	

}
