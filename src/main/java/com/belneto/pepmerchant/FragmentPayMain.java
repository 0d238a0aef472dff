/*
 * Builds the payment menu. Each row records a target in Global.pageState and then opens a payment
 * fragment through MainActivity, except the history row, which starts ActivityTransactionMain as a
 * separate activity. Two rows share FragmentBill and differ only in the Global.billType value they
 * set before opening it. The gift card row first calls checkForAgreement, which reads a stored
 * flag, and then opens either the gift card screen or its agreement screen.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DataBase.FactoryDBRegistry;
import com.lansato.Declaration;

public class FragmentPayMain extends Fragment {
    Button btnClub,btnSupport;
    FrameLayout flClub,flSupport;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_pay_main, container, false);
        Global.BackState=false;
        LinearLayout llCard = (LinearLayout) view.findViewById(R.id.llCard);
        llCard.setOnClickListener(llCardClick);

        LinearLayout llBill = (LinearLayout) view.findViewById(R.id.llBill);
        llBill.setOnClickListener(llBillClick);

        LinearLayout llCharge = (LinearLayout) view.findViewById(R.id.llCharge);
        llCharge.setOnClickListener(llChargeClick);

        LinearLayout llHistory = (LinearLayout) view.findViewById(R.id.llHistory);
        llHistory.setOnClickListener(llHistoryClick);

        LinearLayout llGifCard = (LinearLayout) view.findViewById(R.id.llGifCard);
        llGifCard.setOnClickListener(llGifCardClick);

        LinearLayout llCharity = (LinearLayout) view.findViewById(R.id.llCharity);
        llCharity.setOnClickListener(llCharityClick);

        LinearLayout llMoneyTransfer = (LinearLayout) view.findViewById(R.id.llMoneyTransfer);
        llMoneyTransfer.setOnClickListener(llMoneyTransferClick);

        LinearLayout llPayAfine = (LinearLayout) view.findViewById(R.id.llPayAfine);
        llPayAfine.setOnClickListener(llPayAfineClick);
        return view;
    }

    //region click

    View.OnClickListener llCardClick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState= Declaration.enmCurrentState.CardList;
            Fragment fragmentCardList=new FragmentCardList();
            ((MainActivity)getActivity()).OpenFragment(fragmentCardList,1);
        }
    };

    /**
     * Sets billType to BillPayment before FragmentBill opens. The fine row below opens the same
     * fragment with PayAfine, so the two rows differ only in this value.
     */
    View.OnClickListener llBillClick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState=Declaration.enmCurrentState.Pay;
            Fragment fragmentPayment=new FragmentBill();
            Global.billType= Declaration.enmBillType.BillPayment;
            ((MainActivity)getActivity()).OpenFragment(fragmentPayment ,1);
        }
    };

    View.OnClickListener llChargeClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState=Declaration.enmCurrentState.Charge;
            Fragment fragmentCharge=new FragmentCharge();
            ((MainActivity)getActivity()).OpenFragment(fragmentCharge,1);
        }
    };

    /**
     * Starts a new activity instead of swapping fragments, so Global.pageState keeps its previous
     * value.
     */
    View.OnClickListener llHistoryClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intentSetting = new Intent(getActivity(), ActivityTransactionMain.class);
            startActivity(intentSetting);
        }
    };

    View.OnClickListener llGifCardClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both branches set the same Pay state and differ only in the fragment. The agreement
            // screen opens when the stored flag is not exactly "true".
            if(checkForAgreement()){
                Global.pageState=Declaration.enmCurrentState.Pay;
                Fragment fragmentGiftCard=new FragmentGiftCard();
                ((MainActivity)getActivity()).OpenFragment(fragmentGiftCard,1);
            }else{
                Global.pageState=Declaration.enmCurrentState.Pay;
                Fragment fragmentGiftCardAgreement=new FragmentGiftCardAgreement();
                ((MainActivity)getActivity()).OpenFragment(fragmentGiftCardAgreement,1);}
        }
    };

    View.OnClickListener llCharityClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState= Declaration.enmCurrentState.Pay;
            Fragment fragmentCharity=new FragmentCharityList();
            ((MainActivity)getActivity()).OpenFragment(fragmentCharity,1);
        }
    };

    View.OnClickListener llMoneyTransferClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears any payment object left in Global before the transfer screen opens.
            Global.PaymentClass=null;
            Global.pageState= Declaration.enmCurrentState.Pay;
            Fragment fragmentMoneyTransfer=new FragmentMoneyTransfer();
            ((MainActivity)getActivity()).OpenFragment(fragmentMoneyTransfer,1);
        }
    };

    View.OnClickListener llPayAfineClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState=Declaration.enmCurrentState.Pay;
            Fragment fragmentPayment=new FragmentBill();
            Global.billType= Declaration.enmBillType.PayAfine;
            ((MainActivity)getActivity()).OpenFragment(fragmentPayment ,1);
        }
    };
    //endregion

    @Override
    public void onResume() {
        // Sets the shared activity title each time this fragment resumes, so R.id.Title must exist
        // in the activity layout.
        TextView tvTitle = (TextView) getActivity().findViewById(R.id.Title);
        tvTitle.setText("پرداخت");
        super.onResume();
    }

    //region Check For Agreement
    public  Boolean checkForAgreement(){
        Boolean result=true;
        if( FactoryDBRegistry.GetByKeyName("ReadAgreement").equals("true"))
            result=true;
        else
            result=false;

        return result;
    }
    //endregion
}
