/*
 * Lists TaskClass items with id, terminal, date, description and a type label. The follow-up
 * button asks PepServiceTrackPerivous for the tracking result of that terminal and task and shows
 * the returned text in a dialog. getView recycles rows with a ViewHolder stored as the row's tag,
 * and fill rebinds the text and the button listener for each item. This adapter stores no Context
 * of its own: inflation uses Global.context, and the request and dialog use
 * Global.currentActivity.
 */
package com.belneto.pepmerchant;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.DataBase.TaskClass;
import com.lansato.PepServiceTrackPerivous;

import java.util.ArrayList;

public class AdapterTask extends ArrayAdapter<TaskClass> {

    /**
     * No Context is taken; everything needing one reads Global.context or Global.currentActivity.
     */
    public AdapterTask(ArrayList<TaskClass> details) {
        super(Global.context, R.layout.adapter_task, details);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final TaskClass item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) Global.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_task, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.fill(this, item);
        return convertView;
    }


    public static class ViewHolder {
        public TextView txtTaskDescription;
        public TextView txtTerminalNo;
        public TextView txtTaskType;
        public TextView txtCreateDate;
        public TextView txtTaskId;

        public Button btnFollowUp;
        public ViewGroup layoutRoot;

        public ViewHolder(View convertView) {
            layoutRoot = (ViewGroup) convertView.findViewById(R.id.layoutRoot);

            txtTaskDescription = (TextView) convertView.findViewById(R.id.txtTaskDescriptionR);
            txtTerminalNo = (TextView) convertView.findViewById(R.id.txtTerminalNo);
            txtTaskType = (TextView) convertView.findViewById(R.id.txtTaskType);
            txtCreateDate = (TextView) convertView.findViewById(R.id.txtCreateDate);
            txtTaskId = (TextView) convertView.findViewById(R.id.txtTaskId);
            btnFollowUp = (Button) convertView.findViewById(R.id.btnFollowUp);
        }


        public void fill(AdapterTask adapter, final TaskClass item) {
            this.txtTaskId.setText("" + item.TaskId);
            this.txtTerminalNo.setText("" + item.TerminalNo);
            this.txtCreateDate.setText("" + item.CreationDate);
            this.txtTaskDescription.setText(item.TaskDescription);
            this.txtTaskType.setText(GetTaskTypeStringTitle(item.TaskTypeCode));


            // The listener is replaced on each fill, so a recycled row tracks the task it
            // currently shows.
            this.btnFollowUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Global.currentActivity is read when the request starts and again when the
                    // callback runs, so the dialog attaches to whichever activity is current when
                    // the result arrives.
                    PepServiceTrackPerivous obj = new PepServiceTrackPerivous(Global.currentActivity, item.TerminalNo, item.TaskId, new PepServiceTrackPerivous.TrackPerivousDelegate() {
                        @Override
                        public void taskCompletionResult(String result) {

                            //Dialog
                            AlertDialog.Builder builder =
                                    new AlertDialog.Builder(Global.currentActivity);
                            TextView tv_message = new TextView(Global.currentActivity);
                            // COMPLEX_UNIT_DIP makes the size 16 density-independent pixels, so
                            // the text looks the same on any screen density.
                            tv_message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            tv_message.setPadding(0, 0, 20, 0);
                            // An empty result or the literal text "null" shows a fallback message
                            // instead. A null reference would throw NullPointerException on
                            // equals.
                            if (result.equals("") || result.equals("null")) {
                                tv_message.setText("نتیجه ای دریافت نشد");
                            } else {
                                tv_message.setText(result);
                            }

                            // A null listener means the button only dismisses the dialog.
                            builder.setPositiveButton("تایید", null);
                            builder.setView(tv_message);
                            AlertDialog dialog = builder.create();

                            // Turning off cancel stops back presses and outside taps from closing
                            // the dialog, so the button is the only way out.
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    });
                    // execute starts the request; the result comes back later through
                    // taskCompletionResult.
                    obj.execute();
                }
            });


        }


        /**
         * Codes 128, 129 and 130 each get a Persian title; any other TaskTypeCode falls to the
         * default title.
         */
        private String GetTaskTypeStringTitle(int taskTypeId) {
            String title;
            switch (taskTypeId) {
                case 128:
                    title = "درخواست پشتیبانی";
                    break;
                case 129:
                    title = "درخواست رول کاغذ";
                    break;
                case 130:
                    title = "ثبت شکایت";
                    break;
                default:
                    title = "نا مشخص";
                    break;
            }

            return title;
        }
    }


}
