/*
 * Callback pair: loadsTop receives an int top value; loadsBellow takes none.
 */
package com.galdeza.goldenline.view.refresh;

public interface Loads {
    void loadsTop(int top);

    void loadsBellow();
}
