/*
 * Holds a conversation-finish outcome: a flag that starts false, and a message.
 */
package com.lansato;

public class FinishConversationbackgroundResultParam {
	public FinishConversationbackgroundResultParam()
	{
		super();
		result = false;
	 }
	public Boolean result;
	public  String Message;
	 

}
