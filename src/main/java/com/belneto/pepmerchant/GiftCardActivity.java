/*
 * Lets the user pick an image, scales it to a fixed card size and encodes it as JPEG. With no
 * CardRequestId extra, it inserts a gift card with the chosen count into the local database. With
 * the extra, it sends the image for that card request through ViewUpdateCardRequest. imageBytes is
 * only set in onActivityResult, and the save button refuses to continue until it is. A successful
 * insert or send finishes the activity; a failure leaves it open with an error message.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.DataBase.GiftCardDb;
import com.FensaLio.WebServices.PepService.VectorByte;
import com.lansato.GiftCardClass;
import com.lansato.TypefaceUtil;
import com.lansato.UpdateCardRequestbackgroundResultParam;
import com.lansato.Utility;
import com.lansato.ViewUpdateCardRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Adds one gift-card design (an image from the gallery and a count) to the local GiftCards table,
 * which FragmentGiftCardList reloads on resume. Started with the extra "CardRequestId" it instead
 * sends a new image for that rejected card through ViewUpdateCardRequest. It finishes when done.
 */
public class GiftCardActivity extends Activity {

	/**
	 * The request code checked in onActivityResult, so results of other requests are ignored.
	 */
	private static final int SELECT_IMAGE = 1;
	/**
	 * Images are stored as card-sized JPEGs (the size FragmentWebSupportRegister also uses), so a
	 * row stays well under the cursor window limit.
	 */
	private static final int CARD_WIDTH = 1004;
	/**
	 * With CARD_WIDTH this is both the exact output size of every image and the lower bound the
	 * sampling loop in ReadImage keeps the decoded image above.
	 */
	private static final int CARD_HEIGHT = 638;

