package cn.bingoogolapple.qrcode.core;

// Stand-in for BGAQRCode's BarcodeType (no registry serves it).
public enum BarcodeType {
    HIGH_FREQUENCY
}
