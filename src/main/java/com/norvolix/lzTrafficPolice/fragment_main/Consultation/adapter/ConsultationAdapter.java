/*
 * Binds a list of TopNews items to list rows, each showing a picture and a title. getView reuses a
 * recycled row and its ViewHolder through the view tag, or inflates a new row, then loads the
 * picture with Glide and sets the title text.
 */
package com.norvolix.lzTrafficPolice.fragment_main.Consultation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.http.ApiClient;
import com.norvolix.lzTrafficPolice.vo.TopNews;
import com.bumptech.glide.Glide;

import java.util.List;

public class ConsultationAdapter extends BaseAdapter {

    /**
     * The list is kept as passed, not copied, so getCount and getView read its current contents; a
     * null list makes getCount throw.
     */
    List<TopNews> list;
    Context context;
    public ConsultationAdapter(List<TopNews> list, Context context) {
        this.list = list;
        this.context = context;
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
        // Row ids are just positions, so an id does not follow an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A new row is inflated only when none is recycled; its ViewHolder is stored as the tag so
        // later reuse skips findViewById.
        if(convertView ==null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_consultation_item,parent,false);
            viewHolder.img_consulatation = view.findViewById(R.id.img_consulatation);
            viewHolder.tv_consulatation = view.findViewById(R.id.tv_consulatation);
            view.setTag(viewHolder);
        }else{
            view =convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The image URL is ApiClient.img_ip followed by picPath. A null or empty path clears
        // the image.
        if(list.get(position).getPicPath() != null&&!"".equals(list.get(position).getPicPath())) {
            Glide.with(context).load(ApiClient.img_ip + list.get(position).getPicPath()).into(viewHolder.img_consulatation);
        }else{
            Glide.with(context).load((String) null).into(viewHolder.img_consulatation);
        }
        viewHolder.tv_consulatation.setText(list.get(position).getTopNewsTitle());
        return view;
    }
    class ViewHolder{
        ImageView img_consulatation;
        TextView tv_consulatation;
    }
}
