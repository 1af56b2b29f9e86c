// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): a push error.
package com.alivc.live.pusher;

/** A push error (none is raised here). */
public class AlivcLivePushError {
}
