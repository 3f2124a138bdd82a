/*
 * Pager adapter that shows one banner image per page, loading each image URL with Glide over a
 * placeholder. Each page's key object is the inflated view itself, so isViewFromObject is an
 * identity check and destroyItem removes that same view. The adapter keeps the list it was given,
 * so later changes to that list appear after notifyDataSetChanged.
 */
package com.velbetix.app.android.bll.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.model.response.entity.BannerEntity;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private List<BannerEntity> banners;
    private Context context;

    public BannerPagerAdapter(Context context, List<BannerEntity> banners) {
        this.banners = banners;
        this.context = context;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager discard and rebuild every page on
        // notifyDataSetChanged, so a changed banner list is redrawn.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        return banners != null ? banners.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

	@Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view = View.inflate(context, R.layout.viewpager_item_banner, null);
        ImageView img = (ImageView) view.findViewById(R.id.iv_banner);

        // centerCrop fills the ImageView and crops any overflow; the placeholder shows until the
        // image arrives.
        Glide.with(context)
                .load(banners.get(position).getImgUrl())
                .centerCrop()
                .placeholder(R.drawable.public_nopic_helf)
        		.into(img);
        ((ViewPager) viewGroup).addView(view);
        return view;
    }


}
