/*
 * Renders a follow-up conversation as chat bubbles, one WebRequestFollowUpClass per row, with an
 * optional attachment link. getView recycles rows through a ViewHolder stored as the row's tag.
 * The holder's constructor wires the attachment click once, and fill rebinds text, date, link
 * visibility and bubble side for each item. Tapping the file name reads the file id back from a
 * hidden TextView and fetches the file through ShowFile. On success the bytes are decoded as a
 * bitmap and shown in a borderless dialog. The constructor's Context is stored in a static field
 * shared by all instances and holders, and it is used for the fetch, dialogs and messages.
 */
package com.belneto.pepmerchant;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DataBase.WebRequestFollowUpClass;
import com.lansato.ShowFile;
import com.lansato.ShowFileResult;
import com.lansato.Utility;

import java.util.ArrayList;

public class AdapterConversion extends ArrayAdapter<WebRequestFollowUpClass> {

    static Context _context;

    public AdapterConversion(Context c, ArrayList<WebRequestFollowUpClass> items) {
        // The base adapter and inflation use Global.context; c is used only by the click handling.
        super(Global.context, R.layout.adapter_conversation, items);
        _context = c;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WebRequestFollowUpClass item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) Global.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_conversation, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.fill(this, item);
        return convertView;
    }


    public static class ViewHolder {
        public TextView txtText;
        public TextView txtFileName;
        public TextView txtFileId;
        public TextView txtDate;
        public ViewGroup layoutRoot;
        public ViewGroup lnChat;
        public ViewGroup lnChatMain;
        public ImageView imageView;

        public ViewHolder(View convertView) {
            layoutRoot = (ViewGroup) convertView.findViewById(R.id.layoutRootConversion);
            lnChat = (ViewGroup) convertView.findViewById(R.id.lnChat);
            lnChatMain = (ViewGroup) convertView.findViewById(R.id.lnChatMain);
            txtText = (TextView) convertView.findViewById(R.id.txtText);
            txtFileName = (TextView) convertView.findViewById(R.id.txtFileName);
            txtFileId = (TextView) convertView.findViewById(R.id.txtFileId);
            txtDate = (TextView) convertView.findViewById(R.id.txtDate);

            // The listener is attached once per holder rather than in fill. It reads the id from
            // txtFileId at click time, so it follows whatever item the recycled row currently
            // shows.
            txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // parseInt throws NumberFormatException when the text is not a whole number,
                    // and this call sits outside the try around execute.
                    int id = Integer.parseInt(txtFileId.getText().toString());

                    ShowFile obShFile = new ShowFile(_context, id, new ShowFile.ShowFileDelegate() {
                        @Override
                        public void ShowFileCompletionResult(ShowFileResult result) {
                            // When result.result is false, no image is built and result.Message is
                            // shown instead.
                            if (result.result) {
                                try {
                                    final Dialog nagDialog = new Dialog(_context);

                                    // Android requires window features to be requested before any
                                    // content is added, so this comes before addContentView.
                                    nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    // A transparent window background leaves only the image
                                    // visible.
                                    nagDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                                    nagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {

                                        }
                                    });
                                    byte[] decodedString = result.fileContent.toBytes();
                                    // decodeByteArray returns null for bytes that are not a
                                    // supported image format, leaving the ImageView empty.
                                    Bitmap bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);


                                    // Each successful fetch replaces the holder's imageView field
                                    // with a new view created for this dialog.
                                    imageView = new ImageView(_context);
                                    imageView.setImageBitmap(bmp);
                                    imageView.setVisibility(View.VISIBLE);
                                    // MATCH_PARENT in both directions makes the image fill the
                                    // dialog window.
                                    nagDialog.addContentView(imageView, new RelativeLayout.LayoutParams
                                            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    nagDialog.show();

                                } catch (Exception et) {

                                }


                            } else {
                                Utility.ShowMessage("", result.Message, _context);
                            }
                        }
                    });
                    // Any exception thrown while starting the fetch is caught and reported with a
                    // generic Persian error dialog rather than propagating.
                    try {
                        obShFile.execute();
                    } catch (Exception e) {
                        Utility.ShowMessage("خطا", "اجرا با خطا مواجه شد", _context);
                    }
                }
            });
        }


        public void fill(AdapterConversion adapter, final WebRequestFollowUpClass item) {
            this.txtText.setText(item.Text);
            // Concatenating with "" turns a null name into the text "null", but the isEmpty check
            // below hides the view for null or empty names anyway.
            this.txtFileName.setText("" + item.FileName);
            // txtFileId holds the id only so the click listener can read it back later.
            this.txtFileId.setText("" + item.FileId);

            this.txtDate.setText(Utility.ShamsiFormatWithTime(item.coDate));
            LinearLayout.LayoutParams param;

            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Visibility is set in both branches so a recycled row never keeps the previous item's
            // state.
            if (TextUtils.isEmpty(item.FileName)) {
                this.txtFileName.setVisibility(View.GONE);
            } else {
                this.txtFileName.setVisibility(View.VISIBLE);
            }
            // aclSide is an object, since equals is called on it, so a null value throws
            // NullPointerException. false gives the rounded_corner bubble aligned right, and any
            // other value gives rounded_corner2 aligned left. Both casts need lnChat and
            // lnChatMain to be LinearLayouts in adapter_conversation.
            if (item.aclSide.equals(false)) {
                this.lnChat.setBackgroundResource(R.layout.rounded_corner);
                ((LinearLayout) this.lnChat).setGravity(Gravity.RIGHT);
                ((LinearLayout) this.lnChatMain).setGravity(Gravity.RIGHT);

            } else {
                this.lnChat.setBackgroundResource(R.layout.rounded_corner2);
                ((LinearLayout) this.lnChat).setGravity(Gravity.LEFT);
                ((LinearLayout) this.lnChatMain).setGravity(Gravity.LEFT);

            }


        }


    }


}
