// Stand-in for ViewAnimator (com.github.florent37.viewanimator.AnimationListener), which is not served here.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Stop {
        void onStop();
    }
}
