/*
 * Builds a three-tab merchant screen where btnClub, btnSupport and btnWebSupport each reveal one
 * panel, and the rows inside the panels open detail fragments through MainActivity. The shared
 * Global.pageState carries the selected tab across fragment changes. Each row click stores a Sub
 * state before opening its fragment, and onCreateView maps that state back to its parent tab when
 * this fragment is rebuilt. ChangeSelectedButton performs every switch by showing one panel and
 * enlarging its button. After the tab is restored, terminal counts from FactoryTerminal and
 * FactoryGateway can override the choice and disable a tab.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.DataBase.FactoryGateway;
import com.DataBase.FactoryTerminal;
import com.lansato.Declaration;

public class FragmentMerchantTab extends Fragment {
    ImageButton imgRoll, imgSOS, imgComplaint, imgPassReset, imgFollowUp, imgRate, imgPoint;
    Button btnClub, btnSupport, btnWebSupport;
    /**
     * Content panels paired with the tab buttons: flClub with btnClub, flSupport with btnSupport
     * and flGateway with btnWebSupport. Every ChangeSelectedButton call passes them in those
     * pairs.
     */
    FrameLayout flClub, flSupport, flGateway;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_tab, container, false);
        Global.BackState = false;
        //region ImageView
        imgRoll = (ImageButton) view.findViewById(R.id.imgRoll);
        imgSOS = (ImageButton) view.findViewById(R.id.imgSOS);
        imgComplaint = (ImageButton) view.findViewById(R.id.imgComplaint);
        imgPassReset = (ImageButton) view.findViewById(R.id.imgPassReset);
        imgFollowUp = (ImageButton) view.findViewById(R.id.imgFollowUp);
        imgRate = (ImageButton) view.findViewById(R.id.imgRate);
        imgPoint = (ImageButton) view.findViewById(R.id.imgPoint);

        //endregion

        //region Button
        btnWebSupport = (Button) view.findViewById(R.id.btnWebSupport);
        btnClub = (Button) view.findViewById(R.id.btnClub);
        btnClub.setOnClickListener(btnClubClick);
        btnWebSupport.setOnClickListener(btnWebClick);

        btnSupport = (Button) view.findViewById(R.id.btnSupport);
        btnSupport.setOnClickListener(btnSupportClick);

        //endregion

        //region FrameLayout
        flClub = (FrameLayout) view.findViewById(R.id.flClub);
        flSupport = (FrameLayout) view.findViewById(R.id.flSupport);
        flGateway = (FrameLayout) view.findViewById(R.id.flGateway);

        // Restores the tab. A Sub state means the user is coming back from a fragment opened by
        // one of this screen's rows, so it is collapsed to its parent tab state. For example,
        // SubClub set before FragmentViewRank opened becomes Club, and the club panel shows. Any
        // state not listed here, including states set by other screens, falls to the final branch
        // and selects Support.
        if (Global.pageState == Declaration.enmCurrentState.SubSupport || Global.pageState == Declaration.enmCurrentState.Support) {
            Global.pageState = Declaration.enmCurrentState.Support;
            ChangeSelectedButton(btnSupport, flSupport, btnClub, flClub, btnWebSupport, flGateway);
        } else if (Global.pageState == Declaration.enmCurrentState.SubClub || Global.pageState == Declaration.enmCurrentState.Club) {
            Global.pageState = Declaration.enmCurrentState.Club;
            ChangeSelectedButton(btnClub, flClub, btnSupport, flSupport, btnWebSupport, flGateway);
        } else if (Global.pageState == Declaration.enmCurrentState.WebSuppor || Global.pageState == Declaration.enmCurrentState.SubWebSupport) {
            Global.pageState = Declaration.enmCurrentState.WebSuppor;
            ChangeSelectedButton(btnWebSupport, flGateway, btnClub, flClub, btnSupport, flSupport);
        } else {
            Global.pageState = Declaration.enmCurrentState.Support;
            ChangeSelectedButton(btnSupport, flSupport, btnClub, flClub, btnWebSupport, flGateway);
        }

        //endregion

        //region LinearLayout
        LinearLayout llRate = (LinearLayout) view.findViewById(R.id.llRate);
        llRate.setOnClickListener(llRateClick);

        LinearLayout llPoint = (LinearLayout) view.findViewById(R.id.llPoint);
        llPoint.setOnClickListener(llPointClick);

        LinearLayout llSOS = (LinearLayout) view.findViewById(R.id.llSOS);
        llSOS.setOnClickListener(llSOSClick);

        LinearLayout llRoll = (LinearLayout) view.findViewById(R.id.llRoll);
        llRoll.setOnClickListener(llRollClick);

        LinearLayout llComplaint = (LinearLayout) view.findViewById(R.id.llComplaint);
        llComplaint.setOnClickListener(llComplaintClick);

        LinearLayout llPassReset = (LinearLayout) view.findViewById(R.id.llPassReset);
        llPassReset.setOnClickListener(llPassResetClick);

        LinearLayout llFollowUp = (LinearLayout) view.findViewById(R.id.llFollowUp);
        llFollowUp.setOnClickListener(llFollowUpClick);

        LinearLayout llwebReq = (LinearLayout) view.findViewById(R.id.llGr);
        llwebReq.setOnClickListener(llwebReqClick);

        LinearLayout llwebReqfollowUp = (LinearLayout) view.findViewById(R.id.llg);
        llwebReqfollowUp.setOnClickListener(llGatewayFollowUpClick);
        //endregion

        FactoryTerminal ft = new FactoryTerminal(Global.context);
        int tCount = ft.GetTerminalCount();
        int wCount = new FactoryGateway(Global.context).GetTerminalCount();

        // Both counts above zero: the restored tab stays shown and every tab stays enabled.
        if (tCount > 0 && wCount == 0) {
            if (Global.pageState == Declaration.enmCurrentState.WebSuppor) {
                Global.pageState = Declaration.enmCurrentState.Support;
                ChangeSelectedButton(btnSupport, flSupport, btnWebSupport, flGateway, btnClub, flClub);
            }
            btnWebSupport.setEnabled(false);
        } else if (tCount == 0 && wCount > 0) {
            Global.pageState = Declaration.enmCurrentState.WebSuppor;
            ChangeSelectedButton(btnWebSupport, flGateway, btnClub, flClub, btnSupport, flSupport);
            btnSupport.setEnabled(false);
        }
        return view;
    }

    //region onClick
    View.OnClickListener btnClubClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState = Declaration.enmCurrentState.Club;
            ChangeSelectedButton(btnClub, flClub, btnSupport, flSupport, btnWebSupport, flGateway);
        }
    };

    View.OnClickListener btnWebClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState = Declaration.enmCurrentState.WebSuppor;
            ChangeSelectedButton(btnWebSupport, flGateway, btnClub, flClub, btnSupport, flSupport);
        }
    };

    View.OnClickListener btnSupportClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState = Declaration.enmCurrentState.Support;
            ChangeSelectedButton(btnSupport, flSupport, btnClub, flClub, btnWebSupport, flGateway);
        }
    };

    /**
     * Each row click records the Sub state of its tab before opening its fragment, and
     * onCreateView reads it on return to reselect that tab. Rate and Point map to Club, while SOS,
     * Roll, Complaint, PassReset and FollowUp map to Support.
     */
    View.OnClickListener llRateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState = Declaration.enmCurrentState.SubClub;
            Fragment frag1 = new FragmentViewRank();
            ((MainActivity) getActivity()).OpenFragment(frag1, 1);
        }
    };

    View.OnClickListener llPointClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState = Declaration.enmCurrentState.SubClub;
            Fragment frag1 = new FragmentViewPoints();
            ((MainActivity) getActivity()).OpenFragment(frag1, 1);
        }
    };

    View.OnClickListener llSOSClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState = Declaration.enmCurrentState.SubSupport;
            Fragment frag1 = new FragmentSupportRegister();
            ((MainActivity) getActivity()).OpenFragment(frag1, 1);
        }
    };

    View.OnClickListener llRollClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState = Declaration.enmCurrentState.SubSupport;
            Fragment frag1 = new FragmentRequestRole();
            ((MainActivity) getActivity()).OpenFragment(frag1, 1);
        }
    };

    View.OnClickListener llComplaintClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState = Declaration.enmCurrentState.SubSupport;
            Fragment frag1 = new FragmentComplaintRegister();
            ((MainActivity) getActivity()).OpenFragment(frag1, 1);
        }
    };

    View.OnClickListener llPassResetClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState = Declaration.enmCurrentState.SubSupport;
            Fragment frag1 = new FragmentResetPassword();
            ((MainActivity) getActivity()).OpenFragment(frag1, 1);
        }
    };

    /**
     * Both web support rows store SubWebSupport, which onCreateView maps back to WebSuppor.
     */
    View.OnClickListener llwebReqClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState = Declaration.enmCurrentState.SubWebSupport;
            Fragment frag1 = new FragmentWebSupportRegister();
            ((MainActivity) getActivity()).OpenFragment(frag1, 1);
        }
    };

    View.OnClickListener llGatewayFollowUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState = Declaration.enmCurrentState.SubWebSupport;
            Fragment frag1 = new FragmentGatewayFollowUp();
            ((MainActivity) getActivity()).OpenFragment(frag1, 1);
        }
    };

    View.OnClickListener llFollowUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Global.pageState = Declaration.enmCurrentState.SubSupport;
            Fragment frag1 = new FragmentFollowUp();
            ((MainActivity) getActivity()).OpenFragment(frag1, 1);
        }
    };

    //endregion
    @Override
    public void onResume() {
        // Writes this screen's title into the activity's Title view each time the fragment
        // resumes, so the title is set again whenever this screen returns to the foreground. The
        // activity layout must contain R.id.Title.
        TextView tvTitle = (TextView) getActivity().findViewById(R.id.Title);
        tvTitle.setText("پذیرنده");
        super.onResume();
    }

    /**
     * Shows llSelected and hides the other two panels. The selected button then gets an 8dp bottom
     * margin and 20dp text, and the other two get a 2dp margin and 15dp text. All three use zero
     * width with weight 1.0, so the row splits evenly. Callers must pass the three button and
     * panel pairs in matching order.
     */
    private void ChangeSelectedButton(Button btnSelected, FrameLayout llSelected, Button btnUnselected, FrameLayout llUnselected, Button btnSecondUnselect, FrameLayout llSecondUnselect) {
        llSelected.setVisibility(View.VISIBLE);
        llUnselected.setVisibility(View.GONE);
        llSecondUnselect.setVisibility(View.GONE);

        // dp values are converted to pixels using the display density and then truncated by the
        // cast. At density 2.0, 2dp gives 4 px and 8dp gives 16 px; at density 1.5 they give 3 and
        // 12.
        int lessMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        int moreMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        TableRow.LayoutParams paramsSelected = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f);
        paramsSelected.setMargins(0, 0, 0, moreMargin);

        // Both unselected buttons receive this same params instance.
        TableRow.LayoutParams paramsUnselected = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f);
        paramsUnselected.setMargins(0, 0, 0, lessMargin);

        btnSelected.setLayoutParams(paramsSelected);
        btnUnselected.setLayoutParams(paramsUnselected);
        btnSecondUnselect.setLayoutParams(paramsUnselected);

        // Text sizes use the dip unit, so the labels scale with density in the same way as the
        // margins.
        btnSelected.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        btnUnselected.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        btnSecondUnselect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    }

    /**
     * Repeats every step of ChangeSelectedButton with the same values, so both methods give
     * identical results for the same arguments.
     */
    private void ChangeEnableButton(Button btnSelected, FrameLayout llSelected, Button btnUnselected, FrameLayout llUnselected, Button btnSecondUnselect, FrameLayout llSecondUnselect) {
        llSelected.setVisibility(View.VISIBLE);
        llUnselected.setVisibility(View.GONE);
        llSecondUnselect.setVisibility(View.GONE);

        int lessMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        int moreMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        TableRow.LayoutParams paramsSelected = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f);
        paramsSelected.setMargins(0, 0, 0, moreMargin);

        TableRow.LayoutParams paramsUnselected = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f);
        paramsUnselected.setMargins(0, 0, 0, lessMargin);

        btnSelected.setLayoutParams(paramsSelected);
        btnUnselected.setLayoutParams(paramsUnselected);
        btnSecondUnselect.setLayoutParams(paramsUnselected);

        btnSelected.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        btnUnselected.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        btnSecondUnselect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    }
}
