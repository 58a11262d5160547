/*
 * The stub server's receiving endpoints: goods receipt (点货) on purchase orders ("buyorder", one
 * row an order, "done" once 完成点验; "buydetail", one row an order line), transfer receipt
 * ("transferbox", boxes sent to a department), box check and shipping ("sendbatch", "sendbox", one
 * row a box of a shipment) and clearance stock-outs ("stockout", "stockoutdetail"). A part's
 * location and stock come from the shared "stock" table (one row a part and location).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class Receiving {

	static void register(StubServer s) {
		Store db = s.store;
		s.on("GetGYS", q -> {
			JsonArray suppliers = new JsonArray();
			List<String> seen = new ArrayList<String>();
			for (JsonObject order : openOrders(db, q.get("depid"))) {
				if (!seen.contains(Store.str(order, "accid"))) {
					seen.add(Store.str(order, "accid"));
					suppliers.add(pick(order, "accid", "accname", "SplitAIWH"));
				}
			}
			return suppliers;
		});
		s.on("GetCGDH", q -> {
			List<String> accids = list(q.get("accidStr"));
			JsonArray orders = new JsonArray();
			for (JsonObject order : openOrders(db, q.get("depid"))) {
				if (accids.contains(Store.str(order, "accid"))) {
					int expected = 0, checked = 0;
					for (JsonObject line : db.where("buydetail", "buyno", Store.str(order, "buyno"))) {
						expected += Store.num(line, "notarraivedcount");
						checked += Store.num(line, "checkedcount");
					}
					JsonObject row = pick(order, "buyno", "accid", "accname", "SplitAIWH");
					row.addProperty("notarraivedcount", String.valueOf(expected));
					row.addProperty("checkedcount", String.valueOf(checked));
					orders.add(row);
				}
			}
			return orders;
		});
		s.on("upDianYanWC", q -> {
			for (String buyno : list(q.get("buynoStr"))) {
				JsonObject order = db.first("buyorder", "buyno", buyno);
				if (order != null) {
					order.addProperty("done", true);
				}
			}
			return "1";
		});
		s.on("GetDianHuoInfo", q -> {
			List<JsonObject> lines = new ArrayList<JsonObject>();
			for (String buyno : list(q.get("buynoStr"))) {
				JsonObject order = db.first("buyorder", "buyno", buyno, "depid", q.get("depid"));
				if (order == null) {
					continue;
				}
				for (JsonObject line : db.where("buydetail", "buyno", buyno)) {
					JsonObject row = line.deepCopy();
					JsonObject stock = stock(db, Store.str(line, "fittingscoding"), q.get("depid"));
					row.addProperty("warehouse", stock == null ? "" : Store.str(stock, "warehouse"));
					row.addProperty("SplitAIWH", Store.str(order, "SplitAIWH"));
					lines.add(row);
				}
			}
			String key = "2".equals(q.get("OrderbyFlag")) ? "warehouse" : "fittingscoding";
			lines.sort(Comparator.comparing(row -> Store.str(row, key)));
			return lines;
		});
		s.on("GetSaoMaXiLie", q -> {
			List<String> series = new ArrayList<String>();
			series.add("请选择");
			for (JsonObject row : db.where("scanseries")) {
				series.add(Store.str(row, "name") + "|" + Store.str(row, "prefix"));
			}
			return series;
		});
		s.on("upDianHuo", q -> {
			JsonObject line = db.first("buydetail", "buyno", q.get("buynoStr"), "buyserial", q.get("buyserialStr"));
			if (line == null) {
				return "点货明细不存在";
			}
			int count = Integer.parseInt(q.get("checkcountStr"));
			int checked = Store.num(line, "checkedcount") + count;
			if (count <= 0 || checked > Store.num(line, "notarraivedcount")) {
				return "点货数量超出未到货数量";
			}
			line.addProperty("checkedcount", String.valueOf(checked));
			return "1";
		});
		s.on("upTiaoCang", q -> {
			JsonObject stock = stock(db, q.get("fittingscoding"), q.get("depid"));
			if (stock == null) {
				JsonObject line = db.first("buydetail", "fittingscoding", q.get("fittingscoding"));
				stock = line == null ? new JsonObject() : pick(line, "fittingsname", "oemcode", "carmodel");
				stock.addProperty("fittingscoding", q.get("fittingscoding"));
				stock.addProperty("wareamount", 0);
				stock.addProperty("depid", q.get("depid"));
				db.add("stock", stock);
			}
			stock.addProperty("warehouse", q.get("newwarehouse"));
			return "1";
		});
		s.on("GetKuCunNum", q -> {
			JsonObject stock = stock(db, q.get("fittingscoding"), q.get("depid"));
			return stock == null ? 0 : Store.num(stock, "wareamount");
		});

		s.on("GetDBSend_packagebox", q -> {
			List<String> boxes = new ArrayList<String>();
			for (JsonObject box : db.where("transferbox", "depid", q.get("depid"))) {
				if (!Store.flag(box, "received")) {
					boxes.add(Store.str(box, "packboxno"));
				}
			}
			return boxes;
		});
		s.on("upsend_packageboxreceive", q -> {
			JsonObject box = db.first("transferbox", "packboxno", q.get("packboxno"));
			if (box == null || Store.flag(box, "received")) {
				return "该箱号不存在！";
			}
			box.addProperty("received", true);
			box.addProperty("receiver", q.get("loginid"));
			return "1";
		});

		s.on("GetSendbatch", q -> db.where("sendbatch", "senddep", q.get("senddep")));
		s.on("GetSendBoxInfoForAndroidByPackboxno", q -> {
			JsonObject scanned = db.first("sendbox", "packboxno", q.get("packboxno"), "depid", q.get("depid"));
			if (scanned == null) {
				return new JsonArray();
			}
			scanned.addProperty("scancount", String.valueOf(Store.num(scanned, "scancount") + 1));
			List<JsonObject> boxes = db.where("sendbox", "sendboxserial", Store.str(scanned, "sendboxserial"));
			for (JsonObject box : boxes) {
				box.addProperty("packages", String.valueOf(boxes.size()));
			}
			return boxes;
		});
		s.on("updatesend_AddtoSendbatch", q -> {
			List<JsonObject> boxes = db.where("sendbox", "sendboxserial", q.get("sendboxserial"));
			if (boxes.isEmpty()) {
				return "箱号不存在";
			}
			if (db.first("sendbatch", "sendbatchno", q.get("sendbatchno")) == null) {
				return "发货批次不存在";
			}
			for (JsonObject box : boxes) {
				box.addProperty("sendbatchno", q.get("sendbatchno"));
				box.addProperty("isaddbatch", "1");
				box.addProperty("loginname", q.get("loginid"));
			}
			return "1";
		});

		s.on("GetBuy_stockOut", q -> {
			List<JsonObject> open = db.where("stockout");
			open.removeIf(row -> Store.flag(row, "done"));
			return open;
		});
		s.on("upbuy_stockoutchecked", q -> {
			JsonObject line = db.first("stockoutdetail", "stockoutserial", q.get("stockoutserial"),
					"fittingscoding", q.get("fittingscoding"));
			if (line == null || Store.num(line, "stockchecked") >= Store.num(line, "outcount")) {
				return null;
			}
			line.addProperty("stockchecked", String.valueOf(Store.num(line, "stockchecked")
					+ Integer.parseInt(q.get("checkedcount"))));
			JsonObject row = line.deepCopy();
			JsonObject stockOut = db.first("stockout", "serial", q.get("stockoutserial"));
			JsonObject stock = stock(db, q.get("fittingscoding"), Store.str(stockOut, "depidO"));
			row.addProperty("warehouseO", stock == null ? "" : Store.str(stock, "warehouse"));
			return Arrays.asList(row);
		});
		s.on("GetStockoutcheckdetail", q -> {
			List<JsonObject> checked = db.where("stockoutdetail", "stockoutserial", q.get("stockoutserial"));
			checked.removeIf(line -> Store.num(line, "stockchecked") == 0);
			return checked;
		});
	}

	/** The department's purchase orders not yet completed. */
	private static List<JsonObject> openOrders(Store db, String depid) {
		List<JsonObject> orders = db.where("buyorder", "depid", depid);
		orders.removeIf(order -> Store.flag(order, "done"));
		return orders;
	}

	/** The part's stock row (its location) in the department, or null. */
	private static JsonObject stock(Store db, String fittingscoding, String depid) {
		return db.first("stock", "fittingscoding", fittingscoding, "depid", depid);
	}

	/** The entries of a list parameter: "'A','B'," or "A,B,". */
	private static List<String> list(String param) {
		List<String> entries = new ArrayList<String>();
		for (String entry : (param == null ? "" : param).replace("'", "").split(",")) {
			if (!entry.isEmpty()) {
				entries.add(entry);
			}
		}
		return entries;
	}

	private static JsonObject pick(JsonObject row, String... fields) {
		JsonObject picked = new JsonObject();
		for (String field : fields) {
			picked.addProperty(field, Store.str(row, field));
		}
		return picked;
	}
}
