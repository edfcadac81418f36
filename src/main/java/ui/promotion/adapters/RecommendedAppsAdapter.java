/*
 * RecyclerView adapter for recommended apps held in a JSONArray that is assigned after
 * construction. Each row shows an icon loaded through ImageLoader with a placeholder, a name and a
 * badge view. A tap opens the app's page through RecommendedAppClickListener. The activity passed
 * in serves as the context for inflation, image loading and the click handler.
 */
package ui.promotion.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrador.micannouncement.microphone.R;

import base.image.loader.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedAppsAdapter extends RecyclerView.Adapter {
    public JSONArray apps;
    public Activity activity;

    public class RecommendedViewHolder extends RecyclerView.ViewHolder {
        public TextView newBadgeView;
        public ImageView iconView;
        public TextView nameView;

        public RecommendedViewHolder(View itemView) {
            super(itemView);
            newBadgeView = itemView.findViewById(R.id.tv_new);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
        }
    }

    public RecommendedAppsAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null apps array gives zero rows, so nothing is bound before the array is set.
        if(apps==null)
            return 0;
        return apps.length();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendedViewHolder rvh = (RecommendedViewHolder) holder;
        JSONObject app = null;
        try {
            // get throws JSONException for a position with no element, and the catch below only
            // logs it.
            app = (JSONObject) apps.get(position);

            if(app !=null) {

                ImageLoader.with(activity).load(app.optString("app_icon")).placeholder(R.drawable.app_icon).into(rvh.iconView);

                rvh.nameView.setText(app.optString("app_name"));
                rvh.nameView.setSelected(true);
                rvh.itemView.setOnClickListener(new RecommendedAppClickListener(RecommendedAppsAdapter.this, app));

                // The badge shows only when app_new is exactly the string "1"; a missing key, "0"
                // or "true" all hide it. Both branches set the visibility because holders are
                // recycled, so a row reused from a badged app would otherwise keep its badge.
                if(app.optString("app_new").equals("1")) {
                    rvh.newBadgeView.setVisibility(View.VISIBLE);
                }else
                    rvh.newBadgeView.setVisibility(View.GONE);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.recommended_apps_list_item, parent, false);
        return new RecommendedViewHolder(view);
    }
}
