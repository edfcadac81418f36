/*
 * RecyclerView adapter for top-rated apps from a JSONArray that is assigned after construction.
 * Each row shows an icon loaded through ImageLoader with a placeholder and a name, and a tap opens
 * the app's page through TopRatedAppClickListener. The activity passed in is the context for
 * inflating top_rated_apps_list_item rows and for image loading.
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

public class TopRatedAppsAdapter extends RecyclerView.Adapter {
    public JSONArray apps;
    public Activity activity;

    public class TopRatedViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public TopRatedViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
        }
    }

    public TopRatedAppsAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null apps array counts as zero rows, so the list is empty until the array is set.
        if(apps==null)
            return 0;
        return apps.length();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopRatedViewHolder rvh = (TopRatedViewHolder) holder;
        JSONObject app = null;
        try {
            // get throws JSONException for a position with no element, and the catch below only
            // prints it.
            app = (JSONObject) apps.get(position);

            if(app !=null) {
                ImageLoader.with(activity).load(app.optString("app_icon")).placeholder(R.drawable.app_icon).into(rvh.iconView);
                rvh.nameView.setText(app.optString("app_name"));
                // setSelected(true) lets a TextView with marquee ellipsize scroll a name too long
                // to fit.
                rvh.nameView.setSelected(true);
                rvh.itemView.setOnClickListener(new TopRatedAppClickListener(TopRatedAppsAdapter.this, app));


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.top_rated_apps_list_item, parent, false);
        return new TopRatedViewHolder(view);
    }
}
