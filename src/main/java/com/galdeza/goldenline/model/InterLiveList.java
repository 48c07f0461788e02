/*
 * Paged list with two InterItem lists: current and impend.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class InterLiveList extends PageMessage {
    private List<InterItem> current;
    private List<InterItem> impend;

    public List<InterItem> getCurrent() {
        return current;
    }

    public void setCurrent(List<InterItem> current) {
        this.current = current;
    }

    public List<InterItem> getImpend() {
        return impend;
    }

    public void setImpend(List<InterItem> impend) {
        this.impend = impend;
    }
}
