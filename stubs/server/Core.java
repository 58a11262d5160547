/*
 * The stub server's start-up endpoints: login, the PDA's user, settings, menu permissions and the
 * task counts of the menu badges.
 *
 * Task tables follow one rule, so the counts come from them: a task row belongs to a PDA through
 * its "palmno" (and to a department through "depid", where it has one), it is open until its
 * "done" is true, and "isnew" marks a task the PDA has not yet refreshed.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

class Core {

	/** Badge fields of TaskCountData: new-count field, total field, task table, pdtype (or null). */
	private static final String[][] COUNTS = {
			{"newstockcount", "stockcount", "stockup", null},
			{"newonsalecount", "onsalecount", "putaway", null},
			{"newpdcount", "pdcount", "pdtask", "2"},
			{"newddcount", "ddcount", "pdtask", "1"},
			{"newchangewarecount", "changewarecount", "movetask", null},
			{"accheckwarehousenew", "accheckwarehouseall", "checkwarehouse", null},
			{"newassitcount", "assistcount", "assist", null}};

	static void register(StubServer s) {
		Store db = s.store;
		s.on("CheckLogin", q -> {
			JsonObject user = db.first("users", "loginid", q.get("username"));
			return String.valueOf(user != null && Store.str(user, "pwd").equals(q.get("pwd")));
		});
		s.on("ChangUser", q -> {
			JsonObject pda = db.first("pdas", "palmno", q.get("PalmNo"), "depid", q.get("depid"));
			if (pda == null || db.first("users", "loginid", q.get("LoginID")) == null) {
				return "false";
			}
			pda.addProperty("loginid", q.get("LoginID"));
			return "true";
		});
		s.on("GetTaskCount", q -> {
			JsonObject counts = new JsonObject();
			for (String[] c : COUNTS) {
				int all = 0, fresh = 0;
				for (JsonObject row : openTasks(db, c[2], q.get("palmno"), q.get("depid"))) {
					if (c[3] == null || c[3].equals(Store.str(row, "pdtype"))) {
						all++;
						fresh += Store.flag(row, "isnew") ? 1 : 0;
					}
				}
				counts.addProperty(c[0], String.valueOf(fresh));
				counts.addProperty(c[1], String.valueOf(all));
			}
			JsonArray list = new JsonArray();
			list.add(counts);
			return list;
		});
		s.on("upsub_palmRushTakeRefresh", q -> {
			// refreshType 1 is put-away; 2 is stock-up, which the assist screen sends too.
			String[] tables = "1".equals(q.get("refreshType")) ? new String[]{"putaway"}
					: new String[]{"stockup", "assist"};
			for (String table : tables) {
				for (JsonObject row : openTasks(db, table, q.get("palmno"), q.get("depid"))) {
					row.addProperty("isnew", false);
				}
			}
			return "1";
		});
		s.on("GetAppMenuType", q -> db.where("menus", "loginid", q.get("login_id")));
		s.on("PDAStandard", q -> value(db.first("sysconfig", "paracode", "PDAStandard")));
		s.on("GetPDAConfig", q -> db.table("pdaconfig").get(0));
		StubServer.Endpoint depConfig = q -> value(db.first("depconfig", "depid", q.get("depid"),
				"paracode", q.get("paracode")));
		s.on("GetPub_selldepconfig", depConfig);
		s.on("GetPubSelldepconfigAndSellDepDictionary", depConfig);
		s.on("GetPub_sysconfigParavalue", q -> value(db.first("sysconfig", "paracode", q.get("paracode"))));
		s.on("GetWare_PDADisplayInfo", q -> db.table("displayinfo"));
	}

	/** The PDA's open tasks in a task table (see the rule at the top). */
	static List<JsonObject> openTasks(Store db, String table, String palmno, String depid) {
		List<JsonObject> rows = db.where(table, "palmno", palmno);
		rows.removeIf(row -> Store.flag(row, "done")
				|| (row.has("depid") && !Store.str(row, "depid").equals(depid)));
		return rows;
	}

	/** A copy of the task row with the number of its part's images (its "fitimage" rows) in the field. */
	static JsonObject withImages(Store db, JsonObject row, String field) {
		JsonObject copy = row.deepCopy();
		copy.addProperty(field, db.where("fitimage", "fittingscoding", Store.str(row, "fittingscoding")).size());
		return copy;
	}

	static String value(JsonObject setting) {
		return setting == null ? "" : Store.str(setting, "paravalue");
	}
}
