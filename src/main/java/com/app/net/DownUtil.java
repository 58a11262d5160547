/*
 * Turns a numeric request tag plus a prepared request string into a network call and, for most
 * tags, a parsed result. requestObject hands the tag to downloadResponse, whose switch picks a
 * handler and gives it only the first argument's toString(). Almost every handler sends that
 * string through getResponse, which strips spaces and calls HttpHelper.sendHttpRequest, and
 * returns null when anything throws. Handlers then return the raw body, compare it to a literal,
 * or parse it with Gson into a list, map or object, each with its own fallback on failure. The two
 * upload handlers instead build a service address from UserinfoData and send files through
 * GpsImagePackage, and no state is kept between calls.
 */
package com.app.net;

import android.util.Log;

import com.app.data.AuthorityAppData;
import com.app.data.BHYWData;
import com.app.data.CheckPudInfoData;
import com.app.data.CheckWarehouseData;
import com.app.data.FHCKData;
import com.app.data.FenHuoData;
import com.app.data.FuHuoDYData;
import com.app.data.MoveWarehouseData;
import com.app.data.MovingPointData;
import com.app.data.PDAConfigData;
import com.app.data.PayAwayData;
import com.app.data.StockUpData;
import com.app.data.TallyingData;
import com.app.data.TaskCountData;
import com.app.data.UserinfoData;
import com.app.data.WarehouseAssistData;
import com.app.data.fitCheckData;
import com.app.data.fitPrintData;
import com.app.data.stockOutData;
import com.app.data.ware_PDADisplayInfoData;
import com.app.data.ware_defectiveGoodsData;
import com.app.data.ware_defectiveGoodsDetailData;
import com.app.data.warehouseFitMod;
import com.app.unit.HttpHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * 请求数据工具类
 */
public class DownUtil implements TaskConstants {

    // 请求调用指定的方法 返回其执行后的结果
    @SuppressWarnings("unchecked")
    public static Object requestObject(int mFlags, Object... params) {
        // The varargs array is passed on unchanged. Callers need at least one element, because
        // every matched branch reads params[0].toString() and ignores the rest. The returned
        // Object's runtime type depends on the tag (String, Boolean, List, Map or a data object),
        // so callers must cast to the type that matches the tag they sent.
        return downloadResponse(mFlags, params);
    }

