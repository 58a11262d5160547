/*
 * Builds request URLs for a remote PDA web service. Each public static method joins the base
 * address from UserinfoData.getWcfUrl(), a service file and operation name, and a query string,
 * then returns the text without sending anything. Most operations go to
 * Dyaca_Android_PDAService.svc, while the four put-away builders target
 * Dyaca_PutAway_PDAService.svc. Many URLs also carry session values that are read from
 * UserinfoData at call time: device id, username, department id and two static flags. Those values
 * must therefore be set before a URL is built. Only a few arguments pass through Uri.encode, and
 * several builders rewrite quotes and plus signs in part codes; all other values are inserted
 * verbatim.
 */
package com.app.data;

import android.net.Uri;

public class wcfData {

	// 上传图片
	public static String GetUpLoadImage(String image) {
		// Every builder in this class starts with a new StringBuilder local to the call, so no
		// builder state carries over from one call to the next.
		StringBuilder strUrl = new StringBuilder();
		// The base URL is joined to the service file with no separator, so getWcfUrl() must
		// already end in a slash for the service file to form its own path segment. The image
		// argument is appended as given.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upLoadImage?img=")
				.append(image);
		return strUrl.toString();
	}

	// 获取当前pda消息
	public static String GetTaskCount(String version) {
		StringBuilder strUrl = new StringBuilder();
		// Sends the session device id, username and department id plus the caller's version. If a
		// session String is null, StringBuilder.append writes the text null, so the URL is still
		// built but carries that word.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetTaskCount?palmno=")
				.append(UserinfoData.getPdaid()).append("&loginid=")
				.append(UserinfoData.getUsername()).append("&depid=")
				.append(UserinfoData.getDepid()).append("&version=")
				.append(version);
		return strUrl.toString();
	}

	// 清除消息
	public static String upsub_palmRushTakeRefresh(int refreshType) {
		StringBuilder strUrl = new StringBuilder();
		// The int refreshType is written as decimal text, so 2 becomes refreshType=2. Unlike the
		// task-count URL, depid comes last here.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upsub_palmRushTakeRefresh?palmno=")
				.append(UserinfoData.getPdaid()).append("&loginid=")
				.append(UserinfoData.getUsername()).append("&refreshType=")
				.append(refreshType).append("&depid=")
				.append(UserinfoData.getDepid());
		return strUrl.toString();
	}

	// 获取配件名称
	public static String GetFitIdByNumfit(String numfit) {
		StringBuilder strUrl = new StringBuilder();
		// numfit is inserted unchanged, so a value containing & or = would split into extra query
		// parameters instead of travelling as one value.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetFitIdByNumfit?numfit=")
				.append(numfit);
		return strUrl.toString();
	}

	// 获取菜单类型
	public static String GetAppMenuType() {
		StringBuilder strUrl = new StringBuilder();
		// The parameter is named login_id with an underscore, unlike loginid or LoginID elsewhere
		// in this class. It is filled from the session username, not from an argument.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetAppMenuType?login_id=")
				.append(UserinfoData.getUsername());
		return strUrl.toString();
	}

	// 获取系统配置参数值
	public static String GetPub_sysconfigParavalue(String paracode) {
		StringBuilder strUrl = new StringBuilder();
		// A lookup keyed only by paracode. No session value is appended, so the URL is the same
		// for every logged-in user.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetPub_sysconfigParavalue?paracode=")
				.append(paracode);
		return strUrl.toString();
	}

	// 获取下拉列表数据
	public static String GetWare_PDADisplayInfo() {
		StringBuilder strUrl = new StringBuilder();
		// There is no query string; the operation name ends the URL, so the base address plus this
		// path is the whole request.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetWare_PDADisplayInfo");
		return strUrl.toString();
	}

	// 获取下拉列表数据配置
	public static String GetPub_selldepconfig(String paracode) {
		StringBuilder strUrl = new StringBuilder();
		// Takes the caller's paracode plus the session depid, exactly like
		// GetPubSelldepconfigAndSellDepDictionary below.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetPub_selldepconfig?paracode=")
				.append(paracode).append("&depid=")
				.append(UserinfoData.getDepid());
		return strUrl.toString();
	}

	// 获取下拉列表数据配置 新
	public static String GetPubSelldepconfigAndSellDepDictionary(String paracode) {
		StringBuilder strUrl = new StringBuilder();
		// Identical query to GetPub_selldepconfig; only the operation name differs, so callers
		// choose between the two by endpoint, not by arguments.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetPubSelldepconfigAndSellDepDictionary?paracode=")
				.append(paracode).append("&depid=")
				.append(UserinfoData.getDepid());
		return strUrl.toString();
	}

	// 登陆
	public static String loginByLoginidAndPwd(String username, String pwd) {
		StringBuilder strUrl = new StringBuilder();
		// Both credentials go through Uri.encode, which percent-encodes reserved characters, so a
		// password a&b=c is sent as one value, a%26b%3Dc. The only other encoded arguments in this
		// class are remark in updateCheckStatus and description in addWare_defectiveGoods.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/CheckLogin?username=")
				.append(Uri.encode(username)).append("&pwd=").append(Uri.encode(pwd));
		return strUrl.toString();
	}

	// 切换工号
	public static String ChangUser() {
		StringBuilder strUrl = new StringBuilder();
		// The parameter names are capitalised here (PalmNo, LoginID), while most operations use
		// lower case. Copying parameter text between builders therefore needs care.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/ChangUser?PalmNo=")
				.append(UserinfoData.getPdaid()).append("&LoginID=")
				.append(UserinfoData.getUsername()).append("&depid=")
				.append(UserinfoData.getDepid());
		return strUrl.toString();
	}

