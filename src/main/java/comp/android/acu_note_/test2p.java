/*
 * Runs a same-screen, two-player, multiple-choice acupoint quiz built from string tables in gv.
 * quz_autogen picks a question type and builds four answer strings, with the right one first. It
 * then swaps the right answer into a random slot, records that slot in button_r_w_flag, and writes
 * the same question and choices to both players' views. Each player's four buttons check that
 * shared flag array and call ansRight or ansWrong with that player's question view. Those methods
 * adjust that player's score, redraw both hit rates against quz_count and flash the view, but only
 * a right answer triggers the next question. The leave buttons end the process only after both
 * players press them, and the back key is ignored.
 */
package comp.android.acu_note_;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

public class test2p extends Activity {
	/**
	 * Scratch list of candidate strings reused by several question types. Cases 1 and 4 replace it
	 * with the new list returned by channel_spot or MS_quz, so its clear() only empties the
	 * previous list.
	 */
	public ArrayList<String> tmpStringArray = new ArrayList<String>();
	/**
	 * Scratch list of still-unused indexes; removing each drawn index keeps the wrong choices
	 * distinct. remove is called with a primitive int, so it removes by position, not by value.
	 */
	public ArrayList<Integer> tmpIntegerArray = new ArrayList<Integer>();
	public Button p1button1,p1button2,p1button3,p1button4,leave_1p;
	public Button p2button1,p2button2,p2button3,p2button4,leave_2p;
	/**
	 * quz_count counts the questions generated so far, including the one on screen, and is the
	 * denominator of both hit rates. score_1p and score_2p rise on a right tap and fall on a wrong
	 * one. The two push fields go from 0 to 1 once per player and are never reset.
	 */
	int q_type=1,quz_count=0,score_1p=0,score_2p=0,
	error_button1p_push=0,error_button2p_push=0;
	String q_title=null;
	int w_or_r=0;
	/**
	 * After each quz_autogen exactly one entry is 1, marking the button position that holds the
	 * right answer. Both players' buttons at the same position read the same entry.
	 */
	int []button_r_w_flag={0,0,0,0};
	float score_percent1p,score_percent2p;
	TextView quz1p,quz2p,sco1p,sco2p;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, which is why it comes
		// first here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Keeps the display awake while this window is visible, so a long pause between answers
		// does not blank the screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.test2p);

