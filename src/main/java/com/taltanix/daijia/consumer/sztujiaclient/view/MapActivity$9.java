package com.taltanix.daijia.consumer.sztujiaclient.view;

import android.view.View;
import android.widget.TextView;

import com.taltanix.daijia.consumer.sztujiaclient.R;

/**
 * Click handler for one service-type tab. It hides the map web view and list, sets
 * currentServiceType to str_zuCe and clears the isFreight and isPaotui flags.
 */
class MapActivity$9 implements View.OnClickListener{
	   final MapActivity activity;
	final TextView txtzuche;
	   MapActivity$9(MapActivity activity, TextView txtzuche) {
	       this.activity = activity;
		this.txtzuche = txtzuche;
	   }

	   @Override
	   public void onClick(View arg0) {
		    activity.map_webView.setVisibility(View.GONE);
   			activity.swipeRefreshLayout.setVisibility(View.GONE);
			activity.isServiceOnclick = true;
			activity.currentServiceType = activity.str_zuCe;
			activity.isFreight = false;
			activity.isPaotui = false;
	    	// Every tab is reset before txtzuche is highlighted, so txtzuche ends selected even if
	    	// it is one of these children. Each child must hold a TextView with id service_type.
	    	for(int i=0;i<activity.noScrollContainer.getChildCount();i++){
				TextView txt = (TextView) activity.noScrollContainer.getChildAt(i).findViewById(R.id.service_type);
				txt.setBackgroundDrawable(null);
				txt.setTextColor(activity.getResources().getColor(R.color.black_bg));
			}
		    txtzuche.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.corners_service_type));
			txtzuche.setTextColor(activity.getResources().getColor(R.color.white));

	   }
}
