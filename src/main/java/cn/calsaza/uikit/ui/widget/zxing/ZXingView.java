package cn.calsaza.uikit.ui.widget.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import java.util.Map;

/**
 * The scan screen's scanner view: the QR code view with the code types to look for, the tip texts
 * shown under the frame, and whether the last result was a bar code (not a QR code).
 */
public class ZXingView extends QRCodeView {

    private BarcodeType barcodeType = BarcodeType.HIGH_FREQUENCY;
    private Map<?, ?> hintMap;
    private String barCodeTipText;
    private String qrCodeTipText;
    private boolean barCode;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /** The code types to decode; hints are the decoder's options (null for the defaults). */
    public void setType(BarcodeType barcodeType, Map<?, ?> hintMap) {
        this.barcodeType = barcodeType == null ? BarcodeType.HIGH_FREQUENCY : barcodeType;
        this.hintMap = hintMap;
    }

    public void setBarCodeTipText(String tipText) {
        this.barCodeTipText = tipText;
    }

    public void setQRCodeTipText(String tipText) {
        this.qrCodeTipText = tipText;
    }

    /** Whether the last decoded result came from a bar code. */
    public boolean isBarCode() {
        return barCode;
    }
}
