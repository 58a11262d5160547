/*
 * Keeps the logged-in session and device settings in static fields, so every screen reads and
 * writes the same values for as long as the process lives. It extends Application, yet all members
 * are static and no instance state is used; values are lost when the process ends unless other
 * code saves and restores them. The service address is the one derived value: setting serviceUrl
 * rebuilds wcfUrl, and reading wcfUrl calls Door when that address was built from an empty host.
 * It also reads the app's version name and code from the package manager.
 */
package com.app.data;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.dyacaapp.Door;

import java.util.List;

public class UserinfoData extends Application {


    /**
     * username, depid, pdaid, serviceUrl and uploadurl start as empty strings, so reads before
     * they are set give an empty string instead of null.
     */
    private static String username = "";
    private static String depid = "";
    private static String pdaid = "";
    private static String serviceUrl = "";
    private static String uploadurl = "";//传图数url.
    private static String wcfUrl = "http:///Dyaca_PDAService/";//WCF服务路径, 与空服务地址所得的一致.
    /**
     * The default keeps its quote characters, so the stored value is 1 wrapped in double quotes,
     * and a comparison against a bare 1 does not match it.
     */
    private static String ScanBSBValid = "\"1\"";//设定界面，是否启用拍照验证。
    private static PDAConfigData pdaConfigData;
    private static String ScanBarByFitID = "0";//用来区分领料或其他操作时，是否需要扫描件时无需弹窗输入验证信息.0需要弹窗。1，无需弹窗。
    public static String NeedDeliveryLocation = "";//需要收货位
    public static int waitingTimeInt = 60;//生成订单时开启监听，监听耗时长度，默认60秒。
    public static int isRefresh = 0;
    public static String SinglePacker = "";
    public static String DirectSend = "";//是否直接发货，
    public static String PDACheckDirectUpRack = "";//订单配货，如果拆零仓没有需要的货是否允许直接扫描件上架。
    public static String PDAstockByAllBill = "";//拆零按供货单拆或按供货明细单拆、
    public static String PDAAcceptByBill = "";//财务领货按班组领货还是按供货单领货，、
    public static String ClosePDATaskAlter = "";//此参数启用后，在PDA端菜单关闭待配货、待拆零、待下架、待盘点时，不再弹窗提醒
    public static String UseIntelligentWH = "";// 如果为真，订单配货时将目标货位放到智慧仓中
    public static String ScanWarehouseOnRoost = "";//柜台栈板上架时是否扫描栈板上的扫描货位码，1表示需要，0表示不需要
    public static String IsPrintSendBoxLabel = "";//是否打印快递箱标签
    /**
     * Both lists start null until assigned, so callers iterating them must check for null; the
     * setters store the given list reference itself.
     */
    public static List<AuthorityAppData> PLauthorityAppData;
    public static List<ware_PDADisplayInfoData> plWare_PDADisplayInfoData;
    public static String selectedBDAddress = "";
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public static String getSelectedBDAddress() {
        return selectedBDAddress;
    }

    public static void setSelectedBDAddress(String selectedBDAddress) {
        UserinfoData.selectedBDAddress = selectedBDAddress;
    }

    public static List<ware_PDADisplayInfoData> getPlWare_PDADisplayInfoData() {
        return plWare_PDADisplayInfoData;
    }

    public static void setPlWare_PDADisplayInfoData(
            List<ware_PDADisplayInfoData> plWare_PDADisplayInfoData) {
        UserinfoData.plWare_PDADisplayInfoData = plWare_PDADisplayInfoData;
    }

    public static String getScanBarByFitID() {
        return ScanBarByFitID;
    }

    public static void setScanBarByFitID(String scanBarByFitID) {
        ScanBarByFitID = scanBarByFitID;
    }

    public static PDAConfigData getPdaConfigData() {
        return pdaConfigData;
    }

    public static void setPdaConfigData(PDAConfigData pdaConfigData) {
        UserinfoData.pdaConfigData = pdaConfigData;
    }

    public static String getScanBSBValid() {
        return ScanBSBValid;
    }

    public static void setScanBSBValid(String scanBSBValid) {
        ScanBSBValid = scanBSBValid;
    }

    public static String getUsername() {
        return username;
    }

    public static void setUsername(String username) {
        UserinfoData.username = username;
    }

    public static String getDepid() {
        return depid;
    }

    public static void setDepid(String depid) {
        UserinfoData.depid = depid;
    }

    public static String getPdaid() {
        return pdaid;
    }

    public static void setPdaid(String pdaid) {
        UserinfoData.pdaid = pdaid;
    }

    public static String getServiceUrl() {
        return serviceUrl;
    }

    public static void setServiceUrl(String serviceUrl) {
        UserinfoData.serviceUrl = serviceUrl;
		/*设置Url后，重新设置WCF服务路劲
		 * */
        UserinfoData.wcfUrl = "http://" + UserinfoData.serviceUrl + "/Dyaca_PDAService/";
    }

    public static String getWcfUrl() {
        // 服务地址为空时，从Door重新读取已保存的用户信息
        if ("http:///Dyaca_PDAService/".equals(UserinfoData.wcfUrl)) {
            Door.GetUserFromSp(appContext);
        }
        return UserinfoData.wcfUrl;
    }

    public static void setWcfUrl(String wcfUrl) {
        UserinfoData.wcfUrl = wcfUrl;
    }

    public static String getUploadurl() {
        return uploadurl;
    }

    public static void setUploadurl(String uploadurl) {
        UserinfoData.uploadurl = uploadurl;
    }

    //获取版本名
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    //获取版本号
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        // If the lookup throws, the stack trace is printed and null is returned; getVersionName
        // and getVersionCode then dereference it and throw NullPointerException.
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Uses the running app's own package name, so the result always describes this app.
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

}
