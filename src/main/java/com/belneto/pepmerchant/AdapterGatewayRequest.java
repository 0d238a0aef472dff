/*
 * Lists gateway support requests with id, terminal, status, type, date, description and gateway
 * name, and lets the user open the follow-up conversation for one request. getView recycles rows
 * through a ViewHolder kept as the row's tag. fill binds the item and maps its numeric status and
 * request type to Persian labels through two switch helpers. The follow-up button passes the
 * request id to FragmentGatewayFollowUpConversation through a static field. It then opens that
 * fragment via MainActivity, using the static Context shared by every adapter instance.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.DataBase.SupportRequest;

import java.util.ArrayList;

public class AdapterGatewayRequest extends ArrayAdapter<SupportRequest> {
    static Context _context;

    public AdapterGatewayRequest(ArrayList<SupportRequest> details, Context c) {
        // Global.context backs the adapter and inflation; c is kept only for the follow-up click.
        super(Global.context, R.layout.adapter_support_request, details);
        _context = c;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final SupportRequest item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) Global.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_support_request, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.fill(this, item);
        return convertView;
    }


    public static class ViewHolder {
        public TextView txtDescription;
        public TextView txtTerminalNo;
        public TextView txtRequestType;
        public TextView txtCreateDate;
        public TextView txtRequestd;
        public TextView txtGateway;
        public TextView txtReqStatus;
        public Button btnFollowUp;

        public ViewGroup layoutRoot;

        public ViewHolder(View convertView) {
            layoutRoot = (ViewGroup) convertView.findViewById(R.id.layoutRoot);

            txtDescription = (TextView) convertView.findViewById(R.id.txtTaskDescriptionR);
            txtTerminalNo = (TextView) convertView.findViewById(R.id.txtTerminalNo);
            txtRequestType = (TextView) convertView.findViewById(R.id.txtTaskType);
            txtCreateDate = (TextView) convertView.findViewById(R.id.txtCreateDate);
            txtRequestd = (TextView) convertView.findViewById(R.id.txtReqId);
            txtGateway = (TextView) convertView.findViewById(R.id.txtDomain);
            txtReqStatus = (TextView) convertView.findViewById(R.id.txtReqStatus);
            btnFollowUp = (Button) convertView.findViewById(R.id.btnFollowUp);
        }


        public void fill(AdapterGatewayRequest adapter, final SupportRequest item) {
            // Concatenation with "" converts the numeric id to text.
            this.txtRequestd.setText("" + item.RequestId);

            // A terminal number of 0 counts as no terminal and is shown as "-".
            if (item.TerminalNo != 0) {
                this.txtTerminalNo.setText("" + item.TerminalNo);
            } else {
                this.txtTerminalNo.setText("-");
            }
            this.txtReqStatus.setText(GetStatusStringText(item.Status));
            this.txtCreateDate.setText("" + item.CreationDate);
            this.txtDescription.setText(item.Description);
            this.txtRequestType.setText(GetTaskTypeStringTitle(item.RequestType));
            // A null gateway name falls back to an empty string, so the row shows a blank gateway
            // instead of the previous item's value.
            String sDomain = "";
            if (item.GatewayName != null)
                sDomain = item.GatewayName;

            this.txtGateway.setText(sDomain);


            // The listener is set again on each fill and captures this item, so a recycled row
            // follows its current request.
            this.btnFollowUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // _context must be a MainActivity for the cast below; another Context type
                    // throws ClassCastException.
                    Activity ac = (Activity) _context;

                    FragmentGatewayFollowUpConversation fragmentGatewayFollowUpConversation = new FragmentGatewayFollowUpConversation();
                    // The request id is set on the class, not the instance, before the fragment is
                    // opened.
                    FragmentGatewayFollowUpConversation.requestId = item.RequestId;
                    ((MainActivity) ac).OpenFragment(fragmentGatewayFollowUpConversation, 1);
                }
            });


        }

        /**
         * Type codes 1 to 5 each get their own Persian title; any other code, including 0 or
         * negatives, gets the fallback title from the default branch.
         */
        private String GetTaskTypeStringTitle(int taskTypeId) {
            String title;
            switch (taskTypeId) {
                case 1:
                    title = "پشتیبانی فنی";
                    break;
                case 2:
                    title = "پشتيباني تراکنش ها (مالي)";
                    break;
                case 3:
                    title = "تغيير کليد عمومي";
                    break;
                case 4:
                    title = "فعالسازي و ريست رمز عبور پنل پذيرندگان اينترنتي";
                    break;
                case 5:
                    title = "ساير";
                    break;
                default:
                    title = "نا مشخص";
                    break;
            }

            return title;
        }


        /**
         * Codes 0 to 9 each map to a Persian label. With no default branch, any other status
         * returns the initial empty string and the status text is left blank.
         */
        private String GetStatusStringText(int status) {
            String SText = "";
            switch (status) {
                case 0: //New
                    SText = "در انتظار";
                    break;
                case 1: // In progrss By Admin
                    SText = "در حال انجام توسط کارشناس";
                    break;
                case 2: // Complete
                    SText = "تکمیل شده";
                    break;
                case 3: // Cancel By User
                    SText = "لغو شده توسط کاربر";
                    break;
                case 4: // Cancel By System
                    SText = "لغو شده توسط کاربر سیستم";
                    break;
                case 5: // stop (by System)
                    SText = "متوقف شده توسط سیستم";
                    break;
                case 6: // In progrss By User
                    SText = "در حال انجام توسط کاربر";
                    break;
                case 7: // Cancel By Gateway
                    SText = "لغو توسط کارگزار";
                    break;
                case 8: // In progrss By Gateway
                    SText = "در حال انجام توسط کارگزار";
                    break;
                case 9: // Created By Gateway
                    SText = "ایجاد توسط کارگزار";
                    break;
            }
            return SText;
        }
    }


}
