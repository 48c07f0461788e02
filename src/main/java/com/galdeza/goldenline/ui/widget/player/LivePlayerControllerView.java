/*
 * A RelativeLayout subclass whose three constructors chain down to the three-argument form, which
 * calls the superclass and then initContext, whose body is empty.
 */
package com.galdeza.goldenline.ui.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LivePlayerControllerView extends RelativeLayout
{
	public LivePlayerControllerView(Context context)
	{
		this(context, null);
	}
	public LivePlayerControllerView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	public LivePlayerControllerView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initContext(context);
	}

	private void initContext(Context context)
	{
		
	}
}
