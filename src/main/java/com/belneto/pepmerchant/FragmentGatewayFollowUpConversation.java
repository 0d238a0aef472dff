/*
 * Shows the message thread of one support request and lets the user reply with text and an
 * optional image, or close the conversation for good. setupList fetches the request for the static
 * requestId through ViewWebRequestFollowUp and fills the list. It also sets reqStatus and the
 * static FileUpload, and shows the input controls only while the status is InProgressByUser. The
 * upload button opens an image picker, and onActivityResult keeps the picked bitmap in bitItem and
 * its name in fileName. Save then compresses that bitmap and sends it with GatewayRequest, and its
 * callback reloads the thread and clears the inputs. Finish asks for confirmation and calls
 * WebConversationFinish. While an image is attached, the back key offers to discard it instead of
 * leaving.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.DataBase.SupportRequest;
import com.DataBase.WebRequestFollowUpClass;
import com.FensaLio.WebServices.PepService.Conversation;
import com.FensaLio.WebServices.PepService.VectorByte;
import com.FensaLio.WebServices.PepService.WS_Enums;
import com.FensaLio.WebServices.PepService.WebRequest;
import com.lansato.BackHandledFragment;
import com.lansato.Declaration;
import com.lansato.FinishConversationbackgroundResultParam;
import com.lansato.GatewayRequest;
import com.lansato.GatewayRequestResult;
import com.lansato.PersianNumberFormat;
import com.lansato.SettingsParam;
import com.lansato.ViewWebRequestFollowUp;
import com.lansato.WebConversationFinish;
import com.lansato.WebRequestFollowUpbackgroundResultParam;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FragmentGatewayFollowUpConversation extends BackHandledFragment {
    TextView txtResultMessage;
    EditText DescSpn;
    Button clickButton;
    Button btnUpload;
    Button btnFinish;
    View view;
    RadioButton rbTask, rbTerminal;
    Spinner TerminalNoSpinner;
    Spinner TaskIdSpinner;
    public String fileName;
    /**
     * Set by setupList from the fileUpload flag of the last message in the thread. Save refuses to
     * send without an image while it is true. It is null until the first load completes, and
     * Boolean.TRUE.equals treats that null as false.
     */
    public static Boolean FileUpload;
    /**
     * Identifies the request for the fetch, the reply and the finish calls. It is static, so it
     * must hold the wanted request before onCreateView runs, because setupList starts loading from
     * there.
     */
    public static int requestId;
    public static int fileUpload;
    EditText FileNum;
    boolean ok = false;
    int terminalNoPosition = 0;
    int taskIdPosition = 0;
    /**
     * Request code handed to openGallery for the image picker.
     */
    private static final int SELECT_FILE1 = 2;
    Context _Context ;
    public ArrayAdapter<SupportRequest> adapter;

    ListView lstContent;
    /**
     * Status of the request from the last fetch, or null before it arrives. Save is blocked while
     * it is InProgress.
     */
    public WS_Enums.enmRequestStatus reqStatus;

    /**
     * Besides setting the title, records the hosting activity in Global.currentActivity each time
     * the fragment comes to the front.
     */
    @Override
    public void onResume() {
        ((TextView) getActivity().findViewById(R.id.Title)).setText("پیگیری");
        super.onResume();
        Global.currentActivity = getActivity();

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gateways_followup_conversation, container, false);
        FileNum = (EditText) view.findViewById(R.id.etNum);
        btnUpload = (Button) view.findViewById(R.id.btnUpload);
        btnUpload.setOnClickListener(btnUploadClick);
        DescSpn = (EditText) view.findViewById(R.id.edDescription);
        lstContent = (ListView) view.findViewById(R.id.lstConversation);
        DescSpn.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        btnFinish = (Button) view.findViewById(R.id.btnFinish);
        btnFinish.setOnClickListener(btnFinishClick);
        clickButton = (Button) view.findViewById(R.id.btnSave);
        clickButton.setOnClickListener(btnSaveClicked);
        // Must be assigned before setupList, which builds its adapter and the GatewayRequest from
        // this context.
        _Context = this.getActivity();
        setupList();
        return view;
    }

    /**
     * Asks the system chooser for any image type. The picked item comes back to onActivityResult
     * with req_code.
     */
    public void openGallery(int req_code) {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "انتخاب فایل"), req_code);
    }


    /**
     * Toggles every reply control together. INVISIBLE keeps their layout space, so the list does
     * not resize when they hide.
     */
    private void SetVisiblity(int visible) {
        clickButton.setVisibility(visible);
        DescSpn.setVisibility(visible);
        btnUpload.setVisibility(visible);
        FileNum.setVisibility(visible);
        btnFinish.setVisibility(visible);

    }

    /**
     * Confirms before finishing, since the conversation cannot be reopened from this screen.
     */
    View.OnClickListener btnFinishClick = new View.OnClickListener() {
        public void onClick(View view) {

            final Context This = getActivity();
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(This);
            alertDialog.create();
            alertDialog.setTitle("نتیجه");
            TextView tv_message = new TextView(This);
            tv_message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv_message.setPadding(0, 0, 20, 0);
            tv_message.setText("عملیات اتمام برگشت پذیر نیست .آیا از اتمام گفتگو اطمینان دارید؟ ");
            alertDialog.setView(tv_message);
            alertDialog.setPositiveButton("بله", new DialogInterface.OnClickListener() {

                // Starts the finish call for requestId in the background. In the delegate, a null
                // result means the server could not be reached, and result.result false means the
                // server did not finish the conversation.
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        WebConversationFinish.WebConversationFinishDelegate del = new WebConversationFinish.WebConversationFinishDelegate() {

                            @Override
                            public void WebConversationFinishCompletionResult(FinishConversationbackgroundResultParam result) {
                                Toast t;
                                if (result!=null)
                                {
                                    if(result.result)
                                    {
                                        // On success the finish button is disabled and all reply
                                        // controls are hidden, so no further reply can be sent
                                        // from this view.
                                        btnFinish.setEnabled(false);
                                        SetVisiblity(View.INVISIBLE);
                                        t = Toast.makeText(getActivity(), "اتمام با موفقیت انجام شد.", Toast.LENGTH_SHORT);
                                        t.show();
                                        }
                                    else
                                    {
                                    t = Toast.makeText(getActivity(), "خطایی رخ داده است و عملیات اتمام انجام نشد.لطفا مجددا امتحان فرمایید", Toast.LENGTH_SHORT);
                                    t.show();
                                    }

                                }
                                else {
                                    t = Toast.makeText(getActivity(), "ارتباط با سرور برقرار نمی باشد", Toast.LENGTH_SHORT);
                                    t.show();
                                }
                            }
                        };

                        WebConversationFinish objFinish = new WebConversationFinish(getActivity(), del,  requestId);
                        objFinish.execute();
                    } catch (Exception e) {
                        android.util.Log.e("error: ", e.getMessage());
                    }
                }
            });


            alertDialog.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });


            alertDialog.show();

        }
    };

    /**
     * Checks run in this order: a request under review blocks sending, then an empty reply is
     * refused, then a missing required file is refused. For example, with FileUpload true, text
     * "abc" and no image, the third branch shows its toast and nothing is sent.
     */
    View.OnClickListener btnSaveClicked = new View.OnClickListener() {
        public void onClick(View view) {
            final Declaration.TaskStatus enmSupportReq = Declaration.TaskStatus.enmSupportReq;

            String Desc = DescSpn.getText().toString();
            VectorByte imgbyte = null;
            if (reqStatus == WS_Enums.enmRequestStatus.InProgress) {
                Toast t = Toast.makeText(getActivity(), "درخواست در حال بررسی توسط کارشناس است.پیشاپیش از شکیبایی شما سپاسگزاریم.", Toast.LENGTH_SHORT);
                t.show();
            } else if (bitItem == null && Desc.trim().length() == 0) {
                Toast t = Toast.makeText(getActivity(), "توضیحات وارد نمایید و یا فایل مورد نظر را،ضمیمه فرمایید.", Toast.LENGTH_SHORT);
                t.show();
            } else if (Boolean.TRUE.equals(FileUpload) && bitItem == null) {
                Toast t = Toast.makeText(getActivity(), "فایلی یا مدرکی را که کارشناس از شما درخواست کرده است را وارد نمایید.", Toast.LENGTH_SHORT);
                t.show();
            } else {
                // The bitmap is re-encoded as JPEG at quality 50 before upload, whatever format it
                // was picked in.
                if (bitItem != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitItem.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    try {
                        imgbyte = new VectorByte(stream.toByteArray());
                    } catch (Exception r) {
                        r.printStackTrace();
                        Toast t = Toast.makeText(getActivity(), "تولید فایل با خطا مواجه شده است.", Toast.LENGTH_SHORT);
                        t.show();
                    }
                } else {
                    // With no image, an empty VectorByte is sent rather than null.
                    imgbyte = new VectorByte();
                }

                // The callback reloads the thread from the server and clears the text fields and
                // bitItem, so the next reply needs a fresh pick. fileName is left as it was.
                GatewayRequest obTask = new GatewayRequest(_Context, Desc, fileName, imgbyte, requestId, new GatewayRequest.GatewayViewDelegate() {
                    @Override
                    public void GatewayCompletionResult(GatewayRequestResult result) {

                        setupList();

                        FileNum.setText(null);
                        DescSpn.setText(null);
                        bitItem = null;

                        // result.Message is shown whether the send succeeded or not.
                        Toast t = Toast.makeText(getActivity(), result.Message, Toast.LENGTH_SHORT);
                        t.show();
                    }
                });

                try {
                     obTask.execute();
                } catch (Exception e) {
                    Toast t = Toast.makeText(getActivity(), "اجرا با خطا مواجه شد", Toast.LENGTH_SHORT);
                    t.show();
                }

            }

        }
    };


    /**
     * Looks up the DATA column for the uri and returns its value from the first row.
     */
    public String getPath(Uri uri, Activity activity) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * For a content uri, reads DISPLAY_NAME from the resolver. Otherwise, or when no row is found,
     * it falls back to the path. For example, a path of /sdcard/a/b.jpg gives b.jpg.
     */
    public String getFileName(Uri uri, Activity activity) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Fall back to the last path segment of the uri
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Picked image held in memory until it is sent, discarded from the back dialog, or replaced by
     * a new pick. Whether it is null drives the save checks and the back handling.
     */
    Bitmap bitItem;
    View.OnClickListener btnUploadClick = new View.OnClickListener() {
        public void onClick(View v) {
            openGallery(SELECT_FILE1);

        }
    };
    View.OnClickListener btnNoDeleteContentClick = new View.OnClickListener() {
        public void onClick(View v) {

        }

    };

    /**
     * Handles only RESULT_OK. The display name is converted by PersianNumberFormat before the
     * bitmap is loaded. If loading throws IOException, the previous bitmap and attach icon remain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            Uri selectedImageUri = data.getData();
            fileName = getFileName(selectedImageUri, this.getActivity());
            fileName = PersianNumberFormat.toPersianNumber(fileName);
            try {
                bitItem = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImageUri);

                // The tick icon marks that a file is attached. setupList and the back dialog put
                // the plain attach icon back.
                btnUpload.setBackgroundResource(R.drawable.tickfile);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * A new empty list and adapter are bound to the ListView at once, so the thread shows blank
     * until the asynchronous fetch fills it. A failed fetch shows result.Message, and a missing
     * output shows a no-data toast.
     */
    private void setupList() {
        try {
            final ArrayList<WebRequestFollowUpClass> webRequestFollowUpClass = new ArrayList<WebRequestFollowUpClass>();
            final AdapterConversion adapter = new AdapterConversion(_Context, webRequestFollowUpClass);
            lstContent.setAdapter(adapter);
            ViewWebRequestFollowUp.ViewWebRequestFollowUpDelegate del = new ViewWebRequestFollowUp.ViewWebRequestFollowUpDelegate() {

                @Override
                public void ViewWebRequestFollowUpCompletionResult(WebRequestFollowUpbackgroundResultParam result) {
                    if (result.result) {
                        if (result.webRequestFollowUpOutput != null) {

                            WebRequest returnResult = result.webRequestFollowUpOutput.requestDetail;

                            // Input controls are shown only while the request awaits the user's reply
                            reqStatus = returnResult.status;
                            // Any other status, including null, hides the reply controls and sets
                            // the first-back setting to "true".
                            if (reqStatus != WS_Enums.enmRequestStatus.InProgressByUser) {
                                SetVisiblity(View.INVISIBLE);

                                SettingsParam.SetIsFirstBack("true");
                            } else
                                SetVisiblity(View.VISIBLE);


                            // Copies each server message into a card, preserving the server's
                            // order for the adapter.
                            for (Conversation i : result.webRequestFollowUpOutput.requestDetail.lstConversation) {
                                WebRequestFollowUpClass card = new WebRequestFollowUpClass();
                                card.Text = i.text;
                                card.FileName = i.fileName;
                                card.aclSide = i.aclSide;
                                card.FileId = i.fileId;
                                card.fileUpload = i.fileUpload;
                                card.coDate = i.date;
                                webRequestFollowUpClass.add(card);
                            }

                            // The last message decides whether a file must be attached
                            if (!webRequestFollowUpClass.isEmpty() && webRequestFollowUpClass.get(webRequestFollowUpClass.size() - 1).fileUpload == true)
                                FileUpload = true;
                            else
                                FileUpload = false;

                            // The adapter is notified once after all cards are added. The attach
                            // icon is reset because bitItem was cleared by a successful send.
                            adapter.notifyDataSetChanged();
                            btnUpload.setBackgroundResource(R.drawable.newattach);

                        } else {
                            Toast t = Toast.makeText(getActivity(), "داده ای جهت نمایش پیدا نشد", Toast.LENGTH_SHORT);
                            t.show();
                        }
                    } else {
                        Toast t = Toast.makeText(getActivity(), result.Message, Toast.LENGTH_SHORT);
                        t.show();
                    }
                }
            };

            ViewWebRequestFollowUp objFollowUp = new ViewWebRequestFollowUp(getActivity(), del, requestId);
            objFollowUp.execute();
        } catch (Exception e) {
            android.util.Log.e("error: ", e.getMessage());
        }
    }

    /**
     * No tag text is provided for this fragment.
     */
    @Override
    public String getTagText() {
        return null;
    }

    /**
     * Returns true to consume the back press while an image is attached, showing a discard prompt
     * instead. Yes drops the image and resets the attach icon, and No only closes the dialog. With
     * no image it returns false, so normal back navigation proceeds.
     */
    @Override
    public boolean onBackPressed() {
        if (bitItem != null) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(_Context);
            alertDialog.create();
            alertDialog.setTitle("پاک کردن محتوا");
            TextView tv_message = new TextView(_Context);
            tv_message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv_message.setText("آیا تمایل به حذف فایل پیوست شده دارید؟");
            alertDialog.setView(tv_message);
            alertDialog.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    bitItem = null;
                    FileNum.setText(null);
                    btnUpload.setBackgroundResource(R.drawable.newattach);
                }
            });
            alertDialog.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.show();

            return true;
        } else
            return false;
    }
}
