package com.lansato.PersianDatePicker.util;

/**
 * Converts between Persian calendar dates and Julian day numbers with fixed-cycle arithmetic.
 * julianToPersian reverses persianToJulian by finding the year, then the month and day, each
 * measured against persianToJulian. Both rely on ceil, a remainder that is never negative for a
 * positive divisor.
 */
public class PersianCalendarUtils
{

    public static long persianToJulian(long year, int month, int day)
    {
        long jd;
        jd = 365L * (ceil(year - 474L, 2820D) + 474L - 1L)
                + (long) Math.floor((682L * (ceil(year - 474L, 2820D) + 474L) - 110L) / 2816D)
                + 1948320L + 1029983L * (long) Math.floor((double) (year - 474L) / 2820D);
        // Month is zero-based: month 6 adds 186 (six 31-day months) and month 7 adds 216, which is
        // 186 plus one 30-day month.
        jd += month < 7 ? month * 31 : month * 30 + 6;
        jd += day;
        return jd;
    }


    public static boolean isPersianLeapYear(int persianYear)
    {
        return PersianCalendarUtils.ceil(
                ((ceil((double) persianYear - 474, 2820D) + 474 + 38) * 682D), 2816D) < 682;
    }

    public static long julianToPersian(long julianDate)
    {
        long year;
        int month, day;

        long persianEpochInJulian = julianDate - persianToJulian(475L, 0, 1);
        int i = (int) ceil(persianEpochInJulian, 1029983D);
        if (i == 1029982L)
            i = 2820;
        else {
            int nc = (int) Math.floor((2816D * i + 1031337) / 1028522D);
            i = nc;
        }
        year = 474 + 2820 * (long) Math.floor((double) persianEpochInJulian / 1029983) + i;
        long aux = 1 + julianDate - persianToJulian(year, 0, 1);
        // Days 1 to 186 fall in the 31-day months: aux 187 gives ceil(181/30) - 1 = 6, the first
        // 30-day month, and aux 1 gives month 0.
        if (aux > 186)
            month = (int) (Math.ceil((aux - 6) / 30D) - 1);
        else
            month = (int) (Math.ceil(aux / 31D) - 1);
        day = (int) (julianDate
                - (persianToJulian(year, month, 1) - 1));
        // Packs the date with the day in bits 0-7, the zero-based month in bits 8-15 and the year
        // from bit 16 up; for example, year 1400, month 0, day 1 gives 1 + (1400 << 16).
        return (day + (month << 8) + ((long) year << 16));
    }

    /**
     * Floored remainder, a minus the largest multiple of b not above it: ceil(-1, 2820) is 2819
     * and ceil(5, 2820) is 5.
     */
    public static long ceil(double a, double b)
    {
        return (long) (a - Math.floor(a / b) * b);
    }

}
