/*
 * Holds a list of school activity entries, each naming an activity and a school by id and name,
 * plus a registration id; nothing in the class assigns these fields.
 */
package com.zd.kuntaibao.ui.video.model;

import com.zd.kuntaibao.base.BaseModel;
import java.util.List;

/** The user's school activities a video can be posted to. */
public class SchoolModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int activity_id;
        private String activity_name;
        private int school_id;
        private String school_name;
        /**
         * Separate from activity_id and school_id, and not derived from them here.
         */
        private int activity_school_register_id;

        public int getActivity_id() {
            return activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public int getSchool_id() {
            return school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public int getActivity_school_register_id() {
            return activity_school_register_id;
        }
    }
}
