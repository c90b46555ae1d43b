package com.zd.kuntaibao.ui.video.model;

import java.util.List;

/** A province with its cities, read from the second-level-address.json asset. */
public class addressModel {
    private String name;
    private List<ChildrenBeanX> children;

    public String getName() {
        return name;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public static class ChildrenBeanX {
        private String name;

        public String getName() {
            return name;
        }
    }
}
