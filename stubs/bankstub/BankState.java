// Part of the stand-in for the bank's SOAP server (tests and local runs), written for this project: its state and seed data.
package bankstub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in for the bank's SOAP server (tests and local runs only): the seed data read
 * from a small text file and the state the server keeps in memory while it runs. Fields are public
 * so that tests can read (and, where they need to, put in) a user's state.
 */
public final class BankState {

	// ---- seed data ----

	/** A merchant's card terminal or internet gateway, owned by a mobile number. */
	public static final class Terminal {
		public String mobile, merchantName, merchantNo, address, terminalType = "Unknown", domain, password;
		public int terminalNo, switchBrokerId, gatewayId;
		public boolean web;
		public final List<String[]> ranks = new ArrayList<String[]>(); // periodId, periodName, grade, gradeText
		public final List<String[]> points = new ArrayList<String[]>(); // periodId, periodName, point
	}

	/** A card terminal shown on the map. */
	public static final class Pos {
		public double lat, lon;
		public String shopName, category, phone;
	}

	public static final class Product {
		public int operator, topUpId;
		public long amount;
		public String name;
	}

	public static final class Named {
		public int id;
		public String name, english;
		public byte[] logo;
		public final List<String> prefixes = new ArrayList<String>();
	}

	final Map<String, String[]> profiles = new LinkedHashMap<String, String[]>();
	public final List<Terminal> terminals = new ArrayList<Terminal>();
	final List<Pos> pos = new ArrayList<Pos>();
	final List<Product> products = new ArrayList<Product>();
	final Map<Integer, String[]> operators = new LinkedHashMap<Integer, String[]>(); // code -> name, prefixes
	final List<Named> charities = new ArrayList<Named>();
	final List<Named> banks = new ArrayList<Named>();
	final List<Named> requestTypes = new ArrayList<Named>();
	final Map<String, String> holders = new LinkedHashMap<String, String>();
	int charityVersion, bankVersion;
	long giftPrice = 150000;
	String packageName;

	// ---- state ----

	public static final class Card {
		public int index;
		public String title, number, expiry;
	}

	public static final class Tx {
		public int index, type, thirdPartyId, providerIS, cardRequestId;
		public long amount;
		public String date, seq, ref, billId, paymentId, providerName, exporter, thirdPartyName, cardSrc, cardDest,
				holder, bank, serial, pin;
	}

	public static final class User {
		public String mobile, publicKey, code, firstName, lastName, nationalNo, email;
		public int id;
		public boolean active;
		public final List<Card> cards = new ArrayList<Card>();
		public final List<Card> related = new ArrayList<Card>();
		public final Map<Integer, Tx> transactions = new LinkedHashMap<Integer, Tx>();
	}

	public static final class Task {
		public int id, type, terminalNo;
		public String mobile, description, date, state = "در انتظار بررسی";
	}

	public static final class Entry {
		public String text, fileName, date;
		public int fileId;
		public boolean acl, fileUpload;
	}

	public static final class WebRequest {
		public int id, gatewayId, type, fileId;
		public String mobile, description, fileName, date, status = "Active";
		public final List<Entry> conversation = new ArrayList<Entry>();
	}

	public static final class Detail {
		public int id, count, status;
		public byte[] image;
		public String comment;
	}

	public static final class Order {
		public int id, status;
		public String mobile, postalCode, address, description, date;
		public long printing, delivery, tax;
		public final List<Detail> details = new ArrayList<Detail>();
	}

	public static final class Feedback {
		public String mobile, text, date;
		public int type;
	}

	public final Map<String, User> users = new LinkedHashMap<String, User>();
	public final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	public final Map<Integer, WebRequest> webRequests = new LinkedHashMap<Integer, WebRequest>();
	public final Map<Integer, byte[]> files = new LinkedHashMap<Integer, byte[]>();
	public final Map<Integer, Order> orders = new LinkedHashMap<Integer, Order>();
	public final List<Feedback> feedback = new ArrayList<Feedback>();
	final List<String> paidBills = new ArrayList<String>();
	private int next = 1000;

	/** A new id, unique over everything the server hands out. */
	int id() {
		return ++next;
	}

	User user(String mobile) {
		return mobile == null ? null : users.get(mobile);
	}

	// ---- loading ----

	/**
	 * One record a line, fields split by '|'; '#' starts a comment line. Kinds: user, terminal,
	 * gateway, rank, point, pos, operator, product, charityversion, charity, bankversion, bank,
	 * reqtype, holder, giftprice, package (see the file itself).
	 */
	static BankState load(Path seed) throws IOException {
		BankState st = new BankState();
		int line = 0;
		for (String raw : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
			line++;
			String l = raw.trim();
			if (l.isEmpty() || l.startsWith("#")) {
				continue;
			}
			String[] f = l.split("\\|", -1);
			for (int i = 0; i < f.length; i++) {
				f[i] = f[i].trim();
			}
			try {
				st.add(f);
			} catch (RuntimeException e) {
				throw new IOException(seed + ":" + line + ": bad record: " + l, e);
			}
		}
		return st;
	}