    private static Object downloadResponse(int mFlags, Object[] params) {
        // Stays null when the tag matches no case, so an unknown tag looks the same to the caller
        // as a failed request.
        Object obj = null;
        // Tags are constants from TaskConstants, and several tags share one handler. For example,
        // TagCheckStockBill, TagGetGYS, TagGetCGDH and TagGetDianHuoInfo all parse into
        // List<TallyingData>. Only the URL the caller built tells the server which data is wanted.
        switch (mFlags) {// 执行对应的请求方法
            case TagLogin: {
                obj = login(params[0].toString());
            }
            break;
            case TagMovingPoint: {
                obj = getSTakeStockData(params[0].toString());
            }
            break;
            case TagUpPdTaskCheck: {
                obj = upPdTaskCheck(params[0].toString());
            }
            break;
            case Tagsavealltask: {
                obj = saveAllTask(params[0].toString());
            }
            break;
            case TagGetPayAwayInfo: {
                obj = getPutStorageRackData(params[0].toString());
            }
            break;
            case TagUpdataCountOnsale: {
                obj = updataCountOnsale(params[0].toString());
            }
            break;
            case TagSavaOnsale: {
                obj = savaOnsale(params[0].toString());
            }
            break;
            case TagGetRemoveStorage: {
                obj = getRemoveStorage(params[0].toString());
            }
            break;
            case TagSaveRemoveCount: {
                obj = saveRemoveCount(params[0].toString());
            }
            break;
            case TagSaveAllRemoveTask: {
                obj = saveAllRemoveTask(params[0].toString());
            }
            break;
            case TagGetCheckWareHouse: {
                obj = getCheckWareHouse(params[0].toString());
            }
            break;
            case TagUpdateCheckStatus: {
                obj = updateCheckStatus(params[0].toString());
            }
            break;
            case TagMoveWare: {
                obj = moveWare(params[0].toString());
            }
            break;
            case TagCheckNewhouseCode: {
                obj = checkNewhouseCode(params[0].toString());
            }
            break;
            case TagSaveTaskCheckWareHouse: {
                obj = saveTaskCheckWareHouse(params[0].toString());
            }
            break;
            case TagGetTakeBillandStockData: {
                obj = GetTakeBillandStockData(params[0].toString());
            }
            break;
            case TagUpdataStockCount: {
                obj = UpdataStockCount(params[0].toString());
            }
            break;
            case TagSaveStockUp: {
                obj = SaveStockUp(params[0].toString());
            }
            break;
            case TagSaveStockUpAll: {
                obj = SaveStockUpAll(params[0].toString());
            }
            break;
            case TagGetTaskCount: {
                obj = GetTaskCount(params[0].toString());
            }
            break;
            case TagChangUser: {
                obj = ChangUser(params[0].toString());
            }
            break;
            case TagCheckStockBill: {
                obj = CheckStockBill(params[0].toString());
            }
            break;
            case TagBillDetial: {
                obj = BillDetial(params[0].toString());
            }
            break;
            case TagBillDetialPro: {
                obj = BillDetialPro(params[0].toString());
            }
            break;
            case Taginventory: {
                obj = inventory(params[0].toString());
            }
            break;
            case TagInventoryProving: {
                obj = InventoryProving(params[0].toString());
            }
            break;
            case TagSerchbyFittingCoding: {
                obj = SerchbyFittingCoding(params[0].toString());
            }
            break;
            case TagUpLoadImage: {
                obj = upLoadImage(params[0].toString());
            }
            break;
            case TagGetPub_sysconfigParavalue: {
                obj = GetPub_sysconfigParavalue(params[0].toString());
            }
            break;
            case TagGetFitByWarehouse: {
                obj = GetFitByWarehouse(params[0].toString());
            }
            break;
            case TagGetSendbatch: {
                obj = GetSendbatch(params[0].toString());
            }
            break;
            case TagGetSendBoxInfoForAndroidByPackboxno: {
                obj = GetSendBoxInfoForAndroidByPackboxno(params[0].toString());
            }
            break;
            case Tagupdatesend_AddtoSendbatch: {
                obj = updatesend_AddtoSendbatch(params[0].toString());
            }
            break;
            case TagPDAStandard: {
                obj = PDAStandard(params[0].toString());
            }
            break;
            case TagGetPDAConfig: {
                obj = GetPDAConfig(params[0].toString());
            }
            break;
            case TagGetFitImgUrl: {
                obj = GetFitImgUrl(params[0].toString());
            }
            break;
            case TagGetBuy_stockOut: {
                obj = GetBuy_stockOut(params[0].toString());
            }
            break;
            case Tagupbuy_stockoutchecked: {
                obj = upbuy_stockoutchecked(params[0].toString());
            }
            break;
            case TagGetStockoutcheckdetail: {
                obj = GetStockoutcheckdetail(params[0].toString());
            }
            break;
            case TagGetAppMenuType: {
                obj = GetAppMenuType(params[0].toString());
            }
            break;
            case TagGetSubPalmstockdetailtemp: {
                obj = GetSubPalmstockdetailtemp(params[0].toString());
            }
            break;
            case Tagupsub_DealWarehouseAssistance: {
                obj = upsub_DealWarehouseAssistance(params[0].toString());
            }
            break;
            case TagGetFitIdByNumfit: {
                // From here many tags skip a named wrapper and return getResponse's raw String, or
                // null if the request threw. Reading that text is left to the caller.
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetPub_selldepconfig: {
                obj = getResponse(params[0].toString());
            }
            break;
            case Tagupsend_AllocatePDAByWareGroup: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagupSub_PalmAddPDdataResult: {
                obj = getResponse(params[0].toString());
            }
            break;
            case Tagupsub_palmRushTakeRefresh: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagScanBarByFitID: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagUpdataCountOnsaleAndSave: {
                // Shares updataCountOnsale with TagUpdataCountOnsale, so both tags produce the
                // same raw-string result.
                obj = updataCountOnsale(params[0].toString());
            }
            break;
            case TagGetGYS: {
                obj = CheckStockBill(params[0].toString());
            }
            break;
            case TagGetCGDH: {
                obj = CheckStockBill(params[0].toString());
            }
            break;
            case TagGetDianHuoInfo: {
                obj = CheckStockBill(params[0].toString());
            }
            break;
            case TagupDianHuo: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagupTiaoCang: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagupDianYanWC: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetKuCunNum: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetWare_PDADisplayInfo: {
                obj = GetWare_PDADisplayInfo(params[0].toString());
            }
            break;
            case TagGetFHCK_DanJu: {
                // These tags, together with TagGetFHList and TagGetFHZXInfo further down, all
                // parse into List<FHCKData> through GetFHCKData. They differ only in the URL
                // passed in.
                obj = GetFHCKData(params[0].toString());
            }
            break;
            case TagGetFHCK_DanJuByFit: {
                obj = GetFHCKData(params[0].toString());
            }
            break;
            case TagGetFHCK_XiangHao: {
                obj = GetFHCKData(params[0].toString());
            }
            break;
            case Tagupsend_PackageBoxAddition: {
                obj = getResponse(params[0].toString());
            }
            break;
            case Tagupsend_PackageBoxDelPDA: {
                obj = getResponse(params[0].toString());
            }
            break;
            case Tagupsend_WareStockUpByBox: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetFHList: {
                obj = GetFHCKData(params[0].toString());
            }
            break;
            case Tagupware_StockPayFitPDA: {
                obj = getResponse(params[0].toString());
            }
            break;
            case Tagupware_StockPayFitPDACancel: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetPub_selldepconfig_DirectSend: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetPub_selldepconfig_SinglePacker: {
                obj = getResponse(params[0].toString());
            }
            break;
            case Tagupsend_PackFeeBillUpdatePrintStatus: {
                obj = getResponse(params[0].toString());
            }
            break;
            case Tagupsend_PackageBoxAdditionGroup: {
                obj = getResponse(params[0].toString());
            }
            break;
            case Tagupsend_WareStockUpBySellbill: {
                // Unlike the getResponse tags around it, this one unwraps a JSON object that
                // arrives as an escaped string and returns a Map<String, String>.
                obj = upsend_WareStockUpBySellbill(params[0].toString());
            }
            break;
            case TagGetFHZXInfo: {
                obj = GetFHCKData(params[0].toString());
            }
            break;
            case TagupSend_PackageBoxDelete: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetDaYinData: {
                obj = GetDaYinData(params[0].toString());
            }
            break;
            case Tagupware_OverStockBackToWare: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetSaoMaXiLie: {
                // Tags with an inline TypeToken go through GetRecponseObject, which returns null
                // rather than an empty default on failure. The anonymous TypeToken subclass is
                // what keeps the generic element type visible to Gson at runtime.
                Type type = new TypeToken<List<String>>() {}.getType();
                obj = GetRecponseObject(type, params[0].toString());
            }
            break;
            case TagupBYCW: {
                obj = moveWare(params[0].toString());
            }
            break;
            case TagupSub_PalmAddPDdataResultAll: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetFitPrintData: {
                Type type = new TypeToken<fitPrintData>() {}.getType();
                obj = GetRecponseObject(type, params[0].toString());
            }
            break;
            case TagGetFenHuoListByFitId: {
                Type type = new TypeToken<List<FenHuoData>>() {}.getType();
                // TagGetFenHuoZDMX below parses the same FHCKData element type as GetFHCKData, but
                // through this route it gets null, not an empty list, on failure.
                obj = GetRecponseObject(type, params[0].toString());
            }
            break;
            case Tagupware_DividePalmStockDetail: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetFenHuoZDMX: {
                Type type = new TypeToken<List<FHCKData>>() {}.getType();
                obj = GetRecponseObject(type, params[0].toString());
            }
            break;
            case TagGetPubSelldepconfigAndSellDepDictionary: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetPub_selldepconfigPDAstockByAllBill: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetPubSelldepconfigAndSellDepDictionary_PDAAcceptByBill: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetPubSelldepconfigAndSellDepDictionary_ClosePDATaskAlter: {
                obj = getResponse(params[0].toString());
            }
            break;
            case Tagupsend_PDAAcceptStockTaskByBill: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetPubSelldepconfigAndSellDepDictionary_UseIntelligentWH: {
                obj = getResponse(params[0].toString());
            }
            break;
            case Tagupware_AIboxCodeSearch: {
                Type type = new TypeToken<List<BHYWData>>() {}.getType();
                obj = GetRecponseObject(type, params[0].toString());
            }
            break;
            case Tagupware_AIOutBillupBoxAffirm: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetPubSelldepconfigAndSellDepDictionary_ScanWarehouseOnRoost: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetWare_defectiveGoodsData:
                obj = getWare_defectiveGoodsResponse(params[0].toString());
                break;
            case TagAddWare_defectiveGoods:
                obj = getResponse(params[0].toString());
                break;
            case TagGetWare_defectiveGoodsDetailData:
                obj = getWare_defectiveGoodsDetailsResponse(params[0].toString());
                break;
            case TagAddDefectiveGoodsImage:
                obj = getResponse(params[0].toString());
                break;
            case TagGetDefectiveGoodsImage: {
                // Defective-goods image lookups reuse GetFitImgUrl. They therefore get null, not
                // an empty list, when the request fails or the body holds the server's error text.
                obj = GetFitImgUrl(params[0].toString());
            }
            break;
            case TagUpLoadCCKImage: {
                // Goes to the dot-split upload rather than the pipe-split one used by
                // TagUpLoadImage. The two expect differently shaped parameter strings.
                obj = upLoadCCKImage(params[0].toString());
            }
            break;
            case TagDelWare_defectiveGoodsDetailData: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagGetDBSend_packagebox: {
                // Same parsing and null-on-failure rules as GetFitImgUrl.
                obj = getListStringResponse(params[0].toString());
            }
            break;
            case TagUpsend_packageboxreceive: {
                obj = getResponse(params[0].toString());
            }
            break;
            case TagupCjm: {
                obj = getResponse(params[0].toString());
            }
            break;

        }
        // Null here can mean an unknown tag, a request that threw, or a handler that maps failure
        // to null.
        return obj;
    }

    /**
     * 得到指定地址的数据字符串方法
     *
     * @param str 地址
     * @return 服务器返回数据
     */
    private static String getResponse(String str) {
        String Response = null;
        try {//去除所有空格
            String url = str.replace(" ", "");
            url = url.replaceAll(" +", "");
            // Any exception is caught below, including the NullPointerException from a null str at
            // the replace call. Failures therefore surface only as a null return, and every parser
            // in this class treats null as no data.
            Response = HttpHelper.sendHttpRequest(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Response;
    }

    /**
     * Generic parse for tags that supply their own Type. It returns null both when the request
     * failed and when Gson throws, so callers cannot tell the two cases apart.
     */
    private static Object GetRecponseObject(Type type, String url) {
        Object d = null;
        String s = getResponse(url);
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, type);
            } catch (Exception e) {
                // Only the message is logged; the exception is swallowed and d stays null.
                Log.e("dyaca异常信息提示：", e.getMessage());
            }
        }
        return d;
    }

