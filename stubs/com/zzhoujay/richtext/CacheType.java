package com.zzhoujay.richtext;

// Stand-in for RichText's CacheType (no registry serves it); nothing is cached here.
public enum CacheType {
    none
}
