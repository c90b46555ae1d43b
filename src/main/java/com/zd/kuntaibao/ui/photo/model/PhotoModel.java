/*
 * Holds a face search result as a list of groups, each holding a list of picture URL strings. A
 * caller reaches them as getList().getInfos().get(i).getPics() and walks both levels to collect
 * every match.
 */
package com.zd.kuntaibao.ui.photo.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/** The result of a face search: groups of matching picture urls. */
public class PhotoModel extends BaseModel {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<InfosBean> infos;

        public List<InfosBean> getInfos() {
            return infos;
        }

        public static class InfosBean {
            private List<String> pics;

            public List<String> getPics() {
                return pics;
            }
        }
    }
}
