// Stand-in for the bank's SOAP server (tests and local runs), written for this project: the HTTP server and its operations.
package bankstub;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import bankstub.BankState.Card;
import bankstub.BankState.Detail;
import bankstub.BankState.Entry;
import bankstub.BankState.Feedback;
import bankstub.BankState.Named;
import bankstub.BankState.Order;
import bankstub.BankState.Pos;
import bankstub.BankState.Product;
import bankstub.BankState.Task;
import bankstub.BankState.Terminal;
import bankstub.BankState.Tx;
import bankstub.BankState.User;
import bankstub.BankState.WebRequest;
import bankstub.Xml.In;
import bankstub.Xml.Out;

/**
 * Stand-in for the bank's SOAP server, for tests and local runs: the app's only server, which
 * can't be had here. An HTTP server on a loopback port serving PepService.asmx,
 * PepServiceSec.asmx, ActivationService.asmx and PackageManager.asmx under one base URL (SOAP
 * 1.1), plus the site package the client downloads. Every answer is computed from the request and
 * the state kept in memory (BankState), seeded from a small text file (default
 * stubs/bankstub/seed.txt, relative to the working directory).
 *
 * Requests are dispatched on the endpoint file name and the local name of the operation element
 * in the SOAP Body; input fields are read by local name from its `input` child, namespaces
 * ignored. Answers: OpResponse (in the namespace of the request's operation element) / OpResult /
 * fields. Unknown operations get a SOAP Fault (HTTP 500). Signed calls need `mnu` to be an
 * activated user and `s` to be the Base64 SHA1withRSA signature of the UTF-8 bytes of `sd` by that
 * user's key; replayed pairs are accepted (the client reuses one pair for two calls).
 */
public final class BankStub {

	static final Set<String> PEP_OPS = new HashSet<String>(Arrays.asList("CardRequestPayment",
			"GetCardRequestDetail", "GetCardRequestByUserId", "RegisterRelatedCard", "UpdateCardRequest",
			"GetCardInformation", "CardToCardPayment", "GetUserFile", "RegisterWebTerminalTask", "RequestsStatus",
			"FollowUpWebRequest", "FiniShConversationRequest", "PreRegisterTask", "ResetPassword", "GetTerminals",
			"FillRequestType", "GetPosAroundMe", "RegisterFeedback", "ChangeUserInfo", "RegisterCardInfo", "GetCard",
			"UpdateCardInfo", "DeleteCardInfo", "GetBillInfo", "BillPayment", "GetCharge", "ChargePayment",
			"GetFinancialTransaction", "GetFinancialTransactionByIndex", "GetThirdPartySpec", "ThirdPartyPayment",
			"SaveCardRequest", "GetRequestAmount", "GetRank", "GetPoint", "TrackPerivousRequest"));
	static final Set<String> ACTIVATION_OPS = new HashSet<String>(
			Arrays.asList("Authentication", "Activation", "TryAgain", "Deactivate"));
	static final String[] TYPE_NAMES = { "خرید", "خرید شارژ", "پرداخت قبض", "نیکوکاری", "کارت هدیه", "کارت به کارت",
			"پرداخت جریمه", "شارژ مستقیم" };
	static final String[] BILL_TYPES = { null, "آب", "برق", "گاز", "تلفن ثابت", "تلفن همراه", "شهرداری", null,
			"سازمان امور مالیاتی", "راهنمایی و رانندگی" };

	private final HttpServer server;
	private final BankState st;
	private final Random rnd = new Random();

	/** Starts on 127.0.0.1:port (0 = a free port) with the seed file stubs/bankstub/seed.txt. */
	public BankStub(int port) throws IOException {
		this(port, Paths.get("stubs", "bankstub", "seed.txt"));
	}

