/*
 * Inflates a layout and returns the id of its first visible ImageView: collectImageViews walks the
 * view tree depth-first in child order and gathers ImageViews, and findFirstVisibleImageId then
 * scans that list in order.
 */
package net.ralradex.sharesdk.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageViewLocator {


    static int startTime = (int) System.currentTimeMillis();


    public static int findFirstVisibleImageId(Context context, int layoutId){
        ViewGroup currentXmlView = (ViewGroup) ViewGroup.inflate(context, layoutId, null);
        List<ImageView> imageViews = new ArrayList<ImageView>();
        collectImageViews(currentXmlView, imageViews);
        for (ImageView imageView : imageViews) {
            // Only the ImageView's own visibility is checked, so one inside a hidden group still
            // counts; views with an id of 0 or below are skipped, and 0 is returned when none
            // qualifies.
            if (imageView.getId() > 0 && imageView.getVisibility() == View.VISIBLE) {
                return imageView.getId();
            }
        }
        return 0;
    }

    public static void collectImageViews(View v, List<ImageView> imageViews){
        if(v != null){
            if(v instanceof ImageView){
                imageViews.add((ImageView)v);
            }
            else if(v instanceof ViewGroup){
                ViewGroup vg = (ViewGroup)v;
                int count = vg.getChildCount();
                for(int i = 0; i < count; i++){
                    View cv = vg.getChildAt(i);
                    collectImageViews(cv, imageViews);
                }
            }
        }
    }

}
