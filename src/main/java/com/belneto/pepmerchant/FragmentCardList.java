/*
 * Lists the user's cards and lets the user add a new card, or edit one, through a dialog.
 * onCreateView binds the list: BindListViewTask builds the adapter and starts a ViewCard fetch,
 * whose callback fills the rows. The new-card button clears isEdit and calls
 * CreateDialogAddOrEdit, which builds the dialog, binds the text fields and attaches the focus and
 * month watchers. The dialog's register button runs OnClickListenerCardInfo, which checks the
 * fields and calls the update or register service; that service's callback changes the adapter and
 * closes the dialog. The text fields are shared state assigned in CreateDialogAddOrEdit, so the
 * dialog must be built before the submit listener can run.
 */
package com.belneto.pepmerchant;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.PepService.CardRow;
import com.lansato.CardClass;
import com.lansato.CardbackgroundResultParam;
import com.lansato.PepServiceRegisterCardInfo;
import com.lansato.PepServiceUpdateCardInfo;
import com.lansato.Utility;
import com.lansato.ViewCard;

import java.util.ArrayList;

public class FragmentCardList extends  Fragment {

    View view;
    ListView lstContent;
    /**
     * Created in BindListViewTask. The fetch callback refreshes it, and the update and register
     * callbacks insert and remove rows through it.
     */
    public ArrayAdapter<CardClass> adapter;
    /**
     * Replaced with a new Dialog on each CreateDialogAddOrEdit call, so the cancel listener and
     * the service callbacks close whichever dialog was built most recently.
     */
    private Dialog dialogAddOrEditCard;
    /**
     * Row being edited. Its cardIndex is sent to the update service, and the row is found in the
     * adapter by getPosition so the edited row can take its place.
     */
    CardClass cardClassEdit;
    /**
     * Chooses the edit or new-card branch both when the dialog is filled and when it is submitted.
     */
    Boolean isEdit = false;
    /**
     * When true, submitting shows the same message as an incomplete form and calls no service.
     */
    Boolean isRegisterd=false;
    /**
     * Static, so its value is shared by every instance of this fragment. It is set on each submit.
     */
    static Boolean isTest = false;
    TextView txtResultMessage;
    /**
     * Bound to views inside the dialog by CreateDialogAddOrEdit. They are null until the first
     * dialog is built.
     */
    EditText txtCardTitle, txtCardNo1, txtCardNo2, txtCardNo3, txtCardNo4,txtExpireMonth,txtExpireYear;


