/*
 * Shows one picture picked by the launching Intent over a full-screen background, on a SurfaceView
 * that the user can drag and pinch-zoom, with an info button that opens a dialog. onCreate reads
 * the "intentComeFrom" extra, and getResIDIndex turns it into an array index, a drawable resID
 * and, for single spots, the marker position as fractions of the picture size. Bitmaps are decoded
 * to fit the current orientation, then ShowSpotPicView is added; its surfaceCreated starts
 * drawLoop, which keeps calling draw until onPause clears _run. After that the bitmaps are
 * recycled and the activity finishes. Touch handling on the UI thread writes rectL, rectT and
 * newPicWidth, and the drawing thread reads them on every frame.
 */
package comp.android.acu_note_;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public class ShowSpotPic extends Activity {
	/**
	 * draw reads rectL and rectT (the picture's top-left corner) and newPicWidth (its drawn
	 * width); the drawn height comes from widthOrig and heightOrig.
	 */
	private float rectR,rectT,rectB,rectL,newPicWidth;
	/**
	 * Static, so drawLoop and the inner view can reach them; they are rebuilt in onCreate and, for
	 * the background, in onConfigurationChanged.
	 */
	public static Object2D bkBpObj,bpObj;
	public static Map<String, Integer> spotPicMap=new HashMap<>();
	private DisplayMetrics dm;
	private LinearLayout adLayout;
	private Bundle bundle;
	private String intentComeFrom;
	private ImageButton infoBtn;
	private LinearLayout imageLayout;
	/**
	 * Index into the gv arrays chosen by getResIDIndex; the info dialog reads text and title at
	 * this index.
	 */
	public int drawableIndex;
	private int singleSpotX,singleSpotY;
	/**
	 * Marker position as a fraction of the full resource size, so the circle follows zoom.
	 * Example: spot x 150 on a 600-wide resource gives 0.25; drawn 400 wide at rectL 20, the
	 * circle's x is 20+400*0.25=120.
	 */
	private float singleSpotXRatio,singleSpotYRatio;
	public int resID;
	/**
	 * Size of the sampled bitmap; draw uses only their ratio to turn newPicWidth into a height.
	 */
	public int widthOrig,heightOrig;
	public static SurfaceHolder _surfaceHolder;
	public static ShowSpotPicView _panel;
	/**
	 * Starts true; surfaceCreated sets it false and surfaceDestroyed sets it true; onResume starts
	 * a drawing thread only while it is false.
	 */
	public boolean surfaceDestroyOrNot=true;
	/**
	 * 0 = no gesture, 1 = one-finger drag, 2 = two-finger pinch, as set in onTouchEvent.
	 */
	private byte mode;	//指定目前模式為拖曳模式或縮放模式
	private float downX,downY; //拖曳模式時用的變數
	private float downX0,downX1,downY0,downY1; //手指按下時的座標
	private float downX0m,downX1m,downY0m,downY1m;//移動中的座標
	/**
	 * How far the left, right, upper and lower finger moved since the previous move event.
	 */
	private float lx,rx,uy,dy; //lx:左邊邊鬍子;rx:右邊邊鬍子;uy:上邊鬍子; dy:下邊鬍子
	/**
	 * Written on the UI thread and read in the drawing thread's loop condition, so a change must
	 * be visible across threads.
	 */
	private volatile boolean _run=false;
	public Matrix matrix=new Matrix();
	public BitmapFactory.Options options=new BitmapFactory.Options();

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	//這是全螢幕無狀態列用的
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);				
		setContentView(R.layout.showspotpic);		
		
		dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen size has to be stored before the bitmaps below are decoded, because the decode
		// targets use it.
		gv.disWidth=dm.widthPixels;		            
		gv.disHeight=dm.heightPixels;
		
		bundle=getIntent().getExtras();				//取得Intent送來的包裹
		// getExtras must return a bundle here; this value picks the branch in getResIDIndex, in
		// the dialog and in draw.
		intentComeFrom=bundle.getString("intentComeFrom");
	
		infoBtn=(ImageButton)findViewById(R.id.infobutton);
		// Has to run before decoding, because resID is set here.
		getResIDIndex();
		infoBtn.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				getResIDIndex();
				LayoutInflater factory=LayoutInflater.from(ShowSpotPic.this);
				View alert_view=factory.inflate(R.layout.information, null);
				TextView text1=(TextView)alert_view.findViewById(R.id.text1);
				TextView text2=(TextView)alert_view.findViewById(R.id.text2);
				String title="";
				
				getResIDIndex();
				// Spot sources fill both texts from the spot arrays. Channel sources set only
				// text1 and take the title from a string resource. Any other source gets a fixed
				// title and blank texts.
				if(intentComeFrom.equals("lgbf") || intentComeFrom.equals("zw")){
					text1.setText(gv.allSpotLocation[drawableIndex]);
					text2.setText(gv.allSpotFunction[drawableIndex]);
					title=gv.allSpot[drawableIndex];				
				}else if(intentComeFrom.equals("ShowSpotName_spotName")){
					text1.setText(gv.allSpotLocation[drawableIndex]);
					text2.setText(gv.allSpotFunction[drawableIndex]);
					title=gv.allSpot[drawableIndex];
				}else if(intentComeFrom.equals("poetry_of_spot")){									
					title=getResources().getString(gv.allChannelICName[drawableIndex]);
					text1.setText(gv.allChannelFunction[drawableIndex]);					
				}else if(intentComeFrom.equals("ShowSpotName_channelTrend")){
					title=getResources().getString(gv.allChannelICName[drawableIndex]);
					text1.setText(gv.allChannelFunction[drawableIndex]);					
				}else{
					title="說明";
				}
				
				AlertDialog.Builder builder=new AlertDialog.Builder(ShowSpotPic.this);
				builder.setTitle(title);
				// The OK listener is empty; the positive button dismisses the dialog.
				builder.setPositiveButton(getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						
					}        						
				});
				builder.setView(alert_view);
				AlertDialog _dialog=builder.create();
				_dialog.setCanceledOnTouchOutside(true);
				_dialog.show();								
			}
        	
        });
		LayoutParams layoutParams=new LayoutParams(
				LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
		layoutParams.gravity=Gravity.RIGHT;		//或layoutParams.gravity=0x05;
        
        imageLayout=(LinearLayout)findViewById(R.id.imagelayout);
        // In landscape the picture is decoded for half the screen width and starts that wide at
        // the top-left. Example: a 1920x1080 screen gives newPicWidth 960. Portrait uses the full
        // width.
        if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
        	//如果是水平放置
        	gv.bkBp=class_lib.decodeSampledBitmapFromResource(getResources(), R.drawable.acu_bk_land,gv.disWidth,gv.disHeight);        			
    		bkBpObj=new Object2D(0,0,gv.disWidth,gv.disHeight,0,0,gv.bkBp.getWidth(),gv.bkBp.getHeight(),0,-1,0);        		
        	gv.spotBp=class_lib.decodeSampledBitmapFromResource(getResources(), resID, gv.disWidth>>1, gv.disHeight);
        	widthOrig=gv.spotBp.getWidth();
        	heightOrig=gv.spotBp.getHeight();        	
        	newPicWidth=gv.disWidth>>1;
    		bpObj=new Object2D(0,0,gv.disWidth>>1,gv.disHeight,0,0,widthOrig,heightOrig,0,-1,0);
        	
        }else{
        	gv.bkBp=class_lib.decodeSampledBitmapFromResource(getResources(),R.drawable.acu_bk, gv.disWidth,gv.disHeight);
        	bkBpObj=new Object2D(0,0,gv.disWidth,gv.disHeight,0,0,gv.bkBp.getWidth(),gv.bkBp.getHeight(),0,-1,0);
        	
			gv.spotBp=class_lib.decodeSampledBitmapFromResource(getResources(), resID, gv.disWidth, gv.disHeight);
			widthOrig=gv.spotBp.getWidth();
			heightOrig=gv.spotBp.getHeight();
			newPicWidth=gv.disWidth;
			bpObj=new Object2D(0,0,gv.disWidth,gv.disHeight, 0, 0, widthOrig,heightOrig,0, -1,0);
        }
        // Alpha 240 of 255 lets a little of the background show through the picture.
        bpObj.paint.setAlpha(240);
		// The rect fields start from the destination rect built above; touches then change them.
		rectR=bpObj.destRect.right;
		rectT=bpObj.destRect.top;
		rectB=bpObj.destRect.bottom;
		rectL=bpObj.destRect.left;
		
		// Paint for the spot marker: a filled dark-red circle.
		paint.setStyle(Paint.Style.FILL);	
		paint.setStrokeWidth(5);
		paint.setColor(Color.argb(0xff, 186, 26, 26));
		
		/** 產生自定義SurfaceView **/
		System.out.println("surfaceview start");
		// Adding the view leads to surfaceCreated, which starts the drawing thread.
		gv.showSpotPicCanvas= new ShowSpotPicView(this);		
		imageLayout. addView(gv.showSpotPicCanvas);
		// Keeps the info button visible above the SurfaceView, which is drawn behind the window.
		infoBtn.getParent().requestTransparentRegion(gv.showSpotPicCanvas);
		
		// A banner ad is created and loaded into the ads layout; onConfigurationChanged builds it
		// again.
		AdView adView = new AdView(this);
    	adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    	adView.setAdSize(AdSize.BANNER);
    	
    	adLayout =(LinearLayout)findViewById(R.id.ads);
    	adLayout.addView(adView);
    	AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
	}
	protected void onResume(){
		System.out.println("onRresume");
		super.onResume();
		// Restarts drawing when the surface already exists, since surfaceCreated will not fire
		// again.
		if(surfaceDestroyOrNot==false){			
			_run=true;
			gv.showSpotPicThread=new Thread(drawLoop);
			gv.showSpotPicThread.start();
		}		
	}
	protected void onRestart(){
		super.onRestart();
		
	}
	
	protected void onStart(){
		super.onStart();		
	}
	
	@Override
	protected void onStop() {        //當切換到另一個Application時會呼叫
		super.onStop();
	}
	/*
	 * 該Activity已死掉
	 */
	protected void onDestroy() {		
		super.onDestroy();
		
	}
	/*
     * 當該Activity已不存在螢幕上時呼叫
     */
	@Override
    protected void onPause() {		
		super.onPause();
		// Clearing _run makes drawLoop leave its loop, recycle both bitmaps and call finish, so
		// pausing ends this activity.
		_run=false;
		System.gc();
		
	}
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adLayout.removeAllViewsInLayout();
        //load admob ads again
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    	adView.setAdSize(AdSize.BANNER);
    	
    	adLayout.addView(adView);
    	AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        //get DisplayMetrics again
		dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		gv.disWidth=dm.widthPixels;		            
		gv.disHeight=dm.heightPixels;
        //changing layout view and image
		
		if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            //如果是水平放置
			gv.bkBp=class_lib.decodeSampledBitmapFromResource(getResources(), R.drawable.acu_bk_land,gv.disWidth,gv.disHeight);        			
			bkBpObj=new Object2D(0,0,gv.disWidth,gv.disHeight,0,0,gv.bkBp.getWidth(),gv.bkBp.getHeight(),0,-1,0);
		}else{
			gv.bkBp=class_lib.decodeSampledBitmapFromResource(getResources(), R.drawable.acu_bk, gv.disWidth, gv.disHeight);
			bkBpObj=new Object2D(0,0,gv.disWidth,gv.disHeight,0,0,gv.bkBp.getWidth(),gv.bkBp.getHeight(),0,-1,0);
        }
	}

	/**
	 * Spot sources take the first gv.allSpot entry that occurs inside picName, so the order of the
	 * array decides overlaps. Channel sources take resID from the "resId" extra and search only
	 * for its index. With no match the fields keep their previous values.
	 */
	public void getResIDIndex(){
		if(intentComeFrom.equals("lgbf")|| intentComeFrom.equals("zw")){			
			String s = bundle.getString("picName");
			// These picNames are mapped to another before the lookup, since the lookup is by
			// substring against gv.allSpot.
			if(s.equals("巽臨泣"))s="足臨泣";
			if(s.equals("中渚(三焦俞)"))s="中渚";
			for(int i=0;i<gv.allSpot.length;i++){				
				if((s.indexOf(gv.allSpot[i]))!=-1){					
					drawableIndex=i;
					resID=gv.allSpotIC[i];
					singleSpotX=gv.allSpotPos[i][0];
					singleSpotY=gv.allSpotPos[i][1];
					
					// inJustDecodeBounds gives only the resource's size in outWidth and outHeight,
					// without loading pixels.
					BitmapFactory.Options options=new BitmapFactory.Options();
				    options.inJustDecodeBounds=true;
				    BitmapFactory.decodeResource(getResources(), resID, options);
				    // The float cast prevents integer division, which would give 0 for any spot
				    // inside the picture.
				    singleSpotXRatio=(float)singleSpotX/options.outWidth;
				    singleSpotYRatio=(float)singleSpotY/options.outHeight;					
					break;
				}
			}
		}else if(intentComeFrom.equals("poetry_of_spot")){			
			resID=bundle.getInt("resId");				//指定的圖片
			for(int i=0;i<gv.allChannelICId.length;i++){
				if(gv.allChannelICId[i]==resID){
					drawableIndex=i;
					break;
				}
			}			
		}else if(intentComeFrom.equals("ShowSpotName_spotName")){
			String s = bundle.getString("picName");
			for(int i=0;i<gv.allSpot.length;i++){				
				if((s.indexOf(gv.allSpot[i]))!=-1){					
					drawableIndex=i;
					resID=gv.allSpotIC[i];
					singleSpotX=gv.allSpotPos[i][0];
					singleSpotY=gv.allSpotPos[i][1];
					
					BitmapFactory.Options options=new BitmapFactory.Options();
				    options.inJustDecodeBounds=true;
				    BitmapFactory.decodeResource(getResources(), resID, options);
				    singleSpotXRatio=(float)singleSpotX/options.outWidth;
				    singleSpotYRatio=(float)singleSpotY/options.outHeight;					
					break;
				}
			}

		}else if(intentComeFrom.equals("ShowSpotName_channelTrend")){
			resID=bundle.getInt("resId");				//指定的圖片
			for(int i=0;i<gv.allChannelTrendICId.length;i++){
				if(gv.allChannelTrendICId[i]==resID){
					drawableIndex=i;
					break;
				}
			}
		}
	}
	/**
	 * Marker paint, set up in onCreate and used by draw.
	 */
	private Paint paint=new Paint();
	public Runnable drawLoop = new Runnable(){				//更新畫面之執行緒 
		
        public void run() {
            // Draws frames back to back with no delay between them.
            while(_run){
                Canvas c = _surfaceHolder.lockCanvas();
                // Drawing holds the holder's lock; lockCanvas can give null, and only a non-null
                // canvas is drawn and posted back.
                if (c != null){
                    synchronized(_surfaceHolder) {
                        _panel.draw(c);
                    }
                    _surfaceHolder.unlockCanvasAndPost(c);
                }
            }
            // After the loop ends, the bitmaps are recycled and the activity finishes, so drawing
            // must not run again on these bitmaps.
            if(_run==false){
            	gv.spotBp.recycle();
            	gv.bkBp.recycle();
            	System.gc();
            	finish();
            }
        } 
    }; 
	class ShowSpotPicView extends SurfaceView implements SurfaceHolder.Callback {
	    	
	    public ShowSpotPicView(Context context) {  //建構式	    	
	        super(context);
	        // Registering the callback lets the surface lifecycle methods below start and flag the
	        // drawing thread.
	        getHolder().addCallback(this);
	        // The holder and view are kept in static fields so drawLoop can reach them; every new view
	        // replaces the ones before it.
	        _surfaceHolder=getHolder();
	        _panel=this;
	        setFocusable(true);
	    }
	    
	    @Override
	    public void draw(Canvas canvas) {	       
	        super.draw(canvas);	        
	        canvas.drawBitmap(gv.bkBp,bkBpObj.srcRect,bkBpObj.destRect,bkBpObj.paint);
	        // The destination rect is rebuilt each frame from the touch-driven fields. Example:
	        // width 960 with an 800x1000 bitmap gives a height of 960*1000/800=1200.
	        bpObj.setX((int)rectL);
			bpObj.setY((int)rectT);				
			bpObj.destRect.right=(int)(rectL+newPicWidth);
			bpObj.destRect.bottom=(int)(rectT+newPicWidth*heightOrig/widthOrig);        			
	        canvas.drawBitmap(gv.spotBp,bpObj.srcRect,bpObj.destRect,bpObj.paint);
	        if(intentComeFrom.equals("ShowSpotName_spotName") || intentComeFrom.equals("lgbf") || intentComeFrom.equals("zw")){
	        	paint.setStrokeWidth(5);
	        	// The circle sits at the stored fractions of the drawn size, with radius width/80;
	        	// a width of 960 gives 12 pixels.
	        	canvas.drawCircle(rectL+newPicWidth*singleSpotXRatio, rectT + newPicWidth* heightOrig / widthOrig*singleSpotYRatio,newPicWidth/80,paint);
	        }
	    }
	    
	   
	    public boolean onTouchEvent(MotionEvent event) {		//觸碰螢幕時會呼叫
	    	// ACTION_MASK strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match for
	    	// any finger.
	    	switch( event.getAction() & MotionEvent.ACTION_MASK ) {
	    	
	    	// Records the first two pointers as the base for the pinch deltas.
	    	case MotionEvent.ACTION_POINTER_DOWN://5 按下螢幕手指超過2根
	    		
	    		downX0 = event.getX( 0 );       			//取得2根手指第一次碰觸的螢幕SetXY 
	    		downY0 = event.getY( 0 );
	    		downX1 = event.getX( 1 );
	    		downY1 = event.getY( 1 );
	    		mode=2;	      			        			
	    		break;
	    	case MotionEvent.ACTION_DOWN: 					//按下螢幕
	    		downX = event.getX(); 
	    		downY = event.getY();	    		
	    		mode=1;	//指定為拖曳模式            		
	    		break;
	    	case MotionEvent.ACTION_MOVE:   				//移動螢幕時 2   
	    		if(mode==1){		//指定為拖曳模式			    		 
	    			float x = event.getX(); 
	    			float y = event.getY();
	    				    			
	    			// Moves the picture by the finger's movement since the last event. Example:
	    			// left 20, finger going from 100 to 130 gives 50. Updating downX keeps each
	    			// step incremental.
	    			rectL=(int)(bpObj.destRect.left + (x - downX));
	    			rectT=(int)(bpObj.destRect.top + (y - downY));	    				    			
		    		downX = x; 
		    		downY = y;    
	    		}else if(mode==2){		//縮放模式下
	    			downX0m = event.getX( 0 );       			//紀錄移動中兩點所在的座標
                    downY0m = event.getY( 0 );
                    downX1m = event.getX( 1 ); 
                    downY1m = event.getY( 1 );
                    //判斷兩點order
                    if(downX0<downX1){		                    	
                        	lx=downX0m-downX0;
                        	rx=downX1m-downX1;
                    }else{
                        	lx=downX1m-downX1;
                        	rx=downX0m-downX0;
                    }	                   
                    //判斷兩點order
                    if(downY0>downY1){		                    	
                        	uy=downY1m-downY1;
                        	dy=downY0m-downY0;
                    }else{
                    	uy=downY0m-downY0;
                    	dy=downY1m-downY1;	  	                    	
                    }
	                    	
                    float deltaX=rx-lx,deltaY=dy-uy,deltaXY;
                    // Takes the bigger of the horizontal and vertical spread changes. Example: lx
                    // -10 and rx +30 give 40; uy -5 and dy +15 give 20; the width grows by 40.
                    deltaXY=(Math.abs(deltaX)>=Math.abs(deltaY))?deltaX:deltaY;
	                newPicWidth=newPicWidth+deltaXY;
	                rectR=rectR-rx;
                   	rectT=rectT+uy;
                   	rectB=rectB-dy;
                   	// The top-left corner follows the left and upper fingers; in the example,
                   	// rectL drops by 10 and rectT by 5.
                   	rectL=rectL+lx;
                   	
	                // New base positions make the next move's deltas incremental.
	                downX0=downX0m;
	                downY0=downY0m;
	                downX1=downX1m;
			        downY1=downY1m;		       
	            }
	            break;
	    	case MotionEvent.ACTION_UP: 					//放開螢幕	            	
	    		// With mode 0, further move events are ignored until a new finger goes down.
	    		mode=0;
	    		break;
	    	
	    	case MotionEvent.ACTION_POINTER_UP: 			//放開手指
	    		// Lifting one finger of two also ends the gesture, so the remaining finger does
	    		// not drag until a new ACTION_DOWN.
	    		mode=0;
	    		
	    		break;
	    	}
	    	// Consuming every event keeps the later move and up events coming to this view.
	    	return true;
	    }
		
	
		
        /**
         * Size changes need no work, because draw computes everything from the fields on each
         * frame.
         */
        public void surfaceChanged(SurfaceHolder holder, int format,int width, int height) {}
        
	    public void surfaceCreated(SurfaceHolder holder) {
	        surfaceDestroyOrNot=false; //surfaceview正常->設為false;被destroy->設為true
				System.out.println("surface create and destory or noe is f;alse");
	        _run=true;
	        // Each surface creation starts a new drawing thread with _run set.
	        gv.showSpotPicThread=new Thread(drawLoop);
	        gv.showSpotPicThread.start();	        			
	    }
	    public void surfaceDestroyed(SurfaceHolder holder) {
	        surfaceDestroyOrNot=true;
	    }
    }
}