	public BankStub(int port, Path seed) throws IOException {
		st = BankState.load(seed);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The base URL to store as the app's WebServiceURL (ends with '/'). */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** The last activation code made for a mobile number (the stand-in for the SMS), or null. */
	public String getActivationCode(String mobile) {
		synchronized (st) {
			User u = st.user(mobile);
			return u == null ? null : u.code;
		}
	}

	/** The server's state; synchronize on it while reading or changing it. */
	public BankState getState() {
		return st;
	}

	/** Puts a card in a user's list, as RegisterCardInfo would; answers its index. */
	public int addCard(String mobile, String title, String number, String expiry) {
		synchronized (st) {
			Card c = new Card();
			c.index = st.id();
			c.title = title;
			c.number = number;
			c.expiry = expiry;
			st.user(mobile).cards.add(c);
			return c.index;
		}
	}

	/** The bank's expert answers a gateway request; the user may then reply (InProgressByUser). */
	public void expertReply(int reqId, String text, boolean fileUpload) {
		synchronized (st) {
			WebRequest w = st.webRequests.get(reqId);
			Entry e = new Entry();
			e.text = text;
			e.acl = true;
			e.fileUpload = fileUpload;
			e.date = BankState.now();
			w.conversation.add(e);
			w.status = "InProgressByUser";
		}
	}

	/** Starts the server for a person: port from args[0] (default 8080), seed path from args[1]. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		BankStub stub = args.length > 1 ? new BankStub(port, Paths.get(args[1])) : new BankStub(port);
		System.out.println("Bank stand-in server at " + stub.getBaseUrl());
	}

	// ---- HTTP and SOAP ----

	private void handle(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath();
			if ("GET".equals(x.getRequestMethod())) {
				if (st.packageName != null && path.equals("/Packages/" + st.packageName + ".zip")) {
					send(x, 200, "application/zip", st.siteZip());
				} else {
					send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				}
				return;
			}
			String endpoint = path.substring(path.lastIndexOf('/') + 1);
			String xml;
			int code = 200;
			try {
				Element body = Xml.child(Xml.parse(x.getRequestBody().readAllBytes()), "Body");
				List<Element> ops = Xml.children(body);
				if (ops.isEmpty()) {
					throw new IllegalArgumentException("Empty SOAP Body");
				}
				String op = Xml.local(ops.get(0));
				if (!serves(endpoint, op)) {
					throw new IllegalArgumentException("Unknown operation " + op + " on " + endpoint);
				}
				Out o = new Out();
				synchronized (st) {
					try {
						dispatch(op, ops.get(0), o);
					} catch (Fail f) {
						o = failure(op, f);
					}
				}
				xml = "<" + op + "Response xmlns=\"" + ops.get(0).getNamespaceURI() + "\"><" + op + "Result>" + o.b + "</" + op + "Result></" + op
						+ "Response>";
			} catch (Exception e) {
				code = 500;
				xml = "<soap:Fault><faultcode>soap:" + (e instanceof IllegalArgumentException ? "Client" : "Server")
						+ "</faultcode><faultstring>" + Xml.esc(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
			}
			String env = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
					+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
					+ "<soap:Body>" + xml + "</soap:Body></soap:Envelope>";
			send(x, code, "text/xml; charset=utf-8", env.getBytes(StandardCharsets.UTF_8));
		} finally {
			x.close();
		}
	}

	private static void send(HttpExchange x, int code, String type, byte[] data) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, data.length);
		try (OutputStream os = x.getResponseBody()) {
			os.write(data);
		}
	}

	static boolean serves(String endpoint, String op) {
		switch (endpoint) {
		case "PepService.asmx":
			return PEP_OPS.contains(op);
		case "PepServiceSec.asmx":
			return op.equals("GetCard") || op.equals("GetAllCards");
		case "ActivationService.asmx":
			return ACTIVATION_OPS.contains(op);
		case "PackageManager.asmx":
			return op.equals("GetPackage");
		default:
			return false;
		}
	}

	/** A business refusal: Status false, Message, ErrorCode (constant name of the client's enum). */
	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final String code;

		Fail(String message, String code) {
			super(message, null, false, false);
			this.code = code;
		}
	}

	private static Out failure(String op, Fail f) {
		Out o = new Out();
		if (op.equals("ResetPassword")) {
			o.f("IsSuccess", false).f("ResultMessage", f.getMessage());
		} else if (op.equals("FillRequestType")) {
			o.f("Res", false);
		} else if (op.equals("BillPayment")) {
			// The client shows a bill payment's outcome, a refusal too, from its payment row.
			o.list("ListOfPayments", "PaymentRow", Collections.singletonList(f),
					(w, r) -> w.f("Message", r.getMessage()).f("TransDate", BankState.now()).f("SeqNumber", "")
							.f("RefrenceNumber", ""));
		} else if (op.equals("ChargePayment")) {
			o.list("ListOfChargePayments", "ChargePaymentRow", Collections.emptyList(), (w, r) -> { });
		}
		return o.f("Status", false).f("Message", f.getMessage()).f("ErrorCode", f.code);
	}

	private static Out done(Out o, String message) {
		return o.f("Status", true).f("Message", message).f("ErrorCode", "Success");
	}