    /**
     * Clears isEdit before building the dialog, so it opens blank with the new-card title and a
     * submit registers rather than updates.
     */
    View.OnClickListener OnClickListenerNewCardInfo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            isEdit = false;
            CreateDialogAddOrEdit();
        }
    };


    /**
     * Closes the dialog held in dialogAddOrEditCard at the time of the click.
     */
    View.OnClickListener OnClickListenerCarrdCancel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           dialogAddOrEditCard.cancel();

        }
    };


    /**
     * Reads the dialog fields, builds the number and expiry strings, checks them, then starts the
     * update or register call depending on isEdit.
     */
    View.OnClickListener OnClickListenerCardInfo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            isTest=true;
            final String cardTitle = txtCardTitle.getText().toString();
            final String cardNo1 = txtCardNo1.getText().toString();
            final String cardNo2 = txtCardNo2.getText().toString();
            final String cardNo3 = txtCardNo3.getText().toString();
            final String cardNo4 = txtCardNo4.getText().toString();
            final String expireMonth = txtExpireMonth.getText().toString();
            String month;
            // A one-digit month is left-padded so it passes the two-character check. For example,
            // "3" becomes "03", and with year "27" ExpireData becomes "27/03".
            if(expireMonth.length() == 1)
            {
                month="0"+expireMonth;
            }
            else{
                month=expireMonth;
            }
            final String expireYear = txtExpireYear.getText().toString();
            // Joins the four groups without separators. Four 4-character groups make a
            // 16-character number, for example "1234"+"5678"+"9012"+"3456".
            final String cardNo = cardNo1 + cardNo2 + cardNo3 + cardNo4;
            final String ExpireData = expireYear+"/"+month;

            // Each card group must be exactly 4 characters after trimming, year and month exactly
            // 2, and the title non-empty. Otherwise a message is shown and no request is sent.
            if (cardTitle.equals("") || cardNo1.trim().length() != 4 || cardNo2.trim().length()!=4 || cardNo3.trim().length()!=4 || cardNo4.trim().length()!=4 || expireYear.trim().length()!=2 || month.trim().length()!=2 || isRegisterd)
            {
                Utility.ShowMessage("", "تمامی موارد باید پر باشد", getActivity());
            }
            else
            {
                if (isEdit) {
                    PepServiceUpdateCardInfo.UpdateCardInfoDelegate del = new PepServiceUpdateCardInfo.UpdateCardInfoDelegate() {
                        public void taskCompletionResult(String result) {

                            // On a null result nothing happens and the dialog stays open.
                            if (result != null) {
                                // A 16-character result counts as success and replaces the row.
                                // Any non-null result is still shown to the user and closes the
                                // dialog.
                                if (result.length() == 16) {

                                    CardClass cardrow = new CardClass();
                                    cardrow.cardTitle = cardTitle;
                                    cardrow.cipheredCardNo = cardNo;
                                    cardrow.cardExpireData = ExpireData;
                                    cardrow.cardIndex = cardClassEdit.cardIndex;
                                    // The position is read before the remove, because afterwards
                                    // getPosition would no longer find the old row. The new row is
                                    // inserted back at that same slot.
                                    int indexrow = adapter.getPosition(cardClassEdit);
                                    adapter.remove(cardClassEdit);
                                    adapter.insert(cardrow, indexrow);
                                    adapter.notifyDataSetChanged();
                                    txtCardTitle.requestFocus();
                                }
                                Utility.ShowMessage("", result, getActivity());

                                dialogAddOrEditCard.cancel();
                            }
                        }
                    };


                    PepServiceUpdateCardInfo objUpdateCardInfo = new PepServiceUpdateCardInfo(getActivity(),
                            cardTitle, cardNo, ExpireData, cardClassEdit.cardIndex, del);
                    objUpdateCardInfo.execute();

                } else {


                    PepServiceRegisterCardInfo.RegisterCardInfoDelegate del = new PepServiceRegisterCardInfo.RegisterCardInfoDelegate() {
                        public void taskCompletionResult(String result) {

                            if (result != null) {
                                // The result is split on hyphens. The first part is the message,
                                // treated as success when it is 16 characters. The second part, if
                                // present, is the new card's index. For example, a 16-character
                                // first part followed by "-42" gives cardIndex 42. Without a
                                // hyphen the index part is empty.
                                String[] resultParts = result.split("-");
                                String resultPart = resultParts[0];
                                String resultPartCardIndex = resultParts.length > 1 ? resultParts[1] : "";
                                if (resultPart.length() == 16) {

                                    // Resets the form and puts focus back on the title field.
                                    txtCardTitle.setText("");
                                    txtCardNo1.setText("");
                                    txtCardNo2.setText("");
                                    txtCardNo3.setText("");
                                    txtCardNo4.setText("");
                                    txtExpireMonth.setText("");
                                    txtExpireYear.setText("");
                                    txtCardTitle.requestFocus();

                                    CardClass cardrow = new CardClass();
                                    cardrow.cardTitle = cardTitle;
                                    cardrow.cipheredCardNo = cardNo;
                                    cardrow.cardExpireData = ExpireData;
                                    cardrow.cardIndex = Integer.parseInt(resultPartCardIndex);
                                    // Inserting at position 0 puts the new card at the top of the
                                    // list.
                                    adapter.insert(cardrow, 0);
                                    adapter.notifyDataSetChanged();
                                }
                                // Only the part before the first hyphen is shown to the user.
                                Utility.ShowMessage("", resultPart, getActivity());
                                dialogAddOrEditCard.cancel();
                            }
                        }
                    };

                    PepServiceRegisterCardInfo objRegCardInfo = new PepServiceRegisterCardInfo(getActivity(),
                            cardTitle,cardNo, ExpireData, del);
                    objRegCardInfo.execute();
                }
            }
        }
    };


    /**
     * Inflates the layout, binds the card list, wires the new-card button and marks the first
     * drawer item as checked.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_card_list, container, false);
        lstContent = (ListView) view.findViewById(R.id.lstCard);
        // BindListViewTask sets the adapter on the lstContent field rather than its parameter, so
        // lstContent must be assigned first.
        BindListViewTask(lstContent);


        Button btnNewCard = (Button) view.findViewById(R.id.btnNewCard);
        btnNewCard.setOnClickListener(OnClickListenerNewCardInfo);

        ((ListView) getActivity().findViewById(R.id.left_drawer)).setItemChecked(0, true);
        return view;

    }

    @Override
    public void onResume() {
        ((TextView) getActivity().findViewById(R.id.Title)).setText("لیست کارت ها");
        super.onResume();
        Global.currentActivity =getActivity();

        // The adapter is null if BindListViewTask failed before assigning it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates an empty list and an adapter built from it, then starts ViewCard with the delegate
     * below. The delegate appends rows to that list and notifies the adapter.
     */
    private void BindListViewTask(ListView lstCard) {

        // Final so the callback can append to it. The adapter is built from this same list before
        // the fetch starts.
        final ArrayList<CardClass> cards = new ArrayList<CardClass>();
        ViewCard.ViewCardDelegate del = new ViewCard.ViewCardDelegate() {
            public void ViewCardCompletionResult(CardbackgroundResultParam result) {


                // The fragment may be detached by the time the result arrives. Returning early
                // avoids building a Toast with a null context.
                if (getActivity() == null) return;
                if (result.result) {

                    // A null or empty card list shows a toast and leaves the list empty.
                    if (result.cardInfo.listOfCards == null || result.cardInfo.listOfCards.isEmpty()) {

                        Toast.makeText(getActivity(), "داده ای جهت نمایش پیدا نشد", Toast.LENGTH_SHORT).show();

                    } else {

                        for (CardRow i : result.cardInfo.listOfCards) {

                            // Copies each service row into a CardClass, keeping the index, title,
                            // number, expiry and userId.
                            CardClass card = new CardClass();
                            card.cardExpireData = i.cardExpireData;
                            card.cardIndex = i.cardIndex;
                            card.cardTitle = i.cardTitle;
                            card.cipheredCardNo = i.cipheredCardNo;
                            card.userId = i.userId;

                            cards.add(card);
                        }

                        // Notified once, after all rows have been added.
                        adapter.notifyDataSetChanged();

                    }
                }
                else {
                    // On failure the service's own message is shown.
                    Toast t=Toast.makeText(getActivity(), result.Message, Toast.LENGTH_SHORT);
                    t.show();
                }

            }
        };

        ViewCard objCard;
        // If building the adapter or the ViewCard object throws, the error is logged and the fetch
        // is not started. In that case the adapter may still be null.
        try {
            adapter=new AdapterCard(cards,getActivity());
            lstContent.setAdapter(adapter);
            objCard = new ViewCard(getActivity(), 1, del);

        } catch (Exception e) {

            Log.e("TAG", "there is an error at bind listview!");
            return;
        }

        try
        {
            // Exceptions from execute are caught and ignored, and the list stays empty.
            objCard.execute();
        }
        catch (Exception e)
        {

        }
    }


    /**
     * Builds a new dialog, binds its fields and fills them from cardClassEdit or clears them. It
     * then shows the dialog and attaches the watchers.
     */
    public void CreateDialogAddOrEdit()
    {
        dialogAddOrEditCard= new Dialog(getActivity());
        dialogAddOrEditCard.setContentView(R.layout.fragment_cardinfo);
        Button btnRegisterCardInfo = (Button) dialogAddOrEditCard.findViewById(R.id.btnRegisterCardInfo);
        btnRegisterCardInfo.setOnClickListener(OnClickListenerCardInfo);

        txtCardTitle=(EditText)dialogAddOrEditCard.findViewById(R.id.txtCardTitle);
        txtCardTitle.requestFocus();
        txtCardNo1=(EditText)dialogAddOrEditCard.findViewById(R.id.txtCardNo1);
        txtCardNo2 =(EditText)dialogAddOrEditCard.findViewById(R.id.txtCardNo2);
        txtCardNo3=(EditText)dialogAddOrEditCard.findViewById(R.id.txtCardNo3);
        txtCardNo4=(EditText)dialogAddOrEditCard.findViewById(R.id.txtCardNo4);
        txtExpireYear=(EditText)dialogAddOrEditCard.findViewById(R.id.txtExpireYear);
        txtExpireMonth=(EditText)dialogAddOrEditCard.findViewById(R.id.txtExpireMonth);

        if(isEdit)
        {
            txtCardTitle.setText(cardClassEdit.cardTitle);
            // Splits the stored number into four 4-character groups, so cipheredCardNo must be at
            // least 16 characters long.
            txtCardNo1.setText(cardClassEdit.cipheredCardNo.substring(0,4));
            txtCardNo2.setText(cardClassEdit.cipheredCardNo.substring(4,8));
            txtCardNo3.setText(cardClassEdit.cipheredCardNo.substring(8,12));
            txtCardNo4.setText(cardClassEdit.cipheredCardNo.substring(12,16));

            // The stored expiry has the "YY/MM" shape built on submit. For example, "27/03" gives
            // year "27" and month "03".
            String[] expireParts= cardClassEdit.cardExpireData.split("/");

            String expireYear = expireParts[0];
            String expireMonth = expireParts[1];

            txtExpireMonth.setText(expireMonth);
            txtExpireYear.setText(expireYear);
            dialogAddOrEditCard.setTitle("ویرایش کارت");
        }
        else
        {

            // Clears any text left from the previous dialog and gives the dialog the new-card
            // title.
            dialogAddOrEditCard.setTitle("کارت جدید");
            txtCardTitle.setText("");
            txtCardNo1.setText("");
            txtCardNo2.setText("");
            txtCardNo3.setText("");
            txtCardNo4.setText("");
            txtExpireMonth.setText("");
            txtExpireYear.setText("");
            txtCardTitle.requestFocus();
        }



        // The setText calls above run before any watcher is attached, so filling the fields for an
        // edit neither moves focus nor clears the month.
        dialogAddOrEditCard.show();

        // Registered before the focus watcher on the same field, so this range check runs first on
        // each change.
        txtExpireMonth.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // clear a two-digit month outside 1..12
                if(txtExpireMonth.getText().toString().length() == 2)
                {
                    // For example, "13" and "00" are cleared, while "09" is kept. Clearing calls
                    // onTextChanged again with length 0, which does nothing.
                    if(Integer.parseInt(txtExpireMonth.getText().toString())<1 || Integer.parseInt(txtExpireMonth.getText().toString())>12)
                    {
                        txtExpireMonth.setText("");
                    }
                }
            }
        });

        // Focus chain: a fourth character in each card group moves focus to the next group, and
        // the last group moves it to the month.
        txtCardNo1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(txtCardNo1.getText().toString().length() == 4)
                {
                    txtCardNo2.requestFocus();
                }
            }
        });

        txtCardNo2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(txtCardNo2.getText().toString().length() == 4)
                {
                    txtCardNo3.requestFocus();
                }
            }
        });


        txtCardNo3.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(txtCardNo3.getText().toString().length() == 4)
                {
                    txtCardNo4.requestFocus();
                }
            }
        });

        txtCardNo4.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(txtCardNo4.getText().toString().length() == 4)
                {
                    txtExpireMonth.requestFocus();
                }
            }
        });


        // Runs after the range check above. If "13" was just cleared, the length here is 0, so
        // focus stays on the month instead of moving to the year.
        txtExpireMonth.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(txtExpireMonth.getText().toString().length() == 2)
                {

                    txtExpireYear.requestFocus();
                }
            }
        });

    }




}
