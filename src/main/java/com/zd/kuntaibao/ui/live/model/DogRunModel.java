/*
 * Holds run-dog rules as pairs of a duration and a dog_count. Entries implement Comparable by
 * duration, so a list of them can be sorted into ascending duration order.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;
import java.util.List;

/** Run-dog rules: after duration seconds of streaming, dog_count is reported. */
public class DogRunModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Comparable<ListBean> {
        private int duration;
        private int dog_count;

        public int getDuration() {
            return duration;
        }

        public int getDog_count() {
            return dog_count;
        }

        /**
         * Orders by duration only, e.g. durations 600, 60 and 300 sort to 60, 300, 600.
         * Integer.compare avoids the overflow that subtracting the values could cause. Two rules
         * with equal durations compare as 0 even when their dog_count differs.
         */
        @Override
        public int compareTo(ListBean other) {
            return Integer.compare(duration, other.duration);
        }
    }
}