	private void dispatch(String op, Element opEl, Out o) {
		In in = new In(Xml.child(opEl, "input"));
		switch (op) {
		case "Authentication":
			authentication(in, o);
			return;
		case "Activation":
			activation(in, o);
			return;
		case "TryAgain":
			tryAgain(opEl, o);
			return;
		case "Deactivate":
			st.users.remove(auth(in).mobile);
			done(o, "حساب کاربری غیرفعال شد");
			return;
		case "ChangeUserInfo":
			changeUserInfo(in, o);
			return;
		case "RegisterFeedback": {
			Feedback f = new Feedback();
			f.mobile = auth(in).mobile;
			f.type = in.i("FeedBackTypeIs");
			f.text = in.s("FeedBack");
			f.date = BankState.now();
			if (f.text.isEmpty()) {
				throw new Fail("متن نظر خالی است", "badInput");
			}
			st.feedback.add(f);
			done(o, "با تشکر از نظر شما");
			return;
		}
		case "RegisterCardInfo":
		case "RegisterRelatedCard":
			registerCard(in, o, op.equals("RegisterRelatedCard"));
			return;
		case "UpdateCardInfo":
			updateCard(in, o);
			return;
		case "DeleteCardInfo": {
			User u = auth(in);
			Card c = anyCard(u, in.i("CardIndex"));
			u.cards.remove(c);
			u.related.remove(c);
			done(o, "کارت حذف شد");
			return;
		}
		case "GetCard": {
			User u = auth(in);
			cards(o, "ListOfCards", u, u.cards);
			done(o, "");
			return;
		}
		case "GetAllCards": {
			User u = auth(in);
			cards(o, "ListOfCardsSrc", u, u.cards);
			cards(o, "ListOfCardsDest", u, u.related);
			done(o, "");
			return;
		}
		case "GetCardInformation":
			cardInformation(in, o);
			return;
		case "GetBillInfo":
			billInfo(in, o);
			return;
		case "BillPayment":
			billPayment(in, o);
			return;
		case "GetCharge":
			charges(in, o);
			return;
		case "ChargePayment":
			chargePayment(in, o);
			return;
		case "ThirdPartyPayment":
			thirdPartyPayment(in, o);
			return;
		case "CardToCardPayment":
			cardToCardPayment(in, o);
			return;
		case "CardRequestPayment":
			cardRequestPayment(in, o);
			return;
		case "GetFinancialTransactionByIndex": {
			Tx t = auth(in).transactions.get(in.i("TransactionIndex"));
			transactions(o, t == null ? new ArrayList<Tx>() : Arrays.asList(t));
			done(o, "");
			return;
		}
		case "GetFinancialTransaction":
			searchTransactions(in, o);
			return;
		case "GetThirdPartySpec":
			auth(in);
			o.f("CharityVersion", st.charityVersion).list("ListOfThirdPartys", "ThirdPartyRow", st.charities,
					(w, c) -> w.f("ThirdPartyId", c.id).f("ThirdPartyName", c.name).f("Logo", b64(c.logo)));
			done(o, "");
			return;
		case "GetPackage":
			getPackage(in, o);
			return;
		case "GetTerminals":
			terminals(o, auth(in));
			done(o, "");
			return;
		case "FillRequestType":
			auth(in);
			o.f("Res", true);
			requestTypes(o);
			done(o, "");
			return;
		case "GetPosAroundMe":
			posAroundMe(in, o);
			return;
		case "GetRank":
			o.list("ListOfRanks", "RankRow", myTerminal(auth(in), in.i("TerminalNo")).ranks,
					(w, r) -> w.f("Grade", Integer.valueOf(r[2])).f("PeriodName", r[1]).f("PeriodId", Integer.valueOf(r[0]))
							.f("GradeText", r[3]));
			done(o, "");
			return;
		case "GetPoint":
			o.list("ListOfPoints", "PointRow", myTerminal(auth(in), in.i("TerminalNo")).points,
					(w, r) -> w.f("PeriodName", r[1]).f("PeriodId", Integer.valueOf(r[0])).f("Point", Double.valueOf(r[2])));
			done(o, "");
			return;
		case "PreRegisterTask":
			preRegisterTask(in, o);
			return;
		case "TrackPerivousRequest": {
			User u = auth(in);
			Task k = st.tasks.get(in.i("TaskId"));
			if (k == null || !k.mobile.equals(u.mobile) || in.i("TerminalNo") != 0 && in.i("TerminalNo") != k.terminalNo) {
				throw new Fail("درخواستی با این شماره یافت نشد", "badInput");
			}
			done(o, "وضعیت درخواست شماره " + k.id + ": " + k.state);
			return;
		}
		case "ResetPassword": {
			Terminal t = myTerminal(auth(in), in.i("TerminalNo"));
			if (t.web) {
				throw new Fail("رمز درگاه اینترنتی از این راه تغییر نمی کند", "badInput");
			}
			t.password = digits(6);
			o.f("IsSuccess", true).f("ResultMessage", t.password).f("TerminalType", t.terminalType);
			done(o, "رمز جدید ساخته شد");
			return;
		}
		case "RegisterWebTerminalTask":
			registerWebTask(in, o);
			return;
		case "RequestsStatus":
			requestsStatus(in, o);
			return;
		case "FollowUpWebRequest":
			followUp(in, o);
			return;
		case "FiniShConversationRequest":
			webRequest(auth(in), in.i("reqId"), "WrongRequestId").status = "Completed";
			done(o, "گفتگو بسته شد");
			return;
		case "GetUserFile": {
			auth(in);
			byte[] f = st.files.get(in.i("UserFileId"));
			if (f == null) {
				throw new Fail("فایل یافت نشد", "InternalError");
			}
			o.f("FileContent", b64(f));
			done(o, "");
			return;
		}
		case "GetRequestAmount": {
			needProfile(auth(in));
			int count = in.i("CardCount");
			if (count <= 0) {
				throw new Fail("تعداد کارت نامعتبر است", "badInput");
			}
			double printing = count * (double) st.giftPrice;
			o.f("DeliveryPrice", 0.0).f("PrintingPrice", printing).f("TaxPrice", 0.0).f("TotalAmount", printing);
			done(o, "");
			return;
		}
		case "SaveCardRequest":
			saveCardRequest(in, o);
			return;
		case "GetCardRequestByUserId": {
			User u = auth(in);
			List<Order> mine = new ArrayList<Order>();
			for (Order r : st.orders.values()) {
				if (r.mobile.equals(u.mobile)) {
					mine.add(r);
				}
			}
			o.list("ListOfGetCardRequestByUserId", "CardRequestedRow", mine,
					(w, r) -> w.f("CardRequestId", r.id).f("PersainDate", BankState.persian(r.date)).f("Tax", (double) r.tax)
							.f("PrintingPrice", (double) r.printing).f("DeliveryPrice", (double) r.delivery)
							.f("StatusIs", r.status).f("Description", r.description).f("SendAddress", r.address));
			done(o, "");
			return;
		}
		case "GetCardRequestDetail": {
			Order r = order(auth(in), in.i("cardRequestId"));
			o.list("ListOfGetCardRequestDetail", "CardRequestedRow", r.details,
					(w, d) -> w.f("CardRequestId", d.id).f("PersainDate", BankState.persian(r.date)).f("StatusIs", r.status)
							.f("CardImage", b64(d.image)).f("DetailStatusIs", d.status).f("Description1", d.comment));
			done(o, "");
			return;
		}
		case "UpdateCardRequest":
			updateCardRequest(in, o);
			return;
		default:
			throw new IllegalArgumentException("Unknown operation " + op);
		}
	}

