/*
 * Keeps a period id in a static map shared by every caller in the process, so a value set anywhere
 * can be read anywhere.
 */
package com.lansato;

import java.util.HashMap;
import java.util.Map;

public final class DataHolder {
	private static Map<String, Object> data = new HashMap<String, Object>();
    public static void SetPeriodId(int _PeriodId) {
    	data.put("_PeriodId", _PeriodId);
    }
    public static Integer getPeriodId() {
        Object resault = data.get("_PeriodId");
        // Returns null if SetPeriodId has never been called; otherwise returns the last value
        // stored under "_PeriodId".
        return (Integer) resault;
    }
    

}
