/*
 * Adapter that lists File objects by name only. It reuses the lv_vehiclepass_item row layout and
 * shows the part of each file's path that follows the last slash.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

import java.io.File;
import java.util.List;

public class VehiclePassAdapter_File extends BaseAdapter {
    Context context;
    List<File> list;

    public VehiclePassAdapter_File(Context context, List<File> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_vehiclepass_item, null);
            holder.tv_vehiclepass_hphm = (TextView) convertView.findViewById(R.id.tv_vehiclepass_hphm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For "/sdcard/pics/a.jpg", lastIndex is 12 and the row shows "a.jpg". If the path has no
        // '/', lastIndexOf gives -1, so substring starts at 0 and the whole path is shown.
        int lastIndex = list.get(position).toString().lastIndexOf("/");
        holder.tv_vehiclepass_hphm.setText(list.get(position).toString().substring(lastIndex + 1, list.get(position).toString().length()));
        return convertView;
    }

    class ViewHolder {
        TextView tv_vehiclepass_hphm;

    }
}
