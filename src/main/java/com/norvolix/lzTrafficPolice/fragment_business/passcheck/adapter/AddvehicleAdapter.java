/*
 * Adapter that lays a flat list of strings out two per row, so row n shows entries 2n and 2n+1.
 * getView cuts the pair out with subList and hides the second cell when the last row has only one
 * entry. A tap reports the flat index of the tapped entry to the AddvehicleAdapterOnClick
 * listener. That listener must be registered through SetOnAddvehicleAdapterOnClick before any cell
 * is tapped, because the click handlers call it without a null check.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;

import java.util.List;

public class AddvehicleAdapter extends BaseAdapter {
    Context context;
    List<String> list_map;

    public AddvehicleAdapter(List<String> list_map, Context context) {
        this.list_map = list_map;
        this.context = context;
        Log.i("info", list_map.size() + "...");
    }

    AddvehicleAdapterOnClick addvehicleAdapterOnClick;

    public void SetOnAddvehicleAdapterOnClick(AddvehicleAdapterOnClick addvehicleAdapterOnClick) {
        this.addvehicleAdapterOnClick = addvehicleAdapterOnClick;
    }

    @Override
    public int getCount() {
        // Row count rounds up. Five entries give 5/2 = 2 plus 1 for the leftover, so 3 rows; four
        // entries give 2 rows; an empty list gives 0.
        if (list_map.size() % 2 > 0) {
            return list_map.size() / 2 + 1;
        } else {
            return list_map.size() / 2;
        }
    }

    @Override
    public Object getItem(int position) {
        return list_map.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Log.i("info", position + "..." + list_map.get(position));
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_addvehicleadapter_item, null);
            holder.tv_addvehicle_item_1 = (TextView) convertView.findViewById(R.id.tv_addvehicle_item_1);
            holder.tv_addvehicle_item_2 = (TextView) convertView.findViewById(R.id.tv_addvehicle_item_2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int listSise = list_map.size();//当前list数量
        // Worked example with five entries: row 2 gives istart1 = 4 and surplusSize = 1, so
        // listCount drops to 1 and subList(4, 5) holds only the last entry.
        int istart1 = position * 2;
        int surplusSize = listSise - istart1;//剩余数量
        int listCount = 2;//显示数量
        // A final copy of the row position, so the anonymous click listeners can capture it.
        final int postions = position;
        if (surplusSize < 2) {
            listCount = surplusSize;
        }
        // subList returns a view backed by list_map rather than a copy, so itemList always reads
        // from the adapter's list.
        final List<String> itemList = list_map.subList(istart1, listCount + istart1);

        if (itemList.size() > 0) {

            holder.tv_addvehicle_item_1.setText(itemList.get(0));
            holder.tv_addvehicle_item_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, itemList.get(0) + "....." + postions, Toast.LENGTH_SHORT).show();
                    // The left cell maps back to flat index 2 × row.
                    addvehicleAdapterOnClick.delectpos(postions * 2);
                }
            });
            if (itemList.size() > 1) {
                // Visibility is set back to VISIBLE because a recycled row may previously have
                // been a half-filled last row with this cell hidden.
                holder.tv_addvehicle_item_2.setVisibility(View.VISIBLE);
                holder.tv_addvehicle_item_2.setText(itemList.get(1));
                holder.tv_addvehicle_item_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(context, itemList.get(1) + "....." + postions, Toast.LENGTH_SHORT).show();
                        Log.i("info", list_map.size() + "..." + postions);
                        // The right cell maps to flat index 2 × row + 1; for example, row 1's
                        // right cell is entry 3.
                        addvehicleAdapterOnClick.delectpos(postions * 2 + 1);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the space the cell occupies, so a half-filled
                // last row is laid out like a full row.
                holder.tv_addvehicle_item_2.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_addvehicle_item_1;
        TextView tv_addvehicle_item_2;
    }

    /**
     * Callback that receives the flat list_map index of the tapped entry.
     */
    public interface AddvehicleAdapterOnClick {
        void delectpos(int pos);
    }
}
