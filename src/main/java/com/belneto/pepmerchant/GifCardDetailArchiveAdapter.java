/*
 * Displays archived gift card detail records as list rows, each showing the request id, a status
 * label, a rounded card image and an optional comment. getView inflates or recycles a row, caches
 * its child views in a ViewHolder, then colours the row and shows or hides a replace button
 * according to the record's DetailStatus. Pressing that button starts GiftCardActivity with the
 * row's id in the "CardRequestId" extra. Row count and row data come from the list passed to the
 * constructor, not from ArrayAdapter's own item storage.
 */
package com.belneto.pepmerchant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansato.Declaration;
import com.lansato.GiftCardArchiveDetailClass;
import com.lansato.ImageUtil;

import java.util.ArrayList;

public class GifCardDetailArchiveAdapter extends ArrayAdapter<String> {
    /**
     * The caller's list is stored without copying, so changes the caller makes to it show up on
     * the next redraw.
     */
    private final ArrayList<GiftCardArchiveDetailClass> contents;
    private LayoutInflater inflater;
    /**
     * Overwritten on every getView call, so it holds the CardRequestId of whichever row was bound
     * most recently, not a row the user picked.
     */
    public int selectedCardRequestId;

    public GifCardDetailArchiveAdapter(Context context, ArrayList<GiftCardArchiveDetailClass> content) {
        // No items are given to the superclass; rows come from contents through the overridden
        // getCount and getView.
        super(context, 0);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.contents = content;

    }

    /**
     * The superclass holds no items, so without this override the list would report zero rows.
     */
    public int getCount() {
        return contents.size();
    }

    /**
     * Ids are plain positions, so they do not stay with a record if the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available; otherwise the holder stored as
        // the tag saves repeating the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater
                    .inflate(R.layout.lv_giftcard_archive_detail_single, null);

            holder.id = (TextView) convertView
                    .findViewById(R.id.text_view_id);

            holder.name = (TextView) convertView
                    .findViewById(R.id.text_view_ThirdPartyName);

            holder.icon = (ImageView) convertView
                    .findViewById(R.id.imgIcon);
            holder.llMain = (LinearLayout) convertView
                    .findViewById(R.id.llMain);
            holder.comment = (TextView) convertView
                    .findViewById(R.id.txtComment);
            holder.btnCardReplace = (Button) convertView
                    .findViewById(R.id.btnCardReplace);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GiftCardArchiveDetailClass c = contents.get(position);
        selectedCardRequestId = c.CardRequestId;
        // Each row's button must open its own card, not the last one bound
        final int cardRequestId = c.CardRequestId;
        holder.id.setText(String.valueOf(c.CardRequestId));
        // DetailStatus is used as an index into the enum's values, so a number outside 0 to
        // count-1 throws ArrayIndexOutOfBoundsException.
        holder.name.setText(getStatus(Declaration.enmGetGiftStatus.values()[c.DetailStatus]));

        // CardImage must be non-null, and decodeByteArray returns null for bytes it cannot decode.
        Bitmap bitmap = BitmapFactory.decodeByteArray(c.CardImage, 0, c.CardImage.length);

        holder.icon.setImageBitmap(ImageUtil.getRoundedCornerBitmap(bitmap, 15.0F));

        // Every branch sets both the background and the button visibility, because a recycled row
        // may still carry another record's state. Example: Reject or Remove gives a red row with
        // the button shown, and Accept gives a green row without it.
        if (c.DetailStatus == Declaration.enmGetGiftStatus.Accept.intValue) {
            holder.llMain.setBackgroundColor(Color.GREEN);
            holder.btnCardReplace.setVisibility(View.GONE);
        } else if (c.DetailStatus == Declaration.enmGetGiftStatus.Reject.intValue
                || c.DetailStatus == Declaration.enmGetGiftStatus.Remove.intValue) {
            holder.llMain.setBackgroundColor(Color.argb(255, 243, 78, 78));
            holder.btnCardReplace.setVisibility(View.VISIBLE);
        } else {
            holder.llMain.setBackgroundColor(Color.WHITE);
            holder.btnCardReplace.setVisibility(View.GONE);
        }

        // The check compares DetailStatus with a constant of enmGetGiftDetailStatus, a different
        // enum from the one used above.
        if (!TextUtils.isEmpty(c.Comment) && c.DetailStatus == Declaration.enmGetGiftDetailStatus.BackToCorrectCorrection.intValue) {
            holder.comment.setVisibility(View.VISIBLE);
            holder.comment.setText("توضیحات:\n" + c.Comment);
        } else {
            holder.comment.setVisibility(View.GONE);
        }

        // Each bind replaces the recycled row's old listener, so the click uses this row's
        // cardRequestId.
        holder.btnCardReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GiftCardActivity.class);
                intent.putExtra("CardRequestId", cardRequestId);
                getContext().startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    /**
     * Returns the constant's toString for the four listed states and an empty string for any other
     * constant, while a null value throws NullPointerException at the switch.
     */
    public static String getStatus(Declaration.enmGetGiftStatus value) {
        String tempStatus = "";

        switch (value) {
            case Temporary:
                tempStatus = Declaration.enmGetGiftStatus.Temporary.toString();
                break;
            case Accept:
                tempStatus = Declaration.enmGetGiftStatus.Accept.toString();
                break;
            case Reject:
                tempStatus = Declaration.enmGetGiftStatus.Reject.toString();
                break;
            case Remove:
                tempStatus = Declaration.enmGetGiftStatus.Remove.toString();
                break;
        }

        return tempStatus;
    }

    /**
     * Holds one row's child views, looked up once at inflation and reused while the row is
     * recycled.
     */
    private static class ViewHolder {
        public TextView id;
        public TextView name;
        public TextView comment;
        public ImageView icon;
        public LinearLayout llMain;
        public Button btnCardReplace;

    }
}
