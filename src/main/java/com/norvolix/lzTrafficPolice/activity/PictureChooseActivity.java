package com.norvolix.lzTrafficPolice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick up to 9 pictures, or 1 when a "type" extra is given, shows them in a grid and
 * returns their paths under PICTURE with result code 20.
 */
public class PictureChooseActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public static String PICTURE = "PICTURE";
    private GridView gridview;
    private Button open;
    private Button btn_sure;
    private CheckBox carmera;
    private CheckBox crop;
    private ImagePicker imagePicker;
    ArrayList<ImageItem> images;
    ArrayList<String> imagesList = new ArrayList<String>();
    ModeDto modeDto;
    Button button_back;
    TextView menu;
    Button userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_picturechoose);
        // The custom title is requested before setContentView and its layout set right after;
        // Android needs this order.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        //button 返回监听
        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.back) {
                    finish();
                }
            }
        });
        userinfo = (Button) findViewById(R.id.userinfo);
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("选择照片");

            // Any non-empty type limits selection to one picture.
            String type = getIntent().getStringExtra("type");

        // Sets picker defaults; the lines below override multi mode, limit, crop and camera.
        getImagePicker();
        open = (Button) findViewById(R.id.btn_open_gallery);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        carmera = (CheckBox) findViewById(R.id.cb_show_camera);
        crop = (CheckBox) findViewById(R.id.cb_crop);
        gridview = (GridView) findViewById(R.id.gridview);
        open.setOnClickListener(this);
        btn_sure.setOnClickListener(this);

        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(9);
        if(type!=null&&!"".equals(type)){
            imagePicker.setSelectLimit(1);
        }
        imagePicker.setCrop(crop.isChecked());
        imagePicker.setShowCamera(carmera.isChecked());
        // The gallery opens straight away; onActivityResult only accepts request code 100.
        startActivityForResult(new Intent(PictureChooseActivity.this, ImageGridActivity.class), 100);


    }


    /**
     * getInstance returns a shared picker, so these settings stay until changed again.
     */
    public void getImagePicker() {
        /**
         * 初始化配置
         * */
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setMultiMode(false);                      //多选or单选
        imagePicker.setCrop(true);     //裁剪
        imagePicker.setFocusWidth(1000);      //裁剪框的宽度

        imagePicker.setFocusHeight(1000);

        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setShowCamera(true);                      //显示拍照按钮
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_muti_select:
                imagePicker.setMultiMode(isChecked);
                break;
            case R.id.cb_show_camera:
                imagePicker.setShowCamera(isChecked);
                break;
            case R.id.cb_crop:
                imagePicker.setCrop(isChecked);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_open_gallery:
                // Reopening uses multi mode with the limit of onCreate (1 when a "type" extra is
                // given, else 9) and the current checkbox states.
                imagePicker.setMultiMode(true);
                imagePicker.setSelectLimit(9);
                if (getIntent().getStringExtra("type") != null && !"".equals(getIntent().getStringExtra("type"))) {
                    imagePicker.setSelectLimit(1);
                }
                imagePicker.setCrop(crop.isChecked());
                imagePicker.setShowCamera(carmera.isChecked());
                startActivityForResult(new Intent(PictureChooseActivity.this, ImageGridActivity.class), 100);
                break;
            case R.id.btn_sure:
                Intent intent = new Intent();
                // Sends paths from the last non-empty selection, or an empty list if none came
                // back.
                intent.putStringArrayListExtra(PICTURE, imagesList);
                setResult(20, intent);
                finish();
                break;
        }
    }

    /**
     * Grid adapter over the picked items; each cell is a new ImageView.
     */
    private class MyAdapter extends BaseAdapter {
        private List<ImageItem> items;

        public MyAdapter(List<ImageItem> items) {
            this.items = items;
        }

        public void setData(List<ImageItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ImageItem getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Cell height is a third of the grid width, e.g. a 900 px grid gives 300 px cells.
            int imageWidth = gridview.getWidth() / 3;
            ImageView imageView = new ImageView(PictureChooseActivity.this);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, imageWidth);
            imageView.setLayoutParams(params);
            Log.i("info", items.size() + "..." + i + "..." + getItem(i).path);
            imagePicker.getImageLoader().displayImage(PictureChooseActivity.this, getItem(i).path, imageView, imageWidth, imageWidth);
            if (i == 0&&modeDto.isHasFirstLoaded()) {

            }else if (i == 0) {
                modeDto.setHasFirstLoaded(true);

            }

            return imageView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled; other result codes leave the grid as it was.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                Log.i("info", "aaa");
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                MyAdapter adapter = new MyAdapter(images);

                // Created before setAdapter because getView reads it; a new one resets the
                // first-load flag for each selection.
                modeDto=new ModeDto();

                gridview.setAdapter(adapter);
                // An empty result keeps the previous paths in imagesList.
                if (images != null && images.size() > 0) {
                    imagesList.clear();
                    for (int i = 0; i < images.size(); i++) {
                        imagesList.add(images.get(i).path);
                    }
                }
            } else {
                Toast.makeText(PictureChooseActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            }


        }


    }


    /**
     * Records whether the grid's first cell has been drawn for the current selection.
     */
    class ModeDto {
        private boolean hasFirstLoaded=false;

        public boolean isHasFirstLoaded() {
            return hasFirstLoaded;
        }

        public void setHasFirstLoaded(boolean hasLoaded) {
            this.hasFirstLoaded = hasLoaded;
        }
    }
}
