package cn.calsaza.uikit.ui.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.city.adapter.AlphabetAdapter;

import java.util.List;

/**
 * Vertical letter index bar. Finger moves over it report the letter under the finger to
 * OnAlphaSelectedListener.
 */
public class CityAlphaBar extends RelativeLayout {

    private final Context context;
    private RecyclerView recyclerView;
    private int cityCount = 0; //索引个数
    private double itemHeight = 0; //每个item的高度
    private double topOffset = 0; //距离顶部的距离
    private int currentIndex = 0; //当前Item的索引

    private AlphabetAdapter adapter;
    private List<String> cities; //索引列表

    private OnAlphaSelectedListener listener;

    public CityAlphaBar(Context context) {
        this(context, null);
    }

    public CityAlphaBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityAlphaBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    private void initView() {
        View rootView = View.inflate(context, AppResources.LayoutIds.city_alpha_bar, this);
        recyclerView = rootView.findViewById(AppResources.ViewIds.alphabet_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        adapter = new AlphabetAdapter(context);
        adapter.setOnItemClickListener((position, alpha) -> dispatchSelected(position, alpha));
        recyclerView.setAdapter(adapter);
    }

    private void dispatchSelected(int position, String alpha) {
        if(listener != null) {
            listener.onAlphaSelected(position, alpha);
        }
    }

    /**
     * Consumes every touch event and never calls super, so events are not passed on to the child
     * views. A selection is reported on ACTION_DOWN and ACTION_MOVE.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        double y = event.getY();
        int index;
        // Touches on the top padding or the first slot count as the first letter.
        if (y < topOffset) {
            index = 0;
        } else if (y > ((cityCount - 2) * itemHeight + topOffset)) {
            // Everything below the second-to-last slot maps to the last letter. Until the first
            // layout pass after setCities, itemHeight and topOffset are 0, so any y above 0 lands
            // here.
            index = cityCount - 1;
        } else {
            // Counted from the end of the first slot, so one is added. Example: itemHeight 88 and
            // topOffset 148 give y = 300 → (300 - 148) / 88 = 1.7 → index 1 + 1 = 2.
            index = (int) ((y - topOffset) / itemHeight) + 1;
        }

        if (action == MotionEvent.ACTION_DOWN) {
            currentIndex = -1;
        }

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // currentIndex is reset when a gesture starts, so the touch down reports the letter
            // under the finger.
            if(currentIndex == index) {
                return true;
            }
            if(listener == null) {
                return true;
            }

            // cityCount stays 0 until setCities, which also keeps the null cities list from being
            // read.
            if(index >= 0 && index<cityCount) {
                String alpha = cities.get(index);
                currentIndex = index;
                listener.onAlphaSelected(index, alpha);
            }

            return true;
        }

        return true;
    }


    /**
     * 设置索引列表
     */
    public void setCities(List<String> cities) {
        this.cities = cities;
        adapter.refresh(cities);

        cityCount = cities.size();

        // Sizes are read after layout, when the measured height is known. The listener removes
        // itself, so only the first layout counts.
        ViewTreeObserver vto = recyclerView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                double height = recyclerView.getMeasuredHeight();
                //每个item的高度等于 控件的高度-上下的padding 去处总的item的个数
                itemHeight = (height - DensityUtil.dp2px(context, 40.0F)) / cityCount;
                // The first slot's band ends one item height plus the 20 dp top padding below
                // the top.
                topOffset = itemHeight + DensityUtil.dp2px(context, 20.0F);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setCityAlphaBarTouchListener(OnAlphaSelectedListener listener) {
        this.listener = listener;
    }

    interface OnAlphaSelectedListener {
        void onAlphaSelected(int position, String alpha);
    }
}
