// Stand-in for vendor SDK Umeng share (not served, cannot run here): a share board entry.
package com.umeng.socialize.shareboard;

/** A share board entry, named by its keyword. */
public class SnsPlatform {

    public String mKeyword;
}
