/*
 * Shows one image inside the product page's banner pager, as a lazy-loading fragment whose layout
 * holds a single ImageView. The URL given to the constructor is saved in the argument bundle, read
 * back in initView, and then loaded by Glide with a rounded-corner transform.
 */
package com.zd.kuntaibao.ui.shop;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;

public class ImgBannerFragment extends BaseFragmentLazyLoad {

    @BindView(R.id.banner)
    ImageView banner;

    String url;

    public ImgBannerFragment(){
    }

    public ImgBannerFragment(String url){
        this.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    protected void initView() {
        // Arguments survive recreation through the empty constructor, when the url field alone
        // would be null.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        startBanner();
    }

    private void startBanner() {
        // RoundedCorners takes a radius in pixels, so the corners are rounded by 1 pixel.
        Glide.with(getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(1)))
                .into(banner);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_img_banner;
    }
}
