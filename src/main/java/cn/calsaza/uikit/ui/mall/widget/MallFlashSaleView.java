/*
 * Shows the mall's flash-sale strip: a session title, an hours/minutes/seconds countdown and a
 * horizontal product list. attachClient stores the API client and runs loadSchedule, which asks
 * the server for the next sale time and for the current session. The time feeds startCountdown,
 * while the session decides visibility and triggers loadFlashSales for its products. Ticks run as
 * tickRunnable, posted on handler once a second, and pass the split time through a Message to
 * CountdownHandler, which writes the digits. When the count passes zero the schedule is fetched
 * again, and window detach and attach suspend and resume the tick chain.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.MallApiClient;
import cn.calsaza.nativeui.server.resp.FlashSaleChangCiResp;
import cn.calsaza.nativeui.server.resp.FlashSaleTimeResp;
import cn.calsaza.nativeui.server.resp.MallFlashSaleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.adapter.MallFlashSaleAdapter;
import cn.calsaza.uikit.ui.mall.MallResources.ColorRes2;
import cn.calsaza.uikit.ui.mall.MallResources.DrawableRes2;
import cn.calsaza.uikit.ui.mall.MallResources.LayoutIds;
import cn.calsaza.uikit.ui.mall.MallResources.ViewIds;
import cn.calsaza.uikit.ui.widget.LoadingView;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import NetworkCallbacks.ResultCallback;

import callback2.OnMoreClickListener;

import error.ApiError;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 商城限时抢购组件
 */
public class MallFlashSaleView extends BaseView {

    /**
     * Receives tick messages on the handler's looper and turns their bundle into countdown text;
     * the view reaches handleMessage as container, which is checked for null first.
     */
    private static class CountdownHandler extends WeakReferenceHandler<MallFlashSaleView> {

        CountdownHandler(Looper looper, MallFlashSaleView container) {
            super(looper, container);
        }

        @Override
        protected void handleMessage(MallFlashSaleView container, Message message) {
            // A null container drops this tick without touching any TextView.
            if (container == null) {
                return;
            }

            Bundle bundle = message.getData();

            // Missing keys fall back to 0, so an empty bundle shows 00:00:00.
            int hour = bundle.getInt(KEY_HOUR, 0);
            int minute = bundle.getInt(KEY_MINUTE, 0);
            int second = bundle.getInt(KEY_SECOND, 0);

            container.setCountdownText(hour, minute, second);
        }
    }

    /**
     * Bundle keys written by tickRunnable and read by CountdownHandler; both sides must use the
     * same constants.
     */
    private final static String KEY_HOUR = "MallFlashSaleView.keyHour";
    private final static String KEY_MINUTE = "MallFlashSaleView.keyMinute";
    private final static String KEY_SECOND = "MallFlashSaleView.keySecond";

    private TextView sessionTitle;      // 场次名称
    private TextView flashSaleTitle;    // 限时抢购
    private TextView hourText;          // 时
    private TextView minuteText;        // 分
    private TextView secondText;        // 秒
    private LoadingView loadingView;
    private RecyclerView recyclerView;

    private MallFlashSaleAdapter adapter;

    private CountdownHandler handler;
    /**
     * Seconds still to count; tickRunnable shows the value and then decrements it, and
     * onAttachedToWindow subtracts the time spent detached.
     */
    private long remainingTime;
    /**
     * True while a tick chain is scheduled or suspended while detached. startCountdown checks it
     * to avoid starting a second chain.
     */
    private boolean running = false;
    /**
     * Set only when detach cancelled a live chain, so onAttachedToWindow resumes just that case.
     */
    private boolean stoppedOnDetach;
    /**
     * SystemClock.elapsedRealtime in milliseconds at detach; this clock keeps counting through
     * deep sleep, so the gap is measured correctly.
     */
    private long detachedAt;
    /**
     * While true, ticks still decrement remainingTime but send no message, so the display freezes
     * and then jumps to the current value on resume.
     */
    private boolean paused;
    private BaseFragment fragment;

    private MallApiClient client;
    public OnMoreClickListener moreListener;

