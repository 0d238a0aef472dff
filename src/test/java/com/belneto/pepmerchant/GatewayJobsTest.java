/*
 * Walks a gateway merchant's support request through the screens against the server: registering
 * it, following it up, replying with text or an image, and finishing it. openConversation sends a
 * text request and, given an expert text, has the server answer it and opens the conversation. The
 * lists fill asynchronously, so most waits key on the row counts of lstContent and lstConversation
 * as read by listed. Server state is read under the BankState lock and compared with the app's
 * local SupportRequest table.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.DataBase.FactorySupportRequest;
import com.DataBase.SupportRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import bankstub.BankState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs: a gateway merchant's support request with an image; the follow-up list and the conversation. */
public class GatewayJobsTest extends AppTestBase {

	@Test
	public void newRequestWithImageIsSentAndStored() {
		MainActivity main = openMerchantMenu();
		click(main, R.id.llGr);
		waitUntil(() -> current(main) instanceof FragmentWebSupportRegister);
		FragmentWebSupportRegister f = current(main);
		// The register screen shows the merchant's gateway name, which is also stored with the
		// request below.
		assertTrue(screenText(f.getView()).contains("shop.example"));
		type(main, R.id.etDoDescription, "درگاه پاسخ نمی دهد");
		click(main, R.id.btnUpload);
		pickImage(main, 0xFFCC0000);
		click(main, R.id.btnSave);
		String msg = waitForMessage();
		BankState.WebRequest w;
		synchronized (server.getState()) {
			// The server holds only this one request, so the first value is that request.
			w = server.getState().webRequests.values().iterator().next();
		}
		// The success message carries the id the server assigned to the request.
		assertTrue(msg.contains(String.valueOf(w.id)));
		assertEquals(501, w.gatewayId);
		assertEquals("درگاه پاسخ نمی دهد", w.description);
		// A non-zero fileId shows that the picked image was uploaded with the request.
		assertTrue(w.fileId != 0);
		List<SupportRequest> stored = new FactorySupportRequest(main).GetAll();
		assertEquals(1, stored.size());
		assertEquals(w.id, stored.get(0).RequestId);
		assertEquals("shop.example", stored.get(0).GatewayName);
		assertEquals("درگاه پاسخ نمی دهد", stored.get(0).Description);
	}

