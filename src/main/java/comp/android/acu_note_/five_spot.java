/*
 * Full-screen activity with two tabs whose indicators are drawables and whose pages are
 * five_spot_yin_fragment and five_spot_yang_fragment. The TabHost is found and set up first, then
 * handed to TabManager with container R.id.five_spot_ya, which adds each tab with its fragment
 * class and no arguments.
 */
package comp.android.acu_note_;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TabWidget;

public class five_spot extends FragmentActivity	{
	/* Fragment stuff */
	private TabHost mTabHost;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(
	            WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.five_spot);

		/* Assign resources */
        Resources res = getResources();
		
        /*找到tabhost，然後預設將它準備好，然後.setup()*/
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        // A TabHost obtained through findViewById needs setup() before any tab is added to it.
        mTabHost.setup();
        
        /*將tabhost的一些資訊配置好*/
        TabManager mTabManager = new TabManager(this, mTabHost, R.id.five_spot_ya);
        
        /*宣告子頁面，一個跟一個一起configure*/
        mTabHost.setCurrentTab(0);
        mTabManager.addTab(mTabHost.newTabSpec("yin").setIndicator(""
        				, res.getDrawable(R.drawable.five_spot_yin)), five_spot_yin_fragment.class, null);
        mTabManager.addTab(mTabHost.newTabSpec("yang").setIndicator(""
        				, res.getDrawable(R.drawable.five_spot_yang)), five_spot_yang_fragment.class, null);

        DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);    
        int mScreenWidth = dm.widthPixels;
        
        /*設定tab "各頁的寛度"*/
        TabWidget tab = mTabHost.getTabWidget();
        // Tabs get a minimum width of a quarter of the screen only when more than three exist,
        // e.g. 270 px on a 1080 px wide screen. With only the two tabs added above, the loop is
        // skipped.
        int tabCount = tab.getChildCount();				//get經過tab的動作後的tab的數目
        if(tabCount>3){			//迴圈跑tabCount次
        	for(int i=0;i<tabCount;i++)
        		tab.getChildTabViewAt(i).setMinimumWidth(mScreenWidth/4);//設定每頁的最小寬度為最大螢幕的1/4
        }
	} 
}
