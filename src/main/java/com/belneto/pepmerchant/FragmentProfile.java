/*
 * Edits the user's stored profile and account state. onCreateView fills the fields from
 * SettingsParam and sets up an optional password checkbox. The save handler writes the fields
 * through FactoryDBRegistry and SettingsParam, then sends them with ProfileClass. The deactivate
 * button asks for confirmation; when the service returns 1, every stored user setting is cleared
 * and the process exits. isCompeleteingProfile must be set before the view is created: it hides
 * the password and deactivate controls and makes a completed save open the gift card list.
 */
package com.belneto.pepmerchant;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.DataBase.FactoryDBRegistry;
import com.lansato.ActivationServiceDeactivate;
import com.lansato.Declaration;
import com.lansato.ProfileClass;
import com.lansato.SettingsParam;
import com.lansato.Utility;

public class FragmentProfile extends Fragment{

    public FragmentProfile() {
        // Empty constructor required for fragment subclasses
    }
    /**
     * Read in onCreateView to hide controls and in the ProfileClass delegate to decide whether to
     * move on to the gift card list.
     */
    public boolean isCompeleteingProfile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // BackState is cleared whenever the profile opens; the payment result screens set it to
        // true after a successful payment.
        Global.BackState = false;

        EditText txtName = (EditText) view.findViewById(R.id.txtFirstNameProfile);
        txtName.setText(SettingsParam.getFirstName());

        EditText txtLastName = (EditText) view.findViewById(R.id.txtLastNameProfile);
        txtLastName.setText(SettingsParam.getLastName());

        EditText txtEmail = (EditText) view.findViewById(R.id.txtEmail);
        txtEmail.setText(SettingsParam.getEmail());

        EditText nationalNo = (EditText) view.findViewById(R.id.txtNatiionalId);
        nationalNo.setText(SettingsParam.getNationalNo());

        // When the stored last name is the empty string, both name keys are rewritten as empty;
        // the email key gets the same treatment on its own.
        if ("".equals(SettingsParam.getLastName())){
            FactoryDBRegistry.InsertOrUpdateValueByKeyName("FirstName",  "");
            FactoryDBRegistry.InsertOrUpdateValueByKeyName("LastName",  "");
        }
        if ("".equals(SettingsParam.getEmail())){
            FactoryDBRegistry.InsertOrUpdateValueByKeyName("Email",  "");

        }

        EditText txtPassword = (EditText) view.findViewById(R.id.txtSetPassword);
        txtPassword.setText(SettingsParam.getPassword());
        CheckBox chkPassword = (CheckBox) view.findViewById(R.id.chkSetPassword);
        // The listener is attached before the checkbox state is set. It looks the field up through
        // the activity, which may not find it while this view is still unattached, so the
        // unchecked branch below disables the field itself.
        chkPassword.setOnCheckedChangeListener(chkPasswordChange);

        // The checkbox starts checked only when a password is already stored; otherwise the field
        // starts disabled.
        if (!txtPassword.getText().toString().isEmpty()) {
            chkPassword.setChecked(true);
        } else {
            chkPassword.setChecked(false);
            txtPassword.setEnabled(false);
        }

