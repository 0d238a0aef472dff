/*
 * Builds the home screen's three-item menu (merchant, near me, pay), first loads BillBoardFragment
 * into flMain, then on a tap swaps flMain's content or starts the PosOnMap activity. Each item's
 * row, label and icon share one listener, and ChangeHighLight marks the chosen item.
 * Global.pageState is shared state. This fragment sets it to Home on creation and to NearMe or Pay
 * on those taps. PosOnMap sets it back to Home on back press, and onResume reads it to decide
 * whether to clear the highlight.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DataBase.FactoryGateway;
import com.DataBase.FactoryTerminal;
import com.lansato.Declaration;
import com.lansato.Utility;

public class MainFragment extends Fragment {


    LinearLayout llMerchant;
    TextView tvMerchant;
    ImageButton imgMerchant;

    LinearLayout llNearMe;
    TextView tvNearMe;
    ImageButton imgNearMe;

    LinearLayout llPay;
    TextView tvPay;
    ImageButton imgPay;

    /**
     * Set from getActivity() in onCreateView and used as the alert context in llMerchantClick, so
     * it is only valid once the view has been created.
     */
    Context _context;

    public MainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState){

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would add it twice.
        View view=inflater.inflate(R.layout.main_fragment,container,false);

        _context=getActivity();

        llMerchant = (LinearLayout) view.findViewById(R.id.llMerchant);
        tvMerchant = (TextView) view.findViewById(R.id.tvMerchant);
        imgMerchant = (ImageButton) view.findViewById(R.id.imgMerchant);

        // The row and both of its children get the same listener because the label and the image
        // button would otherwise take the click themselves, and a tap on them would not reach the
        // row.
        llMerchant.setOnClickListener(llMerchantClick);
        tvMerchant.setOnClickListener(llMerchantClick);
        imgMerchant.setOnClickListener(llMerchantClick);

        llNearMe = (LinearLayout) view.findViewById(R.id.llNearMe);
        tvNearMe = (TextView) view.findViewById(R.id.tvNearMe);
        imgNearMe = (ImageButton) view.findViewById(R.id.imgNearMe);

        llNearMe.setOnClickListener(llNearMeClick);
        tvNearMe.setOnClickListener(llNearMeClick);
        imgNearMe.setOnClickListener(llNearMeClick);

        llPay = (LinearLayout) view.findViewById(R.id.llPay);
        tvPay = (TextView) view.findViewById(R.id.tvPay);
        imgPay = (ImageButton) view.findViewById(R.id.imgPay);

        llPay.setOnClickListener(llPayClick);
        tvPay.setOnClickListener(llPayClick);
        imgPay.setOnClickListener(llPayClick);


        // Marks the home page as current, which is the condition onResume checks before clearing
        // the menu highlight.
        Global.pageState = Declaration.enmCurrentState.Home;

        BillBoardFragment myf = new BillBoardFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace without addToBackStack makes the billboard the base content of flMain, so
        // pressing back never returns to an empty frame; each new view creation commits a fresh
        // instance over whatever flMain holds.
        transaction.replace(R.id.flMain, myf, myf.toString());
        transaction.commit();

        // No item is highlighted on first display; ChangeHighLight can run here because all six
        // views were found above.
        ChangeHighLight(Declaration.enmSelectedMenu.None);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the Home state clears the highlight. After PosOnMap's back press has set Home,
        // returning here resets the colors, while in the Pay state the Pay item keeps its accent.
        if (Global.pageState == Declaration.enmCurrentState.Home) {
            ChangeHighLight(Declaration.enmSelectedMenu.None);
        }
    }

    /**
     * Highlights first, then counts terminals through FactoryTerminal and FactoryGateway using
     * Global.context rather than _context. Only when both counts are zero or less does it show the
     * alert and reset the highlight. For example ct=0 and cgt=2 still opens the merchant tab.
     * Unlike the other two items it leaves Global.pageState unchanged.
     */
    View.OnClickListener llMerchantClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChangeHighLight(Declaration.enmSelectedMenu.Merchant);

            FactoryTerminal ft = new FactoryTerminal(Global.context);
            int ct = ft.GetTerminalCount();

            FactoryGateway gt = new FactoryGateway(Global.context);
            int cgt = gt.GetTerminalCount();

            if (ct <= 0 && cgt <= 0) {
                Utility.ShowMessageAlert("منوی پذیرنده شما فعال نیست", "در صورتی که پذیرنده نمونه هستید  یا  از درگاه نمونه استفاده می نمایید با واحد امداد مشتریان تماس بگیرید", _context);

                ChangeHighLight(Declaration.enmSelectedMenu.None);
            } else {

                FragmentMerchantTab myf = new FragmentMerchantTab();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Added to the back stack under its own toString() tag, so back restores the
                // previous flMain content.
                transaction.replace(R.id.flMain, myf, myf.toString()).addToBackStack(myf.toString());
                transaction.commit();

                // The title view belongs to the activity layout, not to this fragment's view,
                // hence the lookup through getActivity().
                TextView myText = (TextView) getActivity().findViewById(R.id.Title);
                myText.setText("منوی پذیرنده");
            }

        }
    };

    View.OnClickListener llNearMeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChangeHighLight(Declaration.enmSelectedMenu.NearMe);
            // The state is set before starting PosOnMap. When the user returns by back press,
            // PosOnMap has already reset it to Home, so this fragment's onResume clears the NearMe
            // highlight.
            Global.pageState = Declaration.enmCurrentState.NearMe;

            Intent intent = new Intent(getActivity(), PosOnMap.class);
            startActivity(intent);
        }
    };

    View.OnClickListener llPayClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChangeHighLight(Declaration.enmSelectedMenu.Pay);
            Global.pageState = Declaration.enmCurrentState.Pay;

            // Unlike the merchant path, no precondition is checked; the pay fragment replaces
            // flMain and is pushed on the back stack.
            FragmentPayMain myf = new FragmentPayMain();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.flMain, myf, myf.toString());
            transaction.addToBackStack(myf.toString()).commit();
        }
    };

    /**
     * Every case sets all three items, the selected one to CurrentThemeAccent and the rest to
     * Black, and None paints all black, so the result does not depend on the previous highlight.
     * SRC_ATOP applies the color filter to each image button's background drawable, not to its
     * image.
     */
    private void ChangeHighLight(Declaration.enmSelectedMenu selectedMenu) {
        switch (selectedMenu) {
            case Merchant:
                tvMerchant.setTextColor(getResources().getColor(R.color.CurrentThemeAccent));
                imgMerchant.getBackground().setColorFilter(getResources().getColor(R.color.CurrentThemeAccent), PorterDuff.Mode.SRC_ATOP);

                tvNearMe.setTextColor(getResources().getColor(R.color.Black));
                imgNearMe.getBackground().setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);

                tvPay.setTextColor(getResources().getColor(R.color.Black));
                imgPay.getBackground().setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
                break;

            case NearMe:
                tvMerchant.setTextColor(getResources().getColor(R.color.Black));
                imgMerchant.getBackground().setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);

                tvNearMe.setTextColor(getResources().getColor(R.color.CurrentThemeAccent));
                imgNearMe.getBackground().setColorFilter(getResources().getColor(R.color.CurrentThemeAccent), PorterDuff.Mode.SRC_ATOP);

                tvPay.setTextColor(getResources().getColor(R.color.Black));
                imgPay.getBackground().setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
                break;

            case Pay:

                tvMerchant.setTextColor(getResources().getColor(R.color.Black));
                imgMerchant.getBackground().setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);

                tvNearMe.setTextColor(getResources().getColor(R.color.Black));
                imgNearMe.getBackground().setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);

                tvPay.setTextColor(getResources().getColor(R.color.CurrentThemeAccent));
                imgPay.getBackground().setColorFilter(getResources().getColor(R.color.CurrentThemeAccent), PorterDuff.Mode.SRC_ATOP);
                break;

            case None:

                tvMerchant.setTextColor(getResources().getColor(R.color.Black));
                imgMerchant.getBackground().setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);

                tvNearMe.setTextColor(getResources().getColor(R.color.Black));
                imgNearMe.getBackground().setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);

                tvPay.setTextColor(getResources().getColor(R.color.Black));
                imgPay.getBackground().setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
                break;
        }

    }
}
