/*
 * Renders a list of CardClass items, each row showing a card title and a ciphered card number with
 * edit and delete buttons. getView inflates or recycles a row and lets a ViewHolder bind it.
 * Delete opens a confirmation dialog that calls PepServiceDeleteCardInfo and drops the row when
 * the result marks success. Edit hands the item to the FragmentCardList shown in flMain. Dialogs,
 * fonts and the edit lookup all use the static _context, while inflation and the ArrayAdapter base
 * use Global.context.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lansato.CardClass;
import com.lansato.PepServiceDeleteCardInfo;
import com.lansato.TypefaceUtil;
import com.lansato.Utility;

import java.util.ArrayList;

public class AdapterCard extends ArrayAdapter<CardClass>
{
    /**
     * Static, so every AdapterCard shares it: constructing a new adapter replaces the context used
     * by rows of all existing ones. The static nested ViewHolder reads it directly because it
     * holds no reference to an adapter instance.
     */
    static Context _context;

    public AdapterCard(ArrayList<CardClass> cards, Context context)
    {
        // The base adapter is built on Global.context, not on the context argument; the argument
        // only feeds _context.
        super(Global.context, R.layout.adapter_card, cards);
        _context = context;
    }

    /**
     * Returns a new ImageButton on every call, not attached to any row.
     */
    public ImageButton getEditbtn()
    {
        ImageButton img = new ImageButton(_context);
        return img;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        final CardClass item = getItem(position);
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // stored as the tag. A recycled row reuses the holder in its tag and only gets its data
        // refilled.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) Global.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_card, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.fill(this, item);
        return convertView;
    }

    public static class ViewHolder
    {
        public ViewGroup layoutRoot;
        public TextView txtCardTitle;
        public TextView txtCipheredCardNo;
        public TextView txtVCardTitle;
        public TextView txtVCipheredCardNo;
        public ImageButton imgEdit;
        public ImageButton imgDelete;

        public ViewHolder(View view)
        {
            layoutRoot = (ViewGroup) view.findViewById(R.id.layoutRoot);
            txtCardTitle = (TextView) view.findViewById(R.id.txtViewCardTitle);
            txtCipheredCardNo = (TextView) view
                    .findViewById(R.id.txtViewCipheredCardNo);
            txtVCardTitle = (TextView) view.findViewById(R.id.txtVCardTitle);
            txtVCipheredCardNo = (TextView) view
                    .findViewById(R.id.txtVCipheredCardNo);
            imgEdit = (ImageButton) view.findViewById(R.id.imgEditCard);
            imgDelete = (ImageButton) view.findViewById(R.id.imgDeleteCard);
            // Apply Font
            txtCardTitle.setTypeface(TypefaceUtil.GetTypeFace(AdapterCard._context));
            txtCipheredCardNo
                    .setTypeface(TypefaceUtil.GetTypeFace(AdapterCard._context));
            txtVCardTitle.setTypeface(TypefaceUtil.GetTypeFace(AdapterCard._context));
            txtVCipheredCardNo.setTypeface(TypefaceUtil.GetTypeFace(AdapterCard._context));
        }

        /**
         * Called for every row on each getView, so both listeners are replaced each time and
         * always act on the item currently bound to this row.
         */
        public void fill(final AdapterCard adapterCard, final CardClass item)
        {

            final String cipheredCardNo = item.cipheredCardNo;
            final int index = item.cardIndex;
            // Concatenating with an empty string turns a null title or number into the text "null"
            // instead of throwing.
            txtCardTitle.setText(item.cardTitle + "");
            txtCipheredCardNo.setText(item.cipheredCardNo + "");
            // One listener serves both dialog buttons; which tells them apart, and only the
            // positive button starts a deletion.
            final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    switch (which)
                    {
                        case DialogInterface.BUTTON_POSITIVE:
                            PepServiceDeleteCardInfo objDeleteCardInfo = new PepServiceDeleteCardInfo(
                                    AdapterCard._context, cipheredCardNo, index,
                                    new PepServiceDeleteCardInfo.DeleteCardInfoDelegate()
                                    {
                                        @Override
                                        public void taskCompletionResult(String result)
                                        {
                                            if (result != null)
                                            {
                                                // A 16-character result counts as success: it is
                                                // shown and the item is removed from the adapter.
                                                // Any other non-null text is shown without touching
                                                // the list, and a null result shows nothing.
                                                if (result.length() == 16)
                                                {
                                                    Utility.ShowMessage("",
                                                            result,
                                                            AdapterCard._context);
                                                    adapterCard.remove(item);
                                                    adapterCard.notifyDataSetChanged();
                                                }
                                                else
                                                {
                                                    Utility.ShowMessage("",
                                                            result,
                                                            AdapterCard._context);
                                                }
                                            }
                                        }
                                    });
                            objDeleteCardInfo.execute();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            // No button clicked
                            break;
                    }
                }
            };

            imgDelete.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AdapterCard._context);
                    TextView tv_message = new TextView(AdapterCard._context);
                    tv_message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    tv_message.setPadding(0,0,20,0);
                    tv_message.setText("آیا اطمینان به حذف این کارت دارید؟");
                    builder.setView(tv_message);
                    builder.setPositiveButton("بله",
                            dialogClickListener).setNegativeButton("خیر", dialogClickListener);

                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            });

            imgEdit.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Requires _context to be an Activity whose platform FragmentManager holds a
                    // FragmentCardList in flMain; otherwise one of the casts throws
                    // ClassCastException.
                    Activity activity = (Activity) AdapterCard._context;
                    Fragment  currentFragment =  activity.getFragmentManager().findFragmentById(R.id.flMain);
                    FragmentCardList frg = ((FragmentCardList)currentFragment);
                    // isEdit and cardClassEdit are set before CreateDialogAddOrEdit is called, so
                    // both are in place when it runs.
                    frg.isEdit = true;
                    frg.cardClassEdit = item;
                    frg.CreateDialogAddOrEdit();
                }
            });
        }
    }
}