        Button btnSave = (Button) view.findViewById(R.id.btnSaveProfile);
        btnSave.setOnClickListener(btnRegisterListener);
        Button btnDeactivate = (Button) view.findViewById(R.id.btnDeactivate);
        btnDeactivate.setOnClickListener(btnDeactivateListener);
        ListView listview = (ListView) getActivity().findViewById(R.id.left_drawer);
        // The profile entry is drawer position 1.
        listview.setItemChecked(1, true);
        if (isCompeleteingProfile){
            chkPassword.setVisibility(View.GONE);
            txtPassword.setVisibility(View.GONE);
            btnDeactivate.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        TextView Title = (TextView) getActivity().findViewById(R.id.Title);
        Title.setText("صفحه کاربری");
        super.onResume();
    }
    View.OnClickListener btnRegisterListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            try {
                // All fields are looked up through the activity rather than the inflated view, so
                // this only works while the fragment's view is attached.
                EditText txtName = (EditText) getActivity().findViewById(R.id.txtFirstNameProfile);
                final String name = txtName.getText().toString();
                // Both names are stored before validation, so they stay saved even when the
                // national code or email check below fails and returns.
                FactoryDBRegistry.InsertOrUpdateValueByKeyName("FirstName",  name);

                EditText txtLastName = (EditText) getActivity().findViewById(R.id.txtLastNameProfile);
                final String lastname = txtLastName.getText().toString();
                FactoryDBRegistry.InsertOrUpdateValueByKeyName("LastName",  lastname);

                CheckBox chkPassword = (CheckBox) getActivity().findViewById(R.id.chkSetPassword);
                EditText txtPassword = (EditText) getActivity().findViewById(R.id.txtSetPassword);
                String pass = txtPassword.getText().toString();

                EditText txtEmail = (EditText) getActivity().findViewById(R.id.txtEmail);
                EditText txtNationalNo = (EditText) getActivity().findViewById(R.id.txtNatiionalId);

                // An invalid national code or email stops the save with a message; email and
                // national number are then not stored and nothing is sent.
                if (!Utility.IsValidNationalCode(txtNationalNo.getText().toString()))
                {
                    Utility.ShowMessage("توجه", "کد ملی معتبر نیست", getActivity());
                    return;
                }
                if (!Utility.isEmailValid(txtEmail.getText().toString()))
                {
                    Utility.ShowMessage("توجه", "ایمیل معتبر نیست", getActivity());
                    return;
                }

                final String email = txtEmail.getText().toString();
                final String nationalNo = txtNationalNo.getText().toString();
                FactoryDBRegistry.InsertOrUpdateValueByKeyName("Email",  email);
                FactoryDBRegistry.InsertOrUpdateValueByKeyName("NationalNo",  nationalNo);

                // The header user name shows first and last name with one space between, e.g. "A"
                // and "B" become "A B".
                String UserName = name + " " + lastname;
                TextView User = (TextView)getActivity().findViewById(R.id.UserName);
                User.setText(UserName);
                // A checked box with an empty field only shows a warning and leaves the stored
                // password unchanged, and the save still continues; an unchecked box clears the
                // stored password.
                if (chkPassword.isChecked() == true) {
                    if (pass.isEmpty())
                        Utility.ShowMessage("هشدار", "رمز عبور را وارد نماییدُ", getActivity());
                    else
                        SettingsParam.setPassword(pass);
                } else {
                    SettingsParam.setPassword("");
                }

                String mobileNumber = SettingsParam.getMOBILE_NUMBER();
                // The delegate ignores its id. When completing the profile it records Profile as
                // pageState and opens the gift card list; otherwise it does nothing.
                ProfileClass pclass = new ProfileClass(getActivity(), mobileNumber, name, lastname, email, nationalNo, new ProfileClass.ProfileDelegate() {
                    public void ProfileDelegateCompletionResult(String id)
                    {
                        if (isCompeleteingProfile) {
                            Global.pageState = Declaration.enmCurrentState.Profile;
                            FragmentGiftCardList fragment = new FragmentGiftCardList();
                            ((MainActivity) getActivity()).OpenFragment(fragment, 1);
                        }
                    }

                });

                // A failure thrown by execute is shown to the user; failures earlier in the
                // handler reach the outer catch and are only logged.
                try {
                    pclass.execute();
                } catch (Exception ex) {
                    Utility.ShowMessage("خطا", "خطا در ذخیره اطلاعات رخ داد", getActivity());
                }
            }
            catch (Exception ex) {
                Log.e("TAG", "save error in profile!");
            }
        }
    };

    View.OnClickListener btnDeactivateListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            try {

                // A custom TextView carries the confirmation text so its size and padding can be
                // set; both buttons share dialogClickListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                TextView tv_message = new TextView(getActivity());
                tv_message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tv_message.setPadding(0, 0, 20, 0);
                tv_message.setText("این عمل غیر قابل برگشت می باشد،آیا اطمینان به غیرفعال سازی کاربری دارید؟");
                builder.setView(tv_message);
                builder.setPositiveButton("بله", dialogClickListener)
                        .setNegativeButton("خیر", dialogClickListener).show();


            }
            catch (Exception ex) {
                Log.e("TAG", "save error in profile!");
            }
        }
    };

    /**
     * Unchecking also empties the field, so a save made after unchecking stores an empty password.
     */
    CompoundButton.OnCheckedChangeListener chkPasswordChange = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            EditText txtPassword = (EditText) getActivity().findViewById(R.id.txtSetPassword);
            if (txtPassword != null) {
                if (isChecked == true) {
                    txtPassword.setEnabled(true);
                } else {
                    txtPassword.setEnabled(false);
                    txtPassword.setText("");
                }

            }
        }
    };

    /**
     * Only the positive button does anything; the negative case just closes the dialog.
     */
    final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    ActivationServiceDeactivate objActivationServiceDeactivate = new ActivationServiceDeactivate(getActivity(), new ActivationServiceDeactivate.DeactivateDelegate() {
                   public void deactivateCompletionResult(String id)
                        {
                            // A null id is ignored. Any other id is parsed as an integer, and only
                            // 1 clears the active flag, password, mobile number, email, names and
                            // national number before System.exit ends the process.
                            if (id != null) {
                                if (Integer.parseInt(id) == 1) {
                                    SettingsParam.SetIsActive("false");
                                    SettingsParam.setPassword("");
                                    SettingsParam.setMOBILE_NUMBER("");
                                    SettingsParam.SetEmail("");
                                    SettingsParam.SetFirstName("");
                                    SettingsParam.SetLastName("");
                                    SettingsParam.SetNationalNo("");
                                    System.exit(0);
                                }
                            }
                        }
                    });

                    objActivationServiceDeactivate.execute();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:

                    break;
            }
        }
    };
}
