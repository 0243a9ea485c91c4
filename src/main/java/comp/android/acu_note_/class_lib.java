/*
 * Static helpers: a day count between two "yyyy-MM-dd" strings, zero-padding for date parts, and a
 * two-pass bitmap decode. The decode first reads only the image size, gets a sample factor from
 * calculateInSampleSize, then decodes the reduced bitmap.
 */
package comp.android.acu_note_;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.text.SimpleDateFormat;

public class class_lib {
	
	/*根據開始與結束日期回傳相差天數*/
    public static int getDateDiff(String str_date, String end_date) throws Exception{     
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");     
        long diff = df.parse(end_date).getTime() - df.parse(str_date).getTime();     
        // Integer division by 86,400,000 ms truncates toward zero. Two days apart gives 2, and an
        // end before the start gives a negative count. Unparsable input throws ParseException to
        // the caller.
        int day = (int) (diff /(24 * 60 * 60 * 1000));    
        // 相差0天時當作相差一天
        if(day == 0)  
        	day = 1;
        return day;     
    }  

    /*回傳有帶零的數字(ex:5 => "05") */
	public static String format(int value){
		String result = ""+value;
		// Only one-character results get a zero: 5 gives "05", while 12 stays "12".
		if(result.length() == 1)
			result = "0"+result;
		return result;
	}
	
	/*計算原始圖片要縮小的倍數(inSampleSize)*/
	 public static int calculateInSampleSize(
	         BitmapFactory.Options option, int reqWidth, int reqHeight) {	    	 	 
	     /*讀入一張圖片的原始長(width)跟寬(height)資料*/
	     final int height = option.outHeight;
	     final int width = option.outWidth;
	     int inSampleSize = 1;	     
	     if (height > reqHeight || width > reqWidth) {
	    	 /*以較短的一邊來計算縮放倍數*/
	         if (width > height) 
	             inSampleSize = Math.round((float)height / (float)reqHeight);
	         else 
	             inSampleSize = Math.round((float)width / (float)reqWidth);
	     }
	     return inSampleSize;
	 }

	/*回傳一張縮小後的圖片*/
	 public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
	     final BitmapFactory.Options options = new BitmapFactory.Options();
	     /*只讓你得到原始圖片的長與寬*/
	     options.inJustDecodeBounds = true;  
	     // With inJustDecodeBounds set, this call fills only outWidth and outHeight and returns no
	     // bitmap.
	     BitmapFactory.decodeResource(res, resId, options);
	     
	     /*計算出要縮放多少*/
	     options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	     
	     /*讓你真的拿到圖片*/
	     options.inJustDecodeBounds = false;
	     return BitmapFactory.decodeResource(res, resId, options);  //然後回傳處理好的圖片
	 }
}
