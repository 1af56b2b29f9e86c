package com.zxy.tiny.callback;

// Stand-in for Tiny's file callback (no registry serves it).
public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