	// 查询PDA版本
	public static String PDAStandard() {
		StringBuilder strUrl = new StringBuilder();
		// Takes no arguments, like GetPDAConfig and GetSaoMaXiLie, so the URL is fixed for a given
		// base address.
		strUrl.append(UserinfoData.getWcfUrl()).append(
				"Dyaca_Android_PDAService.svc/PDAStandard");
		return strUrl.toString();
	}

	// PDA配置
	public static String GetPDAConfig() {
		StringBuilder strUrl = new StringBuilder();
		strUrl.append(UserinfoData.getWcfUrl()).append(
				"Dyaca_Android_PDAService.svc/GetPDAConfig");
		return strUrl.toString();
	}

	// 获取下架的图片
	public static String GetFitImgUrl(String fitid) {
		StringBuilder strUrl = new StringBuilder();
		// fitid is inserted unchanged here. GetFitPrintData and the other part-code builders
		// further down strip quotes and replace plus signs first.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetFitImgUrl?fitid=")
				.append(fitid);
		return strUrl.toString();
	}

	// 扫码器的序列号
	public static String GetSaoMaXiLie() {
		StringBuilder strUrl = new StringBuilder();
		strUrl.append(UserinfoData.getWcfUrl()).append(
				"Dyaca_Android_PDAService.svc/GetSaoMaXiLie");
		return strUrl.toString();
	}

	// 获取已领用盘点数据
	public static String getSTakeStockData(String pdtype, String IsCheckType) {
		StringBuilder strUrl = new StringBuilder();
		// Both string flags are appended verbatim. palmno and depid come from the session, and
		// this URL carries no username.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetSTakeStockData?palmno=")
				.append(UserinfoData.getPdaid()).append("&pdtype=")
				.append(pdtype).append("&depid=")
				.append(UserinfoData.getDepid()).append("&IsCheckType=")
				.append(IsCheckType);
		return strUrl.toString();
	}

	// 更新盘点数量
	public static String upPdTaskCheck(String checktype, int serial,
			String pdcount) {
		StringBuilder strurl = new StringBuilder();
		// serial is an int and appears as decimal text. pdcount stays a String, so the caller
		// decides its exact formatting, such as 5 or 5.0.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/UpPdTaskCheck?checktype=")
				.append(checktype).append("&serial=").append(serial)
				.append("&pdcount=").append(pdcount).append("&palmno=")
				.append(UserinfoData.getPdaid()).append("&loginid=")
				.append(UserinfoData.getUsername());
		return strurl.toString();
	}

	// 保存本次任务数据
	public static String saveAllTask(String pdtype) {
		StringBuilder strurl = new StringBuilder();
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/SaveAllTask?LoginId=")
				.append(UserinfoData.getUsername()).append("&palmno=")
				.append(UserinfoData.getPdaid()).append("&pdtype=")
				.append(pdtype);
		return strurl.toString();
	}

	// 分拣上架获取库房的架号和层号
	public static String getPutStorageRackData(String warehouse, String insertype) {
		StringBuilder strurl = new StringBuilder();
		// This is the first of four builders that use the put-away service file. The session
		// username is sent under the parameter name longinID.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_PutAway_PDAService.svc/GetPutStorageRackData?palmno=")
				.append(UserinfoData.getPdaid())
				.append("&longinID=")
				.append(UserinfoData.getUsername())
				.append("&warehouse=")
				.append(warehouse)
				.append("&insertype=")
				.append(insertype);
		return strurl.toString();
	}

	// 更新数量
	public static String updataCountOnsale(String serial, String dealcount) {
		StringBuilder strurl = new StringBuilder();
		// updataCountOnsale and UpdataCountOnsaleAndSave build the same query with the same five
		// parameters in the same order; they differ only in operation name.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_PutAway_PDAService.svc/UpdataCountOnsale?serial=")
				.append(serial).append("&dealcount=").append(dealcount)
				.append("&palmno=").append(UserinfoData.getPdaid())
				.append("&loginid=").append(UserinfoData.getUsername());
		return strurl.toString();
	}

	// 保存数量
	public static String UpdataCountOnsaleAndSave(String serial, String dealcount) {
		StringBuilder strurl = new StringBuilder();
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_PutAway_PDAService.svc/UpdataCountOnsaleAndSave?serial=")
				.append(serial).append("&dealcount=").append(dealcount)
				.append("&palmno=").append(UserinfoData.getPdaid())
				.append("&loginid=").append(UserinfoData.getUsername());
		return strurl.toString();
	}

	// 保存上架
	public static String savaOnsale(String serial) {
		StringBuilder strurl = new StringBuilder();
		// Only the serial is sent; no device or user identity is appended for this operation.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_PutAway_PDAService.svc/SavaOnsale?serial=")
				.append(serial);
		return strurl.toString();
	}

	// 移库任务
	public static String getRemoveStorage() {
		StringBuilder strurl = new StringBuilder();
		// The session device id is the only parameter.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetRemoveStorage?palmno=")
				.append(UserinfoData.getPdaid());
		return strurl.toString();
	}

	// 保存移库数量
	public static String saveRemoveCount(String serial, Boolean Ismove) {
		StringBuilder strurl = new StringBuilder();
		// The Boolean object is converted by String.valueOf, which gives true or false, or the
		// text null when the caller passes null.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/SaveRemoveCount?serial=")
				.append(serial).append("&Ismove=").append(Ismove)
				.append("&palmno=").append(UserinfoData.getPdaid())
				.append("&loginid=").append(UserinfoData.getUsername());
		return strurl.toString();
	}

	// 保存本次移库任务数据
	public static String saveAllRemoveTask() {
		StringBuilder strurl = new StringBuilder();
		// Sends identity only: palmno and loginid from the session, with no task data.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/SaveAllRemoveTask?palmno=")
				.append(UserinfoData.getPdaid()).append("&loginid=")
				.append(UserinfoData.getUsername());
		return strurl.toString();
	}

