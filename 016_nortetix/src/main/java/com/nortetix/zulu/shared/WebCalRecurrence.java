/*
 * Bean holding a recurrence rule, its exception dates and override strings. toSortedString builds
 * a comparison key from the rule and the exdates.
 */
package com.nortetix.zulu.shared;

import java.util.ArrayList;
import java.util.Collections;

public class WebCalRecurrence {

    private String rrule;
    private ArrayList<String> exdates = new ArrayList<>();
    private ArrayList<String> overrides = new ArrayList<>();

    public String getRrule() {
        return rrule;
    }

    public void setRrule(String rrule) {
        this.rrule = rrule;
    }

    public ArrayList<String> getExdates() {
        return exdates;
    }

    public void setExdates(ArrayList<String> exdates) {
        this.exdates = exdates;
    }

    public ArrayList<String> getOverrides() {
        return overrides;
    }

    public void setOverrides(ArrayList<String> overrides) {
        this.overrides = overrides;
    }

    /**
     * Sorts exdates in place, which changes the caller's list, then joins rrule and every exdate
     * with no separators, so the key does not depend on exdate order; overrides are ignored. For
     * example, rrule "R" with exdates ["b","a"] gives "Rab", and a null rrule contributes the text
     * "null".
     */
    public String toSortedString(){
        StringBuilder sb = new StringBuilder();
        sb.append(rrule);
        if(exdates != null && exdates.size() > 0){
            Collections.sort(exdates);
            for (String exdate : exdates) {
                sb.append(exdate);
            }
        }
        return sb.toString();
    }
}
