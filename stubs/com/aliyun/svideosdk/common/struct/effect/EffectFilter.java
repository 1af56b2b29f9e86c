// Stand-in for vendor SDK Aliyun short video (not served, cannot run here): a filter by its resource path.
package com.aliyun.svideosdk.common.struct.effect;

/** A colour filter, named by its resource path (null for none). */
public class EffectFilter {

    public final String path;

    public EffectFilter(String path) {
        this.path = path;
    }
}
