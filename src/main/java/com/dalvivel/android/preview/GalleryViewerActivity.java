/*
 * Full-screen pager over a list of File items passed in the launching intent. onCreate sets an
 * adapter with a dismiss listener and a page margin, loads the parceled list and starting index
 * from the extras, then shows mCurrentItem. mCurrentItem is marked @State so it is included in
 * saved instance state.
 */
package com.dalvivel.android.preview;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dalvivel.android.model.File;
import com.rabbitsoft.s2bonline.R;

import app.gallery.GalleryDismissListener;
import app.gallery.GalleryPagerAdapter;
import app.ui.base.BaseActivity;

import icepick.State;

import java.util.List;

import org.parceler.Parcels;

public class GalleryViewerActivity extends BaseActivity {

    public static final int ZERO = 0;


    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    @State
    public int mCurrentItem;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_gallery_viewer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final GalleryPagerAdapter adapter = new GalleryPagerAdapter(this, new GalleryDismissListener(this));
        mViewPager.setAdapter(adapter);

        int marginPx = getResources().getDimensionPixelSize(R.dimen.gallery_viewer_margin);
        mViewPager.setPageMargin(marginPx);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            // The list arrives wrapped as a Parcelable under "extra_gallery_items" and is
            // unwrapped back into File objects.
            List<File> items = Parcels.unwrap(extras.getParcelable("extra_gallery_items"));
            adapter.files.addAll(items);
            // The adapter must be told its list changed before the pager is moved, or the
            // requested page would not yet exist.
            adapter.notifyDataSetChanged();
            // When the intent has "extra_active_item" its value replaces mCurrentItem; otherwise
            // the current value, 0 on a fresh start, is kept.
            mCurrentItem = extras.getInt("extra_active_item", mCurrentItem);
        }

        mViewPager.setCurrentItem(mCurrentItem);


    }
}