	// 根据库位获取配件
	public static String GetFitByWarehouse(String warehouse) {
		StringBuilder strurl = new StringBuilder();
		// Sends the caller's warehouse code together with the session department id.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetFitByWarehouse?depid=")
				.append(UserinfoData.getDepid()).append("&warehouse=")
				.append(warehouse);
		return strurl.toString();
	}

	// 快速盘点外盘上传数量
	public static String upSub_PalmAddPDdataResult(String fittingscoding,
			String pdcount) {
		StringBuilder strurl = new StringBuilder();
		// One part code and its count are sent; the username goes under checker, not loginid.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upSub_PalmAddPDdataResult?depid=")
				.append(UserinfoData.getDepid()).append("&palmno=")
				.append(UserinfoData.getPdaid()).append("&fittingscoding=")
				.append(fittingscoding).append("&checker=")
				.append(UserinfoData.getUsername()).append("&pdcount=")
				.append(pdcount);
		return strurl.toString();
	}

	// 全部同步
	public static String upSub_PalmAddPDdataResultAll(String fitidNumStr) {
		StringBuilder strurl = new StringBuilder();
		// fitidNumStr carries the whole batch in a single unencoded query value. Its internal
		// format is built by the caller, and a long batch produces a long URL.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upSub_PalmAddPDdataResultAll?depid=")
				.append(UserinfoData.getDepid()).append("&palmno=")
				.append(UserinfoData.getPdaid()).append("&fitidNumStr=")
				.append(fitidNumStr).append("&checker=")
				.append(UserinfoData.getUsername());
		return strurl.toString();
	}

	// 获取库房信息
	public static String getCheckWareHouse(String SiftType) {
		StringBuilder strurl = new StringBuilder();
		// Sends the session device id with the caller's SiftType filter.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetCheckWareHouse?palmno=")
				.append(UserinfoData.getPdaid()).append("&SiftType=")
				.append(SiftType);
		return strurl.toString();
	}

	// 快速筛选保存
	public static String updateCheckStatus(String serial, String fitstatus,
			String remark, String maxcount) {
		StringBuilder strurl = new StringBuilder();
		// Only remark is encoded, so remark "a b" becomes a%20b. serial, fitstatus and maxcount
		// are appended as given.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/UpdateCheckStatus?serial=")
				.append(serial)
				// 序号
				.append("&fitstatus=")
				.append(fitstatus)
				// 标识
				.append("&palmno=")
				.append(UserinfoData.getPdaid())
				// PDA标识
				.append("&loginid=")
				.append(UserinfoData.getUsername()).append("&remark=")
				// 登录名
				.append(Uri.encode(remark))
				// 备注
				.append("&maxcount=").append(maxcount);
		// 实盘数
		return strurl.toString();
	}

