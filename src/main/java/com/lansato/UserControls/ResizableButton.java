package com.lansato.UserControls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button for layouts; its background image is stretched to whatever size the layout gives it.
 */
public class ResizableButton extends Button {

	public ResizableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
