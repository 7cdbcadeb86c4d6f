// Stand-in for the promotion library: the listener an exit dialog tells when the user chooses to exit.
package com.cc.promote;

public interface ExitListener {
    void onExit();
}
