/*
 * A full-screen popup listing five food-type rows, of which the user picks one. A tap puts the
 * selected icon on that row's image and passes the row's index and label to OnSelectLisener.
 * Construction stores a preselected index. initview then inflates popup_shiwu, looks up the five
 * images and rows, sends row clicks to this class and marks the preselected row. setXuanzhong and
 * onClick use the same index for each row, so an index from select can be passed back as i to
 * rebuild the window with that row marked.
 */
package com.telletia.Iyouwen.weight.biteSupPopupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telletia.Iyouwen.R;

public class shiwu extends PopupWindow implements View.OnClickListener {


    ImageView kouweiSuanImage;
    ImageView kouweiLaImage;
    ImageView kouweiTianImage;
    ImageView kouweiXianImage;
    ImageView kouweiQingdanImage;
    ImageView[] imageViews = {kouweiSuanImage, kouweiTianImage, kouweiLaImage, kouweiXianImage, kouweiQingdanImage};

    LinearLayout kouweiSuanLay;
    LinearLayout kouweiLaLay;
    LinearLayout kouweiTianLay;
    LinearLayout kouweiXianLay;
    LinearLayout kouweiQingdanLay;
    View view;
    Context context;
    /**
     * Row to mark as selected at start; read once by initview.
     */
    int i;

    /**
     * i should be 0 to 4. It is set before initview, which reads it, and any other value leaves
     * every row unmarked.
     */
    public shiwu(Context context , int i) {
        super(context);
        this.context = context;
        this.i = i;
        initview();
    }

    /**
     * XML constructor; -1 matches no case in setXuanzhong, so nothing starts marked.
     */
    public shiwu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.i = -1;
        initview();
    }

    private void initview() {
        view = LayoutInflater.from(context).inflate(R.layout.popup_shiwu, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Fully transparent ARGB colour, so only the layout's own drawing is seen.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // Lookups precede setXuanzhong at the end of this method, which sets images on these
        // fields.
        kouweiSuanImage = (ImageView) view.findViewById(R.id.kouwei_suan_image);
        kouweiTianImage = (ImageView) view.findViewById(R.id.kouwei_tian_image);
        kouweiLaImage = (ImageView) view.findViewById(R.id.kouwei_la_image);
        kouweiXianImage = (ImageView) view.findViewById(R.id.kouwei_xian_image);
        kouweiQingdanImage = (ImageView) view.findViewById(R.id.kouwei_qingdan_image);
        kouweiSuanLay = (LinearLayout) view.findViewById(R.id.kouwei_suan_lay);
        kouweiTianLay = (LinearLayout) view.findViewById(R.id.kouwei_tian_lay);
        kouweiLaLay = (LinearLayout) view.findViewById(R.id.kouwei_la_lay);
        kouweiXianLay = (LinearLayout) view.findViewById(R.id.kouwei_xian_lay);
        kouweiQingdanLay = (LinearLayout) view.findViewById(R.id.kouwei_qingdan_lay);

        // The same handler serves all five rows; onClick distinguishes them by view id.
        kouweiSuanLay.setOnClickListener(this);
        kouweiTianLay.setOnClickListener(this);
        kouweiLaLay.setOnClickListener(this);
        kouweiXianLay.setOnClickListener(this);
        kouweiQingdanLay.setOnClickListener(this);
        setXuanzhong(i);


    }

    /**
     * Marks the tapped row and reports it. For example, a tap on kouwei_tian_lay marks
     * kouweiTianImage and calls select(1, "蔬菜"). Earlier marks are left as they are.
     * onSelectLisener is called without a null check, so it must be set before the user can tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kouwei_suan_lay:
                kouweiSuanImage.setImageResource(R.mipmap.xuanzegerenshuju_xuanzhong);
                onSelectLisener.select(0,"肉类");

                break;
            case R.id.kouwei_tian_lay:
                kouweiTianImage.setImageResource(R.mipmap.xuanzegerenshuju_xuanzhong);
                onSelectLisener.select(1,"蔬菜");

                break;
            case R.id.kouwei_la_lay:
                kouweiLaImage.setImageResource(R.mipmap.xuanzegerenshuju_xuanzhong);
                onSelectLisener.select(2,"面食");


                break;
            case R.id.kouwei_xian_lay:
                kouweiXianImage.setImageResource(R.mipmap.xuanzegerenshuju_xuanzhong);
                onSelectLisener.select(3,"米饭");


                break;
            case R.id.kouwei_qingdan_lay:
                kouweiQingdanImage.setImageResource(R.mipmap.xuanzegerenshuju_xuanzhong);
                onSelectLisener.select(4,"零食");

                break;
        }

    }

    /**
     * Puts the selected icon on the image for index i. For example, i = 4 marks
     * kouweiQingdanImage, the row onClick reports as 4. Other values change nothing.
     */
    private void setXuanzhong(int i) {
        switch (i){
            case 0:
                kouweiSuanImage.setImageResource(R.mipmap.xuanzegerenshuju_xuanzhong);
                break;
            case 1:
                kouweiTianImage.setImageResource(R.mipmap.xuanzegerenshuju_xuanzhong);
                break;
            case 2:
                kouweiLaImage.setImageResource(R.mipmap.xuanzegerenshuju_xuanzhong);
                break;
            case 3:
                kouweiXianImage.setImageResource(R.mipmap.xuanzegerenshuju_xuanzhong);
                break;
            case 4:
                kouweiQingdanImage.setImageResource(R.mipmap.xuanzegerenshuju_xuanzhong);
                break;

        }

    }

    /**
     * count is the tapped row's index 0 to 4, and name is its fixed label.
     */
    public interface OnSelectLisener{
        void select(int count,String name);
    }

    /**
     * Null until setOnSelectLisener is called.
     */
    OnSelectLisener onSelectLisener;

    public void setOnSelectLisener(OnSelectLisener onSelectLisener) {
        this.onSelectLisener = onSelectLisener;
    }
}
