/*
 * Takes a four-character activation code and submits it together with the mobile number stored in
 * SettingsParam. Activation() is the only path to the activation request. It is reached either
 * from the text watcher, when the field holds exactly four characters, or from the activation
 * button. When the request completes, it sets the active flag in SettingsParam, requests terminals
 * for the same number and closes the screen. Two other buttons either ask for the code again or
 * clear the stored number and reopen registration.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lansato.MobileActivationClass;
import com.lansato.PepServiceGetTerminals;
import com.lansato.SettingsParam;
import com.lansato.TryAgainClass;
import com.lansato.TypefaceUtil;
import com.lansato.Utility;

public class ActivationActivity extends Activity
{
    /**
     * Read both by the text watcher and by Activation(), which checks the length again before
     * sending anything.
     */
    EditText txtActivationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(
                        R.color.CurrentThemeActionBar)));
        setContentView(R.layout.activity_activation);
        setTitle("فعالسازی");
        txtActivationCode = (EditText) findViewById(R.id.txtActivationCode);
        txtActivationCode.setTypeface(TypefaceUtil.GetTypeFace(this));

        ImageButton btnActivation = (ImageButton) findViewById(R.id.btnActivation);
        btnActivation.setOnClickListener(this.btnActivationListener);
        btnActivation.setBackgroundColor(Color.TRANSPARENT);

        Button txtTryAgain = (Button) findViewById(R.id.btnTryAgain);
        txtTryAgain.setOnClickListener(this.txtTryAgainListener);

        Button btnRegisterAgain = (Button) findViewById(R.id.btnRegisterAgain);
        btnRegisterAgain.setOnClickListener(this.btnRegisterAgainListener);

        // Activate automatically once the 4-digit code has been entered
        txtActivationCode.addTextChangedListener(new TextWatcher()
        {

            // Runs on every edit and reads the field rather than s, so any edit that leaves
            // exactly four characters calls Activation() again, including retyping the last digit.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count)
            {

                if (txtActivationCode.getText().toString().length() == 4)
                    Activation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

    }

    /**
     * Calls the same Activation() as the text watcher, so a code that is not four characters long
     * is rejected here too.
     */
    View.OnClickListener btnActivationListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Activation();
        }
    };
    /**
     * Asks for the code again for the mobile number stored in SettingsParam; the completion
     * callback is empty, so nothing on screen changes when it finishes.
     */
    View.OnClickListener txtTryAgainListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            String MobileNo = SettingsParam.getMOBILE_NUMBER();
            TryAgainClass ta = new TryAgainClass(ActivationActivity.this, MobileNo,
                    new TryAgainClass.TryAgainDelegate()
                    {
                        @Override
                        public void TryAgainDelegateCompletionResult(String result)
                        {

                        }
                    });
            // Only an exception thrown synchronously by execute() reaches this catch; results
            // reported later through the delegate are not handled here.
            try
            {
                ta.execute();
            }
            catch (Exception ex)
            {
                Utility.ShowMessage("خطا",
                        "فعال سازی با خطا مواجه شد",
                        ActivationActivity.this);
            }
        }
    };
    /**
     * Clears the stored mobile number before opening RegistrationActivity; this activity is not
     * finished, so it stays in the back stack.
     */
    View.OnClickListener btnRegisterAgainListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            SettingsParam.setMOBILE_NUMBER("");
            Intent inten = new Intent(ActivationActivity.this, RegistrationActivity.class);
            startActivity(inten);
        }
    };

    /**
     * Accepts only a code of exactly four characters, so an empty field also fails and shows the
     * re-enter prompt. A valid code is sent with the stored mobile number through
     * MobileActivationClass, whose delegate continues the flow.
     */
    public void Activation()
    {
        String ActivationCode = txtActivationCode.getText().toString();
        if (!ActivationCode.equals("") && ActivationCode.length() == 4)
        {
            String MobileNo = SettingsParam.getMOBILE_NUMBER();
            String ac = txtActivationCode.getText().toString();
            MobileActivationClass active = new MobileActivationClass(this, MobileNo, ac,
                    new MobileActivationClass.MobileActivationDelegate()
                    {
                        // The result string is not inspected: reaching this callback is what sets
                        // the active flag to "true" and starts the terminal request.
                        @Override
                        public void ActivationCompletionResult(String result)
                        {
                            SettingsParam.SetIsActive("true");
                            String[] menu_arrey = getResources().getStringArray(R.array.Menu_Array);
                            menu_arrey[0] = "خانه";
                            menu_arrey[1] = "مایش امتیاز";
                            menu_arrey[2] = "نمایش رده باشگاهی";
                            menu_arrey[3] = "خانه";
                            String MobileNo = SettingsParam.getMOBILE_NUMBER();
                            // The mobile number is read from settings again here rather than
                            // reused from the enclosing method.
                            PepServiceGetTerminals getTerminal = new PepServiceGetTerminals(ActivationActivity.this, MobileNo,
                                    new PepServiceGetTerminals.GetTerminalDelegate()
                                    {
                                        @Override
                                        public void GetTerminalCompletionResult(String result)
                                        {
                                            finish();
                                        }
                                    });
                            try
                            {
                                getTerminal.execute();
                            }
                            catch (Exception ex)
                            {
                                Utility.ShowMessage("خطا",
                                        "گرفتن ترمینال ، با خطا مواجه شد",
                                        ActivationActivity.this);
                            }
                            // Runs right after the terminal request is started, so the activity
                            // closes without waiting for GetTerminalCompletionResult.
                            finish();
                        }
                    });
            try
            {
                active.execute();
            }
            catch (Exception ex)
            {
                Utility.ShowMessage("خطا",
                        "فعال سازی، با خطا مواجه شد",
                        this);
            }

        }
        else
            Utility.ShowMessage("",
                    "لطفا کد دریافتی را  به درستی  وارد نمائید",
                    this);
    }
}
