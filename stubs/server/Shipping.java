/*
 * The stub server's shipping-out (付货出库), dividing (分货) and goods-label endpoints.
 *
 * Tables: "fhbill" the bills to ship (open until "done"; a shipment sets sendid/sendboxserial),
 * "fhline" their lines (billserial, stockcounts needed, stockedcounts stocked, payedcount paid),
 * "fhbox" an account's packing boxes (open until shipped, "done"), "fhboxline" what a box holds
 * of a line, "fhaccount" the consignee data printed on a box label, "fenhuo" the dividing lines
 * of a part (quantity to divide, DivideUpQty divided). A goods label reads the part's "stock" rows.
 * Paying a line into a box (packboxno given) is boxing it: the box holds the paid pieces.
 */
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class Shipping {

	static void register(StubServer s) {
		Store db = s.store;
		s.on("GetFHCK_DanJu", q -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject bill : openBills(db, q.get("depid"))) {
				JsonObject row = billRow(db, bill);
				if ((q.get("deliverylocation").isEmpty() || q.get("deliverylocation").equals(Store.str(bill, "deliverylocation")))
						&& (q.get("billno").isEmpty() || q.get("billno").equals(Store.str(bill, "billno")))
						&& (!"1".equals(q.get("HavingFlag")) || Store.num(row, "stockedcounts") >= Store.num(row, "stockcounts"))) {
					rows.add(row);
				}
			}
			// 1 发货车次, 2 完成比例 (most complete first), 3 付货仓位
			Comparator<JsonObject> order = "1".equals(q.get("orderFlag")) ? Comparator.comparingInt(r -> Store.num(r, "transportserial"))
					: "2".equals(q.get("orderFlag")) ? Comparator.comparingDouble(r -> -Store.num(r, "stockedcounts") / Math.max(1.0, Store.num(r, "stockcounts")))
					: Comparator.comparing(r -> Store.str(r, "deliverylocation"));
			rows.sort(order);
			return rows;
		});
		s.on("GetFHCK_DanJuByFit", q -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject bill : openBills(db, q.get("depid"))) {
				if (db.first("fhline", "billno", Store.str(bill, "billno"), "fittingscoding", fit(q.get("fitid"))) != null) {
					rows.add(billRow(db, bill));
				}
			}
			return rows;
		});
		s.on("GetFHList", q -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (String billno : q.get("billnoStr").split(",")) {
				for (JsonObject line : db.where("fhline", "billno", billno)) {
					int need = Store.num(line, "stockcounts");
					if (!("1".equals(q.get("flag")) && Store.num(line, "payedcount") >= need)
							&& !("2".equals(q.get("flag")) && Store.num(line, "stockedcounts") >= need)) {
						rows.add(line);
					}
				}
			}
			return rows;
		});
		StubServer.Endpoint pay = q -> pay(db, db.first("fhline", "billno", q.get("billno"),
				"fittingscoding", fit(q.get("fittingscoding")), "stocktype", q.get("stocktype")),
				q.get("packboxno"), Integer.parseInt(q.get("dealcount")));
		s.on("upware_StockPayFitPDA", pay);
		s.on("upware_StockPayFitPDACancel", pay);
		s.on("upware_OverStockBackToWare", q -> {
			// the stock picked beyond what the bill needs goes back to the warehouse
			int back = 0;
			for (JsonObject line : db.where("fhline", "billno", q.get("billno"))) {
				int keep = Math.max(Store.num(line, "stockcounts"), Store.num(line, "payedcount"));
				back += Math.max(0, Store.num(line, "stockedcounts") - keep);
				line.addProperty("stockedcounts", Math.min(keep, Store.num(line, "stockedcounts")));
			}
			return back > 0 ? "1" : "没有可归库的数量";
		});
		s.on("upsend_PackageBoxAdditionGroup", q -> {
			JsonObject line = db.first("fhline", "billserial", q.get("billserial"));
			if (line == null) {
				return "error:单据明细不存在";
			}
			JsonObject box = newBox(db, q, true);
			String answer = pay(db, line, Store.str(box, "packboxno"), Integer.parseInt(q.get("packcount")));
			if (!answer.equals("1")) {
				db.remove("fhbox", box);
				return answer;
			}
			return Store.str(box, "packboxno");
		});
		s.on("upsend_WareStockUpBySellbill", q -> {
			JsonObject answer = new JsonObject();
			List<JsonObject> bills = new ArrayList<JsonObject>();
			for (String billno : q.get("billno").split(",")) {
				JsonObject bill = db.first("fhbill", "billno", billno);
				if (bill == null || Store.flag(bill, "done")) {
					answer.addProperty("error", "单据" + billno + "不存在或已发货");
					return answer;
				}
				for (JsonObject line : db.where("fhline", "billno", billno)) {
					if (Store.num(line, "payedcount") != Store.num(line, "stockcounts")) {
						answer.addProperty("error", "单据" + billno + "还有未付完的配件");
						return answer;
					}
				}
				bills.add(bill);
			}
			int sendid = db.nextId("fhbill", "sendid");
			for (JsonObject bill : bills) {
				bill.addProperty("done", true);
				bill.addProperty("sendid", sendid);
				bill.addProperty("sendboxserial", "FS" + sendid);
				bill.addProperty("packagecount", Integer.parseInt(q.get("packagecount")));
				bill.addProperty("deliveryer", q.get("deliveryer"));
			}
			answer.addProperty("sendboxserial", "FS" + sendid + ",");
			answer.addProperty("sendmsg", "");
			return answer;
		});
		s.on("GetDaYinData", q -> {
			// isZX 1: a packing box of the account, labelled with the bill whose goods it holds; 0: the
			// send box of a shipment
			JsonObject box = db.first("fhbox", "packboxno", q.get("id"));
			JsonObject held = db.first("fhboxline", "packboxno", q.get("id"));
			JsonObject bill = "1".equals(q.get("isZX")) ? (held == null ? null : db.first("fhbill", "billno", Store.str(held, "billno")))
					: db.first("fhbill", "sendboxserial", q.get("id"));
			JsonObject account = db.first("fhaccount", "accid", q.get("accid"));
			if (bill == null || account == null) {
				return null;
			}
			JsonObject label = account.deepCopy();
			label.addProperty("shgsm", Store.str(bill, "accname"));
			label.addProperty("fhccm", Store.str(bill, "transplanname"));
			label.addProperty("fhcw", Store.str(bill, "deliverylocation"));
			label.addProperty("bm", q.get("id"));
			label.addProperty("erwm", q.get("id"));
			label.addProperty("shjs", box != null ? Store.str(box, "packcount") : q.get("jianshuNum"));
			label.addProperty("dbr", box != null ? Store.str(box, "packer") : q.get("loginid"));
			return label;
		});
		s.on("GetFHCK_XiangHao", q -> {
			List<JsonObject> boxes = db.where("fhbox", "accid", q.get("accid"), "depid", q.get("depid"));
			boxes.removeIf(box -> Store.flag(box, "done"));
			return boxes;
		});
		s.on("upsend_PackageBoxAddition", q -> Store.str(newBox(db, q, "1".equals(q.get("isgroup"))), "packboxno"));
		s.on("upsend_PackFeeBillUpdatePrintStatus", q -> {
			JsonObject box = db.first("fhbox", "packboxno", q.get("packboxno"));
			if (box == null) {
				return "箱号不存在";
			}
			box.addProperty("isinform", "1".equals(q.get("isinform")));
			return "1";
		});
		s.on("upsend_PackageBoxDelPDA", q -> {
			JsonObject box = db.first("fhbox", "packboxno", q.get("packboxno"));
			if (box == null) {
				return "箱号不存在";
			}
			for (JsonObject held : db.where("fhboxline", "packboxno", q.get("packboxno"))) {
				JsonObject line = db.first("fhline", "billserial", Store.str(held, "billserial"));
				line.addProperty("payedcount", Store.num(line, "payedcount") - Store.num(held, "packcount"));
				db.remove("fhboxline", held);
			}
			db.remove("fhbox", box);
			return "1";
		});
		s.on("upsend_WareStockUpByBox", q -> {
			List<JsonObject> boxes = new ArrayList<JsonObject>();
			for (String boxno : q.get("packagenoall").split(",")) {
				JsonObject box = db.first("fhbox", "packboxno", boxno, "depid", q.get("depidw"));
				if (box == null || Store.flag(box, "done")) {
					return "error:箱号" + boxno + "不存在或已出库";
				}
				boxes.add(box);
			}
			for (JsonObject box : boxes) {
				box.addProperty("done", true);
				box.addProperty("deliveryer", q.get("deliveryer"));
			}
			// a bill whose lines are all paid and sit only in shipped boxes is shipped
			for (JsonObject box : boxes) {
				for (JsonObject held : db.where("fhboxline", "packboxno", Store.str(box, "packboxno"))) {
					boolean open = false;
					for (JsonObject line : db.where("fhline", "billno", Store.str(held, "billno"))) {
						open |= Store.num(line, "payedcount") != Store.num(line, "stockcounts");
						for (JsonObject other : db.where("fhboxline", "billserial", Store.str(line, "billserial"))) {
							open |= !Store.flag(db.first("fhbox", "packboxno", Store.str(other, "packboxno")), "done");
						}
					}
					if (!open) {
						db.first("fhbill", "billno", Store.str(held, "billno")).addProperty("done", true);
					}
				}
			}
			return "1";
		});
		s.on("GetFHZXInfo", q -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject held : db.where("fhboxline", "packboxno", q.get("packboxno"))) {
				JsonObject row = db.first("fhline", "billserial", Store.str(held, "billserial")).deepCopy();
				int paid = Store.num(row, "payedcount");
				row.addProperty("packcount", Store.num(held, "packcount"));
				row.addProperty("kds", Store.num(row, "stockcounts") - paid);
				row.addProperty("ybhwzxs", Store.num(row, "stockedcounts") - paid);
				row.addProperty("yfhlbs", paid);
				rows.add(row);
			}
			return rows;
		});
		s.on("GetFenHuoListByFitId", q -> {
			List<JsonObject> rows = db.where("fenhuo", "fittingscoding", fit(q.get("fitid")), "depidw", q.get("depid"));
			rows.removeIf(row -> Store.num(row, "DivideUpQty") >= Store.num(row, "quantity"));
			return rows;
		});
		s.on("upware_DividePalmStockDetail", q -> {
			JsonObject row = db.first("fenhuo", "billno", q.get("billno"), "stocktype", q.get("stocktype"),
					"fittingscoding", fit(q.get("fitid")));
			if (row == null) {
				return "没有该分货任务";
			}
			int divided = Store.num(row, "DivideUpQty") + Integer.parseInt(q.get("DivideUpQty"));
			if (divided > Store.num(row, "quantity")) {
				return "分货数量超过待分数量";
			}
			row.addProperty("DivideUpQty", divided);
			row.addProperty("SendToNail", "1".equals(q.get("SendToNail")));
			return 1;
		});
		s.on("GetFenHuoZDMX", q -> {
			// 3 整单明细: every open line of the account; else the bill's lines, filtered by
			// 1 未付, 2 未备, 4 分货明细 (divided), 5 已备明细 (stocked)
			String flag = q.get("flag");
			List<JsonObject> lines = new ArrayList<JsonObject>();
			for (JsonObject bill : flag.equals("3") ? db.where("fhbill", "accid", q.get("accid"), "depid", q.get("depidw"))
					: db.where("fhbill", "billno", q.get("billno"))) {
				if (!Store.flag(bill, "done")) {
					lines.addAll(db.where("fhline", "billno", Store.str(bill, "billno")));
				}
			}
			lines.removeIf(line -> flag.equals("1") && Store.num(line, "payedcount") >= Store.num(line, "stockcounts")
					|| flag.equals("2") && Store.num(line, "stockedcounts") >= Store.num(line, "stockcounts")
					|| flag.equals("4") && divided(db, line) == 0
					|| flag.equals("5") && Store.num(line, "stockedcounts") == 0);
			return lines;
		});
		s.on("GetFitPrintData", q -> {
			// the part where it is stocked in the department: its location, and its next one as
			// newwarehouse; the label type is the department's FitBarPrintType
			List<JsonObject> stocked = db.where("stock", "fittingscoding", fit(q.get("fitid")), "depid", q.get("depid"));
			if (stocked.isEmpty()) {
				return null;
			}
			JsonObject data = new JsonObject();
			for (String field : new String[]{"fittingscoding", "fittingsname", "oemcode", "carmodel", "warehouse"}) {
				data.addProperty(field, Store.str(stocked.get(0), field));
			}
			data.addProperty("newwarehouse", stocked.size() > 1 ? Store.str(stocked.get(1), "warehouse") : "");
			JsonObject dep = db.first("departments", "depid", q.get("depid"));
			data.addProperty("depname", dep == null ? "" : Store.str(dep, "depname"));
			data.addProperty("FitBarPrintType", Core.value(db.first("depconfig", "depid", q.get("depid"), "paracode", "FitBarPrintType")));
			data.addProperty("printTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			return data;
		});
	}

	/** The app sends a part code's "+" as this placeholder. */
	private static String fit(String fitid) {
		return fitid.replace("TXJIAHAOTX", "+");
	}

	private static List<JsonObject> openBills(Store db, String depid) {
		List<JsonObject> bills = db.where("fhbill", "depid", depid);
		bills.removeIf(bill -> Store.flag(bill, "done"));
		return bills;
	}

	/** A bill as the bill list shows it: its counts are the sums over its lines. */
	private static JsonObject billRow(Store db, JsonObject bill) {
		JsonObject row = bill.deepCopy();
		int need = 0, stocked = 0;
		for (JsonObject line : db.where("fhline", "billno", Store.str(bill, "billno"))) {
			need += Store.num(line, "stockcounts");
			stocked += Store.num(line, "stockedcounts");
		}
		row.addProperty("stockcounts", need);
		row.addProperty("stockedcounts", stocked);
		return row;
	}

	/** Pays count (negative: takes back) of the line, into or out of the box when one is given. */
	private static String pay(Store db, JsonObject line, String packboxno, int count) {
		if (line == null) {
			return "error:单据中没有该配件";
		}
		int paid = Store.num(line, "payedcount") + count;
		if (paid > Store.num(line, "stockedcounts")) {
			return "error:付货数量超过已备数量";
		}
		if (paid < 0) {
			return "error:撤销数量超过已付数量";
		}
		if (!packboxno.isEmpty()) {
			JsonObject box = db.first("fhbox", "packboxno", packboxno);
			if (box == null) {
				return "error:箱号不存在";
			}
			JsonObject held = db.first("fhboxline", "packboxno", packboxno, "billserial", Store.str(line, "billserial"));
			if ((held == null ? 0 : Store.num(held, "packcount")) + count < 0) {
				return "error:撤销数量超过箱内数量";
			}
			if (held == null) {
				held = new JsonObject();
				held.addProperty("packboxno", packboxno);
				held.addProperty("billserial", Store.num(line, "billserial"));
				held.addProperty("billno", Store.str(line, "billno"));
				db.add("fhboxline", held);
			}
			held.addProperty("packcount", Store.num(held, "packcount") + count);
			box.addProperty("packcount", Store.num(box, "packcount") + count);
		}
		line.addProperty("payedcount", paid);
		return "1";
	}

	private static JsonObject newBox(Store db, Map<String, String> q, boolean isgroup) {
		int id = db.nextId("fhbox", "boxid");
		JsonObject box = new JsonObject();
		box.addProperty("boxid", id);
		box.addProperty("packboxno", "XH" + id);
		for (String field : new String[]{"accid", "accname", "transportserial", "billway", "packer", "depid"}) {
			box.addProperty(field, q.get(field));
		}
		box.addProperty("isgroup", isgroup);
		box.addProperty("isinform", false);
		box.addProperty("packcount", 0);
		db.add("fhbox", box);
		return box;
	}

	/** The quantity divided of the line's part for its bill. */
	private static int divided(Store db, JsonObject line) {
		int divided = 0;
		for (JsonObject row : db.where("fenhuo", "billno", Store.str(line, "billno"), "fittingscoding", Store.str(line, "fittingscoding"))) {
			divided += Store.num(row, "DivideUpQty");
		}
		return divided;
	}
}