    /**
     * 获取app权限信息
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ArrayList<AuthorityAppData> GetAppMenuType(String str) {
        // Starts from an empty list, so a null body yields an empty list rather than null. A parse
        // error also keeps the empty list, because d is reassigned only after fromJson returns.
        String s = getResponse(str);
        ArrayList<AuthorityAppData> d = new ArrayList<AuthorityAppData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                // Gson returns null for an empty body, so d can still end up null even though it
                // started as an empty list.
                d = gson.fromJson(s,
                        new TypeToken<ArrayList<AuthorityAppData>>() {
                        }.getType());
            } catch (Exception e) {
                Log.e("dyaca异常信息提示：", e.getMessage());
            }
        }
        return d;
    }

    /**
     * 工具获取字串
     */
    private static String showResponseResult(HttpResponse response) {

        // A null response maps to an empty string, unlike getResponse, which uses null for
        // failure.
        if (null == response) {
            return "";
        }
        String result = "";
        HttpEntity httpEntity = response.getEntity();
        try {
            InputStream inputStream = httpEntity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream));
            String line = "";
            // readLine strips line terminators and the lines are joined with nothing between them.
            // A body of "a", newline, "b" therefore comes back as "ab".
            while ((line = reader.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A read failure throws away anything already read and returns an empty string.
            result = "";
        }
        return result;
    }

