/*
 * The stub server's location endpoints: location checks (查看仓位, table "checkwarehouse"), the parts
 * at a location and their recorded counts (仓位配件: the shared "stock" table, and "locationcount"),
 * assist requests (协助任务, table "assist") and tallying of bill lines (理货, table "tallying").
 * GetCheckWareHouse sends no depid, so "checkwarehouse" rows carry none (Core's task rule).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

class Locations {

	static void register(StubServer s) {
		Store db = s.store;
		s.on("GetCheckWareHouse", q -> Core.openTasks(db, "checkwarehouse", q.get("palmno"), null));
		s.on("UpdateCheckStatus", q -> {
			JsonObject task = openTask(db, "checkwarehouse", q.get("serial"), q.get("palmno"));
			if (task == null) {
				return "无此查看仓位任务";
			}
			task.addProperty("fitstatus", q.get("fitstatus"));
			task.addProperty("remark", q.get("remark"));
			task.addProperty("waremaxcount", String.valueOf(Integer.parseInt(q.get("maxcount"))));
			return "1";
		});
		s.on("SaveTaskCheckWareHouse", q -> {
			for (String serial : q.get("serial").split("/")) {
				JsonObject task = openTask(db, "checkwarehouse", serial, q.get("palmno"));
				if (task != null) {
					task.addProperty("done", true);
					task.addProperty("checker", q.get("loginid"));
					for (JsonObject stock : db.where("stock", "depid", Store.str(db.first("pdas", "palmno", q.get("palmno")), "depid"),
							"fittingscoding", Store.str(task, "fittingscoding"), "warehouse", Store.str(task, "warehouse"))) {
						stock.addProperty("waremaxcount", Store.str(task, "waremaxcount"));
					}
				}
			}
			return true;
		});

		s.on("GetFitByWarehouse", q -> {
			List<JsonObject> parts = db.where("stock", "depid", q.get("depid"), "warehouse", q.get("warehouse"));
			parts.replaceAll(stock -> {
				JsonObject part = new JsonObject();
				for (String f : new String[]{"fittingscoding", "fittingsname", "wareamount", "carmodel", "oemcode", "factoryclass"}) {
					part.addProperty(f, Store.str(stock, f));
				}
				part.addProperty("newwarehouse", Store.str(stock, "warehouse"));
				JsonObject count = db.first("locationcount", "depid", q.get("depid"), "fittingscoding", Store.str(stock, "fittingscoding"));
				part.addProperty("pdNum", count == null ? "" : Store.str(count, "pdcount"));
				return part;
			});
			return parts;
		});
		s.on("upSub_PalmAddPDdataResult", q -> {
			count(db, q, q.get("fittingscoding"), q.get("pdcount"));
			return "1";
		});
		s.on("upSub_PalmAddPDdataResultAll", q -> {
			for (String piece : q.get("fitidNumStr").split("TX2323TX")) {
				String[] codeCount = piece.split("TX9696TX");
				count(db, q, codeCount[0], codeCount[1]);
			}
			return "1";
		});

		s.on("GetSubPalmstockdetailtemp", q -> {
			List<JsonObject> rows = Core.openTasks(db, "assist", q.get("palmno"), q.get("depid"));
			rows.replaceAll(row -> Core.withImages(db, row, "fitImgCount"));
			return rows;
		});
		s.on("upsub_DealWarehouseAssistance", q -> {
			JsonObject task = openTask(db, "assist", q.get("serial"), null);
			if (task == null) {
				return "该协助任务已处理";
			}
			if (Store.num(task, "dealtype") == 3 && !q.get("practicality").matches("\\d+")) {
				return "请输入实际数量";
			}
			task.addProperty("practicality", q.get("practicality"));
			task.addProperty("dealer", q.get("dealer"));
			task.addProperty("done", true);
			return "1";
		});

		s.on("CheckStockBill", q -> {
			JsonArray bills = new JsonArray();
			for (JsonObject line : db.where("tallying", "depid", q.get("depid"))) {
				JsonObject bill = new JsonObject();
				for (String f : new String[]{"buyno", "accid", "accname"}) {
					bill.addProperty(f, Store.str(line, f));
				}
				if (Store.num(line, "checkedcount") < Store.num(line, "notarraivedcount") && !bills.contains(bill)) {
					bills.add(bill);
				}
			}
			return bills;
		});
		s.on("BillDetial", q -> db.where("tallying", "buyno", q.get("buyno"), "depid", q.get("depid")));
		s.on("inventory", q -> {
			JsonObject line = db.first("tallying", "buyserial", q.get("buyserial"), "buyno", q.get("buyno"));
			if (line == null) {
				return "无此点货明细";
			}
			int checked = Store.num(line, "checkedcount") + Integer.parseInt(q.get("checkedcount"));
			if (checked < 0 || checked > Store.num(line, "notarraivedcount")) {
				return "点货数量超出未到货数量";
			}
			line.addProperty("checkedcount", String.valueOf(checked));
			line.addProperty("checker", q.get("LoginID"));
			return "1";
		});
	}

	/** The open task with this serial (of this PDA, when palmno is given), or null. */
	private static JsonObject openTask(Store db, String table, String serial, String palmno) {
		for (JsonObject task : db.where(table, "serial", serial)) {
			if (!Store.flag(task, "done") && (palmno == null || Store.str(task, "palmno").equals(palmno))) {
				return task;
			}
		}
		return null;
	}

	/** Records a part's counted quantity (absolute) in the department; the app sends no location. */
	private static void count(Store db, Map<String, String> q, String code, String pdcount) {
		int counted = Integer.parseInt(pdcount);
		JsonObject count = db.first("locationcount", "depid", q.get("depid"), "fittingscoding", code);
		if (count == null) {
			count = new JsonObject();
			count.addProperty("depid", q.get("depid"));
			count.addProperty("fittingscoding", code);
			db.add("locationcount", count);
		}
		count.addProperty("pdcount", String.valueOf(counted));
		count.addProperty("checker", q.get("checker"));
		count.addProperty("palmno", q.get("palmno"));
	}
}
