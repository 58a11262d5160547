/*
 * The stub server's stock-up (备货) and stock-move-by-box (备货移位) endpoints. Stock-up lines live
 * in "stockup" (one row a line, the task rule of Core: palmno, depid, done, isnew); a line with an
 * empty palmno is not yet taken. "pdagroup" gives each PDA its warehouse group ("waregroup" of the
 * lines), and "aibox" holds the lines of each box waiting to be moved out.
 */
package server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Registers handlers on the stub server that read and change the shared Store rows in place.
 * Claiming lines by bill or by warehouse group sets their palmno and isnew. Counts add up on a
 * line but may not pass its needed amount. Bulk and box confirmations set done, and the other
 * handlers here then refuse or skip those rows.
 */
class Stockup {

	static void register(StubServer s) {
		Store db = s.store;
		s.on("GetTakeBillandStockData", q -> {
			List<JsonObject> rows = Core.openTasks(db, "stockup", q.get("palmno"), q.get("depid"));
			String place = q.getOrDefault("payplacename", "");
			rows.removeIf(row -> !place.isEmpty() && !Store.str(row, "deliverylocation").equals(place));
			String order = "1".equals(q.get("OrderType")) ? "sendware"
					: "2".equals(q.get("OrderType")) ? "deliverylocation" : "billno";
			rows.sort(Comparator.comparing((JsonObject row) -> Store.str(row, order))
					.thenComparing(row -> Store.num(row, "serial")));
			rows.replaceAll(row -> Core.withImages(db, row, "fitImgCount"));
			return rows;
		});
		s.on("UpdataStockCount", q -> {
			JsonObject line = db.first("stockup", "serial", q.get("serial"), "depid", q.get("depid"));
			if (line == null || Store.flag(line, "done")) {
				return "无此备货任务";
			}
			int count = 0;
			try {
				count = Integer.parseInt(q.getOrDefault("dealcount", ""));
			} catch (NumberFormatException e) {
				// an empty or non-numeric count is refused below
			}
			if (count <= 0) {
				return "备货数量无效";
			}
			int total = Store.num(line, "stockedcounts") + count;
			if (total > Store.num(line, "stockcounts")) {
				return "备货数量超出需备数量";
			}
			line.addProperty("stockedcounts", String.valueOf(total));
			return "1";
		});
		s.on("SaveStockUpAll", q -> {
			int confirmed = 0;
			for (String entry : q.getOrDefault("plstockInfo", "").split(",")) {
				String[] f = entry.split("/DAUACA/");
				JsonObject line = f.length == 4 ? db.first("stockup", "serial", f[3], "billno", f[0]) : null;
				if (line != null && !Store.flag(line, "done")) {
					line.addProperty("done", true);
					confirmed++;
				}
			}
			return "备货完成" + confirmed + "条";
		});
		s.on("upsend_PDAAcceptStockTaskByBill", q -> {
			List<JsonObject> lines = db.where("stockup", "billno", q.getOrDefault("billno", ""), "depid", q.get("depid"));
			lines.removeIf(row -> Store.flag(row, "done"));
			if (lines.isEmpty()) {
				return "单号不存在或已备货完成";
			}
			for (JsonObject row : lines) {
				if (!Store.str(row, "palmno").isEmpty() && !Store.str(row, "palmno").equals(q.get("palmno"))) {
					return "该单已被" + Store.str(row, "palmno") + "领取";
				}
			}
			for (JsonObject row : lines) {
				row.addProperty("palmno", q.get("palmno"));
				row.addProperty("isnew", true);
			}
			return "1";
		});
		s.on("upsend_AllocatePDAByWareGroup", q -> {
			JsonObject group = db.first("pdagroup", "palmno", q.get("palmno"), "depid", q.get("depid"));
			int allocated = 0;
			for (JsonObject row : db.where("stockup", "palmno", "", "depid", q.get("depid"),
					"waregroup", group == null ? null : Store.str(group, "waregroup"))) {
				if (!Store.flag(row, "done")) {
					row.addProperty("palmno", q.get("palmno"));
					row.addProperty("isnew", true);
					allocated++;
				}
			}
			return Core.openTasks(db, "stockup", q.get("palmno"), q.get("depid")).isEmpty() ? "-1"
					: String.valueOf(allocated);
		});
		s.on("upware_AIboxCodeSearch", q -> {
			List<JsonObject> lines = db.where("aibox", "boxCode", q.getOrDefault("boxCode", ""));
			lines.removeIf(row -> Store.flag(row, "done"));
			return lines;
		});
		s.on("upware_AIOutBillupBoxAffirm", q -> {
			List<JsonObject> lines = db.where("aibox", "boxCode", q.getOrDefault("boxCode", ""));
			lines.removeIf(row -> Store.flag(row, "done"));
			if (lines.isEmpty()) {
				return "箱号无效或已移位";
			}
			for (JsonObject row : lines) {
				row.addProperty("done", true);
			}
			return "1";
		});
	}
}
