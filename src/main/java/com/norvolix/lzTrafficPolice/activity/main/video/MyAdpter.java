/*
 * Supplies rows for the intersection video ListView from a list of TrafficVideoVO. Each row shows
 * only the item's name. The list object is the caller's own, not a copy, and the row position
 * doubles as the item id.
 */
package com.norvolix.lzTrafficPolice.activity.main.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

import java.util.List;

class MyAdpter extends BaseAdapter
{
    Context mContext;
    List<TrafficVideoVO> mVideoList;

    public MyAdpter(List<TrafficVideoVO> mVideoList, Context mContext) {
        this.mContext = mContext;
        this.mVideoList = mVideoList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, but getItem and getView are not guarded the same way.
        if(mVideoList != null)
            return mVideoList.size();

        return 0;
    }

    @Override
    public Object getItem(int i) {
        return mVideoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so it does not follow an item if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View item = null;
        // A fresh row is inflated for every call, and the recycled view passed in is not reused.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        item = inflater.inflate(R.layout.activity_intersection_video_item, null);
        if(item != null)
        {
            TextView textView = (TextView) item.findViewById(R.id.textView);
            textView.setText(mVideoList.get(i).getTrafficVideoName());
        }

        return item;
    }
}