	@Test
	public void followUpConversationReplyAttachmentAndFinish() {
		MainActivity main = openMerchantMenu();
		int reqId = openConversation(main, "لطفا تصویر رسید را بفرستید");
		// Row 0 is the merchant's own request and row 1 is the expert's reply, which is why
		// openConversation waited for two rows.
		assertTrue(screenText(row(main.findViewById(R.id.lstConversation), 1)).contains("لطفا تصویر رسید را بفرستید"));

		type(main, R.id.edDescription, "رسید پیوست شد");
		click(main, R.id.btnUpload);
		pickImage(main, 0xFF00CC00);
		click(main, R.id.btnSave);
		// The reply adds a third row, and the wait needs both the toast and that row.
		waitUntil(() -> "ثبت با موفقیت انجام شد.".equals(ShadowToast.getTextOfLatestToast()) && listed(main, R.id.lstConversation) == 3);
		BankState.Entry sent;
		synchronized (server.getState()) {
			// Index 1 is the reply just sent; the expert's message is at index 0.
			sent = server.getState().webRequests.get(reqId).conversation.get(1);
		}
		assertEquals("رسید پیوست شد", sent.text);
		assertTrue(sent.fileId != 0);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.btnSave).getVisibility());

		row(main.findViewById(R.id.lstConversation), 2).findViewById(R.id.txtFileName).performClick();
		// Waits for a showing dialog that is not an AlertDialog, so an alert left from an earlier
		// step is not taken for the image viewer.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
		Dialog image = ShadowDialog.getLatestDialog();
		ImageView view = (ImageView) ((ViewGroup) image.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		byte[] file = server.getState().files.get(sent.fileId);
		// The shown bitmap must match the image decoded from the bytes the server stored under the
		// reply's fileId.
		assertTrue(shown.sameAs(BitmapFactory.decodeByteArray(file, 0, file.length)));
		image.dismiss();

		// A second expert reply, this time with false. Back on the follow-up list, the request's
		// row shows a new status and its conversation grows to four rows.
		server.expertReply(reqId, "مشکل برطرف شد", false);
		main.onBackPressed();
		waitUntil(() -> current(main) instanceof FragmentGatewayFollowUp && listed(main, R.id.lstContent) == 1);
		View row = row(main.findViewById(R.id.lstContent), 0);
		assertTrue(screenText(row).contains("در حال انجام توسط کاربر"));
		row.findViewById(R.id.btnFollowUp).performClick();
		waitUntil(() -> current(main) instanceof FragmentGatewayFollowUpConversation && listed(main, R.id.lstConversation) == 4);
		// Finishing asks for confirmation. After that the server marks the request Completed and
		// the finish button is hidden.
		click(main, R.id.btnFinish);
		confirm();
		waitUntil(() -> "اتمام با موفقیت انجام شد.".equals(ShadowToast.getTextOfLatestToast()));
		synchronized (server.getState()) {
			assertEquals("Completed", server.getState().webRequests.get(reqId).status);
		}
		assertEquals(View.INVISIBLE, main.findViewById(R.id.btnFinish).getVisibility());
	}

	@Test
	public void newRequestNeedsATextOrAnImage() {
		MainActivity main = openMerchantMenu();
		click(main, R.id.llGr);
		waitUntil(() -> current(main) instanceof FragmentWebSupportRegister);
		// Text made only of spaces counts as no description, and with no image the request is
		// refused by an alert.
		type(main, R.id.etDoDescription, "   ");
		click(main, R.id.btnSave);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(screenText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
				.contains("لطفا توضیحات را وارد نمایید و یا فایل مورد نظر را ضمیمه نمایید."));
		// The save button stays enabled and nothing reaches the server, so the form can be
		// corrected and sent again.
		assertTrue(main.findViewById(R.id.btnSave).isEnabled());
		synchronized (server.getState()) {
			assertTrue(server.getState().webRequests.isEmpty());
		}
	}

	@Test
	public void replyRulesAndBackWithAnAttachment() {
		MainActivity main = openMerchantMenu();
		int reqId = openConversation(main, "لطفا تصویر رسید را بفرستید");
		// A reply with neither text nor attachment is refused with one toast. A reply with text
		// only gets a second toast asking for the file; the expert's reply in openConversation was
		// sent with true.
		click(main, R.id.btnSave);
		assertEquals("توضیحات وارد نمایید و یا فایل مورد نظر را،ضمیمه فرمایید.", ShadowToast.getTextOfLatestToast());
		type(main, R.id.edDescription, "رسید ندارم");
		click(main, R.id.btnSave);
		assertEquals("فایلی یا مدرکی را که کارشناس از شما درخواست کرده است را وارد نمایید.", ShadowToast.getTextOfLatestToast());

		// Going back with a picked image raises a confirmation alert, and the conversation stays
		// open meanwhile.
		click(main, R.id.btnUpload);
		pickImage(main, 0xFF0000CC);
		main.onBackPressed();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(current(main) instanceof FragmentGatewayFollowUpConversation);
		// After confirming, the toasts are reset and a text-only save is tried again. The same
		// file request appears, so the picked image no longer counts.
		confirm();
		waitUntil(() -> true);
		ShadowToast.reset();
		click(main, R.id.btnSave);
		assertEquals("فایلی یا مدرکی را که کارشناس از شما درخواست کرده است را وارد نمایید.", ShadowToast.getTextOfLatestToast());
		main.onBackPressed();
		waitUntil(() -> current(main) instanceof FragmentGatewayFollowUp);
		synchronized (server.getState()) {
			// The server holds only the expert's entry, so no reply was sent.
			assertEquals(1, server.getState().webRequests.get(reqId).conversation.size());
		}
	}

	@Test
	public void replyAfterAFailedLoadShowsTheError() {
		// A fresh process: no conversation was loaded before.
		FragmentGatewayFollowUpConversation.FileUpload = null;
		MainActivity main = openMerchantMenu();
		openConversation(main, null);
		// The server is stopped after the list has loaded. Opening the conversation then fails
		// with a connection toast, and the later reply fails with the longer connection error.
		server.stop();
		row(main.findViewById(R.id.lstContent), 0).findViewById(R.id.btnFollowUp).performClick();
		waitUntil(() -> current(main) instanceof FragmentGatewayFollowUpConversation
				&& ShadowToast.showedToast("خطا در برقراری ارتباط."));
		type(main, R.id.edDescription, "پاسخ");
		click(main, R.id.btnSave);
		waitUntil(() -> ShadowToast.showedToast("خطا در برقراری ارتباط.لطفا اینترنت خود را چک نمایید.در صورت اطمینان از اتصال اینترنت با پشتیبانی تماس حاصل فرمایید."));
	}

	/**
	 * Sends a text request through the screens; with an expert's text the expert answers and the
	 * conversation is opened, otherwise the follow-up list is left open. Answers the request id.
	 */
	private int openConversation(MainActivity main, String expert) {
		click(main, R.id.llGr);
		waitUntil(() -> current(main) instanceof FragmentWebSupportRegister);
		type(main, R.id.etDoDescription, "تراکنش ها تایید نمی شوند");
		click(main, R.id.btnSave);
		waitForMessage();
		// The id comes from the app's local table, which holds only this request.
		int reqId = new FactorySupportRequest(main).GetAll().get(0).RequestId;
		// Back returns to the merchant tab, whose llg row opens the follow-up list.
		main.onBackPressed();
		waitUntil(() -> current(main) instanceof FragmentMerchantTab);
		// The expert answers before the list is opened, so the list already shows the answered
		// request.
		if (expert != null)
			server.expertReply(reqId, expert, true);
		click(main, R.id.llg);
		waitUntil(() -> current(main) instanceof FragmentGatewayFollowUp && listed(main, R.id.lstContent) == 1);
		if (expert != null) {
			row(main.findViewById(R.id.lstContent), 0).findViewById(R.id.btnFollowUp).performClick();
			// Two rows: the request and the expert's reply.
			waitUntil(() -> current(main) instanceof FragmentGatewayFollowUpConversation && listed(main, R.id.lstConversation) == 2);
		}
		return reqId;
	}

	/** The row count of the list with that id; -1 while it has no adapter. */
	private static int listed(Activity main, int id) {
		ListView lv = main.findViewById(id);
		// A view that is not found also answers -1, so waits keyed on a count hold off until the
		// screen is shown.
		return lv == null || lv.getAdapter() == null ? -1 : lv.getAdapter().getCount();
	}
}
