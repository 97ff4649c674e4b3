/*
 * Shows a full-screen dialog that cannot be cancelled and contains an auto-playing image carousel
 * built from the notices of a BannerModel. The constructor parses the notices into two parallel
 * lists, image paths and link URLs, and then builds the view and dialog, so show() can be called
 * straight after construction. Tapping a slide opens its link in a WebViewDialog when that link is
 * non-empty. The close button dismisses the dialog, and the hint button toggles a per-day flag in
 * preferences and swaps its icon.
 */
package com.belvitec.innotechgamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.model.BannerModel;
import com.belvitec.innotechgamesdk.util.PreferencesUtils;
import com.belvitec.innotechgamesdk.util.Utils;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MyBanner implements OnBannerListener,View.OnClickListener {

    private Context context;

    private List<String> list_path, list_title,url_path;
    private Dialog dialog;
    private Banner banner;
    private View rootView;
    private Button btn_hint;
    private ImageButton btn_closed;
    /**
     * Holds the toggle state of the hint button; it starts false for each instance and flips on
     * every press.
     */
    private boolean isCheck = false;

    public MyBanner(Context context, BannerModel params) {
        this.context = context;
        requestData(params);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //轮播图布局xml
        rootView = LayoutInflater.from(context).inflate(R.layout.loopbanner,
                null);
        banner = rootView.findViewById(R.id.banner);

        //初始化今日不再提示按钮
        btn_hint = rootView.findViewById(R.id.btn_hidden);
        btn_hint.setOnClickListener(this);

        //初始化按钮
        btn_closed = rootView.findViewById(R.id.btn_closed);
        btn_closed.setOnClickListener(this);

        //设置banner样式
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(list_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(list_title);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6).setOnBannerListener(this).start();


        // Back presses and outside touches cannot close this dialog, so within this class only
        // btn_closed dismisses it.
        dialog = new Dialog(context, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // A transparent window background plus a screen-sized width and height make only the
        // inflated layout show, across the whole screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = Utils.getScreenWidth(context);
        wl.height = Utils.getScreenHeight(context);
        window.setAttributes(wl);

        // This needs rootView and btn_hint already found, so it runs last.
        initButtonDrawable();
    }

    /**
     * 解析传递过来的数据
     */
    public void requestData(BannerModel params) {
        // Both lists are filled in the same loop, so index i of list_path and url_path belongs to
        // the same notice, which OnBannerClick relies on. An empty notice list gives an empty
        // carousel.
        list_path = new LinkedList<>();
        url_path = new LinkedList<>();
        List<BannerModel.NoticeBean> notice = params.getNotice();
        for (BannerModel.NoticeBean noticeBean:notice){
            list_path.add(noticeBean.getImage());
            url_path.add(noticeBean.getUrl());
        }

        // Because this public method builds the view itself, each call creates a new banner and
        // dialog and replaces the old ones.
        initView();
    }

    /**
     * 获取当前日期
     */
    private String getSimpleDate(){
        // SimpleDateFormat uses the device's default time zone, so the resulting preference key
        // changes with each local calendar day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(new Date(System.currentTimeMillis()));
    }


    /**
     * 图片加载器（采用其他第三方，如果有更好的效果，或者自己想自己写也可以）
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The paths are the image strings collected in requestData, hence the cast to String.
            Picasso.with(context).load((String) path).into(imageView);
        }
    }

    /**
     * 显示弹窗
     */
    public Dialog show(){
        dialog.show();
        return dialog;
    }

    /**
     * 按钮点击
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_closed){
            dialog.dismiss();
            return;
        }

        if (v.getId() == R.id.btn_hidden){
            todayNoshow();
            return;
        }
    }

    /**
     * 不在当天显示该弹窗
     */
    private void todayNoshow(){
        // Each press flips the flag and writes it under today's key, so two presses on the same
        // day leave it false again.
        isCheck = !isCheck;
        String key = getSimpleDate() + "todayNoshow";
        PreferencesUtils.putBoolean(context, key, isCheck);
        initButtonDrawable();
    }

    /**
     * 按钮选择样式
     */
    private void initButtonDrawable(){
        Drawable drawable;
        if (!isCheck){
            drawable= rootView.getResources() .getDrawable(R.drawable.check);
        }else{
            drawable = rootView.getResources().getDrawable(R.drawable.right);
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btn_hint.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 轮播图点击
     */
    @Override
    public void OnBannerClick(int position) {

        Log.i("tag", "你点了第" + position + "张轮播图");

        // position indexes url_path directly; an empty URL means the slide has no link, and a tap
        // does nothing beyond the log line.
        if (!url_path.get(position).equals("")){
            new WebViewDialog(context,url_path.get(position)).show();
        }
    }
}
