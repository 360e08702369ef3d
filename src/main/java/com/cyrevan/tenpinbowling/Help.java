/*
 * Shows a three-tab help screen in which each tab hosts a WebView that loads one HTML page bundled
 * in the app's assets: general help, scoring and poker. onCreate inflates the layout, builds the
 * tabs on the TabHost and selects the help tab. It then calls one initializer per tab to load that
 * tab's page. Because the class extends Main, each instance also rolls dice in Main's constructor.
 */
package com.cyrevan.tenpinbowling;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TableLayout;

public class Help extends Main
{

	public void onCreate(Bundle icicle) 
    {    
		super.onCreate(icicle);
		setContentView(R.layout.help);
		
		TabHost host = (TabHost) findViewById(R.id.TabHost1);
		// setup() has to run before any addTab on a TabHost obtained through findViewById, or
		// adding tabs throws.
		host.setup();
		
		// The tag given here is the one setCurrentTabByTag looks up below, so the two strings must
		// stay equal.
		TabSpec HelpTab = host.newTabSpec("helpTab");
		HelpTab.setIndicator(getResources().getString(R.string.menu_item_help), getResources().getDrawable(android.R.drawable.ic_menu_help));
		// setContent takes the id of the WebView that InitializeHelpTab later fills, so this tab
		// shows that page once it has loaded.
		HelpTab.setContent(R.id.helpview);
		host.addTab(HelpTab);
		
		TabSpec PlayBookTab = host.newTabSpec("PlayBookTab");
		PlayBookTab.setIndicator(getResources().getString(R.string.scoring), getResources().getDrawable(android.R.drawable.star_on));
		PlayBookTab.setContent(R.id.playbookview);
		host.addTab(PlayBookTab);
		
		TabSpec PokerTab = host.newTabSpec("PokerTab");
		PokerTab.setIndicator(getResources().getString(R.string.poker), getResources().getDrawable(android.R.drawable.star_on));
		PokerTab.setContent(R.id.pokerview);
		host.addTab(PokerTab);
		
		//set Help tab as default
		host.setCurrentTabByTag("helpTab");
		
		TableLayout HelpTable = (TableLayout) findViewById(R.id.TAB_HELP);
		TableLayout PlaysTable = (TableLayout) findViewById(R.id.TAB_PLAYBOOK);
		TableLayout PokerTable = (TableLayout) findViewById(R.id.TAB_POKER);
		InitializeHelpTab(HelpTable);
		InitializePlayBookTab(PlaysTable);
		InitializePokerTab(PokerTable);
	}
	
	private void InitializeHelpTab(TableLayout scoreTable) 
    {
		WebView browser = (WebView) findViewById(R.id.helpview);
		// A transparent page is drawn over the layout background.
		browser.setBackgroundColor(Color.TRANSPARENT);
		// JavaScript is enabled for the bundled page, and the other two tabs repeat the same
		// transparent background and setting.
		browser.getSettings().setJavaScriptEnabled(true);
		browser.loadUrl("file:///android_asset/help.html"); 
    }
	
	private void InitializePlayBookTab(TableLayout scoreTable) 
    {
		WebView playbrowser = (WebView) findViewById(R.id.playbookview);
		playbrowser.setBackgroundColor(Color.TRANSPARENT);
		playbrowser.getSettings().setJavaScriptEnabled(true);
		playbrowser.loadUrl("file:///android_asset/playbook.html"); 
    }
	
	private void InitializePokerTab(TableLayout scoreTable) 
    {
		WebView pokerbrowser = (WebView) findViewById(R.id.pokerview);
		pokerbrowser.setBackgroundColor(Color.TRANSPARENT);
		pokerbrowser.getSettings().setJavaScriptEnabled(true);
		pokerbrowser.loadUrl("file:///android_asset/poker.html"); 
    }
}
