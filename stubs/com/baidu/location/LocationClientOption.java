// Stand-in for vendor SDK Baidu location (not served, cannot run here): location request options,
// accepted and not used.
package com.baidu.location;

/** Options for a location request. */
public class LocationClientOption {
}
