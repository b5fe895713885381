// Stand-in for the Millennial Media SDK's callbacks.
package com.millennialmedia.android;

public interface RequestListener {
    void MMAdOverlayClosed(MMAd mmAd);

    class RequestListenerImpl implements RequestListener {
        @Override
        public void MMAdOverlayClosed(MMAd mmAd) {
        }
    }
}
