/*
 * Hosts the transaction history screen. It is a right-to-left window with a custom action bar that
 * shows the user's first and last name and a fixed title, above a ViewPager fed by
 * ActivitiesPagerAdapter. Fragments in the pager can flip between the list and search tabs through
 * switchToFragmentList and switchToFragmentSearch. They can also pass a string through the
 * TabFragmentTaskList accessors, which return whatever was set last.
 */
package com.belneto.pepmerchant;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansato.SettingsParam;
import com.lansato.TypefaceUtil;

public class ActivityTransactionMain extends FragmentActivity
{
    private CharSequence mTitle;
    private ViewPager mPager;

    /**
     * Starts as null and changes only through setTabFragmentTaskList; nothing in this class reads
     * it.
     */
    String TabFragmentTaskList;

    public void setTabFragmentTaskList(String t)
    {
        TabFragmentTaskList = t;
    }

    public String getTabFragmentTaskList()
    {
        return TabFragmentTaskList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TypefaceUtil.overrideFont(ActivityTransactionMain.this, "SERIF", "fonts/vazir.ttf");
        setContentView(R.layout.activity_transaction_main);

        // Set on the decor view so that child views inherit right-to-left layout unless they set
        // their own direction.
        getWindow().getDecorView().setLayoutDirection(
                android.view.View.LAYOUT_DIRECTION_RTL);

        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.CurrentThemeActionBar)));
        actionBar.setHomeButtonEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
                | ActionBar.DISPLAY_SHOW_TITLE
                | ActionBar.DISPLAY_SHOW_CUSTOM);
        LinearLayout ActionBarLayout = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.actionbar, null);
        // With MATCH_PARENT on both axes, the custom view takes all the space the action bar gives
        // it.
        final ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setCustomView(ActionBarLayout, params);
        // If either name is empty, the label still contains the separating space.
        String UserName = SettingsParam.getFirstName() + " " + SettingsParam.getLastName();
        TextView User = (TextView) findViewById(R.id.UserName);
        User.setText(UserName);
        TextView title = (TextView) findViewById(R.id.Title);
        title.setText("سوابق تراکنش ها");
        //for ViewPager
        mPager = (ViewPager) findViewById(R.id.viewpager);
        PagerAdapter mPagerAdapter = new ActivitiesPagerAdapter(
                getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
    }

    /**
     * Index 1 is the search tab and index 0 the list tab, matching ActivitiesPagerAdapter.getItem.
     */
    public void switchToFragmentSearch()
    {
        mPager.setCurrentItem(1);
    }

    public void switchToFragmentList()
    {
        mPager.setCurrentItem(0);
    }
}
