package com.lansato;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.DataBase.FactoryRequestType;
import com.DataBase.RequestTypeClass;
import com.FensaLio.WebServices.PepService.WS_Enums;
import com.belneto.pepmerchant.Global;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Static helpers shared by the screens and the background tasks.
 */
public class Utility {

	private static final Pattern EMAIL_PATTERN = Pattern
			.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

	//----------------------------------------------------------------
	/**
	 * A dialog with one confirm button. A null context falls back to the last shown activity. A
	 * title of "" shows no title.
	 */
	public static void ShowMessage(final String title, final String message, final Context ctx) {
		show(title, message, ctx, false);
	}

	/**
	 * Like ShowMessage, with the alert icon, for notices such as an inactive merchant menu.
	 */
	public static void ShowMessageAlert(final String title, final String message, final Context ctx) {
		show(title, message, ctx, true);
	}

	private static void show(final String title, final String message, final Context ctx, final boolean alert) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					show(title, message, ctx, alert);
				}
			});
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx != null ? ctx : Global.currentActivity);
		if (title != null && !title.equals(""))
			builder.setTitle(title);
		if (alert)
			builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setMessage(message == null ? "" : message);
		builder.setCancelable(true);
		builder.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	//----------------------------------------------------------------
	/**
	 * Groups thousands with ",". The text may hold a decimal ("150000.0" gives "150,000") or
	 * already be grouped. Text that is not a number is returned unchanged, null as "".
	 */
	public static String ToAmountFormat(String amount) {
		if (amount == null)
			return "";
		String plain = amount.trim().replace(",", "");
		if (plain.equals(""))
			return amount;
		try {
			return amountFormat().format(new BigDecimal(plain));
		} catch (NumberFormatException ex) {
			return amount;
		}
	}

	public static String ToAmountFormat(double amount) {
		if (Double.isNaN(amount) || Double.isInfinite(amount))
			return String.valueOf(amount);
		return amountFormat().format(BigDecimal.valueOf(amount));
	}

	private static DecimalFormat amountFormat() {
		return new DecimalFormat("#,##0.###", new DecimalFormatSymbols(Locale.ENGLISH));
	}

	//----------------------------------------------------------------
	/**
	 * An empty address passes: every payment screen checks the e-mail first, and most users never
	 * set one.
	 */
	public static boolean isEmailValid(String email) {
		if (email == null)
			return true;
		String value = email.trim();
		if (value.equals(""))
			return true;
		return EMAIL_PATTERN.matcher(value).matches();
	}

	/**
	 * Iranian national code: ten digits, the last a check digit over the first nine. With
	 * sum = digit[i] * (10 - i) for i 0..8 and r = sum % 11, the check is r when r < 2, else 11 - r.
	 * Persian or Arabic digits count as digits.
	 */
	public static boolean IsValidNationalCode(String nationalCode) {
		if (nationalCode == null)
			return false;
		String code = toLatinDigits(nationalCode.trim());
		if (!code.matches("\\d{10}"))
			return false;
		int sum = 0;
		for (int i = 0; i < 9; i++) {
			sum += (code.charAt(i) - '0') * (10 - i);
		}
		int r = sum % 11;
		int check = r < 2 ? r : 11 - r;
		return check == code.charAt(9) - '0';
	}

	private static String toLatinDigits(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch >= '\u06F0' && ch <= '\u06F9')
				ch = (char) ('0' + ch - '\u06F0');
			else if (ch >= '\u0660' && ch <= '\u0669')
				ch = (char) ('0' + ch - '\u0660');
			sb.append(ch);
		}
		return sb.toString();
	}

	//----------------------------------------------------------------
	public static boolean isNetworkAvailable() {
		if (Global.context == null)
			return false;
		ConnectivityManager connectivityManager = (ConnectivityManager) Global.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	//----------------------------------------------------------------
	/**
	 * Shamsi "yyyy/MM/dd" of a server date; null, "" or "null" give "-".
	 */
	public static String ShamsiFormatYYYYMMDD(String strDate) {
		return ShamsiConvertor.ShamsiFormatYYYYMMDD(strDate);
	}

	/**
	 * Shamsi "yyyy/MM/dd HH:mm" of a server date such as "2024-05-01T14:30:00". Without a time
	 * part only the date is given; null, "" or "null" give "-".
	 */
	public static String ShamsiFormatWithTime(String strDate) {
		if (strDate == null || strDate.trim().equals("") || strDate.equals("null"))
			return "-";
		String value = strDate.trim();
		String date;
		try {
			date = ShamsiConvertor.ShamsiFormatYYYYMMDD(value);
		} catch (RuntimeException ex) {
			return value;
		}
		if (value.length() >= 16 && (value.charAt(10) == 'T' || value.charAt(10) == ' ')) {
			String time = value.substring(11, 16);
			if (time.matches("\\d{2}:\\d{2}"))
				return date + " " + time;
		}
		return date;
	}

	//----------------------------------------------------------------
	/**
	 * Replaces the stored request types with the server's list. A null or empty list leaves the
	 * table as it is.
	 */
	public static void InsertreqTypeToDB(com.FensaLio.WebServices.PepService.VectorRequestTypeCode lstReqType, Context context) {
		if (lstReqType == null || lstReqType.isEmpty())
			return;
		FactoryRequestType factory = new FactoryRequestType(context);
		factory.DeleteAll();
		for (com.FensaLio.WebServices.PepService.RequestTypeCode code : lstReqType) {
			if (code != null)
				factory.Insert(requestType(code.ixCode, code.ixName));
		}
	}

	public static void InsertreqTypeToDB(com.FensaLio.WebServices.PackageManager.VectorRequestTypeCode lstReqType, Context context) {
		if (lstReqType == null || lstReqType.isEmpty())
			return;
		FactoryRequestType factory = new FactoryRequestType(context);
		factory.DeleteAll();
		for (com.FensaLio.WebServices.PackageManager.RequestTypeCode code : lstReqType) {
			if (code != null)
				factory.Insert(requestType(code.ixCode, code.ixName));
		}
	}

	private static RequestTypeClass requestType(int ixCode, String ixName) {
		RequestTypeClass requestType = new RequestTypeClass();
		requestType.IxCode = ixCode;
		requestType.IxName = ixName;
		return requestType;
	}

	//----------------------------------------------------------------
	/**
	 * Extracts zipName into targetDir, creating folders as needed. With fromAssets the zip is an
	 * asset (path is the asset folder, "" for the root); otherwise it is the file path/zipName.
	 * Returns false on any failure.
	 */
	public static boolean unpackZip(String path, String zipName, String targetDir, boolean fromAssets) {
		InputStream is = null;
		ZipInputStream zis = null;
		try {
			String source = (path == null || path.equals("")) ? zipName : path + "/" + zipName;
			if (fromAssets)
				is = Global.context.getAssets().open(source);
			else
				is = new FileInputStream(source);
			File target = new File(targetDir);
			if (!target.exists() && !target.mkdirs())
				return false;
			String root = target.getCanonicalPath();
			zis = new ZipInputStream(is);
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				File out = new File(target, entry.getName());
				String outPath = out.getCanonicalPath();
				if (!outPath.equals(root) && !outPath.startsWith(root + File.separator))
					return false;
				if (entry.isDirectory()) {
					if (!out.exists() && !out.mkdirs())
						return false;
				} else {
					File parent = out.getParentFile();
					if (parent != null && !parent.exists() && !parent.mkdirs())
						return false;
					OutputStream os = new FileOutputStream(out);
					try {
						int count;
						while ((count = zis.read(buffer)) != -1) {
							os.write(buffer, 0, count);
						}
					} finally {
						os.close();
					}
				}
				zis.closeEntry();
			}
			return true;
		} catch (IOException ex) {
			return false;
		} catch (RuntimeException ex) {
			return false;
		} finally {
			try {
				if (zis != null)
					zis.close();
				else if (is != null)
					is.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Deletes a file or a folder with everything in it. A missing file is fine.
	 */
	public static void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory == null || !fileOrDirectory.exists())
			return;
		if (fileOrDirectory.isDirectory()) {
			File[] children = fileOrDirectory.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteRecursive(child);
				}
			}
		}
		fileOrDirectory.delete();
	}

	//----------------------------------------------------------------
	/**
	 * The user message for a PepService error code; null (an unknown code) gives a general error.
	 */
	public static String GetErrorCodeMessagefromPepService(WS_Enums.enmErrorCode errorCode) {
		if (errorCode == null)
			return "خطای نامشخص";
		switch (errorCode) {
		case hasActived:
			return "این شماره قبلا فعال شده است";
		case ErrorInSenddingSMS:
			return "خطا در ارسال پیامک";
		case InternalError:
			return "خطای داخلی سرور";
		case OldVersion:
			return "نسخه برنامه قدیمی است، لطفا برنامه را به روز رسانی کنید";
		case WrongErrorCode:
			return "کد خطا نامعتبر است";
		case HasnotUser:
			return "کاربر یافت نشد";
		case Success:
			return "عملیات با موفقیت انجام شد";
		case NotAuthenticated:
			return "احراز هویت انجام نشد";
		case NoPackageAvailable:
			return "بسته ای برای دریافت وجود ندارد";
		case DuplicateRequest:
			return "درخواست تکراری است";
		case ExsistCard:
			return "این کارت قبلا ثبت شده است";
		case CheckBillCompany:
			return "خطا در استعلام قبض";
		case BillPayment:
			return "خطا در پرداخت قبض";
		case ChargePayment:
			return "خطا در خرید شارژ";
		case ThirdPartyPayment:
			return "خطا در پرداخت به موسسه خیریه";
		case CardToCardPayment:
			return "خطا در انتقال کارت به کارت";
		case NeedToRegister:
			return "لطفا ابتدا ثبت نام کنید";
		case CardRequestPayment:
			return "خطا در پرداخت درخواست کارت هدیه";
		case ListOfRequestedCard:
			return "خطا در دریافت فهرست کارت های درخواستی";
		case badInput:
			return "اطلاعات ورودی نامعتبر است";
		default:
			return "خطای نامشخص";
		}
	}
}