	// ---- users and signatures ----

	private void authentication(In in, Out o) {
		String mno = in.s("mno");
		if (!mno.matches("09\\d{9}")) {
			throw new Fail("شماره موبایل نامعتبر است", "badInput");
		}
		if (publicKey(in.s("pk")) == null) {
			throw new Fail("کلید عمومی نامعتبر است", "badInput");
		}
		User u = st.user(mno);
		if (u == null) {
			u = new User();
			u.mobile = mno;
			u.id = st.id();
			String[] p = st.profiles.get(mno);
			if (p != null) {
				u.firstName = p[0];
				u.lastName = p[1];
				u.nationalNo = p[2];
			}
			st.users.put(mno, u);
		}
		u.publicKey = in.s("pk");
		u.active = false;
		newCode(u);
		done(o, "کد فعالسازی پیامک شد");
	}

	private void activation(In in, Out o) {
		User u = st.user(in.s("mno"));
		if (u == null) {
			throw new Fail("این شماره موبایل ثبت نشده است", "HasnotUser");
		}
		if (u.code == null || !u.code.equals(in.s("ac"))) {
			throw new Fail("کد فعالسازی اشتباه است", "WrongErrorCode");
		}
		u.active = true;
		int last = 0;
		for (int i : u.transactions.keySet()) {
			last = Math.max(last, i);
		}
		o.f("FirstName", orEmpty(u.firstName)).f("LastName", orEmpty(u.lastName)).f("NationalNo", orEmpty(u.nationalNo))
				.f("LastTransactionIndex", last);
		done(o, "فعالسازی انجام شد");
	}

	private void tryAgain(Element opEl, Out o) {
		List<Element> c = Xml.children(opEl);
		Element first = c.isEmpty() ? null : c.get(0);
		String mno = Xml.children(first).isEmpty() ? Xml.text(first) : Xml.text(Xml.child(first, "mno"));
		User u = st.user(mno == null ? null : mno.trim());
		if (u == null) {
			throw new Fail("این شماره موبایل ثبت نشده است", "HasnotUser");
		}
		newCode(u);
		done(o, "کد فعالسازی دوباره پیامک شد");
	}

	private void newCode(User u) {
		u.code = String.valueOf(1000 + rnd.nextInt(9000));
		System.out.println("[bank stand-in] SMS to " + u.mobile + ": activation code " + u.code);
	}

	private void changeUserInfo(In in, Out o) {
		User u = st.user(in.s("MobileNo"));
		if (u == null) {
			throw new Fail("این شماره موبایل ثبت نشده است", "HasnotUser");
		}
		u.firstName = in.str("FirstName");
		u.lastName = in.str("LastName");
		u.email = in.str("Email");
		u.nationalNo = in.str("NationalNo");
		done(o, "اطلاعات کاربری ثبت شد");
	}

	private User auth(In in) {
		User u = st.user(in.str("mnu"));
		if (u == null || !u.active) {
			throw new Fail("کاربر فعال نیست", "NotAuthenticated");
		}
		try {
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(publicKey(u.publicKey));
			sig.update(in.s("sd").getBytes(StandardCharsets.UTF_8));
			if (sig.verify(Base64.getMimeDecoder().decode(in.s("s")))) {
				return u;
			}
		} catch (Exception e) {
			// falls through to the refusal
		}
		throw new Fail("امضای درخواست معتبر نیست", "NotAuthenticated");
	}

