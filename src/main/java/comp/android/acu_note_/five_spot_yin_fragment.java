/*
 * Fragment page that inflates the five_spot_yin layout, adds a banner ad, and colors a heading and
 * five text views by today's date. fire_water builds "yyyy-MM-dd" strings for today, last year's
 * Dec 22, this year's Jun 22 and this year's Dec 22. It compares them through
 * class_lib.getDateDiff and labels the heading water in black or fire in red. In landscape the
 * root layout gets the front_back background.
 */
package comp.android.acu_note_;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class five_spot_yin_fragment extends Fragment {
	private LinearLayout llMain;
	/**
	 * Today's year, zero-based month and day, filled again by fire_water each time the view is
	 * created.
	 */
	private int mYear,mMon,mDay;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
		View rootView = inflater.inflate(R.layout.five_spot_yin, container, false);
		llMain = (LinearLayout)rootView.findViewById(R.id.yin);
		Configuration config = getResources().getConfiguration();
		if(config.orientation == Configuration.ORIENTATION_LANDSCAPE)
			llMain.setBackgroundResource(R.drawable.front_back);
		
		AdView adView = new AdView(rootView.getContext());
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		LinearLayout ads = (LinearLayout)rootView.findViewById(R.id.ads);
		ads.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		fire_water(rootView);	
		return rootView;
	}
	
	/*依照今天的日期來決定手厥陰心包經是水或是火，並設定顏色*/
	public void fire_water(View rootView){	  
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMon = c.get(Calendar.MONTH);
			// Calendar.MONTH counts from 0, so the +1 below turns March's 2 into "03" once padded.
			mDay = c.get(Calendar.DAY_OF_MONTH);
			
			/*要跟今天的date做比較用*/
			String comYeary = (new StringBuilder().append(mYear).append("-").append(class_lib.format(mMon + 1)).append("-").append(class_lib.format(mDay))).toString();
			String comYearf =(new StringBuilder().append(mYear-1).append("-").append("12").append("-").append("22")).toString();
			// From this year's Dec 22 the date is water again, as it was after last year's Dec 22.
			String comYearn = (new StringBuilder().append(mYear).append("-").append("12").append("-").append("22")).toString();
			// Jun 22 splits the year: before it the date counts as water, and from it until Dec 22
			// as fire.
			String comMonyn = (new StringBuilder().append(mYear).append("-").append("06").append("-").append("22")).toString();
			TextView handHeart = (TextView)rootView.findViewById(R.id.hand_heart);
			TextView jj = (TextView)rootView.findViewById(R.id.jj);
			TextView zz = (TextView)rootView.findViewById(R.id.zz);
			TextView ss = (TextView)rootView.findViewById(R.id.ss);
			TextView gg = (TextView)rootView.findViewById(R.id.gg);
			TextView hh = (TextView)rootView.findViewById(R.id.hh);
			
			/*前一年12/22之後且今年6/22之前，或今年12/22之後 => 水
			 *今年6/22之後且今年12/22之前 => 火*/	
			try{
				// getDateDiff turns a same-day difference into 1, so Jun 22 itself goes to the
				// fire branch and Dec 22 itself to water. In March the count from last Dec 22 is
				// positive and the count from Jun 22 negative, so the first pair holds. && binds
				// tighter than ||, so either window alone is enough.
				if(class_lib.getDateDiff(comYearf, comYeary) > 0 && class_lib.getDateDiff(comMonyn, comYeary) < 0 || class_lib.getDateDiff(comYearn, comYeary) > 0){//水
					handHeart.setText("手厥陰心包經(水)");
					handHeart.setTextColor(getResources().getColor(R.color.black));
					jj.setTextColor(getResources().getColor(R.color.black));
					zz.setTextColor(getResources().getColor(R.color.black));
					ss.setTextColor(getResources().getColor(R.color.black));
					gg.setTextColor(getResources().getColor(R.color.black));
					hh.setTextColor(getResources().getColor(R.color.black));
				}else if(class_lib.getDateDiff(comYearn, comYeary) < 0 && class_lib.getDateDiff(comMonyn, comYeary) > 0){//火
					handHeart.setText("手厥陰心包經(火)");
					handHeart.setTextColor(getResources().getColor(R.color.red));
					jj.setTextColor(getResources().getColor(R.color.red));
					zz.setTextColor(getResources().getColor(R.color.red));
					ss.setTextColor(getResources().getColor(R.color.red));
					gg.setTextColor(getResources().getColor(R.color.red));
					hh.setTextColor(getResources().getColor(R.color.red));
				}
			}
			catch (Exception e){
				// A parse failure is only printed, and the heading and the five views keep the
				// text and colors from the layout.
				e.printStackTrace();
			}  
	}  
}
