/*
 * Supplies two tabs to a ViewPager: a transaction list at position 0 and a search tab at position
 * 1, with any other position also giving search. getItem builds a fresh fragment on every call and
 * remembers it in tab0 or tab1. getFragment returns those remembered instances, so it gives null
 * for a tab the pager has not yet requested.
 */
package com.belneto.pepmerchant;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class ActivitiesPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Indexed directly by getPageTitle, so its order must match getItem and its length the count
     * of 2; any other position throws ArrayIndexOutOfBoundsException.
     */
    private String[] tabtitles = new String[]{"لیست تراکنش ها",  "جستجو"};
    FragmentTransactionListTab tab0;
    FragmentTransactionSearchTab tab1;

    ActivitiesPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment tab = null;
        switch (position)
        {
            case 0:
                tab0 = new FragmentTransactionListTab();
                tab = tab0;
                break;
            case 1:
                tab1 = new FragmentTransactionSearchTab();
                tab = tab1;
                break;
            default:
                tab1 = new FragmentTransactionSearchTab();
                tab = tab1;
                break;
        }
        return tab;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return tabtitles[position];
    }

    @Override
    public int getCount()
    {
        return 2;
    }

    public Fragment getFragment(int i)
    {
        Fragment tab = null;
        switch (i)
        {
            case 0:
                tab = tab0;
                break;
            case 1:
                tab = tab1;
                break;
            default:
                tab = tab1;
                break;
        }
        return tab;
    }
}
