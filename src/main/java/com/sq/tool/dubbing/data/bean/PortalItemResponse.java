package com.sq.tool.dubbing.data.bean;

import java.util.List;

/**
 * The rows of the "mine" page, read with Gson from the asset mine_button.json:
 * {"list":[{"name":"帮助中心"}, ...]}.
 */
public class PortalItemResponse {

    private List<PortalItemBean> list;

    public List<PortalItemBean> getList() {
        return list;
    }

    /**
     * One row; its icon and action come from its position.
     */
    public static class PortalItemBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
