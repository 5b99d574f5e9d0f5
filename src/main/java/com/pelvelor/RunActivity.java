/*
 * Runnable that keeps the Activity handed to its constructor in a protected field.
 */
package com.pelvelor;

import android.app.Activity;

public class RunActivity implements Runnable{
	protected Activity activity=null;
	public RunActivity(Activity act){
		activity=act;
	}
	@Override
	public void run() {
		
	}
}