	private ImageView imgGiftCard;
	private NumberPicker npGiftCardCount;
	/**
	 * Null until an image has been picked and encoded. The save listener uses this as its gate.
	 */
	private byte[] imageBytes;
	/**
	 * Decided by whether the extra exists, not its value, so an extra of 0 still means replace.
	 */
	private boolean isReplace;
	private int cardRequestId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_card);

		isReplace = getIntent().hasExtra("CardRequestId");
		// The default 0 matters only when the extra is absent, in which case isReplace is false
		// and the id is unused.
		cardRequestId = getIntent().getIntExtra("CardRequestId", 0);

		TextView txtvTitle = (TextView) findViewById(R.id.txtvGiftCardTitle);
		imgGiftCard = (ImageView) findViewById(R.id.imgGiftCard);
		npGiftCardCount = (NumberPicker) findViewById(R.id.npGiftCardCount);
		LinearLayout llGiftCardCount = (LinearLayout) findViewById(R.id.llGiftCardCount);
		Button btnSelectImage = (Button) findViewById(R.id.btnSelectImage);
		Button btnSaveGiftCard = (Button) findViewById(R.id.btnSaveGiftCard);
		Button btnCancelGiftCard = (Button) findViewById(R.id.btnCancelGiftCard);

		// The count is limited to 1 to 100. With wrapping off, the wheel cannot jump from 100 back
		// to 1.
		npGiftCardCount.setMinValue(1);
		npGiftCardCount.setMaxValue(100);
		npGiftCardCount.setValue(1);
		npGiftCardCount.setWrapSelectorWheel(false);

		if (isReplace) {
			// Only the image of an ordered card can be replaced; its count stays as ordered.
			setTitle("جایگزینی تصویر کارت");
			txtvTitle.setText("تصویر جدید کارت را انتخاب کنید");
			llGiftCardCount.setVisibility(View.GONE);
			btnSaveGiftCard.setText("ارسال تصویر");
		} else {
			setTitle("افزودن کارت هدیه");
			txtvTitle.setText("تصویر کارت و تعداد را انتخاب کنید");
		}
		txtvTitle.setTypeface(TypefaceUtil.GetTypeFace(this));

		btnSelectImage.setOnClickListener(OnClickListenerSelectImage);
		// Tapping the preview image opens the picker as well.
		imgGiftCard.setOnClickListener(OnClickListenerSelectImage);
		btnSaveGiftCard.setOnClickListener(OnClickListenerSave);
		btnCancelGiftCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	View.OnClickListener OnClickListenerSelectImage = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Picks from the shared image store. If no app handles the intent, the catch below
			// shows a message instead of crashing.
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			try {
				startActivityForResult(intent, SELECT_IMAGE);
			} catch (ActivityNotFoundException e) {
				Utility.ShowMessage("خطا", "برنامه ای برای انتخاب تصویر پیدا نشد", GiftCardActivity.this);
			}
		}
	};

	View.OnClickListener OnClickListenerSave = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Blocks saving until onActivityResult has produced imageBytes.
			if (imageBytes == null) {
				Utility.ShowMessage("توجه", "لطفا تصویر کارت را انتخاب نمایید", GiftCardActivity.this);
				return;
			}
			if (isReplace)
				SendReplacement();
			else
				SaveGiftCard();
		}
	};

	private void SaveGiftCard() {
		try {
			GiftCardClass giftCard = new GiftCardClass();
			giftCard.Count = npGiftCardCount.getValue();
			giftCard.Image = imageBytes;
			// On any exception the catch shows an error and returns, so the activity stays open
			// and no toast is shown.
			new GiftCardDb(this).Insert(giftCard);
		} catch (Exception e) {
			e.printStackTrace();
			Utility.ShowMessage("خطا", "ذخیره کارت با خطا مواجه شد", this);
			return;
		}
		Toast.makeText(this, "کارت به سفارش اضافه شد", Toast.LENGTH_SHORT).show();
		finish();
	}

	private void SendReplacement() {
		ViewUpdateCardRequest.ViewUpdateCardRequestDelegate del = new ViewUpdateCardRequest.ViewUpdateCardRequestDelegate() {
			@Override
			public void ViewUpdateCardRequestCompletionResult(UpdateCardRequestbackgroundResultParam result) {
				// A false result keeps the activity open and shows the message from the result, so
				// the user can try again.
				if (result.result) {
					Toast.makeText(GiftCardActivity.this, "تصویر کارت با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Utility.ShowMessage("خطا", result.Message, GiftCardActivity.this);
				}
			}
		};
		try {
			// The JPEG bytes go out wrapped in VectorByte. An exception while creating or starting
			// the task shows a generic error.
			new ViewUpdateCardRequest(this, del, cardRequestId, new VectorByte(imageBytes)).execute();
		} catch (Exception ex) {
			Utility.ShowMessage("خطا", "اجرا با خطا مواجه شد", this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a result without a URI is ignored, and any image chosen earlier is
		// kept.
		if (requestCode != SELECT_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null)
			return;

		Bitmap bitmap = ReadImage(data.getData());
		if (bitmap == null) {
			Utility.ShowMessage("خطا", "تصویر انتخاب شده قابل خواندن نیست", this);
			return;
		}
		// Scaled to exactly 1004 by 638 whatever the source's proportions, so an image of another
		// shape is stretched. The true flag turns on filtering.
		Bitmap cardImage = Bitmap.createScaledBitmap(bitmap, CARD_WIDTH, CARD_HEIGHT, true);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Quality 50 trades detail for a smaller row in the database or request.
		cardImage.compress(Bitmap.CompressFormat.JPEG, 50, stream);
		// A later pick replaces the earlier bytes.
		imageBytes = stream.toByteArray();
		imgGiftCard.setImageBitmap(cardImage);
	}

	/**
	 * Decodes the picked image through the ContentResolver, sampled down so that a large photo
	 * does not exhaust memory. Returns null when it cannot be read.
	 */
	private Bitmap ReadImage(Uri uri) {
		InputStream in = null;
		try {
			// The first pass only reads the width and height, without allocating pixels. The
			// stream is then closed and reopened because decoding used it up.
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			// Doubles the sample size while halving once more still keeps both sides at least card
			// size. For example, a 4000 by 3000 photo: 2000 and 1500 both pass, so the size
			// becomes 2; next, 1000 is below 1004, so decoding uses 2 and gives 2000 by 1500.
			while (bounds.outWidth / (options.inSampleSize * 2) >= CARD_WIDTH
					&& bounds.outHeight / (options.inSampleSize * 2) >= CARD_HEIGHT)
				options.inSampleSize *= 2;

			in = getContentResolver().openInputStream(uri);
			// Returns null if the data cannot be decoded, and onActivityResult then shows a
			// message.
			return BitmapFactory.decodeStream(in, null, options);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure to open or read the URI also comes back as null.
			return null;
		} finally {
			// Closes the stream last opened, including when decoding throws. Errors on close are
			// ignored.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
