/*
 * The stub server's put-away (上架), counting (盘点/动点) and stock-moving (调仓, 移位) endpoints.
 * Task tables follow Core's rule (palmno, depid, done, isnew): "putaway" rows are PayAwayData,
 * "pdtask" rows MovingPointData with pdtype "2" (盘点) or "1" (动点), a count being uncounted while
 * its pdNum is empty, and "movetask" rows MoveWarehouseData (fitstatus "1" = marked to move).
 * "stock" holds the stock by location: depid, fittingscoding, fittingsname, oemcode, factoryclass,
 * carmodel, warehouse and wareamount (a number); "locations" the locations that exist (depid,
 * warehouse).
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Putaway {

	/** The part's fields that a new stock row takes from the row it is made from. */
	private static final String[] PART = {"depid", "fittingscoding", "fittingsname", "oemcode", "factoryclass", "carmodel"};

	static void register(StubServer s) {
		Store db = s.store;
		s.on("GetPutStorageRackData", q -> {
			List<JsonObject> rows = tasks(db, "putaway", q.get("palmno"));
			String place = q.getOrDefault("warehouse", ""), type = q.getOrDefault("insertype", "");
			rows.removeIf(row -> !place.isEmpty() && !place.equals(Store.str(row, "warehouse"))
					&& !place.equals(Store.str(row, "deliverylocation"))
					|| !type.isEmpty() && !type.equals(Store.str(row, "insertype")));
			rows.replaceAll(row -> Core.withImages(db, row, "imgCount"));
			return rows;
		});
		s.on("UpdataCountOnsale", q -> putAway(db, q));
		s.on("UpdataCountOnsaleAndSave", q -> {
			String answer = putAway(db, q);
			if (answer.equals("1")) {
				commit(db, db.first("putaway", "serial", q.get("serial"), "palmno", q.get("palmno")));
			}
			return answer;
		});
		s.on("SavaOnsale", q -> {
			for (String serial : q.getOrDefault("serial", "").split("/")) {
				JsonObject row = db.first("putaway", "serial", serial);
				if (row != null && !Store.flag(row, "done")) {
					commit(db, row);
				}
			}
			return "1";
		});

		s.on("GetSTakeStockData", q -> {
			String show = Store.str(db.table("pdaconfig").get(0).getAsJsonObject(), "isMovePointShowNum");
			String check = q.getOrDefault("IsCheckType", "0");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject row : Core.openTasks(db, "pdtask", q.get("palmno"), q.get("depid"))) {
				boolean counted = !Store.str(row, "pdNum").isEmpty();
				if (Store.str(row, "pdtype").equals(q.get("pdtype")) && (check.equals("1") ? !counted
						: !check.equals("2") || counted && Store.num(row, "pdcount") != Store.num(row, "fitcount"))) {
					JsonObject copy = Core.withImages(db, row, "imgCount");
					copy.addProperty("isMovePointShowNum", show);
					rows.add(copy);
				}
			}
			return rows;
		});
		s.on("UpPdTaskCheck", q -> {
			JsonObject row = db.first("pdtask", "serial", q.get("serial"), "palmno", q.get("palmno"));
			if (row == null || Store.flag(row, "done")) {
				return "无此盘点任务";
			}
			int count;
			try {
				count = Integer.parseInt(q.getOrDefault("pdcount", ""));
			} catch (NumberFormatException e) {
				return "盘点数量无效";
			}
			row.addProperty("pdcount", count);
			row.addProperty("pdNum", String.valueOf(count));
			row.addProperty("pdresult", String.valueOf(count - Store.num(row, "fitcount")));
			row.addProperty("loginid", q.get("loginid"));
			return "1";
		});
		s.on("SaveAllTask", q -> {
			for (JsonObject row : db.where("pdtask", "palmno", q.get("palmno"), "pdtype", q.get("pdtype"))) {
				if (!Store.str(row, "pdNum").isEmpty()) {
					row.addProperty("done", true);
				}
			}
			return "1";
		});

		s.on("GetRemoveStorage", q -> tasks(db, "movetask", q.get("palmno")));
		s.on("SaveRemoveCount", q -> {
			JsonObject row = db.first("movetask", "serial", q.get("serial"), "palmno", q.get("palmno"));
			if (row == null || Store.flag(row, "done")) {
				return "无此调仓任务";
			}
			row.addProperty("fitstatus", "true".equalsIgnoreCase(q.get("Ismove")) ? "1" : "0");
			return "1";
		});
		s.on("SaveAllRemoveTask", q -> {
			for (JsonObject row : tasks(db, "movetask", q.get("palmno"))) {
				if (Store.str(row, "fitstatus").equals("1")) {
					JsonObject from = stockAt(db, row, Store.str(row, "warehouse"));
					add(db, stockAt(db, from, Store.str(row, "movewarehouse")), Store.num(row, "fitcount"));
					add(db, from, -Store.num(row, "fitcount"));
					row.addProperty("done", true);
				}
			}
			return "1";
		});

		s.on("SerchbyFittingCoding", q -> db.where("stock", "depid", q.get("depid"), "fittingscoding", q.get("fittingscoding")));
		s.on("CheckNewhouseCode", q -> db.first("locations", "depid", q.get("depid"), "warehouse", q.get("newwarehouse")) == null ? "0" : "1");
		s.on("MoveWare", q -> {
			List<JsonObject> rows = db.where("stock", "depid", q.get("depid"), "fittingscoding", q.get("fittingscoding"));
			if (rows.isEmpty()) {
				return "无此配件库存";
			}
			JsonObject to = stockAt(db, rows.get(0), q.get("newwarehouse"));
			for (JsonObject row : rows) {
				if (row != to) {
					add(db, to, Store.num(row, "wareamount"));
					add(db, row, -Store.num(row, "wareamount"));
				}
			}
			return "1";
		});
	}

	/** The PDA's open tasks in the table, in the PDA's department. */
	private static List<JsonObject> tasks(Store db, String table, String palmno) {
		JsonObject pda = db.first("pdas", "palmno", palmno);
		return Core.openTasks(db, table, palmno, pda == null ? "" : Store.str(pda, "depid"));
	}

	/** Adds dealcount to the put-away row's sumdealcount, refusing a total outside 0..fitcount. */
	private static String putAway(Store db, Map<String, String> q) {
		JsonObject row = db.first("putaway", "serial", q.get("serial"), "palmno", q.get("palmno"));
		if (row == null || Store.flag(row, "done")) {
			return "无此上架任务";
		}
		int count;
		try {
			count = Integer.parseInt(q.getOrDefault("dealcount", ""));
		} catch (NumberFormatException e) {
			return "上架数量无效";
		}
		int total = Store.num(row, "sumdealcount") + count;
		if (total < 0 || total > Store.num(row, "fitcount")) {
			return "上架数量超出任务数量";
		}
		row.addProperty("sumdealcount", String.valueOf(total));
		row.addProperty("dealcount", String.valueOf(count));
		row.addProperty("dealloginid", q.get("loginid"));
		return "1";
	}

	/** Puts the row's put-away quantity into stock at its location and closes the row. */
	private static void commit(Store db, JsonObject row) {
		add(db, stockAt(db, row, Store.str(row, "warehouse")), Store.num(row, "sumdealcount"));
		row.addProperty("done", true);
	}

	/** The part's stock row at the location (the part and depid taken from the given row), made when missing. */
	private static JsonObject stockAt(Store db, JsonObject part, String warehouse) {
		JsonObject stock = db.first("stock", "depid", Store.str(part, "depid"),
				"fittingscoding", Store.str(part, "fittingscoding"), "warehouse", warehouse);
		if (stock == null) {
			stock = new JsonObject();
			for (String field : PART) {
				stock.addProperty(field, Store.str(part, field));
			}
			stock.addProperty("warehouse", warehouse);
			stock.addProperty("wareamount", 0);
			db.add("stock", stock);
		}
		return stock;
	}

	/** Adds to a stock row's amount; a row left with nothing goes. */
	private static void add(Store db, JsonObject stock, int count) {
		stock.addProperty("wareamount", Store.num(stock, "wareamount") + count);
		if (Store.num(stock, "wareamount") <= 0) {
			db.remove("stock", stock);
		}
	}
}
