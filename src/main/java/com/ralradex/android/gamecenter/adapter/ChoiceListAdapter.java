/*
 * Array adapter over Size items that draws each row with an icon from getHeight and text from
 * getWidth. It highlights the row whose index is held in selected, which starts at 0.
 */
package com.ralradex.android.gamecenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.model.Size;

public class ChoiceListAdapter extends ArrayAdapter<Size>{
	  int selected = 0;

	  public ChoiceListAdapter(Context context) {
	    super(context, 0);
	  }
	  
	  public int getSelected() {
		    return selected;
		  }
		  
		  
		  /**
		   * Marks only the item at the given index as checked; an index outside the list leaves
		   * every item unchecked but is still stored. Any exception, such as a null item, is
		   * swallowed, so selected is not updated and no refresh happens.
		   */
		  public void setSelected(int selected) {
		    try {
		    	 int count=getCount();
			      for (int i = 0; i < count; i++) {
			    	  Size choice = getItem(i);
			        choice.setChecked(selected == i);
			      }
		      this.selected = selected;
		      notifyDataSetChanged();
		    } catch (Exception e) {
		    }
		  }
		  
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    if (convertView == null) {
	    	convertView = LayoutInflater.from(getContext()).inflate(R.layout.choice_list_item, null);
	    }
	    ImageView mChoiceIcon = (ImageView) convertView.findViewById(R.id.choice_icon);
	    mChoiceIcon.setImageResource(getItem(position).getHeight());
	    TextView mChoiceText = (TextView) convertView.findViewById(R.id.choice_text);
	    mChoiceText.setText(getItem(position).getWidth());
	    // The highlight follows selected, not the item's checked flag.
	    if (getSelected() == position) {
	    	
	    	mChoiceIcon.setSelected(true);
	    	mChoiceText.setSelected(true);
	    }
	    else{
	    	mChoiceIcon.setSelected(false);
	    	mChoiceText.setSelected(false);
	    }
	    return convertView;
	  }

}
