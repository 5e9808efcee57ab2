/*
 * Lists user accounts in a dialog and reports which one is tapped. The caller passes the user list
 * to a constructor and registers a PriorityListener with setPosCallFunc before the dialog is
 * shown. onCreate fills the list view from the adapter. A tap closes the dialog and passes the row
 * index to that listener.
 */
package com.norvolix.lzTrafficPolice.login.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.List;

public class LoginDialog extends Dialog{

    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private PriorityListener listener;
    ListView lv_login_user;
    Context context;

    /**
     * The adapter reads this list directly, so its order decides which index reaches the listener.
     */
    List<UserVO> list;

    public LoginDialog(@NonNull Context context,@StyleRes int themeResId,List<UserVO> list) {
        super(context, themeResId);
        this.context = context;
        this.list =list;
    }
    public LoginDialog(@NonNull Context context,List<UserVO> list) {
        super(context);
        this.context = context;
        this.list =list;
    }

    public void setPosCallFunc(PriorityListener listener) {
        this.listener = listener ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logindialog);
        initview();
    }

    private void initview() {
        lv_login_user = (ListView)findViewById(R.id.lv_login_user);

        LoginDialogAdapter loginDialogAdapter = new LoginDialogAdapter();
        lv_login_user.setAdapter(loginDialogAdapter);


        lv_login_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback runs, so the listener always sees it
                // already closed.
                LoginDialog.this.dismiss();
                // position is the index into list, so the caller can use list.get(position) to get
                // the chosen account.
                listener.setPos(position);
            }
        });
    }

    public interface PriorityListener {
        public void setPos(int i);
    }

    class LoginDialogAdapter extends BaseAdapter{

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
            // Row ids are just the positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            HolderView holderView;

            // Rows are recycled. A new row is inflated, and its two text views are cached in a
            // HolderView tag, only when no old row is passed in.
            if(convertView==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.list_login_dialog_item,null);
                holderView = new HolderView();
                holderView.tv_login_dialog_tel = (TextView)convertView.findViewById(R.id.tv_login_dialog_tel);
                holderView.tv_login_dialog_type = (TextView)convertView.findViewById(R.id.tv_login_dialog_type);
                convertView.setTag(holderView);
            }else{
                holderView = (HolderView)convertView.getTag();
            }

            holderView.tv_login_dialog_tel.setText(list.get(position).getSJHM());
            // Only the user type jj01 is labelled the police version (警务版). Any other value, empty
            // or null included, shows the public version (群众版), because "jj01".equals(null) is
            // false.
            if("".equals(list.get(position).getUserType()) || !"jj01".equals(list.get(position).getUserType()))
                holderView.tv_login_dialog_type.setText("群众版");
            else
                holderView.tv_login_dialog_type.setText("警务版");

            return convertView;
        }

        class HolderView{
            TextView tv_login_dialog_tel;
            TextView tv_login_dialog_type;
        }

    }
}
