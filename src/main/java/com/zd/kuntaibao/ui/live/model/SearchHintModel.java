/*
 * Wraps the suggestion list for the search box. Each entry holds a single name string behind a
 * getter.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;
import java.util.List;

/** Search suggestions for the anchor search box. */
public class SearchHintModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
