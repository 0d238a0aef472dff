/*
 * Gift card menu screen with two buttons: one opens the card ordering list and the other the order
 * archive. Each button sets Global.pageState to GiftCard and opens its fragment through
 * MainActivity.OpenFragment. When GiftCardDb reports an existing record, the add button's label
 * switches to the continue-order text, checked both on view creation and on every resume. Creating
 * the view also sets the toolbar title and checks entry 3 of the navigation drawer.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.DataBase.GiftCardDb;
import com.lansato.Declaration;

public class FragmentGiftCard extends Fragment {
    View view;
    Button btnAddNew;
    Button btnCardRequestArchive;
    /**
     * Rechecks the stored order on each resume, so the label updates after returning from the
     * ordering list.
     */
    @Override
    public void onResume() {
        ((TextView) getActivity().findViewById(R.id.Title)).setText("کارت هدیه");
       GiftCardDb giftCardDb= new GiftCardDb(getActivity());
        if (giftCardDb.isExist()) {
            btnAddNew.setText("ادامه سفارش کارت هدیه");

        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_giftcard, container, false);
        btnAddNew = (Button) view.findViewById(R.id.btnAddNew);
        btnAddNew.setOnClickListener(OnClickListenerAddNew);
        btnCardRequestArchive = (Button) view.findViewById(R.id.btnCardRequestArchive);
        btnCardRequestArchive.setOnClickListener(OnClickListenerCardRequestArchive);
       GiftCardDb giftCardDb= new GiftCardDb(getActivity());
        if (giftCardDb.isExist()) {
            btnAddNew.setText("ادامه سفارش کارت هدیه");

        }

        ((TextView) getActivity().findViewById(R.id.Title)).setText("کارت هدیه");
        ((ListView) getActivity().findViewById(R.id.left_drawer))
                .setItemChecked(3, true);


        return view;
    }

    /**
     * Opens the archive of earlier gift card requests.
     */
    View.OnClickListener OnClickListenerCardRequestArchive = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {

            Global.pageState = Declaration.enmCurrentState.GiftCard;
            FragmentGiftCardArchiveList fragmentGiftCardArchiveList = new FragmentGiftCardArchiveList();
            ((MainActivity) getActivity()).OpenFragment(fragmentGiftCardArchiveList, 1);

        }
    };

    /**
     * Opens the ordering list, where an order in progress is continued or a new one begun.
     */
    View.OnClickListener OnClickListenerAddNew = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {

            Global.pageState = Declaration.enmCurrentState.GiftCard;
            FragmentGiftCardList fragmentGiftCardList = new FragmentGiftCardList();
            ((MainActivity) getActivity()).OpenFragment(fragmentGiftCardList, 1);


        }
    };
}
