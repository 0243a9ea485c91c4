package comp.android.acu_note_;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * One bitmap to draw: the part of it to take (srcRect) and where on the screen it goes
 * (destRect), with the paint it is drawn with.
 */
public class Object2D {
	public Rect srcRect;
	public Rect destRect;
	public Paint paint = new Paint();

	/*目的區域(左,上,右,下)、圖片來源區域(左,上,右,下)，後三個值不使用*/
	public Object2D(int destL, int destT, int destR, int destB, int srcL, int srcT, int srcR, int srcB,
			int unused1, int unused2, int unused3) {
		destRect = new Rect(destL, destT, destR, destB);
		srcRect = new Rect(srcL, srcT, srcR, srcB);
	}

	/*設定目的區域的左邊*/
	public void setX(int x) {
		destRect.left = x;
	}

	/*設定目的區域的上邊*/
	public void setY(int y) {
		destRect.top = y;
	}
}