		// Builds a banner ad in code and adds it to the R.id.ads container. The container is kept
		// in adLayout so that onConfigurationChanged can swap in a new banner.
		AdView adView=new AdView(this);
		adView.setAdUnitId("cca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);

		LinearLayout ad=(LinearLayout)findViewById(R.id.ads);
		ad.addView(adView);
		adLayout=ad;
		AdRequest adRequest=new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		quz1p		=	(TextView) findViewById(R.id.quest1p);
		quz2p		=	(TextView) findViewById(R.id.quest2p);
		sco1p		=	(TextView) findViewById(R.id.score1p);
		sco2p		=	(TextView) findViewById(R.id.score2p);

		// The initial text shows the raw integer 0; from the first answer on, the rate is shown
		// with two decimals and a percent sign.
		sco1p.setText("答對率："+Integer.toString(score_1p));
		sco2p.setText("答對率："+Integer.toString(score_2p));

		// Player one's four buttons map to flag positions 0 to 3 and pass quz1p, which ansRight
		// and ansWrong use to tell which player tapped.
		this.p1button1=(Button)this.findViewById(R.id.p1b1);
		this.p1button1.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				if(button_r_w_flag[0] == 1)	ansRight(quz1p);
				else						ansWrong(quz1p);
			}
		});

		this.p1button2=(Button)this.findViewById(R.id.p1b2);
		this.p1button2.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				if(button_r_w_flag[1] == 1)	ansRight(quz1p);
				else						ansWrong(quz1p);
			}
		});

		p1button3	= (Button) findViewById(R.id.p1b3);
		p1button3.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				if(button_r_w_flag[2] == 1)	ansRight(quz1p);
				else						ansWrong(quz1p);
			}
		});

		p1button4	= (Button) findViewById(R.id.p1b4);
		p1button4.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				if(button_r_w_flag[3] == 1)	ansRight(quz1p);
				else						ansWrong(quz1p);
			}
		});

		// Player two's buttons mirror player one's positions but pass quz2p, so the same answer
		// slot is right on both sides.
		p2button1	= (Button) findViewById(R.id.p2b1);
		p2button1.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				if(button_r_w_flag[0] == 1)	ansRight(quz2p);
				else						ansWrong(quz2p);
			}
		});
		p2button2	= (Button) findViewById(R.id.p2b2);
		p2button2.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				if(button_r_w_flag[1] == 1)	ansRight(quz2p);
				else						ansWrong(quz2p);
			}
		});
		p2button3	= (Button) findViewById(R.id.p2b3);
		p2button3.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				if(button_r_w_flag[2] == 1)	ansRight(quz2p);
				else						ansWrong(quz2p);
			}
		});
		p2button4	= (Button) findViewById(R.id.p2b4);
		p2button4.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				if(button_r_w_flag[3] == 1)	ansRight(quz2p);
				else						ansWrong(quz2p);
			}
		});
		// Leaving needs both players. A player's first tap sets that player's flag and shows a
		// notice, and later taps skip the notice. Once both flags are 1 the sum is 2 and
		// System.exit ends the process. Example: player one taps (sum 1, notice only), then player
		// two taps (notice shown, sum 2, exit).
		leave_1p	= (Button) findViewById(R.id.leave1);
		leave_1p.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				if(error_button1p_push != 1){
					error_button1p_push=1;
					AlertDialog.Builder builder = new AlertDialog.Builder(test2p.this);
					builder.setMessage("另一位玩家也要願意離開才行！！");
					builder.setNegativeButton("確定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).create().show();
				}
				if(error_button1p_push + error_button2p_push == 2)
					System.exit(0);
			}
		});
		leave_2p	= (Button) findViewById(R.id.leave2);
		leave_2p.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				if(error_button2p_push != 1){
					error_button2p_push=1;
					AlertDialog.Builder builder = new AlertDialog.Builder(test2p.this);
					builder.setMessage("另一位玩家也要願意離開才行！！");
					builder.setNegativeButton("確定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).create().show();
				}
				if(error_button1p_push + error_button2p_push == 2)
					System.exit(0);
			}
		});
		// The first question is generated only after every button and text view is bound, because
		// quz_autogen writes into all of them.
		quz_autogen();
	}

	/**
	 * The same container object that onCreate found by R.id.ads; it is null until onCreate has
	 * run.
	 */
	private LinearLayout adLayout;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	  adLayout.removeAllViewsInLayout();
	  AdView adView=new AdView(this);
	  adView.setAdUnitId("cca-app-pub-0000000000000000/0000000000");
	  adView.setAdSize(AdSize.BANNER);
	  LinearLayout ad=(LinearLayout)findViewById(R.id.ads);
	  ad.addView(adView);
	  AdRequest adRequest=new AdRequest.Builder().build();  
	  adView.loadAd(adRequest);
	}
	
	
	/**
	 * Each case fills ansString with the right answer at index 0 and three wrong ones at 1 to 3,
	 * then swaps index 0 with randomX. Each case needs its gv tables large enough for three
	 * distinct wrong choices; otherwise nextInt receives zero or less and throws
	 * IllegalArgumentException.
	 */
	public void quz_autogen(){
		int lucky=1;
		Random rand_gen=new Random();
		q_type			=rand_gen.nextInt(gv.quzType);
		// The break means the loop body runs at most once. A first draw of 8 is kept, and any
		// other value is replaced by a second draw, so when gv.quzType exceeds 8, type 8 comes up
		// more often than each other type.
		while(q_type != 8){
			q_type			=rand_gen.nextInt(gv.quzType);
			break;
		}
		// randomX is the button position that will hold the right answer; the flag array is
		// rewritten so that only that position is 1.
		int randomX	= rand_gen.nextInt(4);
		for(int i=0;i<button_r_w_flag.length;i++){
			if(i == randomX)	button_r_w_flag[i]	= 1;
			else				button_r_w_flag[i]	= 0;
		}

		int lnmd;
		String lnmd_ch="0";
		String lnmdQuz="0";
		String rightAns="0";
		int prop_tmp;
		String wrongAns,wrongAns2;
		// Placeholders; each case overwrites the entries it fills before they are displayed.
		String[] ansString={"0","1","2","3"};

		switch(q_type){
			case 0:
				// Asks for a spot of channel lnmd. The right answer is a random spot of that
				// channel, and each wrong one is a random spot of a different channel drawn from
				// the remaining channel indexes.
				lnmd=rand_gen.nextInt(14);
				lnmd_ch=gv.ch_14[lnmd];	//主穴

				tmpIntegerArray.clear();
				for(int i=0;i<gv.ch_14.length;i++)		//十四經被亂數，丟給正確的答案
				    tmpIntegerArray.add(i);
				ansString[0]=choose_spot(lnmd);	//正確答案
				// The list holds 0..13 in order, so removing position lnmd removes channel lnmd
				// itself. The bounds 13, 12 and 11 below match the list size after each removal,
				// which assumes gv.ch_14 has 14 entries.
				tmpIntegerArray.remove(lnmd);
				
				//三個錯誤選項開始產生
				int wrongIndex=rand_gen.nextInt(13);
				ansString[1]=choose_spot(tmpIntegerArray.get(wrongIndex));
				tmpIntegerArray.remove(wrongIndex);
				wrongIndex=rand_gen.nextInt(12);
				ansString[2]=choose_spot(tmpIntegerArray.get(wrongIndex));
				tmpIntegerArray.remove(wrongIndex);
				wrongIndex=rand_gen.nextInt(11);
				ansString[3]=choose_spot(tmpIntegerArray.get(wrongIndex));

				// Moves the right answer into slot randomX. Example: randomX 2 puts the old
				// ansString[2] at 0 and the right answer at 2, matching button_r_w_flag[2] == 1;
				// randomX 0 swaps the entry with itself.
				rightAns=ansString[0];
				ansString[0]=ansString[randomX];
				ansString[randomX]=rightAns;

				p1button1.setText(ansString[0]);
				p2button1.setText(ansString[0]);
				p1button2.setText(ansString[1]);
				p2button2.setText(ansString[1]);
				p1button3.setText(ansString[2]);
				p2button3.setText(ansString[2]);
				p1button4.setText(ansString[3]);
				p2button4.setText(ansString[3]);

				quz1p.setText("以下何穴屬"+lnmd_ch+"?");
				quz2p.setText("以下何穴屬"+lnmd_ch+"?");
			break;

			case 1:
				//十四經穴產生
				lnmd=rand_gen.nextInt(14);
				lnmd_ch=gv.ch_14[lnmd];					//主穴
				
				// Channels 12 and 13 always use property index 6, matching choose_spot5, which
				// ignores spot_type for those two channels.
				if(lnmd != 12 && lnmd != 13)	prop_tmp	= rand_gen.nextInt(gv.property.length);
				else							prop_tmp	= 6;
				//prop_tmp為屬性，第12、13經固定為6
				rightAns=choose_spot5(lnmd,prop_tmp);	//正確答案
				ansString[0]=rightAns;

				//三個錯誤選項開始產生

				tmpStringArray.clear();
				// channel_spot returns a fresh copy of the channel's spots, so removing from it
				// leaves the gv arrays as they were. The loop needs at least three entries that
				// are not taken as the right answer, or nextInt(0) throws once the list runs out.
				tmpStringArray=channel_spot(lnmd);//調出那個十四經之內的穴位
				
				// Wrong answers are drawn from the same channel's spot list; every draw is removed
				// from the list, and a draw equal to the right answer is drawn again, so the three
				// wrong choices differ.
				for(int i=1;i<4;){
					int pick=rand_gen.nextInt(tmpStringArray.size());
					wrongAns =tmpStringArray.get(pick);
					if(wrongAns==rightAns)		tmpStringArray.remove(pick);
					else{						ansString[i]=wrongAns; tmpStringArray.remove(pick); i++;}
				}
				rightAns=ansString[0];
				ansString[0]=ansString[randomX];
				ansString[randomX]=rightAns;

				p1button1.setText(ansString[0]);
				p2button1.setText(ansString[0]);
				p1button2.setText(ansString[1]);
				p2button2.setText(ansString[1]);
				p1button3.setText(ansString[2]);
				p2button3.setText(ansString[2]);
				p1button4.setText(ansString[3]);
				p2button4.setText(ansString[3]);
				quz1p.setText("以下何穴是"+lnmd_ch+gv.property[prop_tmp]+"穴?");
				quz2p.setText("以下何穴是"+lnmd_ch+gv.property[prop_tmp]+"穴?");
			break;

			case 2:
				// Channels 12 and 13 and property indexes 3 and 6 are excluded by redrawing until
				// the value is allowed.
				do{ lnmd=rand_gen.nextInt(14);	}while(lnmd==12 || lnmd==13);
				lnmd_ch=gv.ch_14[lnmd];//主穴
				
				//五行產生
				
				do{ prop_tmp	= rand_gen.nextInt(gv.property.length);}while(prop_tmp==3 || prop_tmp==6);	
				// lnmdQuz is the spot named in the question. The answer is the property's entry in
				// property_ying or property_yang, depending on the channel.
				lnmdQuz=choose_spot5(lnmd,prop_tmp);
				//正確答案
				
				if(lnmd==0 || lnmd==3 || lnmd==4 || lnmd==7 || lnmd==8 || lnmd==11)
				{
					ansString[0]=gv.property_ying[prop_tmp];
					// The wrong choices are not random: the scan takes the first three indexes
					// other than 3, 6 and prop_tmp. Example: prop_tmp 1 fills slots 1 to 3 from
					// indexes 0, 2 and 4, then ++j reaches 4 and the loop stops. With fewer
					// eligible indexes, some slots keep their placeholder.
					for(int j=1,i=0;i<gv.property.length;i++){
						if(i==3 || i==6 || i==prop_tmp)	continue;
						else{
							ansString[j]	= gv.property_ying[i];
							if(++j > 3)		break;
						}
					}	//三個錯誤選項開始產生
				}
				else{
					ansString[0]=gv.property_yang[prop_tmp];
					for(int j=1,i=0;i<gv.property.length;i++){
						if(i==3 || i==6 || i==prop_tmp)	continue;
						else{
							ansString[j]	= gv.property_yang[i];
							if(++j > 3)		break;
						}
					}	//三個錯誤選項開始產生
				}

				rightAns=ansString[0];
				ansString[0]=ansString[randomX];
				ansString[randomX]=rightAns;

				p1button1.setText(ansString[0]);
				p2button1.setText(ansString[0]);
				p1button2.setText(ansString[1]);
				p2button2.setText(ansString[1]);
				p1button3.setText(ansString[2]);
				p2button3.setText(ansString[2]);
				p1button4.setText(ansString[3]);
				p2button4.setText(ansString[3]);

				quz1p.setText(lnmd_ch+"之"+lnmdQuz+"穴五行屬性為?");
				quz2p.setText(lnmd_ch+"之"+lnmdQuz+"穴五行屬性為?");
				break;
				
			case 3:
				// Only the first twelve channels are asked in this case.
				lnmd=rand_gen.nextInt(12);
				lnmd_ch=gv.ch_14[lnmd];			//主穴
 
				int no_blood[]={0,0};
				int ansCountx=0;
				// Collects the two indexes in 0..2 other than the channel's own; this assumes the
				// channel's value lies in 0..2 so exactly two are found, otherwise no_blood overflows.
				// Index 3 is always the fourth choice.
				for(int x=0;x<3;x++){
					if(x!=gv.ch_14_chi_blood[lnmd]){
						no_blood[ansCountx]=x;
						ansCountx++;
					}
				}
				ansString[0]=gv.chi_blood[gv.ch_14_chi_blood[lnmd]];
				ansString[1]=gv.chi_blood[no_blood[0]];
				ansString[2]=gv.chi_blood[no_blood[1]];
				ansString[3]=gv.chi_blood[3];
				
				
				rightAns=ansString[0];
				ansString[0]=ansString[randomX];
				ansString[randomX]=rightAns;

				p1button1.setText(ansString[0]);
				p2button1.setText(ansString[0]);
				p1button2.setText(ansString[1]);
				p2button2.setText(ansString[1]);
				p1button3.setText(ansString[2]);
				p2button3.setText(ansString[2]);
				p1button4.setText(ansString[3]);
				p2button4.setText(ansString[3]);

				quz1p.setText(lnmd_ch+"之氣血為?");
				quz2p.setText(lnmd_ch+"之氣血為?");
				break;
			case 4: 
			int typeRandom;
			int randQuz,tmprand;
			// arr_q limits this case to the twelve channels that MS_quz covers; MS_quz returns an
			// empty list for any other index.
			int arr_q=12;
				int lnmd_now=rand_gen.nextInt(arr_q);			//主穴
				tmpStringArray.clear();
				// The last three entries of each MS_quz list are answer material. The three draws
				// use nextInt(size-3), so they pick only from the entries before those, and each
				// drawn entry is removed so the tail stays last. The list needs at least six
				// entries: with six, the draws range over 3, 2 and 1 positions.
				tmpStringArray=MS_quz(lnmd_now);
				tmprand=rand_gen.nextInt(tmpStringArray.size()-3);
				// wrongAns here holds the question clue, which is the three drawn entries joined
				// by '，'.
				wrongAns=tmpStringArray.get(tmprand);
				tmpStringArray.remove(tmprand);
				tmprand=rand_gen.nextInt(tmpStringArray.size()-3);
				wrongAns=wrongAns+"，"+tmpStringArray.get(tmprand);

				tmpStringArray.remove(tmprand);
				tmprand=rand_gen.nextInt(tmpStringArray.size()-3);
				wrongAns=wrongAns+"，"+tmpStringArray.get(tmprand);
				tmpStringArray.remove(tmprand);

				// typeRandom picks what is asked: 0 asks for the last entry, 1 for the third-last
				// and second-last entries concatenated. The wrong choices below use the same form,
				// taken from other channels.
				typeRandom=rand_gen.nextInt(2);
				if(typeRandom==0){
					ansString[0]=tmpStringArray.get(tmpStringArray.size()-1);
				}
				else{
					ansString[0]=tmpStringArray.get(tmpStringArray.size()-3)+tmpStringArray.get(tmpStringArray.size()-2);
				}
				tmpIntegerArray.clear();
				for(int i=0;i<arr_q;i++)		//十二經編號，供錯誤選項抽取
				    tmpIntegerArray.add(i);
				
				// Draws three distinct other channels. A draw of the asked channel is removed and
				// retried without counting, and every other draw is removed after use. For form 1,
				// each chosen channel's list needs at least three entries. Reassigning
				// tmpStringArray here leaves the clue and the right answer as they are, since both
				// were already copied into wrongAns and ansString[0].
				for(int i=1;i<4;){
					randQuz=rand_gen.nextInt(tmpIntegerArray.size());
					if(lnmd_now==tmpIntegerArray.get(randQuz)){
						tmpIntegerArray.remove(randQuz);
						continue;}
					tmpStringArray.clear();
					tmpStringArray =MS_quz(tmpIntegerArray.get(randQuz));
					tmpIntegerArray.remove(randQuz);
					
					if(typeRandom==0){
						ansString[i]=tmpStringArray.get(tmpStringArray.size()-1);}
					else{
						ansString[i]=tmpStringArray.get(tmpStringArray.size()-3)+tmpStringArray.get(tmpStringArray.size()-2);}
					i++;
				}
				
				rightAns=ansString[0];
				ansString[0]=ansString[randomX];
				ansString[randomX]=rightAns;

				p1button1.setText(ansString[0]);
				p2button1.setText(ansString[0]);
				p1button2.setText(ansString[1]);
				p2button2.setText(ansString[1]);
				p1button3.setText(ansString[2]);
				p2button3.setText(ansString[2]);
				p1button4.setText(ansString[3]);
				p2button4.setText(ansString[3]);
				if(typeRandom==0){
				quz1p.setText("原絡治療法："+wrongAns+"--之主客為何？");
				quz2p.setText("原絡治療法："+wrongAns+"--之主客為何？");}
				else{
				quz1p.setText("原絡治療法："+wrongAns+"--原穴和絡穴為何?");
				quz2p.setText("原絡治療法："+wrongAns+"--原穴和絡穴為何?");}
			break;
			case 5:
				//八會穴產生
				tmpIntegerArray.clear();
				for(int i=0;i<gv.system8.length;i++)
					tmpIntegerArray.add(i);
				
				// askedHui keeps the asked index because quz_8hui is reused below as a position in
				// the shrinking index list. Three distinct wrong choices need gv.system8 to have
				// at least four entries and gv.system8spot to be at least as long.
				int quz_8hui = rand_gen.nextInt(gv.system8.length);
				int askedHui = quz_8hui;

				rightAns=gv.system8spot[quz_8hui];
				ansString[0]=rightAns;
				// Position equals value here, since the list was just filled with 0..n-1 in order;
				// the later removals use positions in the shrunken list.
				tmpIntegerArray.remove(quz_8hui);

				quz_8hui = rand_gen.nextInt(tmpIntegerArray.size());
				ansString[1]=gv.system8spot[tmpIntegerArray.get(quz_8hui)];
				tmpIntegerArray.remove(quz_8hui);
				
				quz_8hui = rand_gen.nextInt(tmpIntegerArray.size());
				ansString[2]=gv.system8spot[tmpIntegerArray.get(quz_8hui)];
				tmpIntegerArray.remove(quz_8hui);
				
				quz_8hui = rand_gen.nextInt(tmpIntegerArray.size());
				ansString[3]=gv.system8spot[tmpIntegerArray.get(quz_8hui)];
				
				rightAns=ansString[0];
				ansString[0]=ansString[randomX];
				ansString[randomX]=rightAns;

				p1button1.setText(ansString[0]);
				p2button1.setText(ansString[0]);
				p1button2.setText(ansString[1]);
				p2button2.setText(ansString[1]);
				p1button3.setText(ansString[2]);
				p2button3.setText(ansString[2]);
				p1button4.setText(ansString[3]);
				p2button4.setText(ansString[3]);

				quz1p.setText("八會穴之"+gv.system8[askedHui]+"會何穴？");
				quz2p.setText("八會穴之"+gv.system8[askedHui]+"會何穴？");
			break;

			case 6://募穴產生
				tmpIntegerArray.clear();
				for(int i=0;i<gv.muSpot.length;i++)
					tmpIntegerArray.add(i);

				int quz_mu=rand_gen.nextInt(gv.muSpot.length);
				
				
				// A coin flip picks the direction: ask for a channel's mu spot, or for the channel
				// of a mu spot. In both branches wrongAns holds the other half of the pair, which
				// is shown in the question rather than offered as a choice.
				if(rand_gen.nextInt(2)==0){
					rightAns=gv.muSpot[quz_mu];
					ansString[0]=rightAns;
					wrongAns=gv.muChannel[quz_mu];
	
					tmpIntegerArray.remove(quz_mu);
	
					// Wrong choices come from three other distinct indexes, so gv.muSpot and
					// gv.muChannel need at least four entries.
					quz_mu = rand_gen.nextInt(tmpIntegerArray.size());
					ansString[1]=gv.muSpot[tmpIntegerArray.get(quz_mu)];
					tmpIntegerArray.remove(quz_mu);
	
					quz_mu = rand_gen.nextInt(tmpIntegerArray.size());
					ansString[2]=gv.muSpot[tmpIntegerArray.get(quz_mu)];
					tmpIntegerArray.remove(quz_mu);
	
					quz_mu = rand_gen.nextInt(tmpIntegerArray.size());
					ansString[3]=gv.muSpot[tmpIntegerArray.get(quz_mu)];
	
					quz1p.setText("何者為"+wrongAns+"之募穴？");
					quz2p.setText("何者為"+wrongAns+"之募穴？");
				}
				else{
					rightAns=gv.muChannel[quz_mu];
					ansString[0]=rightAns;
					wrongAns=gv.muSpot[quz_mu];
	
					tmpIntegerArray.remove(quz_mu);
	
					quz_mu = rand_gen.nextInt(tmpIntegerArray.size());
					ansString[1]=gv.muChannel[tmpIntegerArray.get(quz_mu)];
					tmpIntegerArray.remove(quz_mu);
	
					quz_mu = rand_gen.nextInt(tmpIntegerArray.size());
					ansString[2]=gv.muChannel[tmpIntegerArray.get(quz_mu)];
					tmpIntegerArray.remove(quz_mu);
	
					quz_mu = rand_gen.nextInt(tmpIntegerArray.size());
					ansString[3]=gv.muChannel[tmpIntegerArray.get(quz_mu)];
					quz1p.setText(wrongAns+"為何經絡之募穴？");
					quz2p.setText(wrongAns+"為何經絡之募穴？");
				}
				rightAns=ansString[0];
				ansString[0]=ansString[randomX];
				ansString[randomX]=rightAns;

				p1button1.setText(ansString[0]);
				p2button1.setText(ansString[0]);
				p1button2.setText(ansString[1]);
				p2button2.setText(ansString[1]);
				p1button3.setText(ansString[2]);
				p2button3.setText(ansString[2]);
				p1button4.setText(ansString[3]);
				p2button4.setText(ansString[3]);
			break;
			case 7:
				//療效產生

				tmpStringArray.clear();
				int lucky2=rand_gen.nextInt(gv.quz12345.length);
				// Each gv.quz12345 entry must contain '。'. The text before it, task[0], starts the
				// question. The text after it, task[1], is a '，'-separated list of clauses, and
				// one clause is picked as the question body.
				String [] task		= gv.quz12345[lucky2].split("。");
				//分割出穴位與療效，task[0]穴位，task[1]療效
				String [] [] choosS		= new String[2][0];
				choosS[1]	= task[1].split("，");
				//療效分割出來，以供診斷與治療判斷
				int lucky3=rand_gen.nextInt(choosS[1].length);
				String  temp= choosS[1][lucky3];
				// Every table spot found in the clause is replaced with '??' and becomes rightAns,
				// so when several match, the last one in gv.allSpot wins. Every spot not found
				// becomes a wrong-choice candidate. Matching uses indexOf, so a name counts as
				// found when it is a substring of the clause.
				for(int i=0;i<gv.allSpot.length;i++){//全穴位代入
					if (temp.indexOf(gv.allSpot[i]) != -1){//如果有符合穴位
						temp=temp.replace(gv.allSpot[i],"??");
						rightAns=gv.allSpot[i];
					}
					else{
						tmpStringArray.add(gv.allSpot[i]);}
					}
				// Three distinct wrong choices are drawn, removing each pick before the next draw.
				int lucky4=rand_gen.nextInt(tmpStringArray.size());
				wrongAns=tmpStringArray.get(lucky4);
				tmpStringArray.remove(lucky4);

				lucky4=rand_gen.nextInt(tmpStringArray.size());
				wrongAns2=tmpStringArray.get(lucky4);
				tmpStringArray.remove(lucky4);

				lucky4=rand_gen.nextInt(tmpStringArray.size());
				ansString[3]=tmpStringArray.get(lucky4);
				ansString[1]=wrongAns;
				ansString[2]=wrongAns2;
				ansString[0]=rightAns;
				rightAns=ansString[0];
				ansString[0]=ansString[randomX];
				ansString[randomX]=rightAns;

				p1button1.setText(ansString[0]);
				p2button1.setText(ansString[0]);
				p1button2.setText(ansString[1]);
				p2button2.setText(ansString[1]);
				p1button3.setText(ansString[2]);
				p2button3.setText(ansString[2]);
				p1button4.setText(ansString[3]);
				p2button4.setText(ansString[3]);
				quz1p.setText(task[0]+"，"+temp);
				quz2p.setText(task[0]+"，"+temp);
			break;
			case 8:
				// Each entry is an array of lines. One array is picked at random, lines starting
				// with '(' are skipped, and only lines containing '[' are kept as candidates.
				String[][] allQuiz       = {gv.winJadeSong,
						   gv.variableSick11Song,
						   gv.jadeDragonSong,
						   gv.traSanSirSkyStarScreteSong,
						   gv.afterElbowSong,
						   gv.lightSong,
						   gv.jadeDragonBrifeSong,
						   gv.handredProblemsSong};
				
				String[] targetQuiz        =allQuiz[rand_gen.nextInt(allQuiz.length)];
				tmpStringArray.clear();

				for(int i=0;i<gv.allSpot.length;i++){
					tmpStringArray.add(gv.allSpot[i]);}


				ArrayList <String> changed_Array = new ArrayList<String>();
				for(int i=0;i<targetQuiz.length;i++){
					if(targetQuiz[i].startsWith("(")){continue;}
					if(targetQuiz[i].contains("[")){
						changed_Array.add(targetQuiz[i]);
					}
				}
				// Taking nextInt(10000) modulo the candidate count gives an index in range. At
				// least one candidate line is needed, since % 0 throws ArithmeticException.
				int selectedLine=rand_gen.nextInt(10000);
				selectedLine=selectedLine%(changed_Array.size());
	
				ArrayList <String> changed_Array2;
				changed_Array2 = new ArrayList<String>();

				// Matches '[' followed by exactly two characters and ']', so only two-character
				// bracketed names become answers; other bracketed text stays in the line as it is.
				String regex="\\[..\\]";
				Pattern string_pattern = Pattern.compile(regex);
				Matcher matcher = string_pattern.matcher(changed_Array.get(selectedLine));
				String test;
				while (matcher.find()) {
					test=matcher.group().replace("[","");
					String spotName=test.replace("]","");
					// Removes every table spot containing this name, so no wrong choice repeats a
					// name from the line; remove(i--) steps back so the element shifted into
					// position i is checked too. The two aliases are mapped to their table names
					// only for this check, and changed_Array2 keeps the name as written.
					for(int i=0;i<tmpStringArray.size();i++){
						//別名換成穴位表中的名稱再比對
						String spot=spotName;
						if(spot.equals("呂細")){spot="太谿";}
						if(spot.equals("飛虎")){spot="支溝";}
						if(tmpStringArray.get(i).indexOf(spot)!=-1){
							tmpStringArray.remove(i--);
							}
					}
					changed_Array2.add(spotName);
				}
				// The chosen name becomes the answer, and String.replace turns every '[name]' of
				// it in the line into '[??]'. A line with no match leaves changed_Array2 empty,
				// and nextInt(0) throws.
				int randomSpin=rand_gen.nextInt(changed_Array2.size());
				rightAns=changed_Array2.get(randomSpin);

				test=changed_Array.get(selectedLine).replace("["+changed_Array2.get(randomSpin)+"]", "[??]");
				lucky=rand_gen.nextInt(tmpStringArray.size());
				wrongAns=tmpStringArray.get(lucky);
				tmpStringArray.remove(lucky);

				lucky=rand_gen.nextInt(tmpStringArray.size());
				wrongAns2=tmpStringArray.get(lucky);
				tmpStringArray.remove(lucky);

				lucky=rand_gen.nextInt(tmpStringArray.size());
				ansString[3]=tmpStringArray.get(lucky);
				ansString[1]=wrongAns;
				ansString[2]=wrongAns2;
				ansString[0]=rightAns;
				rightAns=ansString[0];
				ansString[0]=ansString[randomX];
				ansString[randomX]=rightAns;

				p1button1.setText(ansString[0]);
				p2button1.setText(ansString[0]);
				p1button2.setText(ansString[1]);
				p2button2.setText(ansString[1]);
				p1button3.setText(ansString[2]);
				p2button3.setText(ansString[2]);
				p1button4.setText(ansString[3]);
				p2button4.setText(ansString[3]);
				quz1p.setText(test);
				quz2p.setText(test);
			break;
		}
		// Counted after the question is built, so while a question is shown quz_count includes it;
		// ansRight divides by this value before generating the next question.
		quz_count++;
	}
		/**
		 * Returns a random spot from the array of channel 0..13, or null for any other value; each
		 * call creates a new Random.
		 */
		public String choose_spot(int channel){
			Random rand = new Random();
			if		(channel == 0)	return gv.lungs 		[rand.nextInt(gv.lungs.length)];
			else if	(channel == 1)	return gv.lintestines   [rand.nextInt(gv.lintestines.length)];
			else if	(channel == 2)	return gv.stomachs		[rand.nextInt(gv.stomachs.length)];
			else if	(channel == 3)	return gv.spleens		[rand.nextInt(gv.spleens.length)];
			else if	(channel == 4)	return gv.hearts		[rand.nextInt(gv.hearts.length)];

			else if	(channel ==	5)	return gv.sintestines   [rand.nextInt(gv.sintestines.length)];
			else if	(channel ==	6)	return gv.bladders		[rand.nextInt(gv.bladders.length)];
			else if	(channel ==	7)	return gv.kidneys		[rand.nextInt(gv.kidneys.length)];
			else if	(channel ==	8)	return gv.heartbaus		[rand.nextInt(gv.heartbaus.length)];
			else if	(channel ==	9)	return gv.wchs			[rand.nextInt(gv.wchs.length)];
			
			else if	(channel ==	10)	return gv.gallbladders 	[rand.nextInt(gv.gallbladders.length)];
			else if	(channel ==	11)	return gv.livers		[rand.nextInt(gv.livers.length)];
			else if	(channel ==	12)	return gv.zmais			[rand.nextInt(gv.zmais.length)];
			else if	(channel ==	13)	return gv.domais		[rand.nextInt(gv.domais.length)];
			return null;
		}
		/**
		 * Indexes the channel's table by spot_type. Channels outside 0..13 give null, and a
		 * spot_type outside the table throws ArrayIndexOutOfBoundsException.
		 */
		public String choose_spot5(int channel,int spot_type){
			if		(channel == 0)   return gv.lungs5      [spot_type];
			else if	(channel == 1)   return gv.lintestines5 [spot_type];
			else if	(channel == 2)   return gv.stomachs5    [spot_type];
			else if	(channel == 3)   return gv.spleens5 	[spot_type];
			else if	(channel == 4)   return gv.hearts5  	[spot_type];
						
			else if	(channel == 5)   return gv.sintestines5	[spot_type];
			else if	(channel == 6)   return gv.bladders5	[spot_type];
			else if	(channel == 7)   return gv.kidneys5		[spot_type];
			else if	(channel == 8)   return gv.heartbaus5	[spot_type];
			else if	(channel == 9)   return gv.wchs5		[spot_type];
						
			else if	(channel == 10)  return gv.gallbladders5[spot_type];
			else if	(channel == 11)  return gv.livers5		[spot_type];
			else if	(channel == 12)  return gv.zmais5[6];
			else if	(channel == 13)  return gv.domais5[6];
			return null;
		}
	
	/**
	 * Copies the channel's spots into a new list that callers may shrink; channels outside 0..13
	 * give an empty list.
	 */
	public ArrayList<String> channel_spot(int channel){
		ArrayList<String> spots=new ArrayList<String>();
				
		if			(channel==0){for(int i=0;i<gv.lungs.length;i++){spots.add(gv.lungs[i]);}}
		else if		(channel==1){for(int i=0;i<gv.lintestines.length;i++){spots.add(gv.lintestines[i]);}}
		else if		(channel==2){for(int i=0;i<gv.stomachs.length;i++){spots.add(gv.stomachs[i]);}}
		else if		(channel==3){for(int i=0;i<gv.spleens.length;i++){spots.add(gv.spleens[i]);}}
		else if		(channel==4){for(int i=0;i<gv.hearts.length;i++){spots.add(gv.hearts[i]);}}

		else if	(channel==5){for(int i=0;i<gv.sintestines.length;i++){spots.add(gv.sintestines[i]);}}
		else if	(channel==6){for(int i=0;i<gv.bladders.length;i++){spots.add(gv.bladders[i]);}}
		else if	(channel==7){for(int i=0;i<gv.kidneys.length;i++){spots.add(gv.kidneys[i]);}}
		else if	(channel==8){for(int i=0;i<gv.heartbaus.length;i++){spots.add(gv.heartbaus[i]);}}
		else if	(channel==9){for(int i=0;i<gv.wchs.length;i++){spots.add(gv.wchs[i]);}}

		else if	(channel==10){for(int i=0;i<gv.gallbladders.length;i++){spots.add(gv.gallbladders[i]);}}
		else if	(channel==11){for(int i=0;i<gv.livers.length;i++){spots.add(gv.livers[i]);}}
		else if	(channel==12){for(int i=0;i<gv.zmais.length;i++){spots.add(gv.zmais[i]);}}
		else if	(channel==13){for(int i=0;i<gv.domais.length;i++){spots.add(gv.domais[i]);}}
		return spots;
	}
	/**
	 * Copies the table for channels 0..11 into a new list, and any other value gives an empty
	 * list. Entry order matters: case 4 reads the last three entries as answers and the earlier
	 * ones as clue material.
	 */
	public ArrayList<String> MS_quz(int channel){
	ArrayList<String> spots=new ArrayList<String>();
	if			(channel==0){
		for(int i=0;i<gv.MlungSintestine.length;i++){spots.add(gv.MlungSintestine[i]);}}
	else if		(channel==1){
		for(int i=0;i<gv.MintestineSlung.length;i++){spots.add(gv.MintestineSlung[i]);}}
	else if		(channel==2){
		for(int i=0;i<gv.MstomachSspleen.length;i++){spots.add(gv.MstomachSspleen[i]);}}
	else if		(channel==3){
		for(int i=0;i<gv.MspleenSstomach.length;i++){spots.add(gv.MspleenSstomach[i]);}}
	else if		(channel==4){
		for(int i=0;i<gv.MheartSsintestine.length;i++){spots.add(gv.MheartSsintestine[i]);}}

	else if	(channel==5){
		for(int i=0;i<gv.MsintestineSheart.length;i++){spots.add(gv.MsintestineSheart[i]);}}
	else if	(channel==6){
		for(int i=0;i<gv.MbladderSkidney.length;i++){spots.add(gv.MbladderSkidney[i]);}}
	else if	(channel==7){
		for(int i=0;i<gv.MkidneySbladder.length;i++){spots.add(gv.MkidneySbladder[i]);}}
	else if	(channel==8){
		for(int i=0;i<gv.MheartbauSwch.length;i++){spots.add(gv.MheartbauSwch[i]);}}
	else if	(channel==9){
		for(int i=0;i<gv.MwchSheartbau.length;i++){spots.add(gv.MwchSheartbau[i]);}}

	else if	(channel==10){
		for(int i=0;i<gv.MgallbladderSliver.length;i++){spots.add(gv.MgallbladderSliver[i]);}}
	else if	(channel==11){
		for(int i=0;i<gv.MliverSgallbladder.length;i++){spots.add(gv.MliverSgallbladder[i]);}}
	return spots;
}
	/**
	 * Credits the tapping player, recomputes both rates and moves on. Example: on the first
	 * question quz_count is 1, so a right tap by player one shows 100.00% before quz_autogen
	 * raises quz_count to 2.
	 */
	private void ansRight(TextView who_click){
		// Any view other than quz1p counts as player two.
		if(who_click==quz1p)	score_1p++;
		else					score_2p++;
		score_percent2p=(float)score_2p/quz_count * 100;
		score_percent1p=(float)score_1p/quz_count * 100;
		sco1p.setText("答對率："+String.format("%.02f", score_percent1p)+"%");
		sco2p.setText("答對率："+String.format("%.02f", score_percent2p)+"%");
		who_click.setBackgroundResource(R.color.green);
		final TextView text_have_click = who_click;
		
		// The green flash is reset to black after 250 ms through a Handler on the current thread's
		// looper. quz_autogen runs right away, so the new question appears while the view is still
		// green.
		new Handler().postDelayed(new Runnable(){ @Override public void run() {
			// 需要延遲 250ms 的任務
			text_have_click.setBackgroundResource(R.color.black);
		}}, 250);
		quz_autogen();
	}
	/**
	 * Unlike ansRight, this does not generate a new question, so the same question stays until
	 * someone taps the right slot. Example: player two at score 0 tapping wrong on question 2
	 * drops to -1, shown as -50.00%.
	 */
	private void ansWrong(TextView who_click){
		if(who_click==quz1p)	score_1p--;
		else					score_2p--;
		score_percent2p=(float)score_2p/quz_count * 100;
		score_percent1p=(float)score_1p/quz_count * 100;
		sco1p.setText("答對率："+String.format("%.02f", score_percent1p)+"%");
		sco2p.setText("答對率："+String.format("%.02f", score_percent2p)+"%");
		who_click.setBackgroundResource(R.color.red);
		final TextView text_have_click = who_click;
		new Handler().postDelayed(new Runnable(){ @Override public void run() {
			// 需要延遲 250ms 的任務
			text_have_click.setBackgroundResource(R.color.black);
		}}, 250);
	}
	/**
	 * The empty override stops the back key from finishing the activity, so leaving goes through
	 * the two leave buttons.
	 */
	@Override
     public void onBackPressed() {
	    	//停用返回鍵
	}
}
