/*
 * Lets the user into MainActivity only after the typed password matches the one kept in
 * SettingsParam. onCreate styles the drawer layout and action bar and wires the login button. The
 * button listener reads the password field on each click and compares it with the stored value.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lansato.SettingsParam;
import com.lansato.Utility;

public class ActivityLogin extends Activity
{
    private DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_login);
        setTitle("نرم افزار  پرداخت پاسارگاد");
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLogin_layout);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.CurrentThemeActionBar)));
        mDrawerLayout.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.CurrentThemeFrgBack)));
        Button btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this.btnLoginListener);
    }

    View.OnClickListener btnLoginListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View arg0)
        {
            EditText appPass = (EditText) findViewById(R.id.txtPassword);
            String pass = appPass.getText().toString();

            // The comparison uses String.equals, so it is exact and case-sensitive.
            String DBpass = SettingsParam.getPassword();
            // The empty check comes first, so an empty entry gets the enter-password warning
            // rather than the wrong-password one, even if the stored value is empty.
            if (pass.isEmpty())
            {
                Utility.ShowMessage("هشدار", "رمز عبور را وارد نمایید", ActivityLogin.this);
            }
            else if (!DBpass.equals(pass))
            {
                Utility.ShowMessage("هشدار", "رمز عبور اشتباه است", ActivityLogin.this);
            }
            else
            {
                // finish() removes the login screen, so Back from MainActivity does not return to
                // it.
                Intent inten = new Intent(ActivityLogin.this, MainActivity.class);
                startActivity(inten);
                finish();
            }
        }
    };
}
