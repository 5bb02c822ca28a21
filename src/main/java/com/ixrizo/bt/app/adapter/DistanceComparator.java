/*
 * Orders AgenceDab entries by their stored distance, nearest first; AgenceDabAdapter uses it to
 * sort its rows.
 */
package com.ixrizo.bt.app.adapter;

import com.welrador.bt.app.pojo.AgenceDab;

import java.util.Comparator;

class DistanceComparator implements Comparator<AgenceDab>{
        final AgenceDabAdapter adapter;
        DistanceComparator(AgenceDabAdapter agenceDabAdapter){
            this.adapter = agenceDabAdapter;
        }
    @Override
    public int compare(AgenceDab lhs, AgenceDab rhs) {
        // Returns -1, 0 or 1, so equal distances compare as 0 and keep their insertion order under
        // a stable sort.
        return lhs.getMDistance() < rhs.getMDistance() ? -1 : lhs.getMDistance() == rhs.getMDistance() ? 0 : 1;

    }
}
