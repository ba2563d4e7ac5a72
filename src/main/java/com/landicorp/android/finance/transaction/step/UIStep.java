/*
 * A step that shows a screen. On execution it builds an explicit intent for the configured
 * activity, starts it from the context's top activity, and then sets the transition animation.
 * hasUI reports true.
 */
package com.landicorp.android.finance.transaction.step;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.landicorp.android.finance.app.AnimationManager;
import com.landicorp.android.finance.transaction.TransactionContext;

public class UIStep extends AbstractStep
{
	private String activityClass;
	private String activityPackage;
	private String animation;

	public UIStep(String name, String action, boolean isField)
	{
		super(name, action, isField);
	}

	@Override
	public void onExecute(TransactionContext transactionData)
	{
		String pkg = activityPackage;
		// Without a configured package, the home activity's package is used.
		if (pkg == null)
		{
			pkg = transactionData.getHomeActivity().getPackageName();
		}
		String clazz = activityClass;
		// A class name that does not start with the package is treated as relative: package
		// "com.x" and class "ui.Pay" give "com.x.ui.Pay", while "com.x.ui.Pay" stays unchanged.
		if (!activityClass.startsWith(pkg))
			clazz = pkg + '.' + activityClass;
		ComponentName cn = new ComponentName(pkg, clazz);
		Intent i = new Intent();
		i.putExtra("request_version", "1.0");
		i.setComponent(cn);
		transactionData.getTopActivity().startActivity(i);
		
		// "none" turns the transition off. Otherwise the default AnimationManager, if one exists,
		// gets "next" or the configured name plus ".next", so "slide" becomes "slide.next".
		if(animation != null && animation.equals("none"))
		{
			transactionData.getTopActivity().overridePendingTransition(0, 0);
		}
		else
		{
			AnimationManager am = AnimationManager.getDefaultInstance();
			if (am != null)
				am.overridePendingTransition(transactionData.getTopActivity(), animation == null ? "next"
						: animation + ".next");
		}
	}

	@Override
	public void finish(Activity activity, String result)
	{
		super.finish(activity, result);
	}

	public String getActivityClass()
	{
		return activityClass;
	}

	public void setActivityClass(String puiClass)
	{
		this.activityClass = puiClass;
	}

	public String getActivityPackage()
	{
		return activityPackage;
	}

	public void setActivityPackage(String puiPackage)
	{
		this.activityPackage = puiPackage;
	}

	public String getAnimation()
	{
		return animation;
	}

	public void setAnimation(String animation)
	{
		this.animation = animation;
	}
	
	public String toString()
	{
		return activityClass;
	}
	
	@Override
	public boolean hasUI()
	{
		return true;
	}
}
