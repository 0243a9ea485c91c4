package comp.android.acu_note_;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class inv_testview extends TextView {
		@Override
	    protected void onDraw(Canvas canvas) {
	        // The drawable area excludes padding. For a 100 px wide view with 10 px padding on
	        // each side, currW is 80, and the first translate moves the x origin to 40 + 10 = 50,
	        // the content centre.
	        int pl = getPaddingLeft();
	        int pt = getPaddingTop();
	        int pr = getPaddingRight();
	        int pb = getPaddingBottom();
	 
	        int currW = getWidth() - pl - pr;
	        int currH = getHeight() - pt - pb;
	 
	        // change the origin to the center of rect
	        // then rotate the canvas based this center
	        int saveCount = canvas.getSaveCount();
	        canvas.translate(currW / 2 + pl, currH / 2 + pt);
	        canvas.rotate(-180);
	        canvas.translate(-currW / 2 - pl, -currH / 2 - pt);
	        // recovery back the canvas to the angle we starting to draw the text
	        canvas.restoreToCount(saveCount);
	        super.onDraw(canvas);
	    }
	    
		public inv_testview(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			
			// Clears the will-not-draw flag so onDraw is called for this view. Every constructor
			// sets it.
			setWillNotDraw(false);
		}
		public inv_testview(Context context, AttributeSet attrs) {
			super(context, attrs);
			
			setWillNotDraw(false);
		}
		public inv_testview(Context context) {
			super(context);
			setWillNotDraw(false);
		}
}