    /**
     * Pads each part to two digits: 7 becomes "07", 12 stays "12", and an hour count of 100 or
     * more prints all its digits.
     */
    private void setCountdownText(int hour, int minute, int second) {
        this.hourText.setText(hour < 10 ? "0".concat(String.valueOf(hour)) : String.valueOf(hour));
        this.minuteText.setText(minute < 10 ? "0".concat(String.valueOf(minute)) : String.valueOf(minute));
        this.secondText.setText(second < 10 ? "0".concat(String.valueOf(second)) : String.valueOf(second));
    }

    /**
     * Only the url is used; with no owning fragment set, the tap does nothing.
     */
    private void onItemClicked(int type, int index, String url) {
        if (fragment != null) {
            fragment.openLoadPage(url);
        }
    }

    private void onMoreClicked(View view, View sender) {
        // Rapid repeated taps on the strip are ignored before the listener runs.
        if (CommonUtil.isFastDoubleClick(view)) {
            return;
        }

        if (moreListener != null) {
            moreListener.onClickMore();
        }
    }

    /**
     * Fetches the products of one session; on failure the adapter gets null, and both outcomes
     * hide the loading view so the list area replaces it.
     */
    private void loadFlashSales(String changci) {
        client.loadFlashSaleProducts(changci, new ResultCallback<List<MallFlashSaleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MallFlashSaleResp> data) {
                adapter.refresh(data);
                showList();
            }

            @Override
            public void onFail(ApiError error) {
                adapter.refresh(null);
                showList();
            }
        });
    }

    private void startCountdown(long time) {
        // Refuses a call while a chain is already running, so a second attachClient or a reload
        // cannot double the tick rate; 0 means no countdown, which is what a failed time request
        // passes.
        if (running || time == 0) {
            return;
        }

        remainingTime = time;

        // Posting rather than calling run directly keeps every tick on the handler's looper.
        handler.post(tickRunnable);
    }

    // 每秒递减剩余时间并刷新显示，结束后重新加载场次
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler == null) {
                return;
            }

            // Counts down to 0 inclusive: a start of 2 shows 2, 1 and 0 over three ticks, and the
            // fourth run sees -1 and reloads.
            if (remainingTime >= 0) {
                running = true;

                // Example: 3725 s gives hour 1, minute (62 % 60) = 2 and second 5, shown as
                // 01:02:05; hours are not wrapped at 24.
                int hour = (int) (remainingTime / 3600);
                int minute = (int) ((remainingTime / 60) % 60);
                int second = (int) (remainingTime % 60);

                // The digits travel by Message, so CountdownHandler applies them on the handler's
                // looper.
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_HOUR, hour);
                bundle.putInt(KEY_MINUTE, minute);
                bundle.putInt(KEY_SECOND, second);
                msg.setData(bundle);

                if (!paused) {
                    handler.sendMessage(msg);
                }

                remainingTime--;


                // Reschedules itself one second later; the chain ends only through the else branch
                // or through removeCallbacks on detach.
                handler.postDelayed(this, 1000);
            } else {
                // Clearing running before loadSchedule lets startCountdown accept the fresh time
                // from the server.
                running = false;
                handler.removeCallbacks(this);

                // 重新加载
                loadSchedule();

            }
        }
    };

    /**
     * Issues two independent requests whose callbacks can arrive in either order: the sale time
     * drives the countdown, and the session controls visibility, title and product list.
     */
    private void loadSchedule() {
        client.loadFlashSaleTime(new ResultCallback<FlashSaleTimeResp, ApiError>() {
            @Override
            public void onSuccess(FlashSaleTimeResp data) {
                // Times are in seconds, since the current time is scaled by 1000 into a Date; a
                // next time of 1700 with a current time of 1000 starts a 700 s countdown.
                long endTime = data.getNextFlashTime() - data.getCurrentTime();
                Date currentDate = new Date(data.getCurrentTime() * 1000L);

                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTime(currentDate);

                startCountdown(endTime);
            }

            @Override
            public void onFail(ApiError error) {
                startCountdown(0);
            }
        });
        client.loadFlashSaleSession(new ResultCallback<FlashSaleChangCiResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // A failed or null session hides the whole strip; the countdown started by the
                // time request is not stopped here.
                setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(FlashSaleChangCiResp data) {
                if (data == null) {
                    setVisibility(View.GONE);
                    return;
                }

                setVisibility(View.VISIBLE);

                sessionTitle.setText(data.getTitle());

                loadFlashSales(data.getChangci());
            }
        });
    }

    /**
     * 设置页面暂停状态。这会影响计时器刷新操作，不会影响设置的初始时间
     */
    public void setPagePause(boolean pause) {
        this.paused = pause;
    }

    /**
     * 设置所属 Fragment，以便处理点击事件
     */
    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 设置请求客户端并加载抢购数据
     */
    public void attachClient(MallApiClient client) {
        // Every request goes through the client, so it is stored before loadSchedule; call this
        // after initView, because the callbacks write into sessionTitle and adapter.
        this.client = client;
        loadSchedule();
    }

    public void setOnClickMoreListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending tick of a live chain and records when, leaving running set.
        if (handler != null && running) {
            handler.removeCallbacks(tickRunnable);
            stoppedOnDetach = true;
            detachedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stoppedOnDetach && handler != null) {
            stoppedOnDetach = false;
            // Integer division drops partial seconds, so a 7.5 s detachment subtracts 7; if the
            // result falls below zero, the next tick goes straight to reloading.
            remainingTime -= (SystemClock.elapsedRealtime() - detachedAt) / 1000;
            handler.post(tickRunnable);
        }
    }

    public MallFlashSaleView(@NonNull Context context) {
        super(context);
    }

    public MallFlashSaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallFlashSaleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // Binds the handler to the looper of the thread building the view; tickRunnable posts onto
        // it and CountdownHandler handles messages on it.
        handler = new CountdownHandler(Looper.myLooper(), this);
    }

    @Override
    public void initView() {
        // Inflating with this as the parent returns this view, so the click listener below makes a
        // tap anywhere on the strip act as "more".
        View root = View.inflate(this.context, LayoutIds.view_mall_flash_sale, this);

        root.setOnClickListener(v -> onMoreClicked(root, v));

        hourText = root.findViewById(ViewIds.tv_hour);
        minuteText = root.findViewById(ViewIds.tv_minute);
        secondText = root.findViewById(ViewIds.tv_second);

        ImageView titleIcon = getView(root, ViewIds.iv_title_icon);
        ImageLoader.loadResourceId(this.context, DrawableRes2.ic_flash_sale, 13.0f, RoundedCornersTransformation.CornerType.ALL, 22, Color.WHITE, titleIcon);

        sessionTitle = getView(root, ViewIds.tv_session_title);
        flashSaleTitle = getView(root, ViewIds.tv_title);

        loadingView = getView(root, ViewIds.loading_view);
        recyclerView = getView(root, ViewIds.rv_flash_sale);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));

        VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.b_2(this.context)
                .G(PaintFactory.createColorResPaint(this.context, ColorRes2.color_divider, 10.0f))
                .W(PaintFactory.createColorResPaint(this.context, ColorRes2.color_divider, 10.0f))
                .J(true)
                .U();

        recyclerView.addItemDecoration(divider);

        adapter = new MallFlashSaleAdapter(this.context);
        recyclerView.setAdapter(adapter);

        // Item taps are routed to onItemClicked, which opens the item's url through the owning
        // fragment.
        adapter.setOnClickItemListener((type, index, data) -> onItemClicked(type, index, data));
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config leaves all texts as they are.
        if (config == null) {
            return;
        }

        flashSaleTitle.setText(config.getTextFlashSale());

        loadingView.refreshText(config);
        adapter.refreshText(config);
    }

    /**
     * Swaps the loading view for the list once; if loading is already gone, it returns early and
     * leaves the list's visibility untouched.
     */
    private void showList() {
        if (loadingView == null) {
            return;
        }

        if (View.GONE == loadingView.getVisibility()) {
            return;
        }

        loadingView.setVisibility(GONE);

        if (recyclerView != null) {
            recyclerView.setVisibility(VISIBLE);
        }
    }
}
