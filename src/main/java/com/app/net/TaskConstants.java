/*
 * Holds named integer tags that label the different server requests, such as login, location
 * upload, stock checks, packing, shipping, smart warehouse and defective-goods operations. Because
 * they are interface fields, every constant is implicitly public, static and final. Any class that
 * implements the interface can use the names without qualification. Values are not in ascending
 * order, and the ranges have gaps, so a new tag must be checked against the whole list, not just
 * the last line.
 */
package com.app.net;

public interface TaskConstants {
	/**
	 * Every value in this list is currently distinct. The compiler would accept a duplicate, so
	 * keeping them unique is done by hand.
	 */
	final static int TagLogin = 1;//登录
	final static int TagMovingPoint = 2;//上传定位
	final static int TagUpPdTaskCheck = 3;//PDA操作记录
	final static int Tagsavealltask = 4;//PDA打包事务请求
	final static int TagGetPayAwayInfo = 5;//获取手持信息
	final static int TagUpdataCountOnsale = 6;//上传手持信息
	final static int TagSavaOnsale = 7;//上传操作记录
	final static int TagGetRemoveStorage = 8;//拆箱
	/**
	 * This constant and TagSaveAllRemoveTask share the same label text but have different values
	 * (9 and 16). Code has to match the value, not the label.
	 */
	final static int TagSaveRemoveCount = 9;//拆箱保存
	/**
	 * Numbering jumps from 9 to 16 here, and similar jumps appear at 25 to 32 and 41 to 48.
	 */
	final static int TagSaveAllRemoveTask = 16;//拆箱保存
	final static int TagGetCheckWareHouse = 17;//获取盘点事务行号
	final static int TagUpdateCheckStatus = 18;
	final static int TagMoveWare = 19;//移库
    final static int TagCheckNewhouseCode = 20;//验证新货位
    final static int TagSaveTaskCheckWareHouse = 21;//保存盘点事务
    final static int TagGetTakeBillandStockData = 22;//取库存
    final static int TagUpdataStockCount = 23;
    final static int TagSaveStockUp = 24;//保存上架扫描事务
    final static int TagSaveStockUpAll = 25;//保存上架扫描事务完成
    final static int TagGetTaskCount = 32;//获取任务数
    final static int TagChangUser = 33;//切换用户
    final static int TagCheckStockBill = 34;//审核库存
    final static int TagBillDetial = 35;//获取单据详情
    final static int TagBillDetialPro = 36;//获取单据条码与货位
    final static int Taginventory = 37;//组合查询货品
    final static int TagInventoryProving = 38;//盘点
    final static int TagSerchbyFittingCoding = 39;//根据条码获取商品
    final static int TagUpLoadImage = 40;//上传图片
    final static int TagGetPub_sysconfigParavalue = 41;
    /**
     * From here the values appear out of order: 53, 51, 55 to 57, then 54, 52 and 50 to 48 going
     * down.
     */
    final static int TagGetPDAConfig = 53;//获取PDA配置
    final static int Tagupdatesend_AddtoSendbatch = 51;//获取包裹码转批量
    final static int TagGetBuy_stockOut = 55;//获取清仓出库事务
	final static int Tagupbuy_stockoutchecked = 56; //完成清仓出库操作
	final static int TagGetStockoutcheckdetail = 57;//获取复核出库单号
	final static int TagGetFitImgUrl = 54;//获取货品图片地址
	final static int TagPDAStandard = 52;//PDA模块配置项
	final static int TagGetSendBoxInfoForAndroidByPackboxno = 50;//获取包装箱号信息
	final static int TagGetSendbatch = 49;//获取验货批次
	final static int TagGetFitByWarehouse = 48;
	final static int TagGetFitIdByNumfit = 67; //通过条码获取FitID
	final static int TagGetSubPalmstockdetailtemp = 65; //获取盘点扫码列表
	final static int TagGetAppMenuType = 64; //获取手持菜单列表
	final static int Tagupsub_DealWarehouseAssistance = 66; //处理协助状态
	final static int TagupSub_PalmAddPDdataResult = 70; //盘点扫描
	final static int TagGetPub_selldepconfig = 68; //查询配置
    final static int Tagupsend_AllocatePDAByWareGroup = 69;
    final static int Tagupsub_palmRushTakeRefresh = 71;   //分货转派
    /**
     * The value is 121 even though it sits among the values in the 70s.
     */
    final static int TagupSub_PalmAddPDdataResultAll = 121;
    final static int TagScanBarByFitID = 72;
    final static int TagUpdataCountOnsaleAndSave = 73;
    final static int TagGetGYS = 80;
    final static int TagGetCGDH = 81; //查询可生成采购单的单号
    final static int TagGetDianHuoInfo = 82;
    final static int TagupDianHuo = 83; //点货
    final static int TagupTiaoCang = 84;
    final static int TagupDianYanWC = 85; //验货完成
    final static int TagGetKuCunNum = 86; //获取商品可用库存
    final static int TagGetWare_PDADisplayInfo = 87; //查订单信息
    final static int TagGetFHCK_DanJu = 88; //查询装箱信息
    final static int TagGetFHCK_DanJuByFit = 89; //通过fitid查单据
    final static int TagGetFHCK_XiangHao = 96; //查询装箱信息
    final static int TagupSend_PackageBoxDelete = 116; //采购中心单箱删除
    final static int TagGetFHZXInfo = 115; //查询发货装箱信息
    /**
     * Values in this block are also unordered: 116, 115 and 120 appear before 100 and 97 to 99.
     */
    final static int TagupBYCW = 120; //编译仓位
    final static int TagGetFHList = 100; //查询发货单列表
    final static int Tagupsend_PackageBoxAddition = 97; //手持装箱
    final static int Tagupsend_PackageBoxDelPDA = 98; //删除装箱条目
    final static int Tagupsend_WareStockUpByBox = 99; //发货单上架
    final static int Tagupware_StockPayFitPDA = 101; //分货
    final static int Tagupware_StockPayFitPDACancel = 102; //撤销分货
    final static int Tagupsend_PackageBoxAdditionGroup = 113; //组合装箱
    final static int Tagupsend_PackFeeBillUpdatePrintStatus = 112; //修改是否已打印
    final static int TagGetDaYinData = 117; //打印PrintSendBoxTag
    final static int TagGetSaoMaXiLie = 119; //查询扫码序列
    final static int Tagupware_OverStockBackToWare = 118; //超库退仓
    final static int Tagupsend_WareStockUpBySellbill = 114; //手持ERP公单上架
    /**
     * These tags go above 255, so they need more than one byte if they are ever packed into a byte
     * field.
     */
    final static int TagGetDBSend_packagebox = 256;//点唱获取配置
    final static int TagUpsend_packageboxreceive = 257;//手持接受包裹
    final static int TagupCjm = 258;//导入条码
    final static int TagGetPub_selldepconfig_DirectSend = 103;  //"直发手持上架"
    final static int TagGetPub_selldepconfig_SinglePacker = 104; //单人装箱
    final static int TagGetPub_selldepconfig_IsPrintSendBoxLabel = 105;//在上架中是否需要打印箱标签
    final static int TagGetFenHuoListByFitId = 129;//二级分货时获取发货单列表
    final static int Tagupware_DividePalmStockDetail = 130;//二级分货生成
    final static int TagGetFenHuoZDMX = 131;//获取二级分货单
    final static int TagGetFitPrintData = 128;//打印货品信息
    final static int TagGetPubSelldepconfigAndSellDepDictionary = 132;//获取配置项集合
    /**
     * This line and the next share a label but use 133 and 134. Only the number tells them apart.
     */
    final static int TagGetPub_selldepconfigPDAstockByAllBill = 133;//获取此配置项手持是否用,，即是否PDA接单
    final static int TagGetPubSelldepconfigAndSellDepDictionary_PDAAcceptByBill = 134;//获取此配置项手持是否用,，即是否PDA接单
    final static int TagGetPubSelldepconfigAndSellDepDictionary_ClosePDATaskAlter = 135;//关闭PDA任务
    final static int Tagupsend_PDAAcceptStockTaskByBill = 136;
    final static int TagGetPubSelldepconfigAndSellDepDictionary_UseIntelligentWH = 137;//智能仓
    final static int Tagupware_AIboxCodeSearch = 144;//智能仓
    final static int Tagupware_AIOutBillupBoxAffirm = 145;//智能仓
    final static int TagGetPubSelldepconfigAndSellDepDictionary_ScanWarehouseOnRoost = 146;//智能仓
    final static int TagGetWare_defectiveGoodsData = 147;//次品入库
    final static int TagAddWare_defectiveGoods = 148;//次品入库事务
    final static int TagGetWare_defectiveGoodsDetailData = 149;//根据子表id查购详情
    /**
     * The defective-goods image tags run 152, 150, 151 and 153 in the file, so they are not listed
     * in numeric order.
     */
    final static int TagUpLoadCCKImage = 152;//超出自己库存的货品
    final static int TagAddDefectiveGoodsImage = 150;//次品入库货品图片
    final static int TagGetDefectiveGoodsImage = 151;//获取所有次品入库图片
    /**
     * 153 is the highest value from the 150s upward. The 256 to 258 tags above are the largest
     * overall.
     */
    final static int TagDelWare_defectiveGoodsDetailData = 153;//清除一张次品入库货品图片
}
