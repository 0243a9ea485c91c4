/*
 * Binds two parallel lists, icon resource ids and labels, to grid cells inflated from
 * channel_pic_holder. Each icon gets the fixed width passed in, and its height follows the image.
 * Callers keep the lists, and the adapter reads them by position on every bind.
 */
package comp.android.acu_note_;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter{
  
  
  public LayoutInflater mInflater;
  private LinearLayout.LayoutParams layoutParams;
  public ArrayList<Integer> icId; 
  public ArrayList<String> icName;
  public int width = 75;
  public int height = 75;
  
  public int currentNumber;
  /**
   * Stores the list references, not copies, so the caller's later changes show up on the next
   * bind.
   */
  public ImageAdapter(Context context, ArrayList<Integer> icId, ArrayList<String> icName, int width) {
    mInflater = LayoutInflater.from(context);
    this.icId = icId;
    this.icName = icName;
    this.width = width;
  }

  @Override
  public int getCount() {
    // The count follows icName, so icId must be at least as long or the image lookup in getView
    // throws.
    return icName.size();
  }

  @Override
  public Object getItem(int position) {
    return icName.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
  
  public void setWidth (Integer i){
	  width = i;
  }

  public void setHeight (Integer i){
	  height = i;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    
	  // Built fresh on each call, so a width set through setWidth applies on the next bind; the
	  // height here is always WRAP_CONTENT.
	  layoutParams = new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);
	  ViewHolder holder;
	  // Recycled cells carry their ViewHolder in the tag, so every bind below must reset the text,
	  // colour and image.
	  if (convertView == null) {
	      convertView = mInflater.inflate(R.layout.channel_pic_holder, null);
	      holder = new ViewHolder();
	      holder.textItem = (TextView) convertView.findViewById(R.id.grid_item_lable);
	      holder.icon = (ImageView) convertView.findViewById(R.id.grid_item_image);
	      convertView.setTag(holder);
	  } else {
	      holder = (ViewHolder) convertView.getTag();
	  }

      holder.icon.setAdjustViewBounds(true);
      
      holder.textItem.setText(icName.get(position));
	  holder.textItem.setTextColor(Color.WHITE);

      holder.icon.setImageResource(icId.get(position));
      holder.icon.setLayoutParams(layoutParams);


    return convertView;
  }
  
  class ViewHolder {
	  ImageView icon;
	  TextView textItem;
  }

}
