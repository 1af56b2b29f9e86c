package com.zxy.tiny.common;

// Stand-in for Tiny's FileResult (no registry serves it): the outcome of one compression to a file.
public class FileResult {
    public boolean success;
    public String outfile;
    public Throwable throwable;
}
