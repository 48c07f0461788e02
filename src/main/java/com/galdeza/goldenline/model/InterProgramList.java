/*
 * Paged list of InterItem programs, printed by toString.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class InterProgramList extends PageMessage {
    private List<InterItem> programs;

    public List<InterItem> getPrograms() {
        return programs;
    }

    public void setPrograms(List<InterItem> programs) {
        this.programs = programs;
    }

    @Override
    public String toString() {
        return "InterProgramList{" +
                "programs=" + programs +
                '}';
    }
}
