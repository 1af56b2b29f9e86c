/*
 * Carries one order through the cashier as a Parcelable, so it can travel in an Intent or Bundle.
 * The eight-argument constructor fills the basic order and copies module into service; the other
 * fields are set afterwards through setters. The deadline arrives as a string of seconds, and
 * getDeadlineTimeStampMillisValue converts it. isTimeOut, getLeftGiveUpPayTime and getLeftTime all
 * compare that converted value with the current clock. writeToParcel and the Parcel constructor
 * must handle the fields in the same order.
 */
package cn.calsaza.business.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Order to pay at the cashier: amount, order number, result page, deadline and the paying module.
 */
public class PayParams implements Parcelable {

    private String payAmount;
    private String rewardSupportText;
    private String orderNum;
    private String url;
    private String deadlineTimeStamp;
    private String module;
    private boolean reward;
    private String infoId;
    private String service;
    private String fromType;
    /**
     * Starts as "" rather than null, so getOrderType returns "" on any object whose orderType was
     * never set.
     */
    private String orderType = "";
    private String page;
    private String pageModule;
    private boolean forGetPhone;

    /**
     * Leaves every field null or false except orderType; callers fill it through the setters.
     */
    public PayParams() {
    }

    public PayParams(String payAmount, String rewardSupportText, String orderNum, String url, String deadlineTimeStamp, String module, boolean reward, String infoId) {
        this.payAmount = payAmount;
        this.rewardSupportText = rewardSupportText;
        this.orderNum = orderNum;
        this.url = url;
        this.deadlineTimeStamp = deadlineTimeStamp;
        this.module = module;
        // The native callers pass the paying service here ("siteConfig", "circle"), which the
        // cashier sends as service=.
        this.service = module;
        this.reward = reward;
        this.infoId = infoId;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getRewardSupportText() {
        return rewardSupportText;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getUrl() {
        return url;
    }

    public String getDeadlineTimeStamp() {
        return deadlineTimeStamp;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public boolean isReward() {
        return reward;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getService() {
        return service;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageModule() {
        return pageModule;
    }

    public void setPageModule(String pageModule) {
        this.pageModule = pageModule;
    }

    public boolean isForGetPhone() {
        return forGetPhone;
    }

    public void setForGetPhone(boolean forGetPhone) {
        this.forGetPhone = forGetPhone;
    }

    /**
     * The deadline in milliseconds; the server sends seconds. 0 when there is none.
     */
    public long getDeadlineTimeStampMillisValue() {
        try {
            // Example: "120" gives 120000, and an empty or null value gives 0. The multiplication
            // is unchecked, so a value above Long.MAX_VALUE / 1000 wraps around.
            return TextUtils.isEmpty(deadlineTimeStamp) ? 0 : Long.parseLong(deadlineTimeStamp) * 1000L;
        } catch (NumberFormatException e) {
            // A non-numeric deadline such as "12a" is treated the same as having no deadline.
            return 0;
        }
    }

    public boolean isTimeOut() {
        long deadline = getDeadlineTimeStampMillisValue();
        // A missing deadline (0) never times out, and a deadline equal to the current time already
        // counts as passed.
        return deadline > 0 && deadline <= System.currentTimeMillis();
    }

    /**
     * Whole seconds left to pay, 0 when the deadline has passed or there is none.
     */
    public int getLeftGiveUpPayTime() {
        long left = getDeadlineTimeStampMillisValue() - System.currentTimeMillis();
        // Integer division truncates: 90999 ms left gives 90 seconds, and anything under one
        // second left gives 0.
        return left <= 0 ? 0 : (int) (left / 1000L);
    }

    /**
     * The time left as mm:ss.
     */
    public String getLeftTime() {
        int left = getLeftGiveUpPayTime();
        // Example: 125 seconds gives "02:05". Minutes are not capped, so 6000 seconds gives
        // "100:00". Locale.ROOT keeps ASCII digits whatever the device locale.
        return String.format(java.util.Locale.ROOT, "%02d:%02d", left / 60, left % 60);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added to one method
     * must go in the same place in the other, or every later value lands in the wrong field.
     */
    protected PayParams(Parcel in) {
        payAmount = in.readString();
        rewardSupportText = in.readString();
        orderNum = in.readString();
        url = in.readString();
        deadlineTimeStamp = in.readString();
        module = in.readString();
        // Booleans travel as a single byte, and any nonzero byte reads back as true.
        reward = in.readByte() != 0;
        infoId = in.readString();
        service = in.readString();
        fromType = in.readString();
        orderType = in.readString();
        page = in.readString();
        pageModule = in.readString();
        forGetPhone = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payAmount);
        dest.writeString(rewardSupportText);
        dest.writeString(orderNum);
        dest.writeString(url);
        dest.writeString(deadlineTimeStamp);
        dest.writeString(module);
        dest.writeByte((byte) (reward ? 1 : 0));
        dest.writeString(infoId);
        dest.writeString(service);
        dest.writeString(fromType);
        dest.writeString(orderType);
        dest.writeString(page);
        dest.writeString(pageModule);
        dest.writeByte((byte) (forGetPhone ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild PayParams from a Parcel; newArray
     * sizes typed arrays.
     */
    public static final Creator<PayParams> CREATOR = new Creator<PayParams>() {
        @Override
        public PayParams createFromParcel(Parcel in) {
            return new PayParams(in);
        }

        @Override
        public PayParams[] newArray(int size) {
            return new PayParams[size];
        }
    };
}
