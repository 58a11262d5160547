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
        return downloadResponse(mFlags, params);
    }

    private static Object downloadResponse(int mFlags, Object[] params) {
        Object obj = null;
        switch (mFlags) {// 执行对应的请求方法
            case 1: {
                obj = login(params[0].toString());
            }
            break;
            case 2: {
                obj = getSTakeStockData(params[0].toString());
            }
            break;
            case 3: {
                obj = upPdTaskCheck(params[0].toString());
            }
            break;
            case 4: {
                obj = saveAllTask(params[0].toString());
            }
            break;
            case 5: {
                obj = getPutStorageRackData(params[0].toString());
            }
            break;
            case 6: {
                obj = updataCountOnsale(params[0].toString());
            }
            break;
            case 7: {
                obj = savaOnsale(params[0].toString());
            }
            break;
            case 8: {
                obj = getRemoveStorage(params[0].toString());
            }
            break;
            case 9: {
                obj = saveRemoveCount(params[0].toString());
            }
            break;
            case 16: {
                obj = saveAllRemoveTask(params[0].toString());
            }
            break;
            case 17: {
                obj = getCheckWareHouse(params[0].toString());
            }
            break;
            case 18: {
                obj = updateCheckStatus(params[0].toString());
            }
            break;
            case 19: {
                obj = moveWare(params[0].toString());
            }
            break;
            case 20: {
                obj = checkNewhouseCode(params[0].toString());
            }
            break;
            case 21: {
                obj = saveTaskCheckWareHouse(params[0].toString());
            }
            break;
            case 22: {
                obj = GetTakeBillandStockData(params[0].toString());
            }
            break;
            case 23: {
                obj = UpdataStockCount(params[0].toString());
            }
            break;
            case 24: {
                obj = SaveStockUp(params[0].toString());
            }
            break;
            case 25: {
                obj = SaveStockUpAll(params[0].toString());
            }
            break;
            case 32: {
                obj = GetTaskCount(params[0].toString());
            }
            break;
            case 33: {
                obj = ChangUser(params[0].toString());
            }
            break;
            case 34: {
                obj = CheckStockBill(params[0].toString());
            }
            break;
            case 35: {
                obj = BillDetial(params[0].toString());
            }
            break;
            case 36: {
                obj = BillDetialPro(params[0].toString());
            }
            break;
            case 37: {
                obj = inventory(params[0].toString());
            }
            break;
            case 38: {
                obj = InventoryProving(params[0].toString());
            }
            break;
            case 39: {
                obj = SerchbyFittingCoding(params[0].toString());
            }
            break;
            case 40: {
                obj = upLoadImage(params[0].toString());
            }
            break;
            case 41: {
                obj = GetPub_sysconfigParavalue(params[0].toString());
            }
            break;
            case 48: {
                obj = GetFitByWarehouse(params[0].toString());
            }
            break;
            case 49: {
                obj = GetSendbatch(params[0].toString());
            }
            break;
            case 50: {
                obj = GetSendBoxInfoForAndroidByPackboxno(params[0].toString());
            }
            break;
            case 51: {
                obj = updatesend_AddtoSendbatch(params[0].toString());
            }
            break;
            case 52: {
                obj = PDAStandard(params[0].toString());
            }
            break;
            case 53: {
                obj = GetPDAConfig(params[0].toString());
            }
            break;
            case 54: {
                obj = GetFitImgUrl(params[0].toString());
            }
            break;
            case 55: {
                obj = GetBuy_stockOut(params[0].toString());
            }
            break;
            case 56: {
                obj = upbuy_stockoutchecked(params[0].toString());
            }
            break;
            case 57: {
                obj = GetStockoutcheckdetail(params[0].toString());
            }
            break;
            case 64: {
                obj = GetAppMenuType(params[0].toString());
            }
            break;
            case 65: {
                obj = GetSubPalmstockdetailtemp(params[0].toString());
            }
            break;
            case 66: {
                obj = upsub_DealWarehouseAssistance(params[0].toString());
            }
            break;
            case 67: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 68: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 69: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 70: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 71: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 72: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 73: {
                obj = updataCountOnsale(params[0].toString());
            }
            break;
            case 80: {
                obj = CheckStockBill(params[0].toString());
            }
            break;
            case 81: {
                obj = CheckStockBill(params[0].toString());
            }
            break;
            case 82: {
                obj = CheckStockBill(params[0].toString());
            }
            break;
            case 83: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 84: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 85: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 86: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 87: {
                obj = GetWare_PDADisplayInfo(params[0].toString());
            }
            break;
            case 88: {
                obj = GetFHCKData(params[0].toString());
            }
            break;
            case 89: {
                obj = GetFHCKData(params[0].toString());
            }
            break;
            case 96: {
                obj = GetFHCKData(params[0].toString());
            }
            break;
            case 97: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 98: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 99: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 100: {
                obj = GetFHCKData(params[0].toString());
            }
            break;
            case 101: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 102: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 103: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 104: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 112: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 113: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 114: {
                obj = upsend_WareStockUpBySellbill(params[0].toString());
            }
            break;
            case 115: {
                obj = GetFHCKData(params[0].toString());
            }
            break;
            case 116: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 117: {
                obj = GetDaYinData(params[0].toString());
            }
            break;
            case 118: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 119: {
                Type type = new TypeToken<List<String>>() {}.getType();
                obj = GetRecponseObject(type, params[0].toString());
            }
            break;
            case 120: {
                obj = moveWare(params[0].toString());
            }
            break;
            case 121: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 128: {
                Type type = new TypeToken<fitPrintData>() {}.getType();
                obj = GetRecponseObject(type, params[0].toString());
            }
            break;
            case 129: {
                Type type = new TypeToken<List<FenHuoData>>() {}.getType();
                obj = GetRecponseObject(type, params[0].toString());
            }
            break;
            case 130: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 131: {
                Type type = new TypeToken<List<FHCKData>>() {}.getType();
                obj = GetRecponseObject(type, params[0].toString());
            }
            break;
            case 132: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 133: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 134: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 135: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 136: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 137: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 144: {
                Type type = new TypeToken<List<BHYWData>>() {}.getType();
                obj = GetRecponseObject(type, params[0].toString());
            }
            break;
            case 145: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 146: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 147:
                obj = getWare_defectiveGoodsResponse(params[0].toString());
                break;
            case 148:
                obj = getResponse(params[0].toString());
                break;
            case 149:
                obj = getWare_defectiveGoodsDetailsResponse(params[0].toString());
                break;
            case 150:
                obj = getResponse(params[0].toString());
                break;
            case 151: {
                obj = GetFitImgUrl(params[0].toString());
            }
            break;
            case 152: {
                obj = upLoadCCKImage(params[0].toString());
            }
            break;
            case 153: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 256: {
                obj = getListStringResponse(params[0].toString());
            }
            break;
            case 257: {
                obj = getResponse(params[0].toString());
            }
            break;
            case 258: {
                obj = getResponse(params[0].toString());
            }
            break;

        }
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
            Response = HttpHelper.sendHttpRequest(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Response;
    }

    private static Object GetRecponseObject(Type type, String url) {
        Object d = null;
        String s = getResponse(url);
        if (s != null) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, type);
            } catch (Exception e) {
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
        String s = getResponse(str);
        ArrayList<AuthorityAppData> d = new ArrayList<AuthorityAppData>();
        if (s != null) {
            try {
                Gson gson = new Gson();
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
            while ((line = reader.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    // 照片上传
    private static String upLoadImage(String Url) {
        String r = null;
        String[] data = Url.split("\\|");
        try {
            String urlStr = "http://" + UserinfoData.getServiceUrl()
                    + "/PDA_Android_UpLoadImage.svc/GpsUpFile";
            String result = GpsImagePackage.toUploadFile(urlStr,
                    UserinfoData.getUsername(), data[0], data[1]);
            JSONObject object = new JSONObject(result);
            r = object.getString("GpsUpFileResult");
        } catch (Exception e) {
            r = e.getMessage();
        }
        return r;
    }

    //不良品运营照片上传
    private static String upLoadCCKImage(String Url) {
        String r = null;
        String[] data = Url.split("\\.");
        try {
            String urlStr = "http://" + UserinfoData.getServiceUrl()
                    + "/PDA_Android_UpLoadImage.svc/DyDefectiveGoodsUpFile";
            String result = GpsImagePackage.toUploadCCKFile(urlStr, data[0] + "." + data[1],
                    UserinfoData.getUsername(), data[2]);
            JSONObject object = new JSONObject(result);
            r = object.getString("DyDefectiveGoodsUpFileResult");
        } catch (Exception e) {
            r = e.getMessage();
        }
        return r;
    }

    private static String GetPub_sysconfigParavalue(String url) {
        String d = getResponse(url);
        return d;
    }

    /**
     * 分货装箱   显示框数据
     */
    private static List<ware_PDADisplayInfoData> GetWare_PDADisplayInfo(String str) {
        String s = getResponse(str);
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
        if (s != null
                && !s.contains("处理请求时服务器遇到错误")) {
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<List<TaskCountData>>() {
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

    // 网络下载图片url
    @SuppressWarnings("unchecked")
    public static List<String> GetFitImgUrl(String str) {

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
        String result = getResponse(str);
        return result;

    }

    /**
     * 交接
     */
    private static Boolean ChangUser(String str) {
        String s = getResponse(str);
        return s == null ? false : (s.equals("\"true\"") ? true : false);
    }

    /**
     * 版本升级
     */
    private static String PDAStandard(String str) {
        String result = getResponse(str);
        return result;
    }

    /**
     * PDA菜单
     */
    private static PDAConfigData GetPDAConfig(String str) {
        String s = getResponse(str);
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
        String result = getResponse(str);
        return result;

    }

    private static String saveAllTask(String str) {
        return getResponse(str);
    }

    /**
     * 补货上架  补货
     */
    private static List<PayAwayData> getPutStorageRackData(String str) {
        String s = getResponse(str);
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
        String result = getResponse(str);
        return result;

    }

    /**
     * 补货上架  补货
     */
    private static String savaOnsale(String str) {
        String result = getResponse(str);
        return result;

    }

    /**
     * 移点    根据指定物品编号查询指定点
     */
    private static List<MoveWarehouseData> getRemoveStorage(String str) {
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
     * 移点   保存数量
     */
    private static String saveRemoveCount(String str) {
        String result = getResponse(str);
        return result;

    }

    /**
     * 移点   保存所有
     */
    private static String saveAllRemoveTask(String str) {
        String result = getResponse(str);
        return result;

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
        String result = getResponse(str);
        return result;

    }

    /**
     * 检品   移点
     */
    private static String moveWare(String str) {
        String data = getResponse(str);
        return data;
    }

    /**
     * 检品   验证新点是否存在
     */
    private static String checkNewhouseCode(String str) {
        String data = getResponse(str);
        return data;
    }

    /**
     * 检品   确认移点
     */
    private static String saveTaskCheckWareHouse(String str) {
        String data = getResponse(str);
        return data;
    }

    /**
     * 补货查询
     */
    private static List<warehouseFitMod> GetFitByWarehouse(String str) {
        String s = getResponse(str);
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
        String result = getResponse(str);
        return result;

    }

    /**
     * 补货   单个修改状态
     */
    private static String SaveStockUp(String str) {
        String result = getResponse(str);
        return result;

    }

    /**
     * 补货   全部修改状态
     */
    private static String SaveStockUpAll(String str) {
        String result = getResponse(str);
        return result;

    }

    /**
     * 点货
     */
    private static List<TallyingData> CheckStockBill(String str) {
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

    private static List<TallyingData> BillDetial(String str) {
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
        String result = getResponse(str);
        return result;

    }

    private static String InventoryProving(String str) {
        String result = getResponse(str);
        return result;

    }

    /**
     * 出口核销  查询数据
     */
    private static List<stockOutData> GetBuy_stockOut(String str) {
        String s = getResponse(str);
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
        String data = getResponse(str);
        return data;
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
        String data = getResponse(str);
        return data;
    }

    /**
     * 发货出库筛选数据
     */
    private static List<FHCKData> GetFHCKData(String str) {
        String s = getResponse(str);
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

    public static <T> T setMod(JSONObject jsonobj, Class<T> d) throws InstantiationException, IllegalAccessException {
        T mod = d.newInstance();
        try {

            Field[] field = mod.getClass().getDeclaredFields();
            for (int j = 0; j < field.length; j++) {    // 遍历所有属性
                String name = field[j].getName();    // 获取属性的名字
                String value = jsonobj.optString(name);// 获取jsonobj的属性值
                if (!value.equals("")) {//如果不是空的设置值到mod
                    // type为该属性的类型，需要根据相应的类型进行转化（基本类型用其包装类）
                    Class<?> type = field[j].getType();
                    if (type.isPrimitive()) type = Array.get(Array.newInstance(type, 1), 0).getClass();
                    Constructor<?> constructor = type.getConstructor(String.class);
                    field[j].setAccessible(true);
                    field[j].set(mod, constructor.newInstance(value));
                    // 将属性值注到mod上
                }
            }
        } catch (Exception e) {
            Log.e("dyaca", e.getMessage());
        }
        return mod;
    }

    // ==========不良运营====================================================================
    private static List<ware_defectiveGoodsData> getWare_defectiveGoodsResponse(String str) {
        String s = getResponse(str);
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
        Map<String, String> d = new HashMap<String, String>();
        if (s != null) {
            s = s.replace("\\", "").replace("\"{", "{").replace("}\"", "}");
            try {
                Gson gson = new Gson();
                d = gson.fromJson(s, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("dyaca异常信息提示：", e.getMessage());
            }
        }
        return d;
    }

}