    // 照片上传
    private static String upLoadImage(String Url) {
        String r = null;
        // The parameter holds two fields separated by '|'. For "p|q", data is ["p","q"], and
        // data[0] and data[1] are passed after the username to GpsImagePackage.toUploadFile. With
        // no '|', data has one element and reading data[1] throws inside the try.
        String[] data = Url.split("\\|");
        try {
            // The endpoint is rebuilt from UserinfoData.getServiceUrl() on every call, so a
            // changed service address applies to the next upload.
            String urlStr = "http://" + UserinfoData.getServiceUrl()
                    + "/PDA_Android_UpLoadImage.svc/GpsUpFile";
            String result = GpsImagePackage.toUploadFile(urlStr,
                    UserinfoData.getUsername(), data[0], data[1]);
            JSONObject object = new JSONObject(result);
            // The reply is a JSON object whose GpsUpFileResult field is returned. Any failure
            // (upload error, bad JSON, missing field) instead returns the exception's message,
            // which may be null. Callers get a String either way and must tell success from error
            // by its content.
            r = object.getString("GpsUpFileResult");
        } catch (Exception e) {
            r = e.getMessage();
        }
        return r;
    }

    //不良品运营照片上传
    private static String upLoadCCKImage(String Url) {
        String r = null;
        // Splits on every '.' and puts back together only the first two pieces. For "a.jpg.7",
        // data is ["a","jpg","7"], so "a.jpg" is passed first and "7" last. The string needs
        // exactly two dots: an extra dot shifts the pieces, and fewer than three pieces throws
        // inside the try.
        String[] data = Url.split("\\.");
        try {
            String urlStr = "http://" + UserinfoData.getServiceUrl()
                    + "/PDA_Android_UpLoadImage.svc/DyDefectiveGoodsUpFile";
            String result = GpsImagePackage.toUploadCCKFile(urlStr, data[0] + "." + data[1],
                    UserinfoData.getUsername(), data[2]);
            JSONObject object = new JSONObject(result);
            // The result is read from the DyDefectiveGoodsUpFileResult field, with the same
            // exception-message fallback as upLoadImage.
            r = object.getString("DyDefectiveGoodsUpFileResult");
        } catch (Exception e) {
            r = e.getMessage();
        }
        return r;
    }

