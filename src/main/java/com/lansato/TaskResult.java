/*
 * Holds a task registration's success flag, message and service reply.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.TaskRegisterOutputParam;

public class TaskResult {
	public Boolean result = false;
	public String Message;
	public TaskRegisterOutputParam TaskDetail;
}
