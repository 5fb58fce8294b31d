/*
 * Shows a two-page swipeable guide of full-screen images and then hands over to MainActivity.
 * initViews builds one ImageView per entry of mImageIds, and GuideAdapter and GuideListener both
 * read that list, so initData must run after it. initData checks a saved flag and skips the pager
 * entirely when the guide was already seen. The start button saves that flag, opens MainActivity
 * and finishes this activity, and the back key is kept from closing the guide.
 */
package com.jalralio.dibai;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalralio.dibai.common.BaseActivity;
import com.jalralio.dibai.util.SharedPreferencesUtil;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
	private TextView btnStart;
	private ViewPager viewpager;
	/**
	 * Each id becomes one page, and the start button appears on whichever page is last.
	 */
	private static final int[] mImageIds = new int[] { R.mipmap.img_guide_1, R.mipmap.img_guide_2 };
	private ArrayList<ImageView> mImageViewList;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_guide);
	}

	@Override
	public void initViews() {
		btnStart = findViewById(R.id.btn_start);
		viewpager = findViewById(R.id.viewpager);
		mImageViewList = new ArrayList<>();
		for (int i = 0; i < mImageIds.length; i++) {
			// Each page view is created once and reused; destroyItem removes it from the container
			// before instantiateItem can add it again.
			ImageView imageView = new ImageView(this);
			/**
			 * FIT_CENTER: 尽量多的显示图片，如果有必要等比例的放大或者缩小，以适应手机屏幕
			 * ImageView#setScaleType (ScaleType scaleType)：fit_xy属性，图片拉伸，填充满整个ImageView，不保持原比例
			 */
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);// 完全填充整个屏幕
			// The scale type applies to an image source, while a background drawable is drawn
			// stretched to the view bounds.
			imageView.setBackgroundResource(mImageIds[i]);// 将数据的图片给imageView
			mImageViewList.add(imageView);
		}
	}

	@Override
	public void initListeners() {
		btnStart.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// 已看过引导页，直接进入首页
		if (SharedPreferencesUtil.getBoolean("is_usre_guide_showed")) {
			// Reuses the button handler to re-save the flag and leave; returning early keeps an
			// adapter off a finishing activity.
			onClick(btnStart);
			return;
		}
		viewpager.setAdapter(new GuideAdapter());
		// 添加页面更改监听，每次刷新页面都会激活
		viewpager.setOnPageChangeListener(new GuideListener());
	}

	class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// 返回图片个数
			return mImageViewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are the ImageViews themselves, so identity comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mImageViewList.get(position));
			return mImageViewList.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	class GuideListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// With two images, page 1 shows the button and page 0 hides it; INVISIBLE keeps its
			// layout space.
			if (position == mImageViewList.size() - 1) {
				// 最后一頁
				btnStart.setVisibility(View.VISIBLE);
			} else {
				btnStart.setVisibility(View.INVISIBLE);
			}
		}

	}

	@Override
	public void onClick(View view) {
		// Must use the same key string that initData reads, or the guide would show on every
		// start.
		SharedPreferencesUtil.saveBoolean("is_usre_guide_showed", true);
		// 跳转到MainActivity
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Finishing removes the guide from the back stack, so back from MainActivity does not
		// return here.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never reaches super.onKeyDown, so the superclass's back handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
