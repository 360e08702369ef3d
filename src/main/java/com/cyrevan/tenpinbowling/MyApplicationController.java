/*
 * Application subclass whose onCreate only runs the platform's default startup.
 */
package com.cyrevan.tenpinbowling;

import android.app.Application;

public class MyApplicationController extends Application 
{
	@Override
    public void onCreate() 
    {
        super.onCreate();      
    }
}
