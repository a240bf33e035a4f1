/*
 * Shows a pull-to-refresh header and a load-more footer around a ListView's rows, both as plain
 * TextViews. onTouchEvent measures each vertical move and grows the header through setPulled.
 * Releasing past REFRESH_HEIGHT sets refreshing and calls onRefresh, and the header then stays
 * open until stopRefresh. A footer tap and an idle scroll that reaches the last row both go
 * through startLoadMore, which sets loading until stopLoadMore. No callback fires until a listener
 * is set, and setPullLoadEnable decides whether the footer is attached at all.
 */
package com.taltanix.daijia.consumer.sztujiaclient.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltanix.daijia.consumer.sztujiaclient.R;

/**
 * A ListView whose header, pulled down past REFRESH_HEIGHT pixels, asks the listener to refresh, and
 * whose footer, while load-more is enabled, asks it for more when tapped or scrolled to.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int REFRESH_HEIGHT = 120;
    private final TextView header;
    private final TextView footer;
    private IXListViewListener listener;
    private String refreshTime = "";
    private float lastY;
    /**
     * Current header height in pixels; setPulled never lets it go below zero.
     */
    private int pulled;
    private boolean refreshing;
    private boolean loading;
    private boolean pullLoadEnable;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setHeight(0);
        // Added with no data and not selectable, so the list's position 0 is always this header,
        // which the atTop test below counts on.
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setOnClickListener(v -> startLoadMore());
        // Starts with no footer attached; the stopLoadMore call inside also gives the footer its
        // first text.
        setPullLoadEnable(false);
        // Registered through super, so this class receives the scroll states. A later
        // setOnScrollListener call on this view replaces it, and the footer then loads only when
        // tapped.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // The count check keeps a second call with true from adding the footer twice; false calls
        // removeFooterView even when the footer isn't attached.
        if (enable && getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        } else if (!enable) {
            removeFooterView(footer);
        }
        // Either way, any load in progress is forgotten and the footer text is reset.
        stopLoadMore();
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public void stopRefresh() {
        refreshing = false;
        // refreshing must be cleared first, because setPulled picks its hint from it and
        // onTouchEvent ignores pulls while it is set.
        setPulled(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText(R.string.xlist_more);
    }

    private void setPulled(int height) {
        pulled = Math.max(height, 0);
        // Refreshing wins, then a height over 120 shows release, otherwise pull. At exactly 120
        // the hint is still pull, because the test is strictly greater.
        int hint = refreshing ? R.string.xlist_refreshing : pulled > REFRESH_HEIGHT ? R.string.xlist_release : R.string.xlist_pull;
        header.setText(getContext().getString(hint) + "\n" + getContext().getString(R.string.xlist_time, refreshTime));
        header.setHeight(pulled);
    }

    private void startLoadMore() {
        // The loading flag keeps a tap and an idle scroll that arrive together from asking twice;
        // with no listener set, nothing changes.
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            footer.setText(R.string.xlist_refreshing);
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY is moved on every move event, so deltaY is the distance since the previous
                // event, not since ACTION_DOWN.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The zero-height header may be laid out of sight, so the list is at its top while
                // the first item after it is.
                boolean atTop = getChildCount() == 0 || getFirstVisiblePosition() <= 1 && getChildAt(0).getTop() >= 0;
                // A downward move starts a pull only at the top. Once a pull has started, upward
                // moves shrink it, and setPulled stops it at zero.
                if (!refreshing && atTop && (pulled > 0 || deltaY > 0)) {
                    // Example: a 390-pixel drag in one move adds (int)(390 / 1.8) = 216 pixels.
                    // That is above 120, so releasing would refresh.
                    setPulled(pulled + (int) (deltaY / 1.8f));
                }
                break;
            // Every other action, ACTION_UP and ACTION_CANCEL included, ends the pull.
            default:
                if (!refreshing && pulled > REFRESH_HEIGHT && listener != null) {
                    refreshing = true;
                    // The header is fixed at REFRESH_HEIGHT before onRefresh runs, so a listener
                    // that calls stopRefresh at once still leaves it at zero.
                    setPulled(REFRESH_HEIGHT);
                    listener.onRefresh();
                } else if (!refreshing) {
                    setPulled(0);
                }
        }
        // The list still receives every event, so it scrolls along with the pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and the footer, so this holds when the footer is the last
        // visible item; startLoadMore still checks its flags.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
