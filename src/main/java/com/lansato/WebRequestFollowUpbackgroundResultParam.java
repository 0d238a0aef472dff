/*
 * Carries the follow-up task's outcome: success flag, service output and message.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.WebRequestFollowUpOutput;

public class WebRequestFollowUpbackgroundResultParam {
    public Boolean result=false;
    public WebRequestFollowUpOutput webRequestFollowUpOutput;
    public String Message;
}