	private void add(String[] f) {
		switch (f[0]) {
		case "user":
			profiles.put(f[1], new String[] { f[2], f[3], f[4] });
			break;
		case "terminal":
		case "gateway": {
			Terminal t = new Terminal();
			t.mobile = f[1];
			t.terminalNo = Integer.parseInt(f[2]);
			t.merchantName = f[3];
			t.merchantNo = f[4];
			t.address = f[5];
			t.web = f[0].equals("gateway");
			if (t.web) {
				t.gatewayId = Integer.parseInt(f[6]);
				t.domain = f[7];
			} else {
				t.terminalType = f[6];
				t.switchBrokerId = Integer.parseInt(f[7]);
			}
			terminals.add(t);
			break;
		}
		case "rank":
			terminal(Integer.parseInt(f[1])).ranks.add(new String[] { f[2], f[3], f[4], f[5] });
			break;
		case "point":
			terminal(Integer.parseInt(f[1])).points.add(new String[] { f[2], f[3], f[4] });
			break;
		case "pos": {
			Pos p = new Pos();
			p.lat = Double.parseDouble(f[1]);
			p.lon = Double.parseDouble(f[2]);
			p.shopName = f[3];
			p.category = f[4];
			p.phone = f[5];
			pos.add(p);
			break;
		}
		case "operator":
			operators.put(Integer.valueOf(f[1]), new String[] { f[2], f[3] });
			break;
		case "product": {
			Product p = new Product();
			p.operator = Integer.parseInt(f[1]);
			p.topUpId = Integer.parseInt(f[2]);
			p.amount = Long.parseLong(f[3]);
			p.name = f[4];
			products.add(p);
			break;
		}
		case "charityversion":
			charityVersion = Integer.parseInt(f[1]);
			break;
		case "bankversion":
			bankVersion = Integer.parseInt(f[1]);
			break;
		case "charity":
		case "bank":
		case "reqtype": {
			Named n = new Named();
			boolean bank = f[0].equals("bank");
			n.id = bank ? banks.size() + 1 : Integer.parseInt(f[1]);
			n.name = bank ? f[1] : f[2];
			if (bank) {
				n.english = f[2];
				for (String p : f[3].split(",")) {
					n.prefixes.add(p.trim());
				}
			}
			int logoAt = bank ? 4 : 3;
			n.logo = f.length > logoAt && !f[logoAt].isEmpty() ? Base64.getMimeDecoder().decode(f[logoAt])
					: png(n.id * 0x9E3779B1 ^ (bank ? 0x00B0_0000 : 0));
			(bank ? banks : f[0].equals("charity") ? charities : requestTypes).add(n);
			break;
		}
		case "holder":
			holders.put(f[1], f[2]);
			break;
		case "giftprice":
			giftPrice = Long.parseLong(f[1]);
			break;
		case "package":
			packageName = f[1];
			break;
		default:
			throw new IllegalArgumentException("unknown kind " + f[0]);
		}
	}

	Terminal terminal(int terminalNo) {
		for (Terminal t : terminals) {
			if (t.terminalNo == terminalNo) {
				return t;
			}
		}
		throw new IllegalArgumentException("no terminal " + terminalNo);
	}

	/** The operator code whose prefixes the mobile number starts with, or 0. */
	int operatorOf(String mobile) {
		for (Map.Entry<Integer, String[]> e : operators.entrySet()) {
			for (String p : e.getValue()[1].split(",")) {
				if (!p.trim().isEmpty() && mobile.startsWith(p.trim())) {
					return e.getKey();
				}
			}
		}
		return 0;
	}

	Named bankOf(String cardNumber) {
		for (Named b : banks) {
			for (String p : b.prefixes) {
				if (cardNumber.startsWith(p)) {
					return b;
				}
			}
		}
		return null;
	}

	// ---- generated content ----

	/** A tiny 8x8 PNG of one colour, so that each logo differs. */
	static byte[] png(int rgb) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			for (int y = 0; y < 8; y++) {
				raw.write(0);
				for (int x = 0; x < 8; x++) {
					raw.write(rgb >> 16 & 0xFF);
					raw.write(rgb >> 8 & 0xFF);
					raw.write(rgb & 0xFF);
				}
			}
			ByteArrayOutputStream z = new ByteArrayOutputStream();
			try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
				d.write(raw.toByteArray());
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
			chunk(out, "IHDR", new byte[] { 0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0 });
			chunk(out, "IDAT", z.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		int n = data.length;
		out.write(new byte[] { (byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n });
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(t);
		out.write(data);
		long c = crc.getValue();
		out.write(new byte[] { (byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c });
	}

	/** The site package the client downloads and unpacks into its app folder. */
	byte[] siteZip() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				zip.putNextEntry(new ZipEntry("site/"));
				zip.closeEntry();
				zip.putNextEntry(new ZipEntry("site/default.html"));
				zip.write(("<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>" + packageName
						+ "</title></head><body><h1>بسته " + packageName + "</h1></body></html>")
						.getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** A Gregorian "yyyy-MM-dd..." date as a Persian (Jalali) "yyyy/MM/dd" date. */
	static String persian(String date) {
		LocalDate d = LocalDate.parse(date.substring(0, 10));
		int gy = d.getYear(), gm = d.getMonthValue(), gd = d.getDayOfMonth();
		int[] gdm = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };
		int gy2 = gm > 2 ? gy + 1 : gy;
		long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gdm[gm - 1];
		long jy = -1595 + 33 * (days / 12053);
		days %= 12053;
		jy += 4 * (days / 1461);
		days %= 1461;
		if (days > 365) {
			jy += (days - 1) / 365;
			days = (days - 1) % 365;
		}
		long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
		long jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
		return String.format("%04d/%02d/%02d", jy, jm, jd);
	}
}
