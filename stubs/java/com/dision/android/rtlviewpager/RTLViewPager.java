// Stands in for com.dision.android.rtlviewpager.RTLViewPager (RTLViewPager): a ViewPager that mirrors the page order in a right-to-left layout.
package com.dision.android.rtlviewpager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * When the layout is right-to-left and RTL orientation is on (the default), page 0 sits at the right-hand
 * edge and the next page to its left. Callers keep seeing adapter positions everywhere: getAdapter,
 * get/setCurrentItem and the page-change and adapter-change listeners. In a left-to-right layout (an app
 * without android:supportsRtl, for instance) pages keep the adapter's order.
 */
public class RTLViewPager extends ViewPager {
    private boolean rtlOriented = true;
    private boolean mirrored;
    private PagerAdapter userAdapter;
    private MirroredAdapter mirroredAdapter;
    private boolean ownKeyScroll; // ViewPager's key handling calls setCurrentItem with shown positions
    private final Map<OnPageChangeListener, OnPageChangeListener> pageListeners = new HashMap<>();
    private final Map<OnAdapterChangeListener, OnAdapterChangeListener> adapterListeners = new HashMap<>();

    public RTLViewPager(Context context) {
        super(context);
    }

    public RTLViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the mirroring of page order in right-to-left layouts on or off. */
    public void setRtlOriented(boolean rtlOriented) {
        this.rtlOriented = rtlOriented;
        updateMirroring();
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        updateMirroring();
    }

    private boolean shouldMirror() {
        if (!rtlOriented) return false;
        if (isLayoutDirectionResolved()) return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        boolean supportsRtl = (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) != 0;
        return supportsRtl && getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private void updateMirroring() {
        boolean want = shouldMirror();
        if (want == mirrored) return;
        if (userAdapter == null) {
            mirrored = want;
            return;
        }
        int item = getCurrentItem();
        setAdapter(userAdapter);
        setCurrentItem(item, false);
    }

    private int flip(int position) {
        return mirrored && userAdapter != null ? userAdapter.getCount() - 1 - position : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (mirroredAdapter != null) mirroredAdapter.detach();
        mirroredAdapter = null;
        userAdapter = adapter;
        mirrored = shouldMirror();
        super.setAdapter(adapter != null && mirrored ? (mirroredAdapter = new MirroredAdapter(adapter)) : adapter);
        if (mirrored && adapter != null) setCurrentItem(0, false); // start at the first page, on the right
    }

    @Override
    public PagerAdapter getAdapter() {
        return userAdapter;
    }

    @Override
    public int getCurrentItem() {
        return flip(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(ownKeyScroll ? item : flip(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(ownKeyScroll ? item : flip(item), smoothScroll);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        boolean outer = ownKeyScroll;
        ownKeyScroll = true;
        try {
            return super.executeKeyEvent(event);
        } finally {
            ownKeyScroll = outer;
        }
    }

    @Override
    public boolean arrowScroll(int direction) {
        boolean outer = ownKeyScroll;
        ownKeyScroll = true;
        try {
            return super.arrowScroll(direction);
        } finally {
            ownKeyScroll = outer;
        }
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        OnPageChangeListener wrapped = new MirroredPageListener(listener);
        pageListeners.put(listener, wrapped);
        super.addOnPageChangeListener(wrapped);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        OnPageChangeListener wrapped = pageListeners.remove(listener);
        super.removeOnPageChangeListener(wrapped != null ? wrapped : listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        pageListeners.clear();
        super.clearOnPageChangeListeners();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener == null ? null : new MirroredPageListener(listener));
    }

    @Override
    public void addOnAdapterChangeListener(final OnAdapterChangeListener listener) {
        OnAdapterChangeListener wrapped = new OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                listener.onAdapterChanged(pager, unwrap(oldAdapter), unwrap(newAdapter));
            }
        };
        adapterListeners.put(listener, wrapped);
        super.addOnAdapterChangeListener(wrapped);
    }

    @Override
    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
        OnAdapterChangeListener wrapped = adapterListeners.remove(listener);
        super.removeOnAdapterChangeListener(wrapped != null ? wrapped : listener);
    }

    private static PagerAdapter unwrap(PagerAdapter adapter) {
        return adapter instanceof MirroredAdapter ? ((MirroredAdapter) adapter).delegate : adapter;
    }

    /** Reports adapter positions: a scroll between shown pages p and p+1 is one between adapter pages q+1 and q. */
    private final class MirroredPageListener implements OnPageChangeListener {
        private final OnPageChangeListener target;

        MirroredPageListener(OnPageChangeListener target) {
            this.target = target;
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (!mirrored) {
                target.onPageScrolled(position, offset, offsetPixels);
            } else if (offset > 0) {
                int pixels = offsetPixels == 0 ? 0 : Math.round(offsetPixels * (1 - offset) / offset);
                target.onPageScrolled(flip(position) - 1, 1 - offset, pixels);
            } else {
                target.onPageScrolled(flip(position), 0, 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            target.onPageSelected(flip(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            target.onPageScrollStateChanged(state);
        }
    }

    /** Shows the caller's adapter in reverse order. */
    private static final class MirroredAdapter extends PagerAdapter {
        final PagerAdapter delegate;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetChanged();
            }
        };

        MirroredAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(observer);
        }

        void detach() {
            delegate.unregisterDataSetObserver(observer);
        }

        private int flip(int position) {
            return delegate.getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return delegate.instantiateItem(container, flip(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            delegate.destroyItem(container, flip(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            delegate.setPrimaryItem(container, flip(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            delegate.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = delegate.getItemPosition(object);
            return position >= 0 ? flip(position) : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(flip(position));
        }

        @Override
        public float getPageWidth(int position) {
            return delegate.getPageWidth(flip(position));
        }

        @Override
        public Parcelable saveState() {
            return delegate.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            delegate.restoreState(state, loader);
        }
    }
}