	private static PublicKey publicKey(String pk) {
		try {
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(pk)));
		} catch (Exception e) {
			return null;
		}
	}

	private static void needProfile(User u) {
		if (u.firstName == null || u.firstName.isEmpty() || u.lastName == null || u.lastName.isEmpty()) {
			throw new Fail("برای ادامه کار وارد کردن اطلاعات کاربری ضروری است", "NeedToRegister");
		}
	}

	// ---- cards ----

	private void registerCard(In in, Out o, boolean related) {
		User u = auth(in);
		String no = in.s("CipheredCardNo");
		if (!no.matches("\\d{16}")) {
			throw new Fail("شماره کارت باید 16 رقم باشد", "badInput");
		}
		List<Card> list = related ? u.related : u.cards;
		for (Card c : list) {
			if (c.number.equals(no)) {
				throw new Fail("این کارت قبلا ثبت شده است", "ExsistCard");
			}
		}
		Card c = new Card();
		c.index = st.id();
		c.title = in.s("CardTitle");
		c.number = no;
		c.expiry = in.s("CardExpireData");
		list.add(c);
		// The client shows its own success text and reads the new card's index from Message.
		o.f("Status", true).f("Message", c.index).f("ErrorCode", "Success");
	}

	private void updateCard(In in, Out o) {
		User u = auth(in);
		Card c = anyCard(u, in.i("CardIndex"));
		String no = in.s("CipheredCardNo");
		if (!no.isEmpty() && !no.matches("\\d{16}")) {
			throw new Fail("شماره کارت باید 16 رقم باشد", "badInput");
		}
		c.title = in.str("CardTitle") != null ? in.s("CardTitle") : c.title;
		c.number = no.isEmpty() ? c.number : no;
		c.expiry = in.str("CardExpireData") != null ? in.s("CardExpireData") : c.expiry;
		done(o, "ویرایش کارت انجام شد");
	}

	private static Card anyCard(User u, int index) {
		for (List<Card> l : Arrays.asList(u.cards, u.related)) {
			for (Card c : l) {
				if (c.index == index) {
					return c;
				}
			}
		}
		throw new Fail("کارت یافت نشد", "badInput");
	}

	private static Card ownCard(User u, String index) {
		for (Card c : u.cards) {
			if (String.valueOf(c.index).equals(index)) {
				return c;
			}
		}
		throw new Fail("کارت انتخاب شده معتبر نیست", "badInput");
	}

	private static void cards(Out o, String name, User u, List<Card> list) {
		o.list(name, "CardRow", list, (w, c) -> w.f("CardTitle", c.title).f("CipheredCardNo", c.number)
				.f("CardExpireData", c.expiry).f("CardIndex", c.index).f("UserId", u.id));
	}

	/** A typed 16-digit number, or the number of a listed card by its index. */
	private static String destNumber(User u, String dest) {
		if (dest.matches("\\d{16}")) {
			return dest;
		}
		try {
			return anyCard(u, Integer.parseInt(dest)).number;
		} catch (NumberFormatException | Fail e) {
			throw new Fail("کارت مقصد نامعتبر است", "badInput");
		}
	}

	private String holderOf(String number) {
		String h = st.holders.get(number);
		for (User x : st.users.values()) {
			for (Card c : x.cards) {
				if (h == null && c.number.equals(number) && x.lastName != null) {
					h = (x.firstName == null ? "" : x.firstName + " ") + x.lastName;
				}
			}
		}
		if (h == null) {
			throw new Fail("دارنده کارت مقصد یافت نشد", "badInput");
		}
		return h;
	}

	private Named bankOf(String number) {
		Named b = st.bankOf(number);
		if (b == null) {
			throw new Fail("بانک صادرکننده کارت مقصد شناخته نشد", "badInput");
		}
		return b;
	}

	private void cardInformation(In in, Out o) {
		User u = auth(in);
		ownCard(u, in.s("SrcCardNumber"));
		String dest = destNumber(u, in.s("DestCardNumber"));
		o.f("CardHolderName", holderOf(dest)).f("BankName", bankOf(dest).name).f("ReferenceNumber", digits(12))
				.f("CardNoDest", dest);
		done(o, "");
	}

	// ---- payments ----

	/** Checks the card and amount and records a transaction under the user's TransactionIndex. */
	private Tx pay(User u, In in, int type, String amountText, String cardField) {
		Card src = ownCard(u, in.s(cardField));
		long amount = 0;
		try {
			amount = (long) Double.parseDouble(amountText.replaceAll("[,\\s]", ""));
		} catch (NumberFormatException | NullPointerException e) {
			// stays 0
		}
		if (amount <= 0) {
			throw new Fail("مبلغ نامعتبر است", "badInput");
		}
		int index = in.i("TransactionIndex");
		if (u.transactions.containsKey(index)) {
			throw new Fail("تراکنشی با این شماره قبلا انجام شده است", "DuplicateRequest");
		}
		Tx t = new Tx();
		t.index = index;
		t.type = type;
		t.amount = amount;
		t.date = BankState.now();
		t.seq = digits(6);
		t.ref = digits(12);
		t.cardSrc = mask(src.number);
		u.transactions.put(index, t);
		return t;
	}

	private static Out paid(Out o, Tx t) {
		o.f("TransDate", t.date).f("SeqNumber", t.seq).f("RefrenceNumber", t.ref).f("Result", "00");
		return done(o, "تراکنش با موفقیت انجام شد");
	}

	/** Exporter name and amount of a bill, from its ids. */
	private static Object[] bill(String billId, String paymentId) {
		if (!billId.matches("\\d{6,18}") || !paymentId.matches("\\d{6,18}")) {
			throw new Fail("شناسه قبض یا شناسه پرداخت نامعتبر است", "CheckBillCompany");
		}
		String exporter = BILL_TYPES[billId.charAt(billId.length() - 2) - '0'];
		long amount = Long.parseLong(paymentId.substring(0, paymentId.length() - 5)) * 1000;
		if (exporter == null || amount <= 0) {
			throw new Fail("شرکت صادر کننده قبض شناخته نشد", "CheckBillCompany");
		}
		return new Object[] { exporter, amount };
	}

	private void billInfo(In in, Out o) {
		auth(in);
		Object[] b = bill(in.s("BillId"), in.s("PaymentCode"));
		if (st.paidBills.contains(in.s("BillId") + "/" + in.s("PaymentCode"))) {
			throw new Fail("این قبض قبلا پرداخت شده است", "CheckBillCompany");
		}
		o.list("ListOfBills", "BillRow", Collections.singletonList(b), (w, r) -> w.f("Exporter", b[0]).f("Price", b[1])
				.f("Terminal", 0).f("Acceptor", 0).f("ShopUrl", ""));
		done(o, "");
	}

	private void billPayment(In in, Out o) {
		User u = auth(in);
		String key = in.s("BillId") + "/" + in.s("PaymentCode");
		Object[] b = bill(in.s("BillId"), in.s("PaymentCode"));
		if (st.paidBills.contains(key)) {
			throw new Fail("این قبض قبلا پرداخت شده است", "BillPayment");
		}
		Tx t = pay(u, in, in.i("BillType") == 1 ? 6 : 2, String.valueOf(b[1]), "CardIndex");
		t.billId = in.s("BillId");
		t.paymentId = in.s("PaymentCode");
		t.exporter = (String) b[0];
		st.paidBills.add(key);
		o.list("ListOfPayments", "PaymentRow", Arrays.asList(t), (w, r) -> w.f("Message", "پرداخت قبض انجام شد")
				.f("TransDate", r.date).f("SeqNumber", r.seq).f("RefrenceNumber", r.ref).f("Result", "00"));
		done(o, "تراکنش با موفقیت انجام شد");
	}

	private void charges(In in, Out o) {
		auth(in);
		List<Product> list = new ArrayList<Product>();
		for (Product p : st.products) {
			if (String.valueOf(p.operator).equals(in.s("ProviderIS"))) {
				list.add(p);
			}
		}
		o.list("ListOfCharges", "ChargeRow", list, (w, p) -> w.f("Amount", p.amount).f("DisplayName", p.name)
				.f("ProviderIS", p.operator).f("TopUpId", p.topUpId));
		done(o, "");
	}

	private void chargePayment(In in, Out o) {
		User u = auth(in);
		int topUpId = in.i("TopUpId");
		Product product = null;
		int operator;
		String amount;
		if (topUpId != 0) {
			for (Product p : st.products) {
				product = p.topUpId == topUpId ? p : product;
			}
			if (product == null) {
				throw new Fail("کارت شارژ انتخاب شده یافت نشد", "ChargePayment");
			}
			operator = product.operator;
			amount = String.valueOf(product.amount);
		} else {
			String mobile = in.s("Mobile");
			operator = mobile.matches("09\\d{9}") ? st.operatorOf(mobile) : 0;
			if (operator == 0) {
				throw new Fail("این شماره موبایل برای شارژ پشتیبانی نمیشود", "ChargePayment");
			}
			amount = in.s("Amount");
		}
		Tx t = pay(u, in, topUpId != 0 ? 1 : 7, amount, "CardIndex");
		t.providerIS = operator;
		t.providerName = st.operators.get(operator)[0];
		if (product != null) {
			t.pin = digits(16);
			t.serial = digits(12);
		}
		Product p = product;
		o.list("ListOfChargePayments", "ChargePaymentRow", Arrays.asList(t),
				(w, r) -> w.f("CardAmount", p == null ? null : r.amount).f("CardPin", r.pin)
						.f("CardRealAmount", p == null ? null : r.amount * 100 / 109).f("CardSerial", r.serial)
						.f("RefrenceNumber", r.ref).f("SeqNumber", r.seq).f("Message", "خرید شارژ انجام شد")
						.f("Result", "00").f("TransDate", r.date));
		done(o, "تراکنش با موفقیت انجام شد");
	}

	private void thirdPartyPayment(In in, Out o) {
		User u = auth(in);
		Named charity = null;
		for (Named c : st.charities) {
			charity = c.id == in.i("ThirdPartyId") ? c : charity;
		}
		if (charity == null) {
			throw new Fail("موسسه انتخاب شده یافت نشد", "ThirdPartyPayment");
		}
		Tx t = pay(u, in, 3, in.s("Price"), "CardIndex");
		t.thirdPartyId = charity.id;
		t.thirdPartyName = charity.name;
		o.f("ThirdPartyName", charity.name);
		paid(o, t);
	}

	private void cardToCardPayment(In in, Out o) {
		User u = auth(in);
		ownCard(u, in.s("CipheredCardNoSrc"));
		String dest = destNumber(u, in.s("CipheredCardNoDest"));
		String holder = holderOf(dest);
		Named bank = bankOf(dest);
		Tx t = pay(u, in, 5, in.s("Price"), "CipheredCardNoSrc");
		t.cardDest = mask(dest);
		t.holder = holder;
		t.bank = bank.name;
		paid(o, t);
	}

	private void cardRequestPayment(In in, Out o) {
		User u = auth(in);
		Order r = order(u, in.i("CardRequestId"));
		if (r.status != 0) {
			throw new Fail("این سفارش قبلا پرداخت شده است", "CardRequestPayment");
		}
		Tx t = pay(u, in, 4, in.s("Price"), "CardIndex");
		t.cardRequestId = r.id;
		r.status = 5;
		paid(o, t);
	}

	private void searchTransactions(In in, Out o) {
		User u = auth(in);
		int type = in.i("TypeIs"), followUp = in.i("FollowupNumber");
		String from = in.s("StartDate"), to = in.s("EndDate");
		List<Tx> list = new ArrayList<Tx>();
		for (Tx t : u.transactions.values()) {
			String day = t.date.substring(0, 10);
			if ((type == 0 || t.type == type) && (followUp == 0 || t.seq.equals(String.valueOf(followUp)))
					&& (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
				list.add(0, t);
			}
		}
		transactions(o, list);
		done(o, "");
	}

	private static void transactions(Out o, List<Tx> list) {
		o.list("ListOfTransactions", "SearchTransactionRow", list, (w, t) -> w.f("Amount", t.amount)
				.f("TypeIsName", TYPE_NAMES[t.type]).f("TypeIs", t.type).f("RefrenceNumber", t.ref)
				.f("FollowupNumber", t.seq).f("DateOf", t.date).f("BillSerailId", t.billId).f("BillPaymentId", t.paymentId)
				.f("StatusIs", 1).f("StatusIsName", "موفق").f("SerialNo", t.serial).f("SecretNo", t.pin)
				.f("ProviderIS", t.providerIS).f("ProviderISName", t.providerName).f("ExporterName", t.exporter)
				.f("ThirdPartyId", t.thirdPartyId).f("ThirdPartyName", t.thirdPartyName).f("CardNumberSrc", t.cardSrc)
				.f("CardNumberDes", t.cardDest).f("CardHolderName", t.holder).f("BankName", t.bank)
				.f("CardRequestId", t.cardRequestId));
	}

	// ---- packages, terminals, map ----

	private void getPackage(In in, Out o) {
		User u = auth(in);
		if (st.packageName != null) {
			o.f("pgn", st.packageName).f("uph", getBaseUrl() + "Packages/" + st.packageName + ".zip");
		}
		terminals(o, u);
		requestTypes(o);
		o.f("BankListVersion", st.bankVersion).list("ListOfBanks", "BankRow", st.banks,
				(w, b) -> w.f("PersianName", b.name).f("EnglishName", b.english).f("Logo", b64(b.logo))
						.list("ListOfPANPreNumbers", "PANPreNumberRow", b.prefixes, (w2, p) -> w2.f("PANPreNumber", p)));
		done(o, "");
	}

	private void terminals(Out o, User u) {
		List<Terminal> mine = new ArrayList<Terminal>(), web = new ArrayList<Terminal>();
		for (Terminal t : st.terminals) {
			if (t.mobile.equals(u.mobile)) {
				mine.add(t);
				if (t.web) {
					web.add(t);
				}
			}
		}
		o.list("Terminals", "AllTerminalsByMobile", mine,
				(w, t) -> w.f("MerchantName", t.merchantName).f("MerchantNo", t.merchantNo).f("Address", t.address)
						.f("MobileNo1", t.mobile).f("TerminalNo", t.terminalNo).f("IsWebTerminal", t.web).f("Enabled", true)
						.f("F_SwitchBrokerId", t.switchBrokerId).f("F_GateWayId", t.gatewayId));
		o.list("WebTerminals", "AllwebTerminalsByMobile", web,
				(w, t) -> w.f("Domain", t.domain).f("GatewayId", t.gatewayId).f("TerminalNo", t.terminalNo));
	}

	private void requestTypes(Out o) {
		o.list("LstReqType", "RequestTypeCode", st.requestTypes, (w, r) -> w.f("IxCode", r.id).f("IxName", r.name));
	}

	private void posAroundMe(In in, Out o) {
		auth(in);
		double lat = in.d("MyLatitude"), lon = in.d("MyLongitude");
		int radius = in.i("radious") > 0 ? in.i("radious") : 5000;
		String cat = in.s("Category");
		List<Pos> near = new ArrayList<Pos>();
		for (Pos p : st.pos) {
			if (metres(lat, lon, p.lat, p.lon) <= radius && (cat.isEmpty() || p.category.contains(cat))) {
				near.add(p);
			}
		}
		near.sort(Comparator.comparingDouble(p -> metres(lat, lon, p.lat, p.lon)));
		o.f("maxRadius", (double) radius).list("POSLocDatas", "POSLoc", near, (w, p) -> w.f("Lon", p.lon).f("Lat", p.lat)
				.f("ShopName", p.shopName).f("Category", p.category).f("PhoneNo", p.phone));
		done(o, "");
	}

	/** Haversine distance in metres (the client's radius and circle are in metres). */
	static double metres(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	// ---- merchant requests ----

	private Terminal myTerminal(User u, int terminalNo) {
		for (Terminal t : st.terminals) {
			if (t.terminalNo == terminalNo && t.mobile.equals(u.mobile)) {
				return t;
			}
		}
		throw new Fail("این پایانه متعلق به شما نیست", "badInput");
	}

	private void preRegisterTask(In in, Out o) {
		User u = auth(in);
		Terminal t = myTerminal(u, in.i("TerminalNo"));
		int type = in.i("TaskType");
		String now = BankState.now();
		for (Task k : st.tasks.values()) {
			if (k.mobile.equals(u.mobile) && k.terminalNo == t.terminalNo && k.type == type
					&& k.date.startsWith(now.substring(0, 10))) {
				o.f("CreationDate", k.date).f("TaskId", k.id).f("Status", false)
						.f("Message", "امروز درخواستی از این نوع ثبت شده است").f("ErrorCode", "DuplicateRequest");
				return;
			}
		}
		Task k = new Task();
		k.id = st.id();
		k.type = type;
		k.terminalNo = t.terminalNo;
		k.mobile = u.mobile;
		k.description = in.s("TaskDescription");
		k.date = now;
		st.tasks.put(k.id, k);
		o.f("CreationDate", k.date).f("TaskId", k.id);
		done(o, "درخواست ثبت شد");
	}

	private WebRequest webRequest(User u, int id, String errorCode) {
		WebRequest w = st.webRequests.get(id);
		if (w == null || !w.mobile.equals(u.mobile)) {
			throw new Fail("درخواست ارسالی یافت نشد", errorCode);
		}
		return w;
	}

	private int storeFile(String base64) {
		byte[] data;
		try {
			data = Base64.getMimeDecoder().decode(base64);
		} catch (IllegalArgumentException e) {
			throw new Fail("فایل ارسالی نامعتبر است", "FileError");
		}
		int id = st.id();
		st.files.put(id, data);
		return id;
	}

	private void registerWebTask(In in, Out o) {
		User u = auth(in);
		String fi = in.s("fi");
		WebRequest w;
		if (in.i("reqId") == 0) {
			Terminal g = null;
			for (Terminal t : st.terminals) {
				g = t.web && t.gatewayId == in.i("g") && t.mobile.equals(u.mobile) ? t : g;
			}
			if (g == null) {
				throw new Fail("این درگاه متعلق به شما نیست", "WrongTerminalNo");
			}
			w = new WebRequest();
			w.id = st.id();
			w.mobile = u.mobile;
			w.gatewayId = g.gatewayId;
			w.type = in.i("reqt");
			w.description = in.s("desc");
			w.date = BankState.now();
			if (!fi.isEmpty()) {
				w.fileId = storeFile(fi);
				w.fileName = in.str("fin");
			}
			st.webRequests.put(w.id, w);
		} else {
			w = webRequest(u, in.i("reqId"), "WrongReqId");
			String refused = w.status.equals("Completed") ? "Completede"
					: w.status.equals("CanceledByAclUser") ? "CancelByAclUser"
							: w.status.equals("CanceledBySystem") ? "CancelBySystem"
									: w.status.equals("CanceledByUser") ? "CancelByUser" : null;
			if (refused != null) {
				throw new Fail("این درخواست بسته شده است", refused);
			}
			List<Entry> c = w.conversation;
			if (!c.isEmpty() && c.get(c.size() - 1).fileUpload && fi.isEmpty()) {
				throw new Fail("لطفا مدارک لازم را بارگذاری نمایید", "FileError");
			}
			Entry e = new Entry();
			e.text = in.s("desc");
			e.date = BankState.now();
			if (!fi.isEmpty()) {
				e.fileId = storeFile(fi);
				e.fileName = in.str("fin");
			}
			c.add(e);
			w.status = "InProgress";
		}
		o.f("reqId", w.id).f("CreationDate", w.date);
		done(o, "ثبت شد");
	}

	private void requestsStatus(In in, Out o) {
		User u = auth(in);
		List<WebRequest> list = new ArrayList<WebRequest>();
		for (String id : in.s("reqId").split(",")) {
			WebRequest w = id.trim().matches("\\d+") ? st.webRequests.get(Integer.valueOf(id.trim())) : null;
			if (w != null && w.mobile.equals(u.mobile)) {
				list.add(w);
			}
		}
		o.list("RequestDetail", "RequestStatus", list, (x, w) -> x.f("reqId", w.id).f("Status", w.status));
		done(o, "");
	}

	private void followUp(In in, Out o) {
		WebRequest w = webRequest(auth(in), in.i("reqId"), "WrongRequestId");
		Entry first = new Entry();
		first.text = w.description;
		first.fileName = w.fileName;
		first.fileId = w.fileId;
		first.date = w.date;
		List<Entry> all = new ArrayList<Entry>();
		all.add(first);
		all.addAll(w.conversation);
		o.open("RequestDetail").f("RequestId", w.id).f("RequestDesc", w.description).f("Status", w.status)
				.list("LstConversation", "Conversation", all, (x, e) -> x.f("text", e.text).f("AclSide", e.acl)
						.f("FileName", e.fileName).f("FileId", e.fileId).f("FileUpload", e.fileUpload).f("date", e.date))
				.close("RequestDetail");
		done(o, "");
	}

	// ---- gift cards ----

	private Order order(User u, int id) {
		Order r = st.orders.get(id);
		if (r == null || !r.mobile.equals(u.mobile)) {
			throw new Fail("سفارش یافت نشد", "badInput");
		}
		return r;
	}

	private void saveCardRequest(In in, Out o) {
		User u = auth(in);
		needProfile(u);
		Order r = new Order();
		int count = 0;
		for (In row : in.list("ListOfCardRequestDetail")) {
			Detail d = new Detail();
			d.id = st.id();
			d.count = row.i("CardCount");
			d.image = row.s("CardImage").isEmpty() ? null : st.files.get(storeFile(row.s("CardImage")));
			count += d.count;
			r.details.add(d);
		}
		if (count <= 0) {
			throw new Fail("هیچ کارتی در سفارش نیست", "badInput");
		}
		r.id = st.id();
		r.mobile = u.mobile;
		r.postalCode = in.s("PostalCode");
		r.address = in.s("SendAddress");
		r.description = in.s("Description");
		r.date = BankState.now();
		r.printing = count * st.giftPrice;
		st.orders.put(r.id, r);
		o.f("CardRequestId", r.id);
		done(o, "سفارش ثبت شد");
	}

	private void updateCardRequest(In in, Out o) {
		User u = auth(in);
		String image = in.s("CardImage");
		for (Order r : st.orders.values()) {
			for (Detail d : r.details) {
				if (d.id == in.i("CardRequestDetailId") && r.mobile.equals(u.mobile)) {
					if (image.isEmpty()) {
						throw new Fail("تصویر کارت خالی است", "badInput");
					}
					d.image = st.files.get(storeFile(image));
					o.f("CardRequestId", r.id);
					done(o, "تصویر کارت عوض شد");
					return;
				}
			}
		}
		throw new Fail("کارت سفارش یافت نشد", "badInput");
	}

	// ---- helpers ----

	private String digits(int n) {
		StringBuilder b = new StringBuilder().append(1 + rnd.nextInt(9));
		while (b.length() < n) {
			b.append(rnd.nextInt(10));
		}
		return b.toString();
	}

	static String orEmpty(String s) {
		return s == null ? "" : s;
	}

	static String mask(String number) {
		return number.length() == 16 ? number.substring(0, 6) + "******" + number.substring(12) : number;
	}

	static String b64(byte[] data) {
		return data == null || data.length == 0 ? null : Base64.getEncoder().encodeToString(data);
	}
}
