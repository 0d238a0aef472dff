/*
 * Builds the support-request screen: it fills gateway and request-type spinners from local
 * database factories, lets the user attach one gallery image, and sends the chosen gateway,
 * request type, description and image through a GatewayRequest. Picking an image stores the
 * decoded bitmap in a field and shows its file name in txtPath, and the save handler later treats
 * a non-empty txtPath as proof that the bitmap is set. When the request completes, a result dialog
 * offers a button that replaces the screen with MainFragment and records it as the last opened
 * fragment.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.DataBase.FactoryGateway;
import com.DataBase.FactoryRequestType;
import com.DataBase.GatewayClass;
import com.DataBase.RequestTypeClass;
import com.FensaLio.WebServices.PepService.VectorByte;
import com.lansato.Declaration;
import com.lansato.GatewayRequest;
import com.lansato.GatewayRequestResult;
import com.lansato.PersianNumberFormat;
import com.lansato.SpinnerClass;
import com.lansato.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FragmentWebSupportRegister extends Fragment {

	View view;
	Button clickButton;
	Context context;
	ListView mdrawer;
	TextView txtPath;
	Button btnUpload;
	private static final int SELECT_FILE1 = 2;
	Bitmap bitmap;

	/**
	 * Both start at 1, which is read as an ID; SetPage overwrites each with the list index of the
	 * first item whose ID equals the current value (for example, a gateway with ID 1 at index 0
	 * turns GatewayPosition into 0).
	 */
	int GatewayPosition = 1 ;
	int RequestPosition = 1 ;
	
	public FragmentWebSupportRegister() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		context = getActivity();
		view = inflater.inflate(R.layout.fragment_web_support_register,
				container, false);

		// SetPage looks up the spinners through the view field, so it has to run after the inflate
		// above has assigned that field.
		SetPage();
		clickButton = ((Button) view.findViewById(R.id.btnSave));
		txtPath = ((TextView) view.findViewById(R.id.txtPath));
		btnUpload = ((Button) view.findViewById(R.id.btnUpload));
		clickButton.setOnClickListener(btnSaveClicked);
		btnUpload.setOnClickListener(btnUploadClick);

		// The drawer belongs to the hosting activity, not to this fragment's layout, and its first
		// entry is marked as checked.
		mdrawer = (ListView) getActivity().findViewById(R.id.left_drawer);
		mdrawer.setItemChecked(0, true);

		return view;
	}

	@Override
	public void onResume() {
		// The title TextView also lives in the activity layout, so the header is set on each
		// resume.
		TextView TV = (TextView) getActivity().findViewById(R.id.Title);
		TV.setText("درخواست پشتیبانی");

		super.onResume();
	}

	/**
	 * Loads every gateway and request type into SpinnerClass items, with each item's ID taken from
	 * the database row, and attaches them to the two spinners through plain ArrayAdapters.
	 */
	private void SetPage() {

		final List<SpinnerClass> GatewayList = new ArrayList<SpinnerClass>();
		FactoryGateway IxObj = new FactoryGateway(Global.context);
		List<GatewayClass> TL = IxObj.GetAll();
		if (!TL.isEmpty()) {
			for (GatewayClass IxItem : TL) {
				SpinnerClass spC = new SpinnerClass();
				spC.ID = IxItem.GatewayId;
				// name starts as null, so the += below produces the text "null" followed by the
				// domain, and the replace call then removes that text. If the domain is null,
				// empty, one character long or the literal "null", name stays null, and the
				// NullPointerException from isEmpty or replace is caught, so that gateway is left
				// out of the list.
				String name = null;
				try {

					if (!"null".equals(IxItem.Domain) && !IxItem.Domain.isEmpty()) {

						String nd = IxItem.Domain;

						if (nd.length() > 1) {
							name += nd;
						}

					}

					name = name.replace("null", "");
					spC.name = name;
					GatewayList.add(spC);
					
					if ( GatewayPosition == spC.ID )
					{
						GatewayPosition = GatewayList.indexOf(spC) ;
					}
				} catch (Exception ex) {

				}
			}
		}

		Context This = getActivity();
		ArrayAdapter<SpinnerClass> GatewayListAdapter = new ArrayAdapter<SpinnerClass>(
				This, R.layout.spinner, GatewayList);

		Spinner TerminalNoSpinner = (Spinner) view.findViewById(R.id.spnrGateway);
		TerminalNoSpinner.setAdapter(GatewayListAdapter);
		
		//Request List		
		final List<SpinnerClass> RequestList = new ArrayList<SpinnerClass>();
		FactoryRequestType IxRequestObj  = new FactoryRequestType( Global.context ) ;
		List<RequestTypeClass> TLRequestType = IxRequestObj.GetAll() ;
		if (!TLRequestType.isEmpty())
		{
			for (RequestTypeClass IxItem : TLRequestType)
			{
				SpinnerClass spC = new SpinnerClass() ;
				spC.ID = IxItem.IxCode ;
				// String.valueOf turns a null IxName into the text "null" instead of throwing.
				spC.name =String.valueOf( IxItem.IxName ) ;
				RequestList.add(spC);					
				if ( RequestPosition == spC.ID )
				{
					RequestPosition = RequestList.indexOf(spC) ;
				}
			}
		}
		
		ArrayAdapter<SpinnerClass> RequestListAdapter = new ArrayAdapter<SpinnerClass>( This , R.layout.spinner , RequestList ) ;
		
		Spinner RequestTypeSpinner = (Spinner) view.findViewById(R.id.spnrRequestType);
		RequestTypeSpinner.setAdapter(RequestListAdapter);
		
		
	}

	/**
	 * Reads the selected request type and gateway, then either sends a JPEG of the attached image
	 * or, with no file attached, requires a non-blank description before sending.
	 */
	View.OnClickListener btnSaveClicked = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			final Context activity = getActivity();

			Spinner GatewayNoSpinner = (Spinner) view.findViewById(R.id.spnrGateway);
			Spinner RequestSpinner = (Spinner) view.findViewById(R.id.spnrRequestType);
			// There is no position check here, unlike the gateway spinner, so an empty
			// request-type list gives a null item and the ID read throws.
			SpinnerClass requestItem = (SpinnerClass) RequestSpinner.getItemAtPosition(RequestSpinner.getSelectedItemPosition());
			int ReType = requestItem.ID;
			Integer GatewayNo = null;

			int SelectedPos = GatewayNoSpinner.getSelectedItemPosition();

			// With an empty gateway list, no position is selected (-1), and GatewayNo is sent as
			// null.
			if (SelectedPos != -1) {
				SpinnerClass y = (SpinnerClass) GatewayNoSpinner
						.getItemAtPosition(GatewayNoSpinner.getSelectedItemPosition());
				GatewayNo = y.ID;
			}

			Declaration.TaskStatus FrominState = Declaration.TaskStatus.enmSupportReq ;
			EditText DescSpn = (EditText) view.findViewById(R.id.etDoDescription);
			String Desc = DescSpn.getText().toString();
			String sFileNamne = null;
			VectorByte imgbyte = null;
			TextView txtpath = (TextView) view.findViewById(R.id.txtPath);
			// A non-empty path means onActivityResult already stored bitmap; the full-size picked
			// image, not the scaled copy, is compressed here at JPEG quality 50.
			if (!txtpath.getText().toString().isEmpty()) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);

				sFileNamne = PersianNumberFormat.toPersianNumber(txtpath.getText().toString());
				try {
					imgbyte = new VectorByte(stream.toByteArray());
				} catch (Exception ex) {
					ex.printStackTrace();
					final String message = "تولید فایل با خطا مواجه شده است.";
					final String title = "خطا";
					Utility.ShowMessage(title, message, context);
				}

			}
			else {//اگر نه فایلی باشه نه توضیحاتی
                // Whitespace-only text counts as empty, so "   " with no file triggers the warning
                // and returns before anything is sent.
                if (Desc.trim().length() <= 0) {
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.create();
                    alertDialog.setTitle("اخطار");
                    final TextView tv_message = new TextView(activity);
                    tv_message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    tv_message.setText("لطفا توضیحات را وارد نمایید و یا فایل مورد نظر را ضمیمه نمایید.");
                    alertDialog.setView(tv_message);

                    alertDialog.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int id) {

                        }
                    });
                    alertDialog.show();
                    return;
                } else {
                    // When there is a description but no file, an empty VectorByte is sent while
                    // sFileNamne stays null.
                    imgbyte = new VectorByte();
                }
            }

			// The button is disabled before the request starts, so a second tap cannot send a
			// duplicate.
			clickButton.setEnabled(false);
			GatewayRequest obTask = new GatewayRequest(activity,GatewayNo, ReType, Desc,sFileNamne,imgbyte, new GatewayRequest.GatewayViewDelegate() {
						@Override
						public void GatewayCompletionResult(
								GatewayRequestResult result) {
							final Context activity = getActivity();
							// The callback can fire after the fragment has detached; without an
							// activity there is nothing to build the dialog on, so the result is
							// dropped.
							if (activity == null) {
								return;
							}
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(
									activity);
							alertDialog.create();
							alertDialog.setTitle("نتیجه");
							alertDialog.setMessage(result.Message);
							alertDialog.setPositiveButton("تایید",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												final int id) {
											try {												
		                                        
												Global.pageState = Declaration.enmCurrentState.Home;
												MainFragment fragmentMain = new MainFragment();
												FragmentManager fragmentManager = getFragmentManager();
												fragmentManager.beginTransaction().replace(R.id.flMain, fragmentMain)
											    .addToBackStack(null)
											    .commit();

												Global.LastOpenedFragment = fragmentMain;							                                				                            	
											} catch (Exception ex) {
											}
										}
									});
							alertDialog.show();
						}

					});
			try {
				obTask.execute();// اجرای  ارسال
			} catch (Exception ex) {
				final String message = "اجرا با خطا مواجه شد";
				final String title = "خطا";
				Utility.ShowMessage(title, message, context);
			}
		}
	};

	public void openGallery(int req_code) {

		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "انتخاب فایل"),
				req_code);
	}

	View.OnClickListener btnUploadClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openGallery(SELECT_FILE1);

		}
	};

	/**
	 * Any OK result is handled, whatever the request code. The bitmap and path are stored only
	 * when decoding returns a bitmap, and an IOException leaves both unchanged.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			Uri selectedImageUri = null;

			selectedImageUri = data.getData();
			String tempPath = getFileName(selectedImageUri, getActivity());
			try {
				Bitmap picked = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImageUri);
				if (picked == null) {
					return;
				}
				bitmap = picked;
				txtPath.setText(tempPath);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The bitmap is scaled to a fixed 1004×638 regardless of its aspect ratio; the
				// resulting bytes are only wrapped in a local VectorByte.
				Bitmap resizedImage = Bitmap.createScaledBitmap(bitmap,  1004,638,true);
				resizedImage.compress(Bitmap.CompressFormat.JPEG, 50, stream);
				byte[] byteArray = stream.toByteArray();
				VectorByte soap = new VectorByte(byteArray);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the DATA column of the first row the managed query returns for the URI.
	 */
	public String getPath(Uri uri, Activity activity) {
		String[] projection = { MediaStore.MediaColumns.DATA };
		@SuppressWarnings("deprecation")
		Cursor cursor = activity.managedQuery(uri, projection, null, null, null);

		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Content URIs resolve to their DISPLAY_NAME. Other schemes, or a content query with no row,
	 * fall back to the last path segment, so a path of /storage/pics/a.jpg gives a.jpg, and a path
	 * with no slash is returned whole.
	 */
	public String getFileName(Uri uri, Activity activity) {
		String result = null;
		if (uri.getScheme().equals("content")) {
			Cursor cursor = activity.getContentResolver().query(uri, null,
					null, null, null);


			try {
				if (cursor != null && cursor.moveToFirst()) {
					result = cursor.getString(cursor
							.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));

				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		if (result == null) {
			result = uri.getPath();

			int cut = result.lastIndexOf('/');
			if (cut != -1) {
				result = result.substring(cut + 1);
			}
		}
		return result;
	}
}
