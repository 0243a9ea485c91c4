/*
 * Button that draws its label turned 180 degrees about the center of its padded content area. All
 * three constructors enable drawing and center the content, so the turned label stays in place.
 */
package comp.android.acu_note_;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class inv_button extends Button {
    public inv_button(Context context, AttributeSet attrs, int defStyle) {
    	super(context,attrs,defStyle);
    	// Enables drawing, so the framework keeps calling onDraw for this view.
    	setWillNotDraw(false);
    	setGravity(Gravity.CENTER);
    }

    public inv_button(Context context, AttributeSet attrs) {
    	super(context,attrs);
    	setWillNotDraw(false);
    	setGravity(Gravity.CENTER);
    }

    public inv_button(Context context) {
    	super(context);
    	setWillNotDraw(false);
    	setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas){
    	int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        int width = getWidth() - left - right;
        int height = getHeight() - top - bottom;
		
        int count = canvas.getSaveCount();
        // Moving to the content center, rotating, and moving back makes the turn pivot on that
        // center, e.g. (50,20) for a 100x40 area with no padding.
        canvas.translate(left + width/2,top + height/2);
        canvas.rotate(-180);
        canvas.translate(-left - width/2,-top - height/2);
        // No save was made after count, so this restores nothing and the rotation still applies
        // when super.onDraw draws the label.
        canvas.restoreToCount(count);
        
        super.onDraw(canvas);
    }
}
