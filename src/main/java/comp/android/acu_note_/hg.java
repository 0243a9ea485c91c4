/*
 * Full-screen activity, with the screen kept on, that shows one verse chosen by the "songName"
 * extra. The title is compared with eleven string resources in turn. The matching gv string array
 * is joined line by line into the content view, and the title is shown as received. The layout
 * root is stored in gv.llMain and gets the front_back background in landscape, and a banner ad is
 * added to the ads layout.
 */
package comp.android.acu_note_;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class hg extends Activity{
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(
	            WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.songs);
		
		gv.llMain = (LinearLayout)findViewById(R.id.ll);
		Configuration config = getResources().getConfiguration();
		if(config.orientation == Configuration.ORIENTATION_LANDSCAPE)
			gv.llMain.setBackgroundResource(R.drawable.front_back);
		
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		LinearLayout ads = (LinearLayout)findViewById(R.id.ads);
		ads.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		TextView songTitle = (TextView)findViewById(R.id.songtitle);
		TextView songContent = (TextView)findViewById(R.id.songcontent);
		// The extras and "songName" must be present, because equals is called on the result. A
		// title that matches none of the resources leaves both text views as laid out.
		String songTitleStr = getIntent().getExtras().getString("songName");
		
		// Each branch maps one string resource to one gv array, so adding a verse needs one more
		// resource and one more branch here.
		if(songTitleStr.equals(getResources().getString(R.string.回陽九針))){
			songTitle.setText(songTitleStr);
			songContent.setText(combineSongSentence(gv.recovery9));
		}else if(songTitleStr.equals(getResources().getString(R.string.十三鬼針))){
			songTitle.setText(songTitleStr);
			songContent.setText(combineSongSentence(gv.ghost13));
		}else if(songTitleStr.equals(getResources().getString(R.string.百症賦))){
			songTitle.setText(songTitleStr);
			songContent.setText(combineSongSentence(gv.handredProblemsSong));
		}else if(songTitleStr.equals(getResources().getString(R.string.玉龍賦))){
			songTitle.setText(songTitleStr);
			songContent.setText(combineSongSentence(gv.jadeDragonBrifeSong));
		}else if(songTitleStr.equals(getResources().getString(R.string.靈光賦))){
			songTitle.setText(songTitleStr);
			songContent.setText(combineSongSentence(gv.lightSong));
		}else if(songTitleStr.equals(getResources().getString(R.string.肘後歌))){
			songTitle.setText(songTitleStr);
			songContent.setText(combineSongSentence(gv.afterElbowSong));
		}else if(songTitleStr.equals(getResources().getString(R.string.玉龍歌))){
			songTitle.setText(songTitleStr);
			songContent.setText(combineSongSentence(gv.jadeDragonSong));
		}else if(songTitleStr.equals(getResources().getString(R.string.勝玉歌))){
			songTitle.setText(songTitleStr);
			songContent.setText(combineSongSentence(gv.winJadeSong));
		}else if(songTitleStr.equals(getResources().getString(R.string.長桑君天星秘訣歌))){
			songTitle.setText(songTitleStr);
			songContent.setText(combineSongSentence(gv.traSanSirSkyStarScreteSong));
		}else if(songTitleStr.equals(getResources().getString(R.string.雜病十一穴歌))){
			songTitle.setText(songTitleStr);
			songContent.setText(combineSongSentence(gv.variableSick11Song));
		}else if(songTitleStr.equals(getResources().getString(R.string.雜病穴法歌))){
			songTitle.setText(songTitleStr);
			songContent.setText(combineSongSentence(gv.variableSickSpotMethodSong));
		}
	}
	
	/**
	 * Joins the sentences with newlines and no trailing one: {"a","b","c"} gives "a\nb\nc", a
	 * single element comes back alone, and an empty array gives "".
	 */
	private String combineSongSentence(String[] str){
		String songStr = "";
		for(int i=0; i<str.length;i++){
			// The first sentence replaces the empty start, so the text never begins with a
			// newline.
			if(i==0)
				songStr = str[i];
			else
				songStr = songStr + "\n" + str[i];
		}
		return songStr;
	}
}