	// 快速建库位调仓新
	public static String moveWare(String fittingscoding, String newwarehouse) {
		StringBuilder strurl = new StringBuilder();
		// moveWare and upBYCW send the same five parameters in the same order and differ only in
		// operation name. upTiaoCang sends the same five values in a different order.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/MoveWare?fittingscoding=")
				.append(fittingscoding)
				.append("&newwarehouse=")
				.append(newwarehouse)
				.append("&palmno=").append(UserinfoData.getPdaid())
				.append("&loginid=").append(UserinfoData.getUsername())
				.append("&depid=").append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 快速建库位调仓保存
	public static String upBYCW(String fittingscoding, String newwarehouse) {
		StringBuilder strurl = new StringBuilder();
		// Same query as moveWare; only the operation name upBYCW changes.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upBYCW?fittingscoding=")
				.append(fittingscoding)
				.append("&newwarehouse=")
				.append(newwarehouse)
				.append("&palmno=").append(UserinfoData.getPdaid())
				.append("&loginid=").append(UserinfoData.getUsername())
				.append("&depid=").append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 快速建库位获取货架信息
	public static String checkNewhouseCode(String newwarehouse, String depid) {
		StringBuilder strurl = new StringBuilder();
		// The department id is read from UserinfoData.getDepid(), and newwarehouse follows it
		// verbatim.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/CheckNewhouseCode?depid=")
				// 公司ID
				.append(UserinfoData.getDepid())
				// 库位物料编码
				.append("&newwarehouse=").append(newwarehouse);
		return strurl.toString();
	}

	// 库位信息回收
	public static String saveTaskCheckWareHouse(String serial) {
		StringBuilder strurl = new StringBuilder();
		// Sends palmno, the caller's serial and the session username, in that order.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/SaveTaskCheckWareHouse?palmno=")
				.append(UserinfoData.getPdaid())
				.append("&serial=").append(serial)
				.append("&loginid=")
				.append(UserinfoData.getUsername());
		return strurl.toString();
	}

	// 一键下架
	public static String upsend_AllocatePDAByWareGroup() {
		StringBuilder strurl = new StringBuilder();
		// UseIntelligentWH is read directly as a static field and turned into text when the URL is
		// built. Changing the flag later does not alter a URL that has already been built.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upsend_AllocatePDAByWareGroup?palmno=")
				// PDA标识
				.append(UserinfoData.getPdaid())
				.append("&depid=").append(UserinfoData.getDepid())
				.append("&UseIntelligentWH=").append(UserinfoData.UseIntelligentWH);
		return strurl.toString();
	}

	// 根据单号一键下架
	public static String upsend_PDAAcceptStockTaskByBill(String billno) {
		StringBuilder strurl = new StringBuilder();
		// Sends the same three session values as the one-key pick URL above, with billno added
		// last.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upsend_PDAAcceptStockTaskByBill?palmno=")
				.append(UserinfoData.getPdaid()).append("&depid=")
				.append(UserinfoData.getDepid())
				.append("&UseIntelligentWH=")
				.append(UserinfoData.UseIntelligentWH).append("&billno=")
				.append(billno);
		return strurl.toString();
	}

	// 在线盘点->扫描->确定 获取坐标 配件名称
	public static String GetTakeBillandStockData(String OrderType,
			String payplacename) {
		StringBuilder strurl = new StringBuilder();
		// Combines the caller's order type and position name with the session palmno and depid;
		// both caller values are inserted raw.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetTakeBillandStockData?palmno=")
				.append(UserinfoData.getPdaid()).append("&OrderType=")
				.append(OrderType).append("&payplacename=")
				.append(payplacename).append("&depid=")
				.append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 更新盘点数量
	public static String UpdataStockCount(String dealcount, String serial) {
		StringBuilder strurl = new StringBuilder();
		// dealcount comes before serial here, following the argument order rather than the
		// serial-first order of updataCountOnsale.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/UpdataStockCount?dealcount=")
				.append(dealcount).append("&loginid=")
				.append(UserinfoData.getUsername()).append("&serial=")
				.append(serial).append("&depid=")
				.append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 新增明细档
	public static String SaveStockUp(String billno, String stocktype,
			String fittingscoding, String serial) {
		StringBuilder strurl = new StringBuilder();
		// No session values are appended; the row is identified only by bill number, stock type,
		// part code and serial.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/SaveStockUp?billno=")
				.append(billno).append("&stocktype=").append(stocktype)
				.append("&fittingscoding=").append(fittingscoding)
				.append("&serial=").append(serial);
		return strurl.toString();

	}

	// 集体保存
	public static String SaveStockUpAll(String plstockInfo) {

		StringBuilder strurl = new StringBuilder();

		// plstockInfo carries the whole batch in one unencoded value, so any separators inside it
		// must be characters that the query string leaves intact.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/SaveStockUpAll?plstockInfo=")
				.append(plstockInfo);

		return strurl.toString();

	}

	// AI盒号查询 库位编号
	public static String upware_AIboxCodeSearch(String boxCode) {
		StringBuilder strurl = new StringBuilder();
		// Sends the box code alone.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upware_AIboxCodeSearch?boxCode=")
				.append(boxCode);
		return strurl.toString();
	}

	// AI盒号出库确认
	public static String upware_AIOutBillupBoxAffirm(String boxCode) {
		StringBuilder strurl = new StringBuilder();

		// Adds the session username as loginid after the box code; the search variant above sends
		// the box code alone.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upware_AIOutBillupBoxAffirm?boxCode=")
				.append(boxCode)
				.append("&loginid=").append(UserinfoData.getUsername());
		return strurl.toString();
	}

	// 获取供货商
	public static String GetGYS() {
		StringBuilder strurl = new StringBuilder();
		// Sends only the session department id.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetGYS?depid=")
				.append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 验货 -> 获取采购单
	public static String GetCGDH(String accidStr) {
		StringBuilder strurl = new StringBuilder();
		// PDACheckDirectUpRack is a static flag appended in its text form. It is also sent by
		// upDianHuo and upDianYanWC, so all three carry the same value for a given session.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetCGDH?depid=")
				.append(UserinfoData.getDepid())
				.append("&PDACheckDirectUpRack=")
				.append(UserinfoData.PDACheckDirectUpRack)
				.append("&checker=").append(UserinfoData.getUsername())
				.append("&accidStr=").append(accidStr);
		return strurl.toString();
	}

	// 获取订货单
	public static String GetDianHuoInfo(String buynoStr, int OrderbyFlag) {
		StringBuilder strurl = new StringBuilder();

		// OrderbyFlag is an int and is written as decimal text. The intelligent-warehouse flag is
		// sent here under the name userIntelligentWH.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetDianHuoInfo?depid=")
				.append(UserinfoData.getDepid())
				.append("&buynoStr=").append(buynoStr)
				.append("&userIntelligentWH=").append(UserinfoData.UseIntelligentWH)
				.append("&OrderbyFlag=").append(OrderbyFlag);
		return strurl.toString();
	}

	// 调仓
	public static String upTiaoCang(String fittingscoding, String newwarehouse) {
		StringBuilder strurl = new StringBuilder();
		// Sends the same five values as moveWare, but with the identity fields first and the part
		// code and new location last.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upTiaoCang?loginid=")
				.append(UserinfoData.getUsername())
				.append("&palmno=").append(UserinfoData.getPdaid())
				.append("&depid=").append(UserinfoData.getDepid())
				.append("&fittingscoding=")
				.append(fittingscoding)
				.append("&newwarehouse=").append(newwarehouse);
		return strurl.toString();
	}

	// 采购验货>>点货
	public static String upDianHuo(String buynoStr, String buyserialStr,
			String checkcountStr, String CheckedIntelligentStr) {
		StringBuilder strurl = new StringBuilder();
		// Three session or flag values come first and the username goes under checker. The four
		// caller strings follow, unencoded and in argument order.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upDianHuo?checker=")
				.append(UserinfoData.getUsername())
				.append("&PDACheckDirectUpRack=")
				.append(UserinfoData.PDACheckDirectUpRack)
				.append("&palmno=")
				.append(UserinfoData.getPdaid())
				// 单据编码
				.append("&buynoStr=")
				.append(buynoStr)
				// 单据大序号
				.append("&buyserialStr=")
				.append(buyserialStr)
				// 实收
				.append("&checkcountStr=")
				.append(checkcountStr)
				// 智能仓库标志
				.append("&checkedIntelligentStr=")
				.append(CheckedIntelligentStr);
		return strurl.toString();
	}

	// 采购验货 点验完成
	public static String upDianYanWC(String buynoStr, String SplitAIWHStr) {
		StringBuilder strurl = new StringBuilder();
		// Sends checker, the direct-up-rack flag, buynoStr and SplitAIWHStr; there is no device
		// id.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upDianYanWC?checker=")
				.append(UserinfoData.getUsername())
				.append("&PDACheckDirectUpRack=")
				.append(UserinfoData.PDACheckDirectUpRack)
				.append("&buynoStr=")
				.append(buynoStr)
				.append("&SplitAIWHStr=")
				.append(SplitAIWHStr);
		return strurl.toString();
	}

	// 获取库存数量
	public static String GetKuCunNum(String fittingscoding) {
		StringBuilder strurl = new StringBuilder();
		// Looks up by part code within the session department.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetKuCunNum?depid=")
				.append(UserinfoData.getDepid())
				.append("&fittingscoding=").append(fittingscoding);
		return strurl.toString();
	}

	// 获取待验货单
	public static String CheckStockBill() {
		StringBuilder strUrl = new StringBuilder();
		// Sends only the session department id.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/CheckStockBill?depid=")
				.append(UserinfoData.getDepid());
		return strUrl.toString();
	}

	// 获取待验货单详情
	public static String BillDetial(String buyno) {
		StringBuilder strUrl = new StringBuilder();
		// BillDetial and BillDetialPro both put depid last, but one keys on buyno and the other on
		// Accid.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/BillDetial?buyno=")
				.append(buyno).append("&depid=").append(UserinfoData.getDepid());
		return strUrl.toString();
	}

	// 获取待验货单详情
	public static String BillDetialPro(String Accid) {
		StringBuilder strUrl = new StringBuilder();
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/BillDetialPro?Accid=")
				.append(Accid).append("&depid=").append(UserinfoData.getDepid());
		return strUrl.toString();
	}

	// 收货确定
	public static String inventory(String buyserial, String buyno,
			String checkedcount, String CheckedIntelligent) {
		StringBuilder strurl = new StringBuilder();
		// The session username goes under LoginID with capitals; the other four values are caller
		// strings in argument order.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/inventory?buyserial=")
				.append(buyserial)
				.append("&buyno=").append(buyno)
				.append("&checkedcount=").append(checkedcount)
				// 登录ID
				.append("&LoginID=").append(UserinfoData.getUsername())
				.append("&CheckedIntelligent=").append(CheckedIntelligent);
		return strurl.toString();
	}

	// 点验
	public static String InventoryProving(String BuySerial, String checkdcount) {
		StringBuilder strurl = new StringBuilder();
		// No session values are added; only BuySerial and checkdcount go into the URL.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/InventoryProving?BuySerial=")
				.append(BuySerial).append("&checkdcount=").append(checkdcount);
		return strurl.toString();
	}

	// 获取采购退货单
	public static String GetBuy_stockOut() {
		StringBuilder strUrl = new StringBuilder();
		// Takes no arguments and sends no session value, so the URL is fixed for a given base
		// address.
		strUrl.append(UserinfoData.getWcfUrl()).append(
				"Dyaca_Android_PDAService.svc/GetBuy_stockOut");
		return strUrl.toString();
	}

	// 上传退货验货数量
	public static String upbuy_stockoutchecked(int stockoutserial,
			String fittingscoding, int checkedcount) {
		StringBuilder strurl = new StringBuilder();
		// Both int arguments become decimal text, so stockoutserial 17 and checkedcount 3 give
		// stockoutserial=17 and checkedcount=3.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upbuy_stockoutchecked?stockoutserial=")
				.append(stockoutserial).append("&fittingscoding=")
				.append(fittingscoding).append("&checkedcount=")
				.append(checkedcount).append("&loginid=")
				.append(UserinfoData.getUsername());
		return strurl.toString();
	}

	// 获取退货验货配件信息
	public static String upbuy_outcheckfittingsinfo(int stockoutserial,
			String fittingscoding) {
		StringBuilder strurl = new StringBuilder();

		// The question mark ends one append and the first parameter starts the next; the resulting
		// text is the same as writing them together.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upbuy_outcheckfittingsinfo?")
				.append("stockoutserial=").append(stockoutserial)
				.append("&fittingscoding=").append(fittingscoding);
		return strurl.toString();
	}

	// 获取退货验货明细
	public static String GetStockoutcheckdetail(int stockoutserial) {
		StringBuilder strurl = new StringBuilder();

		// Sends a single int key, with no session values.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetStockoutcheckdetail?")
				.append("stockoutserial=").append(stockoutserial);
		return strurl.toString();
	}

	// 根据配件寻找架号和层数
	public static String SerchbyFittingCoding(String fittingscoding) {
		StringBuilder strurl = new StringBuilder();
		// Searches by part code within the session department.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/SerchbyFittingCoding?fittingscoding=")
				.append(fittingscoding)
				.append("&depid=").append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 出口商比价单扫描
	public static String upCjm(String fittingscoding, String factoryclass) {
		StringBuilder strurl = new StringBuilder();
		// Sends only the caller's part code and factoryclass.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upCjm?fittingscoding=")
				.append(fittingscoding)
				.append("&factoryclass=").append(factoryclass);
		return strurl.toString();
	}

	// 底盘扫描打包-> 获取发货批次
	public static String GetSendbatch() {
		StringBuilder strurl = new StringBuilder();
		// The session department is sent under the parameter name senddep.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetSendbatch?senddep=")
				.append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 底盘扫描打包->扫描包装盒号
	public static String GetSendBoxInfoForAndroidByPackboxno(String packboxno) {
		StringBuilder strurl = new StringBuilder();
		// Sends the caller's box number followed by the session depid.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetSendBoxInfoForAndroidByPackboxno?packboxno=")
				.append(packboxno).append("&depid=")
				.append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 底盘扫描打包->添加到发货批次
	public static String updatesend_AddtoSendbatch(String sendboxserial,
			String sendbatchno) {
		StringBuilder strurl = new StringBuilder();
		// addcarriage is fixed at 0 inside the literal, so callers cannot change it. The session
		// username follows as loginid.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/updatesend_AddtoSendbatch?sendboxserial=")
				.append(sendboxserial).append("&sendbatchno=")
				.append(sendbatchno).append("&addcarriage=0&loginid=")
				.append(UserinfoData.getUsername());
		return strurl.toString();
	}

	// 获取拍照的配件信息
	public static String GetSubPalmstockdetailtemp() {
		StringBuilder strurl = new StringBuilder();

		// Only device and department identify the request.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetSubPalmstockdetailtemp?palmno=")
				// PDA标识
				.append(UserinfoData.getPdaid())
				.append("&depid=").append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 协助建库位保存
	public static String upsub_DealWarehouseAssistance(String serial,
			String practicality) {
		StringBuilder strurl = new StringBuilder();
		// The session username is sent under the name dealer.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upsub_DealWarehouseAssistance?serial=")
				// 序号
				.append(serial)
				.append("&practicality=").append(practicality)
				.append("&dealer=").append(UserinfoData.getUsername());
		return strurl.toString();
	}

	// 根据单号获取产品
	public static String GetFHCK_DanJu(int HavingFlag, int orderFlag,
			String deliverylocation, String billno) {
		StringBuilder strurl = new StringBuilder();
		// The two int flags become decimal text, deliverylocation and billno are appended raw, and
		// depid comes last.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetFHCK_DanJu?HavingFlag=")
				.append(HavingFlag)
				.append("&orderFlag=").append(orderFlag)
				.append("&deliverylocation=").append(deliverylocation)
				.append("&billno=").append(billno).append("&depid=")
				.append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 根令号扫描查询配件
	public static String GetFHCK_DanJuByFit(String fitid) {
		StringBuilder strurl = new StringBuilder();
		// 去掉引号，加号换成服务端约定的占位串
		String s = fitid.replace("\"", "");
		// For example, an input of "AB+12" including its quotes becomes AB12 with the placeholder
		// in place of the plus. The query never receives a raw plus, which form decoding would
		// read as a space. A null fitid throws NullPointerException at the earlier replace, before
		// any URL exists.
		s = s.replace("+", "TXJIAHAOTX");
		// The cleaned value s is appended, not the original fitid.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetFHCK_DanJuByFit?fitid=")
				// 根令号
				.append(s)
				.append("&depid=").append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 获取箱号
	public static String GetFHCK_XiangHao(String accid) {
		StringBuilder strurl = new StringBuilder();
		// Sends the caller's accid and the session depid.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetFHCK_XiangHao?accid=")
				.append(accid)
				.append("&depid=").append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 上传绑定信息
	public static String upsend_PackageBoxAddition(String accid,
			String accname, String transportserial, String billway, int isgroup) {
		StringBuilder strurl = new StringBuilder();

		// isgroup is an int written as decimal text, and the session username goes under packer.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upsend_PackageBoxAddition?accid=")
				.append(accid).append("&accname=")
				.append(accname).append("&transportserial=")
				.append(transportserial).append("&packer=")
				.append(UserinfoData.getUsername()).append("&billway=")
				.append(billway)
				.append("&isgroup=")
				.append(isgroup)
				.append("&depid=").append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 删除包装盒
	public static String upsend_PackageBoxDelPDA(String packboxno) {
		StringBuilder strurl = new StringBuilder();
		// Sends the box number alone.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upsend_PackageBoxDelPDA?packboxno=")
				.append(packboxno);
		return strurl.toString();
	}

	// 按箱出货
	public static String upsend_WareStockUpByBox(String packagenoall) {
		StringBuilder strurl = new StringBuilder();
		// The session department is sent under the name depidw here, while most builders call it
		// depid.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upsend_WareStockUpByBox?depidw=")
				// 获取单据公司ID
				.append(UserinfoData.getDepid())
				// 用户
				.append("&deliveryer=").append(UserinfoData.getUsername())
				// 批次
				.append("&packagenoall=").append(packagenoall);
		return strurl.toString();
	}

	// 打印标识
	public static String upsend_PackFeeBillUpdatePrintStatus(String packboxno,
			int isinform) {
		StringBuilder strurl = new StringBuilder();

		// isinform is an int flag written as decimal text, and packer carries the session
		// username.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upsend_PackFeeBillUpdatePrintStatus?packboxno=")
				.append(packboxno)
				.append("&isinform=").append(isinform)
				.append("&packer=").append(UserinfoData.getUsername());
		return strurl.toString();
	}

	// 获取面单的信息
	public static String GetFHList(String billnoStr, int flag) {
		StringBuilder strurl = new StringBuilder();

		// No session values are added; billnoStr and the int flag make up the whole query.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetFHList?billnoStr=")
				.append(billnoStr)
				.append("&flag=").append(flag);
		return strurl.toString();
	}

	// 添加到出货清单
	public static String upware_StockPayFitPDA(String billno,
			String fittingscoding, String stocktype, int dealcount,
			String packboxno) {
		StringBuilder strurl = new StringBuilder();
		// 去掉引号，加号换成服务端约定的占位串
		String s = fittingscoding.replace("\"", "");
		// Applies the same cleaning as GetFHCK_DanJuByFit. A null fittingscoding throws
		// NullPointerException before the URL is started.
		s = s.replace("+", "TXJIAHAOTX");

		// The cleaned code s is sent, while billno, stocktype and packboxno are inserted
		// unchanged.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upware_StockPayFitPDA?billno=")
				.append(billno)
				// 配件编码
				.append("&fittingscoding=").append(s)
				.append("&stocktype=").append(stocktype)
				// 出货量
				.append("&dealcount=").append(dealcount)
				// 包装盒编号
				.append("&packboxno=").append(packboxno)
				.append("&loginid=").append(UserinfoData.getUsername());
		return strurl.toString();
	}

	// 删除明细档
	public static String upware_StockPayFitPDACancel(String billno,
			String fittingscoding, String stocktype, int dealcount,
			String packboxno) {
		StringBuilder strurl = new StringBuilder();
		// 去掉引号，加号换成服务端约定的占位串
		String s = fittingscoding.replace("\"", "");
		// Uses the same cleaning as upware_StockPayFitPDA, so a given part code is sent in the
		// same form by both the add and the cancel call.
		s = s.replace("+", "TXJIAHAOTX");
		// Sends the same parameters as the add call, except loginid, which this URL does not
		// append.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upware_StockPayFitPDACancel?billno=")
				.append(billno)
				// 配件编码
				.append("&fittingscoding=").append(s)
				.append("&stocktype=").append(stocktype)
				// 出货量
				.append("&dealcount=").append(dealcount).append("&packboxno=")
				.append(packboxno);

		return strurl.toString();
	}

	// 到城绑定方式
	public static String upsend_PackageBoxAdditionGroup(String accid,
			String accname, String transportserial, String billway,
			int billserial, int packcount) {
		StringBuilder strurl = new StringBuilder();

		// Extends the single binding URL with billserial and packcount and leaves out isgroup;
		// both ints become decimal text.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upsend_PackageBoxAdditionGroup?accid=")
				.append(accid).append("&accname=")
				.append(accname).append("&transportserial=")
				.append(transportserial)
				.append("&packer=")
				.append(UserinfoData.getUsername()).append("&billway=")
				.append(billway).append("&depid=")
				.append(UserinfoData.getDepid())
				.append("&billserial=")
				.append(billserial)
				.append("&packcount=")
				.append(packcount);
		return strurl.toString();
	}
	
	// 默认出货
	public static String upsend_WareStockUpBySellbill(String billno,int packagecount
			,String accid,String accname,String billway,String selltype){
		StringBuilder strurl = new StringBuilder();
		
		// Six caller values come first, then depid and deliveryer from the session.
		strurl.append(UserinfoData.getWcfUrl())
		.append("Dyaca_Android_PDAService.svc/upsend_WareStockUpBySellbill?billno=")
		.append(billno).append("&packagecount=")
		.append(packagecount).append("&accid=")
		.append(accid)
		.append("&accname=")
		.append(accname)
		.append("&billway=")
		.append(billway)
		.append("&selltype=")
		.append(selltype)
		.append("&depid=")
		.append(UserinfoData.getDepid())
		.append("&deliveryer=")
		.append(UserinfoData.getUsername());
		
		return strurl.toString();
	}

	// 发货子档信息
	public static String GetFHZXInfo(String packboxno) {
		StringBuilder strurl = new StringBuilder();

		// Sends the box number alone.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetFHZXInfo?packboxno=")
				.append(packboxno);
		return strurl.toString();
	}

	// 移除面单
	public static String upSend_PackageBoxDelete(String packboxno,
			int billserial) {
		StringBuilder strurl = new StringBuilder();
		// billserial is an int written as decimal text after the box number.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upSend_PackageBoxDelete?packboxno=")
				.append(packboxno)
				.append("&billserial=").append(billserial);
		return strurl.toString();
	}

	// 明细档获取打印数据
	public static String GetDaYinData(String id, int isZX, String jianshuNum,
			String accid) {
		// Only double quotes are removed from id, and plus signs are left as they are. A null id
		// throws NullPointerException here, before any URL exists.
		String ss = id.replace("\"", "");
		StringBuilder strUrl = new StringBuilder();
		// isZX is an int, while jianshuNum is a String, so the count is sent exactly as the caller
		// formats it.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetDaYinData?id=")
				.append(ss).append("&isZX=")
				.append(isZX).append("&accid=").append(accid)
				.append("&jianshuNum=").append(jianshuNum)
				.append("&depid=").append(UserinfoData.getDepid())
				.append("&loginid=").append(UserinfoData.getUsername());
		return strUrl.toString();
	}

	// 库存外退回仓库
	public static String upware_OverStockBackToWare(String billno) {
		StringBuilder strUrl = new StringBuilder();
		// Sends the bill number alone.
		strUrl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upware_OverStockBackToWare?billno=")
				.append(billno);
		return strUrl.toString();
	}

	// 获取打印标签信息
	public static String GetFitPrintData(String fitid) {

		StringBuilder strurl = new StringBuilder();
		// 去掉引号，加号换成服务端约定的占位串
		fitid = fitid.replace("\"", "");
		// The parameter variable itself is reassigned. Java passes the reference by value, so the
		// caller's string keeps its original content.
		fitid = fitid.replace("+", "TXJIAHAOTX");
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetFitPrintData?fitid=")
				.append(fitid)
				// 公司标识
				.append("&depid=").append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 根据配件获取分货清单
	public static String GetFenHuoListByFitId(String fitid) {

		StringBuilder strurl = new StringBuilder();
		// 去掉引号，加号换成服务端约定的占位串
		fitid = fitid.replace("\"", "");
		// Same cleaning as GetFitPrintData, applied to the local parameter before it is appended.
		fitid = fitid.replace("+", "TXJIAHAOTX");
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetFenHuoListByFitId?fitid=")
				.append(fitid)
				// 公司标识
				.append("&depid=").append(UserinfoData.getDepid());
		return strurl.toString();
	}

	// 出货明细分货
	public static String upware_DividePalmStockDetail(String billno,
			String stocktype, String fitid, String DivideUpQty, int SendToNail) {

		StringBuilder strurl = new StringBuilder();

		// 去掉引号，加号换成服务端约定的占位串
		fitid = fitid.replace("\"", "");
		// For example, a value XY+Z becomes XY, then the placeholder, then Z; quotes are dropped
		// in the line above.
		fitid = fitid.replace("+", "TXJIAHAOTX");

		// DivideUpQty is a String and SendToNail an int, and the session username goes under
		// loginname.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/upware_DividePalmStockDetail?billno=")
				.append(billno).append("&stocktype=").append(stocktype)
				.append("&fitid=").append(fitid)
				.append("&DivideUpQty=").append(DivideUpQty)
				.append("&SendToNail=")
				.append(SendToNail)
				.append("&loginname=")
				.append(UserinfoData.getUsername());
		return strurl.toString();
	}

	// 分货子档
	public static String GetFenHuoZDMX(String flag, String billno,
			int accid, String depidw) {
		StringBuilder strurl = new StringBuilder();

		// Unlike most builders, the department value comes from the depidw argument instead of the
		// session, and accid is an int.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetFenHuoZDMX?flag=")
				.append(flag).append("&billno=").append(billno)
				.append("&accid=")
				.append(accid).append("&depidw=")
				// 公司ID
				.append(depidw);
		return strurl.toString();
	}

	// 获取次品数据
	public static String GetWare_defectiveGoodsData(String fitid){
		StringBuilder strUrl = new StringBuilder();
		// fitid is appended raw, without the quote and plus cleaning that the shipping builders
		// apply.
		strUrl.append(UserinfoData.getWcfUrl())
		.append("Dyaca_Android_PDAService.svc/GetWare_defectiveGoodsData?fitid=")
			.append(fitid).append("&depid=").append(UserinfoData.getDepid());
		return strUrl.toString();
	}
	
	// 新增次品
	public static String addWare_defectiveGoods(String fitid,String description,int defectiveGoodsHeaderID){
		StringBuilder strUrl = new StringBuilder();
		// description is the only encoded value, and fitid is inserted as given; the header id is
		// an int written as decimal text.
		strUrl.append(UserinfoData.getWcfUrl())
		.append("Dyaca_Android_PDAService.svc/addWare_defectiveGoods?fitid=")
			.append(fitid)
			.append("&depid=").append(UserinfoData.getDepid())
			.append("&description=").append(Uri.encode(description))
			.append("&defectiveGoodsHeaderID=").append(defectiveGoodsHeaderID)
			.append("&loginid=").append(UserinfoData.getUsername());
		return strUrl.toString();
	}
	
	// 获取次品明细
	public static String GetWare_defectiveGoodsDetailData(int defectiveGoodsHeaderID){
		StringBuilder strurl = new StringBuilder();
		// Sends a single int key, with no session values.
		strurl.append(UserinfoData.getWcfUrl())
		.append("Dyaca_Android_PDAService.svc/GetWare_defectiveGoodsDetailData?")		
			.append("defectiveGoodsHeaderID=")
			.append(defectiveGoodsHeaderID);
		return strurl.toString();
	}
	
	// 新增次品图片，明细ID以defectiveGoodsHeaderID参数传递
	public static String addDefectiveGoodsImage(int defectiveGoodsDetailID,int fileID,String loginid){
		StringBuilder strurl = new StringBuilder();
		// fileID comes first, then the session username, then the int id.
		strurl.append(UserinfoData.getWcfUrl())
		.append("Dyaca_Android_PDAService.svc/addDefectiveGoodsImage?")	
			.append("fileID=")
			.append(fileID)
			.append("&loginid=").append(UserinfoData.getUsername())
			.append("&defectiveGoodsHeaderID=")
			.append(defectiveGoodsDetailID);
		return strurl.toString();
	}
	
	// 获取次品图片
	public static String GetDefectiveGoodsImage(int defectiveGoodsDetailID){
		StringBuilder strurl = new StringBuilder();
		// Sends one int id under defectiveGoodsDetailID and nothing from the session.
		strurl.append(UserinfoData.getWcfUrl())
		.append("Dyaca_Android_PDAService.svc/GetDefectiveGoodsImage?")	
		.append("defectiveGoodsDetailID=")
		.append(defectiveGoodsDetailID);
		return strurl.toString();
	}
	
	// 删除次品明细
	public static String DelWare_defectiveGoodsDetailData(int defectiveGoodsDetailID){
		StringBuilder strurl = new StringBuilder();
		// Same shape as GetDefectiveGoodsImage, with a different operation name.
		strurl.append(UserinfoData.getWcfUrl())
		.append("Dyaca_Android_PDAService.svc/DelWare_defectiveGoodsDetailData?")	
		.append("defectiveGoodsDetailID=")
		.append(defectiveGoodsDetailID);
		return strurl.toString();
	}
	
	// 获取调拨包装盒
	public static String GetDBSend_packagebox(){
		StringBuilder strurl = new StringBuilder();
		// Sends only the session department id.
		strurl.append(UserinfoData.getWcfUrl())
				.append("Dyaca_Android_PDAService.svc/GetDBSend_packagebox?depid=")
				.append(UserinfoData.getDepid());
		return strurl.toString();
	}
	
	// 包装盒接收
	public static String upsend_packageboxreceive(String packboxno){
		StringBuilder strurl = new StringBuilder();
		
		// loginid comes before packboxno here, the reverse of the order most builders use.
		strurl.append(UserinfoData.getWcfUrl())
		.append("Dyaca_Android_PDAService.svc/upsend_packageboxreceive?loginid=")
		.append(UserinfoData.getUsername()).append("&packboxno=").append(packboxno);
		return strurl.toString();
	}
}
