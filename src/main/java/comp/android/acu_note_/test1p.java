/*
 * Runs a one-player multiple-choice quiz on a full-screen page with a banner ad. quz_autogen picks
 * a random question type, puts the correct option in slot 0 of a four-string array and three
 * distinct wrong options in slots 1 to 3, swaps slot 0 with a random key slot, and writes the four
 * strings to the buttons. It sets button_r_w_flag so only the key slot holds 1, and each button's
 * listener reads just its own slot. A right click updates the score and builds the next question,
 * while a wrong click updates the score and keeps the current one. The helpers choose_spot,
 * choose_spot5, channel_spot and MS_quz map an index to one of many gv arrays for the question
 * builders.
 */
package comp.android.acu_note_;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class test1p extends Activity {

	/**
	 * Banner container; onConfigurationChanged clears it and binds it again before adding a fresh
	 * AdView.
	 */
	private LinearLayout adLayout;
	public Button  p1button1,p1button2,p1button3,p1button4;
	public Button  leave_button;
    /**
     * Scratch list shared by question types 1, 4, 7 and 8. Some cases fill it in place, and others
     * replace it with the new list returned by channel_spot or MS_quz.
     */
    public ArrayList<String> tmpStringArray=new ArrayList<String>();
    /**
     * Index pool: filled with 0..n-1, then each drawn index is removed so no distractor repeats.
     */
    public ArrayList<Integer> tmpIntegerArray=new ArrayList<Integer>();
    TextView quz1p;
    TextView sco1p;
    /**
     * Chooses the switch case in quz_autogen. Cases 0 to 8 build a question, and any other value
     * reaches the empty default.
     */
    int q_type=1;
    /**
     * Incremented at the end of each quz_autogen, so it counts generated questions, including the
     * one on screen, and serves as the percentage denominator.
     */
    int quz_count=0;
    /**
     * Raised by one on a right click and lowered by one on a wrong click.
     */
    int score_1p=0;
    float score_percent1p;
    String q_title=null;
    int w_or_r=0;
    /**
     * One entry per button, in button order; quz_autogen sets exactly one entry to 1, the one at
     * the answer's slot.
     */
    int[] button_r_w_flag={0,0,0,0};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 標題
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 畫面常亮
	
		setContentView(R.layout.test1p);
		
        // The banner is built in code rather than in the layout and is added to the ads
        // LinearLayout; loadAd requests the ad asynchronously.
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);
        adLayout = (LinearLayout) findViewById(R.id.ads);
        adLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

	    quz1p=(TextView) findViewById(R.id.quest1p); //text view
		sco1p=(TextView) findViewById(R.id.score1p); //text view
		// Before any answer this shows the raw integers 0 and 0, whereas later updates show a
		// two-decimal percentage.
		sco1p.setText("答對率："+Integer.toString(score_1p)+"\n總答題數："+Integer.toString(quz_count));
		
        p1button1=(Button) findViewById(R.id.p1b1);
        // Each listener reads its flag at click time, so the flags set by the most recent
        // quz_autogen decide right or wrong.
        p1button1.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		if(button_r_w_flag[0]==1) ansRight();
        		else ansWrong();
        	}
        });
        p1button2=(Button) findViewById(R.id.p1b2);
        p1button2.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		if(button_r_w_flag[1]==1) ansRight();
        		else ansWrong();
        	}
        });	
        p1button3=(Button) findViewById(R.id.p1b3);
        p1button3.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		if(button_r_w_flag[2]==1) ansRight();
        		else ansWrong();
        	}
        });	
        p1button4=(Button) findViewById(R.id.p1b4);
        p1button4.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		if(button_r_w_flag[3]==1) ansRight();
        		else ansWrong();
        	}
        });	
	    leave_button=(Button) findViewById(R.id.leave);
	    leave_button.setOnClickListener(new Button.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Ends the whole process rather than finishing only this activity.
			System.exit(0);
		}});
	    // The first question is built only after the text views and buttons are bound, because
	    // quz_autogen writes to all of them.
	    quz_autogen();	    
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
        // Old banner views are removed before a new AdView is added, so only one banner stays in
        // the container.
        adLayout.removeAllViewsInLayout();
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);
        adLayout = (LinearLayout) findViewById(R.id.ads);
        adLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
	}
	/**
	 * Builds one question. Example with key=2: the answer moves from slot 0 to slot 2 and the
	 * distractor from slot 2 moves to slot 0, so p1button3 shows the answer and button_r_w_flag[2]
	 * is 1.
	 */
	public void quz_autogen()   {   
		Random r = new Random();	
		q_type=r.nextInt(gv.quzType);
		// The first draw is kept only when it is 8; every other value is replaced by a second
		// draw, which gives case 8 a second chance to be picked.
		if(q_type!=8) q_type=r.nextInt(gv.quzType);

		// Key slot in 0..3; this loop sets the matching flag to 1 and every other flag to 0.
		int key=r.nextInt(4);
		for(int i=0;i<button_r_w_flag.length;i++)
		{
			if (i==key) button_r_w_flag[i]=1;
			else button_r_w_flag[i]=0;
		}
        // Placeholders that each case 0 to 8 overwrites in full; the default case writes nothing
        // to the buttons.
        String[] buttonStringArray={"0" , "1", "2", "3"};
        switch (q_type)
        {
        case 0:
        {
            // The index into gv.ch_14 names the question, and choose_spot(spot) picks a random
            // entry of the matching array as the answer.
            int spot=r.nextInt(14),i;
            String st_name=gv.ch_14[spot];
			tmpIntegerArray.clear();
            for (i=0;i<gv.ch_14.length;i++){
            	tmpIntegerArray.add(i);
            }           
            buttonStringArray[0]=choose_spot(spot); // 正解
            // remove(int) removes by position. While the pool still holds 0..n-1 in order,
            // position spot is value spot. After that, get(re1) and remove(re1) address the same
            // entry. The bounds 13, 12 and 11 assume the pool starts with 14 entries.
            tmpIntegerArray.remove(spot); // spot 被移掉         
            int re1=r.nextInt(13);
            buttonStringArray[1]=choose_spot(tmpIntegerArray.get(re1));           
            tmpIntegerArray.remove(re1);            
            re1=r.nextInt(12);
            buttonStringArray[2]=choose_spot(tmpIntegerArray.get(re1));
            tmpIntegerArray.remove(re1);
            re1=r.nextInt(11);
            buttonStringArray[3]=choose_spot(tmpIntegerArray.get(re1));
 
            String tmp0=buttonStringArray[0];
            buttonStringArray[0]=buttonStringArray[key];
            buttonStringArray[key]=tmp0;
            
            p1button1.setText(buttonStringArray[0]);
            p1button2.setText(buttonStringArray[1]);
            p1button3.setText(buttonStringArray[2]);
            p1button4.setText(buttonStringArray[3]);           
            quz1p.setText("以下何穴屬"+st_name+"?");            
               
            break;
        }

        case 1:
        {
        	 	
            // spot_type stays 6 for indices 12 and 13; for the others it is a random index into
            // gv.property.
            int spot=r.nextInt(14),spot_type=6,i,slot=0; //spot_type--所有屬性
            String st_name=gv.ch_14[spot];                   
            if (spot!=12 && spot!=13)  {
            	spot_type=r.nextInt(gv.property.length);
            }
            buttonStringArray[0]=choose_spot5(spot,spot_type);      
             // 本經穴位裝進tmpStringArray，挑出buttonStringArray[1-3]

            tmpStringArray.clear();
            
            // The list built by channel_spot replaces the field, so the clear above only empties
            // the previous list.
            tmpStringArray=channel_spot(spot);            
            // i and slot always change together, so slot equals i. When the draw hits the answer
            // (checked with ==), that entry is removed and both step back, so the draw repeats
            // with one fewer candidate.
            for(i=0;i<3;slot++,i++)
            {
            	int re1=r.nextInt(tmpStringArray.size());          
	            if(tmpStringArray.get(re1)==buttonStringArray[0]) {
	            	tmpStringArray.remove(re1); i=i-1; slot=slot-1;
	            }
	            else {
	            	buttonStringArray[slot+1]=tmpStringArray.get(re1);
	            	tmpStringArray.remove(re1);          
	            }
            }
            String tmp0=buttonStringArray[0];
            buttonStringArray[0]=buttonStringArray[key];
            buttonStringArray[key]=tmp0;          
            p1button1.setText(buttonStringArray[0]);
            p1button2.setText(buttonStringArray[1]);
            p1button3.setText(buttonStringArray[2]);
            p1button4.setText(buttonStringArray[3]);
            quz1p.setText("以下何穴是"+ st_name+ gv.property[spot_type] + "穴?");            
                 
            break;
        }

        case 2:
        {
        	int spot,spot_type;
            boolean ying_yang;
            do
            {
                // Redraws until the index is neither 12 nor 13.
                spot=r.nextInt(14);              		            	
            }while (spot==12 || spot==13); //缺兩穴位
            String st_name=gv.ch_14[spot];
            do
            {	
                spot_type=r.nextInt(gv.property.length);
            }while (spot_type==3 || spot_type==6);          
            String stT=choose_spot5(spot,spot_type);           
            // These six indices select the property_ying table for the options, and every other
            // index selects property_yang.
            if (spot==0 || spot==3 || spot==4 || spot==7 || spot==8 || spot==11) ying_yang=true; //陰經
            else ying_yang=false; //陽經
           
            if (ying_yang) //(陰)正解取property_ying...其他3個依序
            {
            	buttonStringArray[0]=gv.property_ying[spot_type];
                int i,slot=0;
                // Fills the three wrong options in index order, skipping 3, 6 and the answer's own
                // type. slot steps back on a skip, so the next kept entry reuses the same
                // slot. The loop breaks once buttonStringArray[3] (slot==2) is filled.
                for(i=0;i<gv.property.length;i++,slot++ ) {
                    if (i==3 || i==6 || i==spot_type)
                            slot=slot-1;
                    else {
                        buttonStringArray[slot+1]=gv.property_ying[i];
                        if(slot==2) break;
                    }
                }
            }
            else //(陽)正解取property_yang...其他3個依序
            {
            	buttonStringArray[0]= gv.property_yang[spot_type];;
                int i,slot=0;
                // Same filling as the ying loop above. Example with spot_type=1: entries 0, 2 and
                // 4 go to slots 1, 2 and 3, and the loop breaks once entry 4 fills slot 3.
                for(i=0;i<gv.property.length;slot++,i++){
                    if (i==6 || i==3 || i==spot_type)
                            slot=slot-1;
                    else {
                        buttonStringArray[slot+1]=gv.property_yang[i];
                        if(slot==2) break;
                    }
                }
            }
            String tmp0=buttonStringArray[0];
            buttonStringArray[0]=buttonStringArray[key];
            buttonStringArray[key]=tmp0;
            p1button1.setText(buttonStringArray[0]);
            p1button2.setText(buttonStringArray[1]);
            p1button3.setText(buttonStringArray[2]);
            p1button4.setText(buttonStringArray[3]);
            quz1p.setText(st_name+"之"+stT+"穴五行屬性為?");
           
            break;
        }

        case 3:
        {
            // Only indices 0..11 are drawn here. gv.ch_14_chi_blood[st] must lie in 0..2, or the
            // loop writes past no_blood's two slots.
            int st=r.nextInt(12);
            String st_name=gv.ch_14[st];
            int[] no_blood=new int[2];
            int i;
            int slot=0;
            // Collects the two values in 0..2 that differ from the answer's index. Example: if the
            // answer index is 1, slot steps back at i=1 and no_blood becomes {0, 2}.
            // gv.chi_blood[3] is then always the fourth option.
            for (i=0;i<3;slot++,i++)
            {
                if(i!=gv.ch_14_chi_blood[st]) 
                {
                    no_blood[slot]= i;
                } 
                else slot--;
            }
            buttonStringArray[0]=gv.chi_blood[gv.ch_14_chi_blood[st]]; //正解         
            buttonStringArray[1]=gv.chi_blood[no_blood[0]]; //誤支
            buttonStringArray[2]=gv.chi_blood[no_blood[1]]; //誤支
            buttonStringArray[3]=gv.chi_blood[3]; //誤支            
            String tmp0=buttonStringArray[0];
            buttonStringArray[0]=buttonStringArray[key];
            buttonStringArray[key]=tmp0;  
            p1button1.setText(buttonStringArray[0]);
            p1button2.setText(buttonStringArray[1]);
            p1button3.setText(buttonStringArray[2]);
            p1button4.setText(buttonStringArray[3]);
            
            quz1p.setText(st_name+"之氣血為?");
           
            break;
        }

        case 4: //原絡出題始
        {
            int spot=r.nextInt(12);           
            tmpStringArray.clear();            
            // The list from MS_quz has a fixed tail: its last three entries are never drawn for
            // the prompt and supply the answer.
            tmpStringArray=MS_quz(spot);
            // Each bound is size-3, so the draw never reaches the last three entries. Removing a
            // drawn entry shifts only the earlier part, so the tail stays last. The list needs at
            // least 6 entries, or the third bound reaches 0 and nextInt throws.
            int spot1=r.nextInt(tmpStringArray.size()-3); //隨機先挑穴
            String sp1_name=tmpStringArray.get(spot1);
            tmpStringArray.remove(spot1);//後已選過穴不挑
            spot1=r.nextInt(tmpStringArray.size()-3);
            sp1_name=sp1_name+"，"+tmpStringArray.get(spot1);
            tmpStringArray.remove(spot1);            
            spot1=r.nextInt(tmpStringArray.size()-3);
            sp1_name= sp1_name+"，"+tmpStringArray.get(spot1);
            tmpStringArray.remove(spot1);
            String sp2_name;
            // qkey 0 asks for the last entry; qkey 1 asks for the third-last and second-last
            // entries joined.
            int qkey=r.nextInt(2);
            if (qkey==0)
            {
                buttonStringArray[0]=tmpStringArray.get(tmpStringArray.size()-1);                
            }
            else
            {
                sp2_name=tmpStringArray.get(tmpStringArray.size()-3);
                sp2_name=sp2_name+tmpStringArray.get(tmpStringArray.size()-2);
                buttonStringArray[0]=sp2_name;
            }
            tmpIntegerArray.clear();
            for (int y = 0; y < 12; y++) tmpIntegerArray.add(y);
            // Distractors come from the same tail positions of other indices' MS_quz lists.
            // Drawing the question's own index removes it and retries that turn, so at most one
            // retry happens.
            for (int i=0;i!=3;i++)
            {
                int sc;
                sc = r.nextInt(tmpIntegerArray.size());                
                if(spot==tmpIntegerArray.get(sc)) {
                    tmpIntegerArray.remove(sc);i--;
                }
                else
                {
                    tmpStringArray.clear();
                    tmpStringArray=MS_quz(tmpIntegerArray.get(sc));
                    tmpIntegerArray.remove(sc);
                    if (qkey==0)
                    {
                        buttonStringArray[i+1]=tmpStringArray.get(tmpStringArray.size()-1);                        
                    }
                    else
                    {
                        sp2_name= tmpStringArray.get(tmpStringArray.size()-3);
                        sp2_name= sp2_name+tmpStringArray.get(tmpStringArray.size()-2);
                        buttonStringArray[i+1]= sp2_name;
                    }
                }
            }
            
            String tmp0=buttonStringArray[0];
            buttonStringArray[0]=buttonStringArray[key];
            buttonStringArray[key]=tmp0;          
            p1button1.setText(buttonStringArray[0]);
            p1button2.setText(buttonStringArray[1]);
            p1button3.setText(buttonStringArray[2]);
            p1button4.setText(buttonStringArray[3]);
            if(qkey==0) quz1p.setText("原絡治療法："+ sp1_name+"--之主客為何？");
            else quz1p.setText("原絡治療法："+ sp1_name+"--原穴和絡穴為何?");
                   
            break;
        }

        case 5: //八會出題始
        {
            // gv.system8[spot] forms the question and gv.system8spot[spot] is its answer, so the
            // two arrays are read at the same index.
            int spot=r.nextInt(gv.system8.length);
            int i;
            tmpIntegerArray.clear();
            for(i=0;i<gv.system8.length;i++) tmpIntegerArray.add(i); //填序碼                                       
            buttonStringArray[0]=gv.system8spot[spot];     //(spot)先放入[0]  
            tmpIntegerArray.remove(spot); //已選spot不給他選             
            for(int y=0;y<3;y++)
            {
                int sc=r.nextInt(tmpIntegerArray.size());            
                buttonStringArray[y+1]=gv.system8spot[tmpIntegerArray.get(sc)];            
                tmpIntegerArray.remove(sc);
            }
            String tmp0=buttonStringArray[0];
            buttonStringArray[0]=buttonStringArray[key];
            buttonStringArray[key]=tmp0;           
            p1button1.setText(buttonStringArray[0]);
            p1button2.setText(buttonStringArray[1]);
            p1button3.setText(buttonStringArray[2]);
            p1button4.setText(buttonStringArray[3]);             
            String st_name = gv.system8[spot];
            quz1p.setText("八會穴之" +st_name+"會何穴？");     
                 
            break;
        }

        case 6: //募穴出題
        {
            int spot,i,spot_type;    
            tmpIntegerArray.clear();
            for (i=0;i<gv.muSpot.length;i++) tmpIntegerArray.add(i);
            spot=r.nextInt(gv.muSpot.length);
            // Chooses the direction: 0 asks for the muSpot entry of a muChannel entry, and 1 asks
            // the reverse. Both arrays are read at the same index.
            int key_type=r.nextInt(2);
            if (key_type==0){                
                buttonStringArray[0]=gv.muSpot[spot]; //正解
                String stT=gv.muChannel[spot];
                tmpIntegerArray.remove(spot);
                for(int b=0;b!=3;b++)  {
                    int sc=r.nextInt(tmpIntegerArray.size());
                    spot_type=tmpIntegerArray.get(sc);
                    buttonStringArray[b+1]=gv.muSpot[spot_type];
                    tmpIntegerArray.remove(sc);
                }               
                quz1p.setText("何者為"+stT+"之募穴？");
            }
            else{               
                 buttonStringArray[0]=gv.muChannel[spot]; //正解
                 String stT=gv.muSpot[spot];
                 tmpIntegerArray.remove(spot);
                 for(int b=0;b!=3;b++) {
                	 int sc=r.nextInt(tmpIntegerArray.size());
                	 spot_type=tmpIntegerArray.get(sc);
                	 buttonStringArray[b+1]=gv.muChannel[spot_type];
                	 tmpIntegerArray.remove(sc);
                 }  
                 quz1p.setText(stT+"為何經絡之募穴？");
            }                        
            String tmp0=buttonStringArray[0];
            buttonStringArray[0]=buttonStringArray[key];
            buttonStringArray[key]=tmp0;           
            p1button1.setText(buttonStringArray[0]);
            p1button2.setText(buttonStringArray[1]);
            p1button3.setText(buttonStringArray[2]);
            p1button4.setText(buttonStringArray[3]);           
            break;
        }

        case 7: //口訣句中穴名挖空
        {           
            tmpStringArray.clear();
            int spot=r.nextInt(gv.quz12345.length);
            // The entry is split at "。". Piece 0 is kept for the question prefix, and piece 1 is
            // split at "，" so one clause can be picked from it.
            String[] strsplit=gv.quz12345[spot].split("。");
            String strsplit2=strsplit[1];  // 取口訣            
            String letter="";
            String[] letter2=strsplit2.split("，");
            letter=letter2[r.nextInt(letter2.length)];
            // Each gv.allSpot name found in the clause is replaced by "??" and written to slot 0,
            // so when several names match, the last in array order is the answer. Names not found
            // fill the distractor pool.
            for(int xa=0;xa<gv.allSpot.length;xa++){
                if(letter.indexOf(gv.allSpot[xa])!=-1) {
                    letter=letter.replace(gv.allSpot[xa], "??");
                    buttonStringArray[0]=gv.allSpot[xa];
                }
                else tmpStringArray.add(gv.allSpot[xa]);
            }
            int i=r.nextInt(tmpStringArray.size());
            buttonStringArray[1]=tmpStringArray.get(i);
            tmpStringArray.remove(i);
            i=r.nextInt(tmpStringArray.size());
            buttonStringArray[2]=tmpStringArray.get(i);
            tmpStringArray.remove(i);
            i=r.nextInt(tmpStringArray.size());
            buttonStringArray[3]=tmpStringArray.get(i);
            String tmp0=buttonStringArray[0];
            buttonStringArray[0]=buttonStringArray[key];
            buttonStringArray[key]=tmp0;    
            p1button1.setText(buttonStringArray[0]);
            p1button2.setText(buttonStringArray[1]);
            p1button3.setText(buttonStringArray[2]);
            p1button4.setText(buttonStringArray[3]);
           
            // The prefix and the blanked clause are joined with "，" to form the question.
            quz1p.setText(strsplit[0]+"，"+letter);
                  
            break;
        }

        case 8:
        {
            int spot=r.nextInt(8); //隨機取一首口訣
            // The eight song arrays are indexed 0..7 to match the range drawn above.
            String[][] strJade={gv.winJadeSong, gv.variableSick11Song, gv.jadeDragonSong, gv.traSanSirSkyStarScreteSong, 
            					gv.afterElbowSong, gv.lightSong, gv.jadeDragonBrifeSong,
            					gv.handredProblemsSong};
            String quzJadeSong="";
            String[] strsplit=strJade[spot]; //選擇一個口訣
            int i;
			tmpStringArray.clear();
            for (i=0;i<gv.allSpot.length;i++) tmpStringArray.add(gv.allSpot[i]); //填序碼
            ArrayList<String> letter2=new ArrayList<String>();        		
            // Keeps only lines that do not start with "(" and do contain "[". The chosen line must
            // hold at least one bracketed name, or nextInt(0) below throws.
            for (i=0;i!=strsplit.length;i++) {
            	if (strsplit[i].startsWith("(")) continue; // 做為口訣否
            	if (!strsplit[i].contains("[")) continue; // 無[] 找下筆  非口訣 
            	letter2.add(strsplit[i]);
            }
            i=r.nextInt(10000)%letter2.size(); //隨機取口訣第i句
            String c=letter2.get(i);
            quzJadeSong=c; //本題現為letter2[i];
            // Matches a "[" followed by exactly two characters and then "]", so longer or shorter
            // bracketed text is not picked up.
            final String regex = "\\[..\\]";
            final Pattern p=Pattern.compile(regex);
            final Matcher m = p.matcher(quzJadeSong); 
            String xspot="";
            ArrayList<String> letter3=new ArrayList<String>();
            while(m.find()) {
            	xspot=m.group(); // xspot=[穴名]
            	xspot=xspot.replace("[", "");
            	xspot=xspot.replace("]", ""); //[穴]->穴
            	// Removes every pool entry that contains a bracketed name from the line, so no
            	// name in the line can appear as a distractor. remove(i--) keeps the index on the
            	// entry that slides into the removed position. Two alias names are mapped to the
            	// names used in the pool before the check.
            	for (i=0;i<tmpStringArray.size();i++) {  
            		String matchSpot=xspot; // 別名換成選項中的穴名
            		if (xspot.equals("呂細")) matchSpot="太谿";
            		if (matchSpot.equals("飛虎")) matchSpot="支溝";
            		if (tmpStringArray.get(i).indexOf(matchSpot)!=-1) tmpStringArray.remove(i--); //不放入選項                   		
                }           		
            	letter3.add(xspot); //答案 穴名單
            }            
            i=r.nextInt(letter3.size());
            buttonStringArray[0]=letter3.get(i); //選項[0]--答案    
            // replace swaps every occurrence of the chosen bracketed name for "[??]", while the
            // line's other bracketed names stay visible.
            quzJadeSong=quzJadeSong.replace("["+letter3.get(i)+"]", "[??]");            
            i=r.nextInt(tmpStringArray.size());
            buttonStringArray[1]=tmpStringArray.get(i);
            tmpStringArray.remove(i);
            i=r.nextInt(tmpStringArray.size());
            buttonStringArray[2]=tmpStringArray.get(i);
            tmpStringArray.remove(i);
            i=r.nextInt(tmpStringArray.size());
            buttonStringArray[3]=tmpStringArray.get(i);                     
            String tmp0=buttonStringArray[0];
            buttonStringArray[0]=buttonStringArray[key];
            buttonStringArray[key]=tmp0;                
            p1button1.setText(buttonStringArray[0]);
            p1button2.setText(buttonStringArray[1]);
            p1button3.setText(buttonStringArray[2]);
            p1button4.setText(buttonStringArray[3]);   
            quz1p.setText(quzJadeSong);
            break;
        }
        default :
        {
        	break;
        }
        } //終switch
        // Incremented after the question is shown, so the next click's percentage already counts
        // this question.
        quz_count++;
	}	
	/**
	 * Returns a random entry of the array chosen by index 0..13, using a new Random on each call.
	 * Any other index returns null.
	 */
	public String choose_spot(int spot)
	{
		 String buttonString = null;
		 Random r = new Random();
         int sp2;
         if(spot==0) {
        	 sp2=r.nextInt(gv.lungs.length);
             buttonString=gv.lungs[sp2];
         }
         else if(spot==1){
             sp2=r.nextInt(gv.lintestines.length);
             buttonString=gv.lintestines[sp2];
         }
         else if(spot==2){
        	 sp2=r.nextInt(gv.stomachs.length);
             buttonString=gv.stomachs[sp2];
         }
         else if(spot==3){
        	 sp2=r.nextInt(gv.spleens.length);
             buttonString=gv.spleens[sp2];
         }
         else if(spot==4){
        	 sp2=r.nextInt(gv.hearts.length);
             buttonString=gv.hearts[sp2];
         }
         else if(spot==5){
        	 sp2=r.nextInt(gv.sintestines.length);
             buttonString=gv.sintestines[sp2];
         }
         else if(spot==6){
        	 sp2=r.nextInt(gv.bladders.length);
             buttonString=gv.bladders[sp2];
         }
         else if(spot==7){
        	 sp2=r.nextInt(gv.kidneys.length);
             buttonString=gv.kidneys[sp2];
         }
         else if(spot==8){
        	 sp2=r.nextInt(gv.heartbaus.length);
             buttonString=gv.heartbaus[sp2];
         }
         else if(spot==9){
        	 sp2=r.nextInt(gv.wchs.length);
             buttonString=gv.wchs[sp2];
         }
         else if(spot==10){
        	 sp2=r.nextInt(gv.gallbladders.length);
             buttonString=gv.gallbladders[sp2];
         }
         else if(spot==11){
        	 sp2=r.nextInt(gv.livers.length);
             buttonString=gv.livers[sp2];
         }
         else if(spot==12){
        	 sp2=r.nextInt(gv.zmais.length);
             buttonString=gv.zmais[sp2];
         }
         else if(spot==13){
        	 sp2=r.nextInt(gv.domais.length);
             buttonString=gv.domais[sp2];
         }
	    return buttonString;
	}
	/**
	 * Returns entry spot_type of the matching array. For indices 12 and 13 spot_type is ignored
	 * and entry 6 is returned, and any other index returns null.
	 */
	public  String choose_spot5(int spot,int spot_type)
	{
		 String buttonString = null;
		 
         

         if(spot==0) {
        	 
             buttonString=gv.lungs5[spot_type];
            
         }
         else if(spot==1){
             buttonString=gv.lintestines5[spot_type];
         }
         else if(spot==2){
             buttonString=gv.stomachs5[spot_type];
         }
         else if(spot==3){
             buttonString=gv.spleens5[spot_type];
         }
         else if(spot==4){
             buttonString=gv.hearts5[spot_type];
         }
         else if(spot==5){
             buttonString=gv.sintestines5[spot_type];
         }
         else if(spot==6){
             buttonString=gv.bladders5[spot_type];
         }
         else if(spot==7){
             buttonString=gv.kidneys5[spot_type];
         }
         else if(spot==8){
             buttonString=gv.heartbaus5[spot_type];
         }
         else if(spot==9){
             buttonString=gv.wchs5[spot_type];
         }
         else if(spot==10){
             buttonString=gv.gallbladders5[spot_type];
         }
         else if(spot==11){
             buttonString=gv.livers5[spot_type];
         }
         else if(spot==12){
             buttonString=gv.zmais5[6];
         }
         else if(spot==13){
             buttonString=gv.domais5[6];
         }
 
	    return buttonString;
	}

	public ArrayList<String> channel_spot(int spot)
	{
        // A fresh list that shadows the field. The caller stores it, so the lists from separate
        // calls never share entries.
        ArrayList<String> tmpStringArray=new ArrayList<String>();
         // Copies every entry of the array chosen by index 0..13, in order. Any other index
         // returns an empty list.
         if(spot==0) {
             for(int a=0;a<gv.lungs.length;a++)
             {
                  tmpStringArray.add(gv.lungs[a]);
             }
         }
         else if(spot==1){
             for(int a=0;a<gv.lintestines.length;a++)
             {
                 tmpStringArray.add(gv.lintestines[a]);
             }
         }
         else if(spot==2){
             for(int a=0;a<gv.stomachs.length;a++)
             {
                 tmpStringArray.add(gv.stomachs[a]);
             }
         }
         else if(spot==3){
             for(int a=0;a<gv.spleens.length;a++)
             {
                tmpStringArray.add(gv.spleens[a]);
             }
         }
         else if(spot==4){
             for(int a=0;a<gv.hearts.length;a++)
             {
                 tmpStringArray.add(gv.hearts[a]);
             }
         }
         else if(spot==5){
             for(int a=0;a<gv.sintestines.length;a++)
             {
                 tmpStringArray.add(gv.sintestines[a]);
             }
         }
         else if(spot==6){
             for(int a=0;a<gv.bladders.length;a++)
             {
                 tmpStringArray.add(gv.bladders[a]);
             }
         }
         else if(spot==7){
             for(int a=0;a<gv.kidneys.length;a++)
             {
                 tmpStringArray.add(gv.kidneys[a]);
             }
         }
         else if(spot==8){
             for(int a=0;a<gv.heartbaus.length;a++)
             {
                 tmpStringArray.add(gv.heartbaus[a]);
             }
         }
         else if(spot==9){
             for(int a=0;a<gv.wchs.length;a++)
             {
                 tmpStringArray.add(gv.wchs[a]);
             }
         }
         else if(spot==10){
             for(int a=0;a<gv.gallbladders.length;a++)
             {
                 tmpStringArray.add(gv.gallbladders[a]);
             }
         }
         else if(spot==11){
             for(int a=0;a<gv.livers.length;a++)
             {
                 tmpStringArray.add(gv.livers[a]);
             }
         }
         else if(spot==12){
             for(int a=0;a<gv.zmais.length;a++)
             {
                 tmpStringArray.add(gv.zmais[a]);
             }
         }
         else if(spot==13){
             for(int a=0;a<gv.domais.length;a++)
             {
                 tmpStringArray.add(gv.domais[a]);
             }
         }
        
  	    return tmpStringArray;
	}
	
	/**
	 * Same pattern as channel_spot for indices 0..11 over the twelve M arrays; any other index
	 * returns an empty list.
	 */
	public ArrayList<String> MS_quz(int spot)
	{
		ArrayList<String> tmpStringArray1=new ArrayList<String>();          
        if(spot==0) {
            for (int a=0;a<gv.MlungSintestine.length;a++)  {
            	tmpStringArray1.add(gv.MlungSintestine[a]);               
            }           
        }
        else if(spot==1){
            for(int a=0;a<gv.MintestineSlung.length;a++)  {
            	tmpStringArray1.add(gv.MintestineSlung[a]);               
            }         
        }
        else if(spot==2){
            for(int a=0;a<gv.MstomachSspleen.length;a++)  {
            	tmpStringArray1.add(gv.MstomachSspleen[a]);               
            }           
        }
        else if(spot==3){
            for(int a=0;a<gv.MspleenSstomach.length;a++)  {
            	tmpStringArray1.add(gv.MspleenSstomach[a]);               
            }           
        }		
        else if(spot==4){
            for(int a=0;a<gv.MheartSsintestine.length;a++)  {
            	tmpStringArray1.add(gv.MheartSsintestine[a]);               
            }           
        }
        else if(spot==5){
            for(int a=0;a<gv.MsintestineSheart.length;a++)  {
            	tmpStringArray1.add(gv.MsintestineSheart[a]);               
            }           
        }
        else if(spot==6){
            for(int a=0;a<gv.MbladderSkidney.length;a++)  {
            	tmpStringArray1.add(gv.MbladderSkidney[a]);               
            }           
        }
        else if(spot==7){
            for(int a=0;a<gv.MkidneySbladder.length;a++)  {
            	tmpStringArray1.add(gv.MkidneySbladder[a]);               
            }           
        }
        else if(spot==8){
            for(int a=0;a<gv.MheartbauSwch.length;a++)  {
            	tmpStringArray1.add(gv.MheartbauSwch[a]);               
            }           
        }
        else if(spot==9){
            for(int a=0;a<gv.MwchSheartbau.length;a++)  {
            	tmpStringArray1.add(gv.MwchSheartbau[a]);               
            }           
        }
        else if(spot==10){
            for(int a=0;a<gv.MgallbladderSliver.length;a++) { 
            	tmpStringArray1.add(gv.MgallbladderSliver[a]);                         
            }            
        }
        else if(spot==11){
            for(int a=0;a<gv.MliverSgallbladder.length;a++) {              
            	tmpStringArray1.add(gv.MliverSgallbladder[a]);               
            }            
        }
        return tmpStringArray1;
	}
	
	private void ansRight() {
        score_1p++;
        // quz_count is at least 1 here because onCreate builds a question before any click.
        // Example: score 3 of count 4 gives 75.00 after the format to two decimals.
        score_percent1p=((float)score_1p/(float)quz_count)*100;
        sco1p.setText("答對率："+ String.format("%.02f", score_percent1p)+"%\n總答題數："+Integer.toString(quz_count));
        quz1p.setBackgroundResource(R.color.green);
        // Handler() binds to the UI thread's looper here, so after 250 ms the text background
        // returns to black on that thread.
        new Handler().postDelayed(new Runnable(){
            public void run() {
            	quz1p.setBackgroundResource(R.color.black);
           }}, 250);       
        // Only a right answer moves on; the new question also raises quz_count.
        quz_autogen();   
	}
	
    private void ansWrong() {
        // No new question is built, so the same question stays and each further wrong click lowers
        // the score again. Example: a score of 3 of count 4 drops to 2, showing 50.00.
        score_1p--;
        score_percent1p=((float)score_1p/(float)quz_count)*100;
        sco1p.setText("答對率："+ String.format("%.02f", score_percent1p)+"%\n總答題數："+Integer.toString(quz_count));
        quz1p.setBackgroundResource(R.color.red);
        new Handler().postDelayed(new Runnable(){
            public void run() {
            	quz1p.setBackgroundResource(R.color.black);
           }}, 250);
    }

}