    private static String GetPub_sysconfigParavalue(String url) {
        return getResponse(url);
    }

    /**
     * 分货装箱   显示框数据
     */
    private static List<ware_PDADisplayInfoData> GetWare_PDADisplayInfo(String str) {
        String s = getResponse(str);
        // Empty-list default, kept when the body is null or parsing throws.
        List<ware_PDADisplayInfoData> d = new ArrayList<ware_PDADisplayInfoData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s,
                        new TypeToken<List<ware_PDADisplayInfoData>>() {
                        }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    // 任务数量
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<TaskCountData> GetTaskCount(String str) {
        String s = getResponse(str);
        List<TaskCountData> d = new ArrayList<TaskCountData>();
        // Differs from the empty-list handlers: a null body, a body containing the server's error
        // text, or a parse error all return null. Callers must null-check before reading the
        // counts.
        if (s != null
                && !s.contains("处理请求时服务器遇到错误")) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<List<TaskCountData>>() {
                }.getType());
            } catch (Exception e) {
                // Replaces the empty default so that a parse failure is reported as null rather
                // than as zero tasks.
                d = null;
                Log.e("dyaca异常信息提示：", e.getMessage());
            }
        } else {
            d = null;
        }
        return d;
    }

    // 网络下载图片url
    @SuppressWarnings("unchecked")
    public static List<String> GetFitImgUrl(String str) {

        // Follows GetTaskCount's null-on-failure rules but expects a JSON array of strings; for
        // example, ["u1","u2"] gives a two-element list.
        String s = getResponse(str);
        List<String> d = new ArrayList<String>();
        if (s != null
                && !s.contains("处理请求时服务器遇到错误")) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                d = null;
                Log.e("dyaca异常信息提示：", e.getMessage());
            }
        } else {
            d = null;
        }
        return d;
    }

    // 网络返回list空或字符串
    @SuppressWarnings({"unchecked"})
    public static List<String> getListStringResponse(String str) {

        // Same contract as GetFitImgUrl. A JSON empty array gives an empty list, which is distinct
        // from the null returned on failure.
        String s = getResponse(str);
        List<String> d = new ArrayList<String>();
        if (s != null
                && !s.contains("处理请求时服务器遇到错误")) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                d = null;
                Log.e("dyaca异常信息提示：", e.getMessage());
            }
        } else {
            d = null;
        }
        return d;
    }

    // ======================================================================

    private static String login(String str) {
        // Like the other one-line handlers in this class, it returns the raw body unparsed, or
        // null if the request threw.
        return getResponse(str);

    }

    /**
     * 交接
     */
    private static Boolean ChangUser(String str) {
        String s = getResponse(str);
        // True only when the body is exactly the quoted JSON string "true", quotes included. A
        // bare true, a null body or any other text yields false.
        return s == null ? false : (s.equals("\"true\"") ? true : false);
    }

    /**
     * 版本升级
     */
    private static String PDAStandard(String str) {
        return getResponse(str);
    }

    /**
     * PDA菜单
     */
    private static PDAConfigData GetPDAConfig(String str) {
        String s = getResponse(str);
        // Falls back to a fresh PDAConfigData, not null, when the body is null or parsing throws.
        // Callers get an object unless Gson itself returns null for an empty body.
        PDAConfigData d = new PDAConfigData();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<PDAConfigData>() {
                }.getType());
            } catch (Exception e) {
                Log.e("dyaca异常信息提示：", e.getMessage());
            }
        }
        return d;

    }

    /**
     * 盘点
     */
    private static ArrayList<MovingPointData> getSTakeStockData(String str) {
        String s = getResponse(str);
        // Declared as ArrayList so the Gson result can be returned under that concrete type; the
        // fallback is the usual empty list.
        ArrayList<MovingPointData> d = new ArrayList<MovingPointData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s,
                        new TypeToken<ArrayList<MovingPointData>>() {
                        }.getType());
            } catch (Exception e) {
                Log.e("dyaca异常信息提示：", e.getMessage());
            }
        }
        return d;
    }

    private static String upPdTaskCheck(String str) {
        return getResponse(str);

    }

    private static String saveAllTask(String str) {
        return getResponse(str);
    }

    /**
     * 补货上架  补货
     */
    private static List<PayAwayData> getPutStorageRackData(String str) {
        String s = getResponse(str);
        // Empty list on a null body or a parse error. The caller still gets a List<PayAwayData> to
        // iterate.
        List<PayAwayData> d = new ArrayList<PayAwayData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<List<PayAwayData>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;

    }

    /**
     * 补货上架
     */
    private static String updataCountOnsale(String str) {
        // Reached from two tags, TagUpdataCountOnsale and TagUpdataCountOnsaleAndSave.
        return getResponse(str);

    }

    /**
     * 补货上架  补货
     */
    private static String savaOnsale(String str) {
        return getResponse(str);

    }

    /**
     * 移点    根据指定物品编号查询指定点
     */
    private static List<MoveWarehouseData> getRemoveStorage(String str) {
        String s = getResponse(str);
        // Same MoveWarehouseData element type as SerchbyFittingCoding, with the same empty-list
        // fallback.
        List<MoveWarehouseData> d = new ArrayList<MoveWarehouseData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s,
                        new TypeToken<List<MoveWarehouseData>>() {
                        }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());

            }
        }
        return d;

    }

    /**
     * 移点   保存数量
     */
    private static String saveRemoveCount(String str) {
        return getResponse(str);

    }

    /**
     * 移点   保存所有
     */
    private static String saveAllRemoveTask(String str) {
        return getResponse(str);

    }

    /**
     * 检品    查询点数据
     */
    private static List<CheckWarehouseData> getCheckWareHouse(String str) {
        String s = getResponse(str);
        List<CheckWarehouseData> d = new ArrayList<CheckWarehouseData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s,
                        new TypeToken<List<CheckWarehouseData>>() {
                        }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    /**
     * 检品   修改检品状态
     */
    private static String updateCheckStatus(String str) {
        return getResponse(str);

    }

    /**
     * 检品   移点
     */
    private static String moveWare(String str) {
        // Also reached from TagupBYCW, so both tags return the same raw body.
        return getResponse(str);
    }

    /**
     * 检品   验证新点是否存在
     */
    private static String checkNewhouseCode(String str) {
        return getResponse(str);
    }

    /**
     * 检品   确认移点
     */
    private static String saveTaskCheckWareHouse(String str) {
        return getResponse(str);
    }

    /**
     * 补货查询
     */
    private static List<warehouseFitMod> GetFitByWarehouse(String str) {
        String s = getResponse(str);
        // Parses a JSON array into warehouseFitMod rows. A failure leaves the empty list.
        List<warehouseFitMod> d = new ArrayList<warehouseFitMod>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s,
                        new TypeToken<List<warehouseFitMod>>() {
                        }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    /**
     * 补货   获取单号  商品
     */
    private static List<StockUpData> GetTakeBillandStockData(String str) {
        String s = getResponse(str);
        List<StockUpData> d = new ArrayList<StockUpData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<List<StockUpData>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    /**
     * 补货   修改数量
     */
    private static String UpdataStockCount(String str) {
        return getResponse(str);

    }

    /**
     * 补货   单个修改状态
     */
    private static String SaveStockUp(String str) {
        return getResponse(str);

    }

    /**
     * 补货   全部修改状态
     */
    private static String SaveStockUpAll(String str) {
        return getResponse(str);

    }

    /**
     * 点货
     */
    private static List<TallyingData> CheckStockBill(String str) {
        String s = getResponse(str);
        // Reached from four tags (TagCheckStockBill, TagGetGYS, TagGetCGDH, TagGetDianHuoInfo).
        // Each gets an empty list on a null body or a parse error.
        List<TallyingData> d = new ArrayList<TallyingData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<List<TallyingData>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    private static List<TallyingData> BillDetial(String str) {
        // BillDetial and BillDetialPro parse exactly like CheckStockBill; only the tag and URL
        // that reach them differ.
        String s = getResponse(str);
        List<TallyingData> d = new ArrayList<TallyingData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<List<TallyingData>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    private static List<TallyingData> BillDetialPro(String str) {
        String s = getResponse(str);
        List<TallyingData> d = new ArrayList<TallyingData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<List<TallyingData>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    private static String inventory(String str) {
        return getResponse(str);

    }

    private static String InventoryProving(String str) {
        return getResponse(str);

    }

    /**
     * 出口核销  查询数据
     */
    private static List<stockOutData> GetBuy_stockOut(String str) {
        String s = getResponse(str);
        // Parses stockOutData rows with the empty-list fallback.
        List<stockOutData> d = new ArrayList<stockOutData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<List<stockOutData>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    private static List<fitCheckData> upbuy_stockoutchecked(String str) {
        String s = getResponse(str);
        // The response is parsed as List<fitCheckData>, the same shape as GetStockoutcheckdetail,
        // and not returned as a raw string.
        List<fitCheckData> d = new ArrayList<fitCheckData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s,
                        new TypeToken<List<fitCheckData>>() {
                        }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    private static List<fitCheckData> GetStockoutcheckdetail(String str) {
        String s = getResponse(str);
        List<fitCheckData> d = new ArrayList<fitCheckData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s,
                        new TypeToken<List<fitCheckData>>() {
                        }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    private static List<MoveWarehouseData> SerchbyFittingCoding(String str) {
        String s = getResponse(str);
        List<MoveWarehouseData> d = new ArrayList<MoveWarehouseData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s,
                        new TypeToken<List<MoveWarehouseData>>() {
                        }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    /**
     * 发货批次查询
     */
    private static List<CheckPudInfoData> GetSendbatch(String str) {
        String s = getResponse(str);
        // GetSendbatch and GetSendBoxInfoForAndroidByPackboxno share the CheckPudInfoData element
        // type and the empty-list fallback.
        List<CheckPudInfoData> d = new ArrayList<CheckPudInfoData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s,
                        new TypeToken<List<CheckPudInfoData>>() {
                        }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    /**
     * 根据箱码查询出生码垛码
     */
    private static List<CheckPudInfoData> GetSendBoxInfoForAndroidByPackboxno(String str) {
        String s = getResponse(str);
        List<CheckPudInfoData> d = new ArrayList<CheckPudInfoData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s,
                        new TypeToken<List<CheckPudInfoData>>() {
                        }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    /**
     * 根据箱码生码垛码发货批次号生成物流公司
     */
    private static String updatesend_AddtoSendbatch(String str) {
        return getResponse(str);
    }

    /**
     * 不良运营工作
     */
    private static List<WarehouseAssistData> GetSubPalmstockdetailtemp(String str) {
        String s = getResponse(str);
        List<WarehouseAssistData> d = new ArrayList<WarehouseAssistData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<List<WarehouseAssistData>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    /**
     * 不良运营  处理方式
     */
    private static String upsub_DealWarehouseAssistance(String str) {
        return getResponse(str);
    }

    /**
     * 发货出库筛选数据
     */
    private static List<FHCKData> GetFHCKData(String str) {
        String s = getResponse(str);
        // Reached from five tags. Each gets an empty list rather than null on failure.
        List<FHCKData> d = new ArrayList<FHCKData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<List<FHCKData>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    /**
     * 拣货打印小票
     */
    private static FuHuoDYData GetDaYinData(String str) {
        String s = getResponse(str);
        // Defaults to a fresh FuHuoDYData, so a failed request still hands the caller an object to
        // read.
        FuHuoDYData d = new FuHuoDYData();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<FuHuoDYData>() {
                }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    /**
     * Fills a new instance of d from a JSONObject by matching each declared field's name to a JSON
     * key and converting the string value to the field's type.
     */
    public static <T> T setMod(JSONObject jsonobj, Class<T> d) throws InstantiationException, IllegalAccessException {
        // Created before the try, so a missing or inaccessible no-argument constructor reaches the
        // caller as the declared exceptions. Later failures are only logged.
        T mod = d.newInstance();
        try {

            // Only fields declared on the class itself are visited; inherited fields are left
            // untouched.
            Field[] field = mod.getClass().getDeclaredFields();
            for (int j = 0; j < field.length; j++) {    // 遍历所有属性
                String name = field[j].getName();    // 获取属性的名字
                // optString returns an empty string for a missing key. The check below then leaves
                // that field at its default value.
                String value = jsonobj.optString(name);// 获取jsonobj的属性值
                if (!value.equals("")) {//如果不是空的设置值到mod
                    // type为该属性的类型，需要根据相应的类型进行转化（基本类型用其包装类）
                    Class<?> type = field[j].getType();
                    // Maps a primitive type to its wrapper class. A one-element int[] holds 0,
                    // Array.get boxes it as an Integer, and so int becomes Integer.class; boolean
                    // likewise becomes Boolean.class.
                    if (type.isPrimitive()) type = Array.get(Array.newInstance(type, 1), 0).getClass();
                    // The field type needs a public constructor taking one String, as String,
                    // Integer, Long, Double and Boolean have. For "count":"5" on an int field,
                    // this calls the Integer(String) constructor and stores 5. A type without such
                    // a constructor throws NoSuchMethodException.
                    Constructor<?> constructor = type.getConstructor(String.class);
                    // Lets private fields be written through reflection.
                    field[j].setAccessible(true);
                    field[j].set(mod, constructor.newInstance(value));
                    // 将属性值注到mod上
                }
            }
        } catch (Exception e) {
            // One exception ends the whole loop, so fields after the failing one keep their
            // defaults. The partly filled object is still returned.
            Log.e("dyaca", e.getMessage());
        }
        return mod;
    }

    // ==========不良运营====================================================================
    private static List<ware_defectiveGoodsData> getWare_defectiveGoodsResponse(String str) {
        String s = getResponse(str);
        // Used for TagGetWare_defectiveGoodsData, with the empty-list fallback.
        List<ware_defectiveGoodsData> d = new ArrayList<ware_defectiveGoodsData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<List<ware_defectiveGoodsData>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    private static List<ware_defectiveGoodsDetailData> getWare_defectiveGoodsDetailsResponse(String str) {
        String s = getResponse(str);
        // Detail rows for TagGetWare_defectiveGoodsDetailData, with the same empty-list fallback.
        List<ware_defectiveGoodsDetailData> d = new ArrayList<ware_defectiveGoodsDetailData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<List<ware_defectiveGoodsDetailData>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("dyaca错误消息：", e.getMessage());
            }
        }
        return d;
    }

    private static Map<String, String> upsend_WareStockUpBySellbill(String str) {
        String s = getResponse(str);
        // Empty map when the body is null or parsing fails.
        Map<String, String> d = new HashMap<String, String>();
        if (s != null) {
            // Unwraps a JSON object sent as an escaped string. The quoted body "{\"a\":\"1\"}"
            // loses its backslashes, becoming "{"a":"1"}" with the outer quotes. Dropping the
            // quote-brace pairs then leaves {"a":"1"}, which parses to a mapped to "1". Every
            // backslash is removed, including any inside values.
            s = s.replace("\\", "").replace("\"{", "{").replace("}\"", "}");
            try {
                Gson gson = new Gson();
                // Values must be JSON scalars. A nested object or array makes Gson throw, which
                // leaves the empty map.
                d = gson.fromJson(s, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("dyaca异常信息提示：", e.getMessage());
            }
        }
        return d;
    }

}
