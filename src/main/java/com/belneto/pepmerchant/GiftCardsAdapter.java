/*
 * Shows gift cards from a list the caller passes in, drawing each row with its count, a rounded
 * image and a delete button. getView reuses rows through a ViewHolder kept in the view tag. Before
 * reading the row at the given position, it re-sorts the shared list by descending _id. Confirming
 * a delete removes the card from the database through GiftCardDb and from that same list, then
 * asks the list to redraw. The list is kept by reference, so each deletion also changes the
 * caller's list.
 */
package com.belneto.pepmerchant;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.DataBase.GiftCardDb;
import com.lansato.GiftCardClass;
import com.lansato.ImageUtil;
import com.lansato.TypefaceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GiftCardsAdapter extends ArrayAdapter<String> {

    private LayoutInflater inflater;
    /**
     * Source for every count and row. The superclass is given no items, so getCount must read this
     * list rather than the ArrayAdapter's own storage.
     */
    private final ArrayList<GiftCardClass> contents;

    public GiftCardsAdapter(Context context, ArrayList<GiftCardClass> content) {
        super(context, 0);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contents = content;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it shifts for later rows after a deletion.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is freshly inflated. Recycled rows reuse the
        // holder stored in their tag instead of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lv_giftcard_single, null);
            holder.id = (TextView) convertView.findViewById(R.id.text_view_id);
            holder.count = (TextView) convertView.findViewById(R.id.text_view_ThirdPartyName);
            holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.imgDelete = (ImageButton) convertView.findViewById(R.id.imgDeleteCard);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The sort runs on every row draw, before the lookup, so position always indexes the list
        // in descending _id order. For example, ids 3, 7, 5 become 7, 5, 3, and position 0 shows
        // id 7.
        Collections.sort(contents, new Comparator<GiftCardClass>() {
            @Override
            public int compare(GiftCardClass obj1, GiftCardClass obj2)
            {
                // Descending order by id
                if (obj1._id>obj2._id)
                    return -1;
                else if (obj1._id<obj2._id)
                    return 1;
                else
                    return 0;
            }
        });

        // Final so the delete listener set during this draw removes exactly this card.
        final GiftCardClass content = contents.get(position);
        holder.count.setText("تعداد: " + content.Count);

        Bitmap bitmap = BitmapFactory.decodeByteArray(content.Image, 0, content.Image.length);

        holder.icon.setImageBitmap(ImageUtil.getRoundedCornerBitmap(bitmap, 55));
        holder.count.setTypeface(TypefaceUtil.GetTypeFace(getContext()));

        // Each draw sets a new listener in place of the old one, so a recycled row acts on the
        // card it now shows.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                TextView tv_message=new TextView(getContext());
                tv_message.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                tv_message.setPadding(0,0,20,0);
                tv_message.setText("آیا اطمینان به حذف این کارت دارید؟");
                builder.setView(tv_message);

                builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            GiftCardDb giftCardDb=new GiftCardDb(getContext());
                            // The database row is deleted first. If that throws, the catch skips
                            // the in-memory removal and the card stays listed.
                            giftCardDb.Delete(content._id);
                            contents.remove(content);
                            // Redraws the list, which calls getCount on the shortened list.
                            notifyDataSetChanged();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }).setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
            }
        });

        return convertView;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        // Drop-down rows reuse the same layout, sorting and delete button.
        return getView(position, convertView, parent);
    }

    private static class ViewHolder {
        public TextView id;
        public TextView count;
        public ImageButton imgDelete;
        public ImageView icon;

    }

}
