/*
 * The stub server's defective-goods endpoints (残次品拍照): headers per part and department (table
 * "defectiveheader"), their lines ("defectivedetail") and the photos uploaded for a line
 * ("defectiveimage"; the image bytes are kept in memory), plus the goods images of a part
 * ("fitimage"). A part may be recorded only while it has stock at the department (the shared
 * "stock" table). Images are served from /images/ on this server; images that the data file lists
 * but nobody uploaded are a plain placeholder drawn at first use.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class Defective {

	static void register(StubServer s) {
		Store db = s.store;
		Map<String, byte[]> uploaded = new HashMap<String, byte[]>();

		s.on("GetWare_defectiveGoodsData", q -> {
			// No code lists the department's headers; a code lists its header, or a new one (id 0)
			// while the part has stock there and no header yet.
			String code = q.get("fitid"), depid = q.get("depid");
			List<JsonObject> headers = code.isEmpty() ? db.where("defectiveheader", "depid", depid)
					: db.where("defectiveheader", "depid", depid, "fittingscoding", code);
			JsonObject stock = db.first("stock", "fittingscoding", code, "depid", depid);
			if (headers.isEmpty() && stock != null) {
				headers.add(newHeader(db, stock, depid));
			}
			return headers;
		});
		s.on("addWare_defectiveGoods", q -> {
			String code = q.get("fitid"), depid = q.get("depid");
			List<JsonObject> stock = db.where("stock", "fittingscoding", code, "depid", depid);
			int amount = 0;
			for (JsonObject row : stock) {
				amount += Store.num(row, "wareamount");
			}
			if (amount <= 0) {
				return 0;
			}
			JsonObject header = db.first("defectiveheader", "defectiweGoodsHeaderID", q.get("defectiveGoodsHeaderID"));
			if (header == null) {
				header = db.first("defectiveheader", "fittingscoding", code, "depid", depid);
			}
			if (header == null) {
				header = newHeader(db, stock.get(0), depid);
				header.addProperty("defectiweGoodsHeaderID", db.nextId("defectiveheader", "defectiweGoodsHeaderID"));
				header.addProperty("depid", depid);
				db.add("defectiveheader", header);
			}
			JsonObject line = new JsonObject();
			line.addProperty("defectiveGoodsDetailID", db.nextId("defectivedetail", "defectiveGoodsDetailID"));
			line.addProperty("defectiveGoodsHeaderID", Store.num(header, "defectiweGoodsHeaderID"));
			line.addProperty("qty", 1);
			line.addProperty("description", q.get("description"));
			line.addProperty("loginid", q.get("loginid"));
			db.add("defectivedetail", line);
			return 1;
		});
		s.on("GetWare_defectiveGoodsDetailData", q -> {
			List<JsonObject> lines = new ArrayList<JsonObject>();
			for (JsonObject row : db.where("defectivedetail", "defectiveGoodsHeaderID", q.get("defectiveGoodsHeaderID"))) {
				JsonObject line = row.deepCopy();
				line.addProperty("imageQty", db.where("defectiveimage", "defectiveGoodsDetailID",
						Store.str(row, "defectiveGoodsDetailID")).size());
				lines.add(line);
			}
			return lines;
		});
		s.on("DelWare_defectiveGoodsDetailData", q -> {
			JsonObject line = db.first("defectivedetail", "defectiveGoodsDetailID", q.get("defectiveGoodsDetailID"));
			if (line == null) {
				return 0;
			}
			db.remove("defectivedetail", line);
			for (JsonObject image : db.where("defectiveimage", "defectiveGoodsDetailID", q.get("defectiveGoodsDetailID"))) {
				db.remove("defectiveimage", image);
				uploaded.remove(imageName(image));
			}
			return 1;
		});
		// The uploaded file waits in "defectiveimage" until it is linked to its line (the line's id
		// comes as defectiveGoodsHeaderID).
		s.on("addDefectiveGoodsImage", q -> {
			JsonObject image = db.first("defectiveimage", "fileID", q.get("fileID"));
			if (image == null || db.first("defectivedetail", "defectiveGoodsDetailID", q.get("defectiveGoodsHeaderID")) == null) {
				return 0;
			}
			image.addProperty("defectiveGoodsDetailID", Integer.parseInt(q.get("defectiveGoodsHeaderID")));
			return 1;
		});
		// Packet: 1 byte holding the JSON header's length, the header {fileType, fileName, loginid,
		// TaskID}, then the file's bytes.
		s.context("/PDA_Android_UpLoadImage.svc/DyDefectiveGoodsUpFile", ex -> {
			byte[] body = ex.getRequestBody().readAllBytes();
			int length = body[0] & 0xFF;
			JsonObject head = new Gson().fromJson(new String(body, 1, length, StandardCharsets.UTF_8), JsonObject.class);
			JsonObject answer = new JsonObject();
			synchronized (db) {
				JsonObject image = new JsonObject();
				image.addProperty("fileID", db.nextId("defectiveimage", "fileID"));
				for (String f : new String[]{"fileName", "fileType", "loginid", "TaskID"}) {
					image.addProperty(f, Store.str(head, f));
				}
				db.add("defectiveimage", image);
				uploaded.put(imageName(image), Arrays.copyOfRange(body, length + 1, body.length));
				answer.addProperty("DyDefectiveGoodsUpFileResult", Store.num(image, "fileID"));
			}
			StubServer.send(ex, 200, answer.toString());
		});

		// The image lists carry this server's address as the device reached it (the Host header).
		images(s, "GetDefectiveGoodsImage", q -> {
			List<String> names = new ArrayList<String>();
			for (JsonObject image : db.where("defectiveimage", "defectiveGoodsDetailID", q.get("defectiveGoodsDetailID"))) {
				names.add(imageName(image));
			}
			return names;
		});
		images(s, "GetFitImgUrl", q -> {
			List<String> names = new ArrayList<String>();
			for (JsonObject image : db.where("fitimage", "fittingscoding", q.get("fitid"))) {
				names.add(fitImageName(image));
			}
			return names;
		});
		byte[][] placeholder = new byte[1][];
		s.context("/images/", ex -> {
			String name = ex.getRequestURI().getPath().substring("/images/".length());
			byte[] bytes;
			synchronized (db) {
				bytes = uploaded.get(name);
				boolean listed = false;
				for (JsonObject image : db.where("fitimage")) {
					listed |= fitImageName(image).equals(name);
				}
				for (JsonObject image : db.where("defectiveimage")) {
					listed |= imageName(image).equals(name);
				}
				if (bytes == null && listed) {
					bytes = placeholder[0] = placeholder[0] == null ? placeholder() : placeholder[0];
				}
			}
			if (bytes == null) {
				StubServer.send(ex, 404, "no such image: " + name);
			} else {
				StubServer.send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
			}
		});
	}

	/** A header as GetWare_defectiveGoodsData lists it, for a part's stock row: id 0 until saved. */
	private static JsonObject newHeader(Store db, JsonObject stock, String depid) {
		JsonObject dep = db.first("departments", "depid", depid);
		JsonObject header = new JsonObject();
		header.addProperty("defectiweGoodsHeaderID", 0);
		header.addProperty("fittingscoding", Store.str(stock, "fittingscoding"));
		header.addProperty("fittingsname", Store.str(stock, "fittingsname"));
		header.addProperty("depname", dep == null ? "" : Store.str(dep, "depname"));
		return header;
	}

	private static String fitImageName(JsonObject image) {
		return "fit" + Store.str(image, "imageID") + ".png";
	}

	/** An uploaded image's name under /images/. */
	private static String imageName(JsonObject image) {
		return "defective" + Store.str(image, "fileID") + "." + Store.str(image, "fileType");
	}

	/** Answers the endpoint (on the PDA service's path) with its image names as URLs of this server. */
	private static void images(StubServer s, String name, StubServer.Endpoint names) {
		s.context("/Dyaca_PDAService/Dyaca_Android_PDAService.svc/" + name, ex -> {
			List<String> urls = new ArrayList<String>();
			try {
				synchronized (s.store) {
					for (Object image : (List<?>) names.answer(StubServer.query(ex.getRequestURI().getRawQuery()))) {
						urls.add("http://" + ex.getRequestHeaders().getFirst("Host") + "/images/" + image);
					}
				}
			} catch (Exception err) {
				StubServer.send(ex, 500, "处理请求时服务器遇到错误: " + err);
				return;
			}
			StubServer.send(ex, 200, new Gson().toJson(urls));
		});
	}

	/** A small grey square, the stand-in for a photo nobody uploaded. */
	private static byte[] placeholder() throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				image.setRGB(x, y, Color.GRAY.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
